/*
 * Sends the two network requests for recorded playback and turns their JSON replies into calls on
 * the presenter given at construction. Each request carries the token as a one-entry map under the
 * key token. Each uses the application context from Utils.getApp() rather than an Activity
 * context. Replies are parsed with GsonUtils and a TypeToken, so the generic BaseBean<List<...>>
 * type survives erasure.
 */
package com.dranonix.hydrology_video.business.remoteplay.model;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.reflect.TypeToken;
import com.mobile.hydrology_common.web.RequestInterceptListener;
import com.dranonix.hydrology_video.bean.RequestRecTemplete;
import com.dranonix.hydrology_video.business.remoteplay.contract.RemotePlayContract;
import com.dranonix.hydrology_video.business.videoplay.model.PlayStatus;
import com.dranonix.hydrology_video.web_manager.RemotePlayWebManagerImpl;

import java.util.Collections;
import java.util.List;

public class RemotePlayModel implements RemotePlayContract.IRemotePlayModel {

    private final RemotePlayContract.IRemotePlayPresenter remotePlayPresenter;

    public RemotePlayModel(RemotePlayContract.IRemotePlayPresenter remotePlayPresenter) {
        this.remotePlayPresenter = remotePlayPresenter;
    }

    @Override
    public void getRecTemplete(String ip, String cameraId, String startTime, String endTime, String token, PlayStatus status) {
        // Only the camera and the time range go into the request object. The ip and the token
        // travel as separate arguments.
        RequestRecTemplete recDay = new RequestRecTemplete();
        recDay.setCameraId(cameraId);
        recDay.setEndTime(endTime);
        recDay.setStartTime(startTime);
        RemotePlayWebManagerImpl.getRecTemplete(Utils.getApp(), ip, recDay, new RequestInterceptListener<String>() {
            @Override
            public void onRealSuccess(int flowNo, String result) {
                // The parsed BaseBean goes to the presenter as is, with no null check, along with
                // the caller's status.
                BaseBean<List<RecTemplate>> list = GsonUtils.fromJson(result, new TypeToken<BaseBean<List<RecTemplate>>>() { }.getType());
                remotePlayPresenter.setRecTemplate(list, status);
            }

            @Override
            public void onRealFailure(Throwable error) {
                // The listener may be handed a null error. The presenter is told of the failure
                // either way.
                if (error != null) {
                    error.printStackTrace();
                }
                remotePlayPresenter.getRecTemplateFail(status);
            }
        }, Collections.singletonMap("token", token));
    }

    @Override
    public void getStorageServerList(String ip, String token) {
        // The paging and detail flags are sent as the strings "false" and "true", not as booleans.
        RequestStorageServer server = new RequestStorageServer();
        server.setIsPage("false");
        server.setIsDetailInfo("true");
        RemotePlayWebManagerImpl.getStorageServerList(Utils.getApp(), ip, server, new RequestInterceptListener<String>() {

            @Override
            public void onRealSuccess(int flowNo, String result) {
                BaseBean<List<StorageServerInfo>> storageServerInfos = GsonUtils.fromJson( result, new TypeToken<BaseBean<List<StorageServerInfo>>>() { }.getType());
                // A null parse result ends here with no presenter call. A non-null one hands over
                // its content, which may itself be null.
                if(storageServerInfos!=null) {
                    List<StorageServerInfo> list = storageServerInfos.getContent();
                    remotePlayPresenter.setStorageList(list);
                }
            }

            @Override
            public void onRealFailure(Throwable error) {
                // A failure is only logged; the presenter gets no callback for this request.
                if (error != null) {
                    error.printStackTrace();
                }
            }
        }, Collections.singletonMap("token", token));
    }

}
