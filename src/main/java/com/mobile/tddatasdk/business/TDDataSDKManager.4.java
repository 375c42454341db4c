package com.mobile.tddatasdk.business;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.reflect.TypeToken;
import com.mobile.basesdk.bean.Client_DVR_TIME;
import com.mobile.basesdk.callback.TDAPIClientBase;
import com.mobile.basesdk.callback.TDDataSDKLisenter;
import com.mobile.basesdk.callback.TDWebCallback;
import com.mobile.basesdk.config.TDConstants;
import com.mobile.opensdk.bean.GroupChannel;
import com.mobile.opensdk.bean.GroupInfo;
import com.mobile.tddatasdk.bean.Channel;
import com.mobile.tddatasdk.bean.GroupChannelDBBean;
import com.mobile.tddatasdk.bean.GroupChannelForDelete;
import com.mobile.tddatasdk.bean.Host;
import com.mobile.tddatasdk.event_bus.RefreshFavouriteGroupList;
import com.mobile.tddatasdk.network.OkHttpTool;
import com.mobile.tddatasdk.network.otherInterface.StringCallback;
import com.mobile.tddatasdk.sdk.TDDataConstants;
import com.mobile.tddatasdk.sdk.TDDataSDK;
import com.mobile.wiget.BusinessController;
import com.mobile.wiget.callback.MessageCallBackController;
import com.dranonix.bclloglibrary.core.BCLLog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据管理sdk管理类
 */
public class TDDataSDKManager {

    /**
     * Base address for the REST calls. The paths appended to it begin with "/".
     */
    private String webServerUrl;

    /**
     * 通过排序类型获取收藏组及通道
     *
     * @param sortType
     */
    private List<GroupInfo> getFavouriteGroupListFromDB(int sortType) {
        String groupListCache = BusinessController.getInstance().getFavouriteGroupAndChannelListBySortType(sortType);
        List<GroupChannelDBBean> groupAndChannelBeans = null;
        try {
            groupAndChannelBeans = GsonUtils.fromJson(groupListCache, new TypeToken<List<GroupChannelDBBean>>() {
            }.getType());
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }

        // Returns null, not an empty list, when the cached string cannot be parsed into a list.
        if (groupAndChannelBeans == null) {
            return null;
        }

        // The database returns one flat row per group-channel pair. The map merges rows by group
        // id, and the list keeps groups in the order they first appear, which follows the
        // requested sort.
        Map<String, GroupInfo> groupMap = new HashMap<String, GroupInfo>();
        List<GroupInfo> groupInfos = new ArrayList<>();

        for (GroupChannelDBBean itemBean : groupAndChannelBeans) {

            if (itemBean == null) {
                continue;
            }

            String groupId = itemBean.getGroupId();
            if (TextUtils.isEmpty(groupId)) {
                continue;
            }

            // The name and use count come from the first row seen for each group id. Later rows
            // with the same id only add channels.
            if (!groupMap.containsKey(groupId)) {
                GroupInfo newGroupInfo = new GroupInfo();
                newGroupInfo.setGroup_id(groupId);
                newGroupInfo.setGroup_name(itemBean.getGroupName());
                newGroupInfo.setUse_count(itemBean.getUseCount());
                groupMap.put(groupId, newGroupInfo);
                groupInfos.add(newGroupInfo);
            }

            GroupInfo existGroupInfo = groupMap.get(groupId);
            if (existGroupInfo == null) {
                continue;
            }

            // The channel list is created before the host check. A group whose rows carry no host
            // id therefore still ends up with an empty, non-null channel list.
            ArrayList<GroupChannel> group_channels = existGroupInfo.getGroup_channels();
            if (group_channels == null) {
                group_channels = new ArrayList<>();
                existGroupInfo.setGroup_channels(group_channels);
            }

            // A row without a host id stands for a group with no channel. It adds the group but no
            // channel.
            if (TextUtils.isEmpty(itemBean.getHostId())) {
                continue;
            }
            GroupChannel groupChannel = new GroupChannel();
            groupChannel.setIndex(itemBean.getIndex());
            groupChannel.setChannel_no(itemBean.getChannelNo());
            groupChannel.setHost_id(itemBean.getHostId());

            group_channels.add(groupChannel);
        }

        // Clearing the map leaves the returned list intact, because the list holds its own
        // references to the GroupInfo objects.
        groupMap.clear();
        return groupInfos;
    }

    /**
     * 删除收藏的设备
     *
     * @param infoList
     * @param listener
     */
    public void deleteFavouriteGroupChannels(List<GroupChannelForDelete> infoList, TDDataSDKLisenter.ListenerEx listener) {
        // An empty or null list is rejected with -1 before any request is sent.
        if (infoList == null || infoList.isEmpty()) {
            if (listener != null) {
                listener.onFailed(-1);
            }
            return;
        }

        String url = webServerUrl + "/wsp2p/rest/group/deleteGroupChannels";

        Map<String, String> map = new HashMap<>();
        // The whole list is sent as one JSON string under the single form field "param".
        map.put("param", GsonUtils.toJson(infoList));

        OkHttpTool.getInstance().doPost(url, map, new StringCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (listener != null) {
                    listener.onFailed(-1);
                }
            }

            @Override
            public void onSuccess(Response response, String result) throws JSONException {
                BCLLog.d("deleteFavouriteGroupChannels 成功");
                if (TextUtils.isEmpty(result)) {
                    if (listener != null) {
                        listener.onFailed(-1);
                    }
                    return;
                }

                JSONObject json = new JSONObject(result);
                // optInt gives 0 when "ret" is missing, so a body without "ret" counts as success.
                int ret = json.optInt("ret");
                if (ret != 0) {
                    if (listener != null) {
                        listener.onFailed(ret);
                    }
                    return;
                }

                String content = json.optString("content");
                if (listener != null) {
                    listener.onSuccess(content);
                }

                //通知状态刷新
                noticeFavouriteGroupListRefresh();
            }

            @Override
            public void onError(Response response, int code) {
                BCLLog.d("deleteFavouriteGroupChannels 出错：" + code);
                if (listener != null) {
                    listener.onFailed(code);
                }
            }

            @Override
            public void onBeforeRequest(Request request) {
            }
        });
    }

    /**
     * 上传文件信息
     *
     * @param fileName
     * @param userId
     * @param listener
     */
    public void uploadFileWithFilePath(String fileName, String userId, TDDataSDKLisenter.listener listener) {

        if (TextUtils.isEmpty(fileName)) {
            BCLLog.e("uploadFileWithFilePath 文件路径为空");
            if (listener != null) {
                listener.onFailed(TDConstants.TDMessageCode.TD_HTTPS_PARAM_ERROR.getValue());
            }
            return;
        }

        File file = new File(fileName);
        // A missing file is reported as a parameter error before any upload starts.
        if (!file.exists()) {
            BCLLog.e("uploadFileWithFilePath 文件不存在：" + fileName);
            if (listener != null) {
                listener.onFailed(TDConstants.TDMessageCode.TD_HTTPS_PARAM_ERROR.getValue());
            }
            return;
        }

        String url = webServerUrl + "/wsp2p/rest/advice/uploadFile";

        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);

        // The file is always sent as application/zip, whatever its name or content.
        OkHttpTool.getInstance().uploadFile(file, url, MediaType.parse("application/zip"), map, new StringCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                BCLLog.d("uploadFileWithFilePath 失败：" + e.getMessage());
                if (listener != null) {
                    listener.onFailed(-1);
                }
            }

            @Override
            public void onSuccess(Response response, String result) throws JSONException {
                BCLLog.d("uploadFileWithFilePath 成功");
                // Without a listener, the response is not parsed at all.
                if (listener == null) {
                    return;
                }

                if (TextUtils.isEmpty(result)) {
                    listener.onFailed(-1);
                    return;
                }

                JSONObject json = new JSONObject(result);
                int ret = json.optInt("ret");
                if (ret != 0) {
                    listener.onFailed(ret);
                    return;
                }

                String content = json.optString("content");
                listener.onSuccess(content);
            }

            @Override
            public void onError(Response response, int code) {
                BCLLog.d("uploadFileWithFilePath 出错：" + code);
                if (listener != null) {
                    listener.onFailed(code);
                }
            }

            @Override
            public void onBeforeRequest(Request request) {
            }
        });
    }

    /**
     * 查找密码
     *
     * @param deviceId
     */
    public String deviceFindPwd(String deviceId) {
        return TDDataBusinessController.getInstance().deviceFindPwd(deviceId);
    }

    public int setLogConfig(int iLogFlag, int iLevel) {
        return TDDataBusinessController.getInstance().setLogConfig(iLogFlag, iLevel);
    }

    public List<Host> getAllHostsBySortType(int sort) {

        // 0 sorts by create time, 1 by use count and 2 by name. Any other value falls back to
        // create time.
        if (sort == 0) {
            return TDDataBusinessController.getInstance().getAllHostsBySortType(TDDataConstants.TDHostSortType.TDHostSortCreateTime);
        } else if (sort == 2) {
            return TDDataBusinessController.getInstance().getAllHostsBySortType(TDDataConstants.TDHostSortType.TDHostSortName);
        } else if (sort == 1) {
            return TDDataBusinessController.getInstance().getAllHostsBySortType(TDDataConstants.TDHostSortType.TDHostSortUseCount);
        } else {
            return TDDataBusinessController.getInstance().getAllHostsBySortType(TDDataConstants.TDHostSortType.TDHostSortCreateTime);
        }

    }

    public void syncChannelName(String hostId) {
        TDDataBusinessController.getInstance().syncChannelName(hostId);
    }

    public List<Channel> getAllChannels(String hostId) {
        return TDDataBusinessController.getInstance().getAllChannels(hostId);
    }

    public int setVideoDecryptWithType(int type, String deviceId, String thumbnail) {
        return TDDataBusinessController.getInstance().setVideoDecrypt(type, deviceId, thumbnail);
    }

    public String getVideoDecryptWithType(int type, String deviceId) {
        return TDDataBusinessController.getInstance().getVideoDecrypt(type, deviceId);
    }

    public int updateChannelIndex(String hostId, int index, int newIndex) {
        return TDDataBusinessController.getInstance().updateChannelIndex(hostId, index, newIndex);
    }

    public int updateChannelThumbnail(String hostId, int index, String thumbnail) {
        return TDDataBusinessController.getInstance().updateChannelThumbnail(hostId, index, thumbnail);
    }

    public int addRecordFile(String hostId, String channelId, Client_DVR_TIME startTime,
                             Client_DVR_TIME endTime, int fileType, String filePath, int fileSize, String dwUserID) {
        return TDDataBusinessController.getInstance().addRecordFile(hostId, channelId, startTime, endTime, fileType, filePath, fileSize, dwUserID);
    }

    public long addChannels(String hostId, Channel[] channels) {
        return TDDataBusinessController.getInstance().addChannels(hostId, channels);
    }

    public Host getHostById(String hostId) {
        return TDDataBusinessController.getInstance().getHostById(hostId);
    }

    public List<Host> getHosts() {
        return TDDataBusinessController.getInstance().getHosts();
    }

    public long getAlarmInfoByAlarmId(String alarmId,final TDDataSDKLisenter.listener listener){
        // The callback passes the raw reply to the listener and then stops its own task. This
        // happens only after a reply arrives.
        long task = TDDataBusinessController.getInstance().getAlarmInfoByAlarmId(alarmId, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long task, String buf, int ext1, int ext2) {
                listener.onSuccess(buf);
                stopTask(task);
            }
        }));

        // -1 means the task was not created. The failure is reported and -1 is returned, without
        // calling startTask.
        if(task == -1){
            BCLLog.e("addFeedback == -1");
            listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return task;
        }
        // Even when starting fails, the task id is returned after the failure has been reported.
        long iResult = TDDataBusinessController.getInstance().startTask(task);
        if (iResult != 0) {
            listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
        return task;
    }

    public long signAlarmsAsReaded(String alarmId,final TDDataSDKLisenter.signReadListener listener){
        long task = TDDataBusinessController.getInstance().signAlarmsAsReaded(alarmId, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long task, String buf, int ext1, int ext2) {
                // An empty reply reports a default error. In that case stopTask is not reached.
                if (buf == null || "".equals(buf)) {
                    BCLLog.e("MessageNotify buf == null");
                    listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                } else {

                    int ret = 0;
                    try {
                        JSONObject json = new JSONObject(buf);
                        // Only ret 0 counts as success, and the listener gets the ret value
                        // itself.
                        ret = json.getInt("ret");
                        if(ret == 0){
                            listener.onSuccess(ret);
                        } else {
                            listener.onFailed(ret);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    stopTask(task);
                }
            }
        }));

        if(task == -1){
            BCLLog.e("addFeedback == -1");
            listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return task;
        }
        long iResult = TDDataBusinessController.getInstance().startTask(task);
        if (iResult != 0) {
            listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
        return task;
    }

    public long deleteAlarms(String alarmId,final TDDataSDKLisenter.listener listener){
        long task = TDDataBusinessController.getInstance().deleteAlarms(alarmId, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long task, String buf, int ext1, int ext2) {
                listener.onSuccess(buf);
                stopTask(task);
            }
        }));

        if(task == -1){
            BCLLog.e("addFeedback == -1");
            listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return task;
        }
        long iResult = TDDataBusinessController.getInstance().startTask(task);
        if (iResult != 0) {
            listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
        return task;
    }

    public int updateHostInfo(Host hostInfo) {
        return TDDataBusinessController.getInstance().updateHostInfo(hostInfo);
    }

    /**
     * 删除主机
     * @param userId
     * @param deviceId
     * @param listener
     */
    public void deleteHost(final String userId, final String deviceId, final TDDataSDKLisenter.listener listener) {
        Host host = getHostById(deviceId);
        if (host == null) {
            // 本地不存在, 云解绑设备
            TDAPIClientBase.getInstance().unbindDeviceByDeviceId(deviceId, new TDWebCallback() {
                @Override
                public void onFailure(Map<String, Object> map, Exception e) {
                    listener.onFailed(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }

                @Override
                public void onResponse(Map<String, Object> map) {
                    // Only a code of 200 counts as success. A ListenerEx gets the server code and
                    // LocalizedMsg. A plain listener, or any listener when the map is null, gets
                    // TD_HTTPS_DATA_ERROR.
                    if (map == null || (int) map.get("code") != 200) {
                        if (listener instanceof TDDataSDKLisenter.ListenerEx && map != null) {
                            ((TDDataSDKLisenter.ListenerEx) listener).onFailed((int) map.get("code"),
                                    map.get("LocalizedMsg").toString());
                        } else {
                            listener.onFailed(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }
                    } else {
                        // The local delete runs only after the cloud side has confirmed the
                        // unbind.
                        deleteLocalHostNotWeb(userId, deviceId, false, listener);
                    }
                }
            });

            return;
        }

        if (host.getiConnType() == com.mobile.basesdk.config.Enum.ConnType.ALI.getValue()) {
            if (host.isShare()) {
                List<Channel> channelList = TDDataSDK.getInstance().getAllChannels(deviceId);
                if(channelList != null && channelList.size()>0) {
                    // A one-element array lets the anonymous callbacks count down together. It
                    // starts at the channel count and drops once per successful channel unbind.
                    // The device itself is unbound only when it reaches zero, so any failed
                    // channel stops the device unbind and the local delete. Each failing channel
                    // calls onFailed on its own, so the listener can hear more than once.
                    final int[] count = {channelList.size()};
                    for(Channel channel : channelList) {
                        if(channel != null && !TextUtils.isEmpty(channel.getStrId())) {
                            final String strId = channel.getStrId();
                            TDAPIClientBase.getInstance().unbindDeviceByDeviceId(strId, new TDWebCallback() {
                                @Override
                                public void onFailure(Map<String, Object> map, Exception e) {
                                    e.printStackTrace();
                                    listener.onFailed(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                }

                                @Override
                                public void onResponse(Map<String, Object> map) {
                                    if (map == null || (int) map.get("code") != 200) {
                                        if (listener instanceof TDDataSDKLisenter.ListenerEx && map != null) {
                                            ((TDDataSDKLisenter.ListenerEx) listener).onFailed((int) map.get("code"),
                                                    map.get("LocalizedMsg").toString());
                                        } else {
                                            listener.onFailed(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                        }
                                    } else {
                                        count[0]--;
                                        if (count[0] == 0) {
                                            // 云解绑设备
                                            TDAPIClientBase.getInstance().unbindDeviceByDeviceId(deviceId, new TDWebCallback() {
                                                @Override
                                                public void onFailure(Map<String, Object> map, Exception e) {
                                                    listener.onFailed(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                                }

                                                @Override
                                                public void onResponse(Map<String, Object> map) {
                                                    if (map == null || (int) map.get("code") != 200) {
                                                        if (listener instanceof TDDataSDKLisenter.ListenerEx && map != null) {
                                                            ((TDDataSDKLisenter.ListenerEx) listener).onFailed((int) map.get("code"),
                                                                    map.get("LocalizedMsg").toString());
                                                        } else {
                                                            listener.onFailed(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                                        }
                                                    } else {
                                                        deleteLocalHostNotWeb(userId, deviceId, true, listener);
                                                    }
                                                }
                                            });
                                        }
                                    }
                                }
                            });
                        }
                    }
                } else{
                    // 云解绑设备
                    TDAPIClientBase.getInstance().unbindDeviceByDeviceId(deviceId, new TDWebCallback() {
                        @Override
                        public void onFailure(Map<String, Object> map, Exception e) {
                            listener.onFailed(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }

                        @Override
                        public void onResponse(Map<String, Object> map) {
                            if (map == null || (int) map.get("code") != 200) {
                                if (listener instanceof TDDataSDKLisenter.ListenerEx && map != null) {
                                    ((TDDataSDKLisenter.ListenerEx) listener).onFailed((int) map.get("code"),
                                            map.get("LocalizedMsg").toString());
                                } else {
                                    listener.onFailed(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                }
                            } else {
                                deleteLocalHostNotWeb(userId, deviceId, true, listener);
                            }
                        }
                    });
                }
            } else {
                // 云解绑设备
                TDAPIClientBase.getInstance().unbindDeviceByDeviceId(deviceId, new TDWebCallback() {
                    @Override
                    public void onFailure(Map<String, Object> map, Exception e) {
                        listener.onFailed(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }

                    @Override
                    public void onResponse(Map<String, Object> map) {
                        if (map == null || (int) map.get("code") != 200) {
                            if (listener instanceof TDDataSDKLisenter.ListenerEx && map != null) {
                                ((TDDataSDKLisenter.ListenerEx) listener).onFailed((int) map.get("code"),
                                        map.get("LocalizedMsg").toString());
                            } else {
                                listener.onFailed(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                            }
                        } else {
                            deleteLocalHostNotWeb(userId, deviceId, false, listener);
                        }
                    }
                });
            }
        } else {
            // For non-ALI hosts, sharing comes from a bind status of 1, not from isShare().
            boolean isShare = host.getBindStatus() == 1;
            if (host.getiSubConnType() == com.mobile.basesdk.config.Enum.ConnType.AP.getValue()) {
                // AP sub-type hosts pass null, which makes deleteHostOnLocal skip the favourite
                // group cleanup.
                deleteHostOnLocal(userId, deviceId, null, listener);
            } else {
                deleteHostOnLocal(userId, deviceId, isShare, listener);
            }
        }
    }

    private void deleteHostOnLocal(final String userId, final String deviceId, final Boolean isShare, final TDDataSDKLisenter.listener listener) {
        long task = TDDataBusinessController.getInstance().deleteHost(deviceId, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long task, String buf, int ext1, int ext2) {
                // An empty reply counts as a data error, and the task is still stopped, so it does
                // not linger.
                if (buf == null || "".equals(buf)) {
                    BCLLog.e("MessageNotify buf == null");
                    listener.onFailed(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    stopTask(task);
                    return;
                }
                int ret = 0;
                try {
                    JSONObject json = new JSONObject(buf);
                    ret = json.getInt("ret");
                    if(ret == 0){
                        // A null isShare means no favourite group cleanup. Otherwise the cleanup
                        // runs before the listener hears of success.
                        if (isShare != null) {
                            //处理删除
                            deleteDeviceForFavouriteGroup(userId, deviceId, isShare);
                        }
                        listener.onSuccess(String.valueOf(ret));
                    } else {
                        listener.onFailed(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onFailed(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
                stopTask(task);
            }
        }));

        // -1 means the task could not be created, so it is never started. A non-zero startTask
        // result is reported as failure.
        if (task == -1) {
            BCLLog.e("loginFd == -1");
            listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        long iResult = TDDataBusinessController.getInstance().startTask(task);
        if (iResult != 0) {
            listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }

    }

    /**
     * 通知收藏组状态刷新
     */
    private void noticeFavouriteGroupListRefresh() {
        // Posted on the default EventBus. Subscribers reload the favourite groups on receipt.
        EventBus.getDefault().post(new RefreshFavouriteGroupList());
    }

}
