package com.mobile.tddatasdk.business;
import android.text.TextUtils;
import com.mobile.basesdk.callback.TDAPIClientBase;
import com.mobile.basesdk.callback.TDDataSDKLisenter;
import com.mobile.basesdk.callback.TDSDKListener;
import com.mobile.basesdk.callback.TDWebCallback;
import com.mobile.basesdk.config.TDConstants;
import com.mobile.jni.BusinessJNIAPI;
import com.mobile.tddatasdk.bean.Channel;
import com.mobile.tddatasdk.bean.FavouriteGroup;
import com.mobile.wiget.callback.MessageCallBackController;
import com.dranonix.bclloglibrary.core.BCLLog;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Facade over the native task layer (TDDataBusinessController, BusinessJNIAPI) and the web client
 * (TDAPIClientBase). Batching state for sharing and unbinding lives in fields, so each instance
 * should run only one share and one unbind at a time.
 */
public class TDDataSDKManager {

    private List<String> curDealShareList;
    private List<String> curUnBindShareList;
    private List<String> lastDealShareList;
    private List<String> lastUnBindShareList;
    /**
     * Overwritten by shareDeviceWithIotId before every share: 64 when more than ROAD_DEVICE + 1
     * ids are given, otherwise 18.
     */
    private int SHARE_CHANNEL_LIMIT = 64;
    private int ROAD_DEVICE = 40;
    /**
     * When true, shareChannelsToUser also accepts code 500 as a successful batch.
     */
    private boolean isRoadDevice = false;

    /**
     * Returns the native task handle, or -1 if the request could not be created. Results arrive
     * through the callback.
     */
    public long getUserInfoByContact(int contactType, String contact, TDSDKListener.TDGetUserInfoByContactCallBack getUserInfoByContactCallBack) {
        if (getUserInfoByContactCallBack == null) {
            BCLLog.e("getUserInfoByContactCallBack == null");
            return -1;
        }
        long getUserInfoByContactFd = TDDataBusinessController.getInstance().getPersonInfoByConnectInfo(contactType, contact, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long fd, String result, int subFunc, int errCode) {
                // Stopped before parsing, so the task is released whatever the payload contains.
                stopTask(fd);
                try {
                    JSONObject resultObj = new JSONObject(result);
                    if (resultObj.has("ret")) {
                        int ret = resultObj.getInt("ret");
                        // A ret of 0 is success and -11 means the user does not exist; any other
                        // value is a data error. All fields except phoneLocationCode are required,
                        // and a missing one raises JSONException and becomes a data error. A
                        // missing phoneLocationCode becomes an empty string.
                        if (ret == 0) {
                            JSONObject content = resultObj.getJSONObject("content");
                            String phoneNum = content.getString("phoneNum");
                            String caption = content.getString("sCaption");
                            String id = content.getString("sId");
                            String email = content.getString("email");
                            String phoneLocationCode = content.optString("phoneLocationCode");
                            getUserInfoByContactCallBack.onSuccess(phoneNum, caption, id, email, phoneLocationCode);
                        } else if (ret == -11) {
                            getUserInfoByContactCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_SHARE_USER_NOT_EXIST.getValue());
                        } else {
                            getUserInfoByContactCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }
                    } else {
                        getUserInfoByContactCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                } catch (JSONException e) {
                    BCLLog.e("e " + e.getMessage());
                    getUserInfoByContactCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        }));
        // The callback gets the default error and -1 is returned without starting a task.
        if (getUserInfoByContactFd == -1) {
            BCLLog.e("getUserInfoByContactFd == -1");
            getUserInfoByContactCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return getUserInfoByContactFd;
        }
        // If the start fails, the callback gets an error but the handle is still returned.
        long ret = TDDataBusinessController.getInstance().startTask(getUserInfoByContactFd);
        if (ret != 0) {
            getUserInfoByContactCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
        return getUserInfoByContactFd;
    }

    /**
     * Renames the device first and shares channels only after the rename reports success. Invalid
     * arguments return without calling the callback.
     */
    public void shareDeviceWithIotId(String deviceId, String deviceName, List<String> iotIdList, String accountAttr, TDSDKListener.TDALIShareChannelToUserCallBack callback) {
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(deviceName) || TextUtils.isEmpty(accountAttr) || iotIdList == null) {
            BCLLog.e("TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(deviceName) || TextUtils.isEmpty(accountAttr) || iotIdList == null");
            return;
        }
        TDAPIClientBase.getInstance().setShareDeviceName(deviceId, "tdNickName", deviceName, new TDWebCallback() {
            @Override
            public void onFailure(Map<String, Object> data, Exception exception) {
                callback.onError(exception.getLocalizedMessage());
            }

            @Override
            public void onResponse(Map<String, Object> data) {
                // Only a non-null response with a code other than 200 stops here. A null response
                // goes on to sharing.
                if (data != null && (Integer) data.get("code") != 200) {
                    callback.onError(data.get("LocalizedMsg").toString());
                } else {
                    // Larger devices are shared in bigger batches
                    if (iotIdList.size() > ROAD_DEVICE + 1) {
                        isRoadDevice = true;
                        SHARE_CHANNEL_LIMIT = 64;
                    } else {
                        isRoadDevice = false;
                        SHARE_CHANNEL_LIMIT = 18;
                    }
                    shareChannelsToUser(iotIdList, accountAttr, callback);
                }
            }
        });
    }

    /**
     * Sends the first SHARE_CHANNEL_LIMIT ids, then calls itself with the remainder once that
     * batch succeeds. onSuccess fires only after the remainder is empty. For example, 50 ids with
     * a limit of 18 take three requests: 18, then 18, then 14.
     */
    private void shareChannelsToUser(List<String> iotIdList, String accountAttr, TDSDKListener.TDALIShareChannelToUserCallBack callback) {
        if (callback == null) {
            BCLLog.e("callback == null");
            return;
        }
        if (iotIdList == null || TextUtils.isEmpty(accountAttr)) {
            BCLLog.e("iotIdList == null || TextUtils.isEmpty(accountAttr)");
            callback.onError("");
            return;
        }
        // Share up to SHARE_CHANNEL_LIMIT channels now, the rest in the next round
        lastDealShareList = new ArrayList<>();
        curDealShareList = new ArrayList<>();
        // An empty list still sends one request with no ids, and that request then reports
        // success.
        for (int i = 0; i < iotIdList.size(); i++) {
            if (i < SHARE_CHANNEL_LIMIT) {
                curDealShareList.add(iotIdList.get(i));
            } else {
                lastDealShareList.add(iotIdList.get(i));
            }
        }
        TDAPIClientBase.getInstance().shareDeviceWithIotId(curDealShareList, accountAttr, new TDWebCallback() {
            @Override
            public void onFailure(Map<String, Object> data, Exception exception) {
                if (callback != null) {
                    callback.onError(exception.getLocalizedMessage());
                }
            }

            @Override
            public void onResponse(Map<String, Object> data) {
                if (data == null) {
                    if (callback != null) {
                        callback.onError("");
                    }
                    return;
                }
                int code = (Integer) data.get("code");
                // Code 500 counts as success only for road devices. An error stops the chain, but
                // batches already sent stay shared.
                if (code != 200 && (!isRoadDevice || code != 500)) {
                    String msg = data.get("LocalizedMsg").toString();
                    if (callback != null) {
                        callback.onError(msg);
                    }
                } else if (lastDealShareList != null && lastDealShareList.size() == 0) {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } else {
                    shareChannelsToUser(lastDealShareList, accountAttr, callback);
                }
            }
        });
    }

    public void getListBindingWithIotId(String iotId, TDSDKListener.TDGetShareChannelsUserCallBack callback) {
        TDAPIClientBase.getInstance().getListBindingWithIotId(iotId, new TDWebCallback() {
            @Override
            public void onFailure(Map<String, Object> data, Exception exception) {
                callback.onError(exception.hashCode());
            }

            @Override
            public void onResponse(Map<String, Object> data) {
                if (data != null && (Integer) data.get("code") != 200) {
                    callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                } else {
                    try {
                        // The response's data entry holds a JSON string whose inner "data" array
                        // is passed on. If that array is absent, optJSONArray yields null and
                        // onSuccess receives null.
                        JSONArray dataArr = new JSONObject(data.get("data").toString()).optJSONArray("data");
                        callback.onSuccess(dataArr);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                }
            }
        });
    }

    /**
     * Unbinds in batches of 200 by calling itself with the remainder, so each round checks its
     * arguments again. For example, 450 ids go as 200, 200 and 50. An empty list sends one empty
     * request and then succeeds.
     */
    public void unBindByManagerWithUserId(String userId, List<String> iotIds, TDSDKListener.TDShareChannelToUserCallBack callback) {
        if (callback == null) {
            BCLLog.e("callback == null");
            return;
        }
        if (iotIds == null || TextUtils.isEmpty(userId)) {
            BCLLog.e("iotIds == null || TextUtils.isEmpty(userId)");
            callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
            return;
        }
        // Unbind up to 200 channels now, the rest in the next round
        lastUnBindShareList = new ArrayList<>();
        curUnBindShareList = new ArrayList<>();
        for (int i = 0; i < iotIds.size(); i++) {
            if (i < 200) {
                curUnBindShareList.add(iotIds.get(i));
            } else {
                lastUnBindShareList.add(iotIds.get(i));
            }
        }
        TDAPIClientBase.getInstance().unBindByManagerWithUserId(userId, curUnBindShareList, new TDWebCallback() {
            @Override
            public void onFailure(Map<String, Object> data, Exception exception) {
                if (callback != null) {
                    callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }

            @Override
            public void onResponse(Map<String, Object> data) {
                // A null response or any code other than 200 ends the chain with a data error.
                // Earlier batches stay unbound.
                if (data != null && (Integer) data.get("code") == 200) {
                    if (lastUnBindShareList != null && lastUnBindShareList.size() == 0) {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    } else {
                        unBindByManagerWithUserId(userId, lastUnBindShareList, callback);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                }
            }
        });
    }

    public void getAliAlarmInfoByAlarmId(String alarmId, List<String> iotIds, TDDataSDKLisenter.ListenerEx listener) {
        TDAPIClientBase.getInstance().getEventInfoByIotIds(alarmId, iotIds, true, true, new TDWebCallback() {
            @Override
            public void onFailure(Map<String, Object> data, Exception exception) {
                listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }

            @Override
            public void onResponse(Map<String, Object> data) {
                // Success needs code 200 and a non-null data entry. Anything else reports the
                // server code and message.
                if (data != null && (Integer) data.get("code") == 200 && data.get("data") != null) {
                    listener.onSuccess(data.get("data").toString());
                } else {
                    listener.onFailed((Integer) data.get("code"), data.get("LocalizedMsg").toString());
                }
            }
        });
    }

    public String md5ToBase64Code(String str){
        return TDDataBusinessController.getInstance().md5ToBase64Code(str);
    }

    public void signAliAlarmsAsReaded(String ids,TDDataSDKLisenter.AliClientListener listener){
        TDAPIClientBase.getInstance().modifyAlarmReadStatus(ids, new TDWebCallback() {
            @Override
            public void onFailure(Map<String, Object> data, Exception exception) {
                listener.onFailed(exception.getMessage());
            }

            @Override
            public void onResponse(Map<String, Object> data) {
                // Code 200 without a data entry is still reported as a failure.
                if (data != null && ((Integer)data.get("code")) == 200 ) {
                    if (data.get("data") != null) {
                        listener.onSuccess();
                    } else {
                        listener.onFailed(data.get("LocalizedMsg").toString());
                    }
                } else {
                    listener.onFailed(data.get("LocalizedMsg").toString());
                }
            }
        });
    }


    public int deleteFavoriteGroup(String groupId){
        return TDDataBusinessController.getInstance().deleteFavoriteGroup(groupId);
    }

    public int addFavoriteGroupChannel(String GroupId,String ChannelId){
        return TDDataBusinessController.getInstance().addFavoriteGroupChannel(GroupId,ChannelId);
    }

    public int modifyFavoriteGroup(String GroupId,String newName){
        return TDDataBusinessController.getInstance().modifyFavoriteGroup(GroupId,newName);
    }

    public int addFavoriteGroupEx(String GroupId,int groupType,String groupTag){
        return TDDataBusinessController.getInstance().addFavoriteGroupEx(GroupId,groupType,groupTag);
    }

    public int addFavoriteGroup(String groupName,String groupTag){
        return TDDataBusinessController.getInstance().addFavoriteGroup(groupName,groupTag);
    }

    public int deleteFavoriteGroupChannel(String GroupId,String ChannelId){
        return TDDataBusinessController.getInstance().deleteFavoriteGroupChannel(GroupId,ChannelId);
    }

    public int addFavoriteGroupChannelEx(String GroupId,String ChannelId,String ChannelName){
        return TDDataBusinessController.getInstance().addFavoriteGroupChannelEx(GroupId,ChannelId,ChannelName);
    }

    public int addFavouriteGroupWithNameAndTag(String GroupId,String ChannelId,String GroupTag){
        return TDDataBusinessController.getInstance().addFavouriteGroupWithNameAndTag(GroupId,ChannelId,GroupTag);
    }

    /**
     * Parses the native JSON array into groups. Any missing key or malformed text makes the whole
     * call return null, and an empty array gives an empty list. Channel index is the channel's
     * position within its group.
     */
    public List<FavouriteGroup> getAllFavoriteGroup(){
        try {
            List<FavouriteGroup> retList = new ArrayList<FavouriteGroup>();

            String ret = TDDataBusinessController.getInstance().getAllFavoriteGroup();

             JSONArray reponseArr = new JSONArray(ret);

             for(int i = 0; i< reponseArr.length(); i++){
                    JSONObject mReponseData = reponseArr.getJSONObject(i);
                    FavouriteGroup info = new FavouriteGroup();

                    info.setGroupId(mReponseData.getString("groupId"));
                    info.setGroupName(mReponseData.getString("groupName"));

                    JSONArray channelsArr = mReponseData.getJSONArray("channels");

                    List<Channel> channelList = new ArrayList<Channel>();

                    for(int j = 0; j < channelsArr.length(); j++){
                        JSONObject channelObj = channelsArr.getJSONObject(j);
                        Channel channel = new Channel();
                        channel.setStrId(channelObj.getString("channelId"));
                        channel.setStrCaption(channelObj.getString("channelCaption"));
                        channel.setIndex(j);
                        channelList.add(channel);
                    }

                    info.setChannels(channelList);
                    info.setChannelCount(channelList.size());

                    retList.add(info);
             }

            return retList;
        }catch (JSONException e){
            e.printStackTrace();
            return  null;
        }
    }

    /**
     * Same parsing as getAllFavoriteGroup, but reads the string straight from BusinessJNIAPI.
     */
    public List<FavouriteGroup> getAllFavoriteGroupEx(){
        try {
            List<FavouriteGroup> retList = new ArrayList<FavouriteGroup>();

            String ret = BusinessJNIAPI.GetInstance().buss_get_all_favorite_group_ex();

            JSONArray reponseArr = new JSONArray(ret);

            for(int i = 0; i< reponseArr.length(); i++){
                JSONObject mReponseData = reponseArr.getJSONObject(i);
                FavouriteGroup info = new FavouriteGroup();

                info.setGroupId(mReponseData.getString("groupId"));
                info.setGroupName(mReponseData.getString("groupName"));

                JSONArray channelsArr = mReponseData.getJSONArray("channels");

                List<Channel> channelList = new ArrayList<Channel>();

                for(int j = 0; j < channelsArr.length(); j++){
                    JSONObject channelObj = channelsArr.getJSONObject(j);
                    Channel channel = new Channel();
                    channel.setStrId(channelObj.getString("channelId"));
                    channel.setStrCaption(channelObj.getString("channelCaption"));
                    channel.setIndex(j);
                    channelList.add(channel);
                }

                info.setChannels(channelList);
                info.setChannelCount(channelList.size());

                retList.add(info);
            }

            return retList;
        }catch (JSONException e){
            e.printStackTrace();
            return  null;
        }
    }

    /**
     * Expects a JSON array from buss_get_group_by_groupid. Channels here get no index, unlike
     * getAllFavoriteGroup.
     */
    public List<FavouriteGroup>  getFavoriteListGroupByGroupId(String groupId){
        try {
            List<FavouriteGroup> retList = new ArrayList<FavouriteGroup>();

            String ret = BusinessJNIAPI.GetInstance().buss_get_group_by_groupid(groupId);

            JSONArray reponseArr = new JSONArray(ret);

            for(int i = 0; i< reponseArr.length(); i++){
                JSONObject mReponseData = reponseArr.getJSONObject(i);
                FavouriteGroup info = new FavouriteGroup();

                info.setGroupId(mReponseData.getString("groupId"));
                info.setGroupName(mReponseData.getString("groupName"));

                JSONArray channelsArr = mReponseData.getJSONArray("channels");

                List<Channel> channelList = new ArrayList<Channel>();

                for(int j = 0; j < channelsArr.length(); j++){
                    JSONObject channelObj = channelsArr.getJSONObject(j);
                    Channel channel = new Channel();
                    channel.setStrId(channelObj.getString("channelId"));
                    channel.setStrCaption(channelObj.getString("channelCaption"));
                    channelList.add(channel);
                }

                info.setChannels(channelList);
                info.setChannelCount(channelList.size());

                retList.add(info);
            }

            return retList;
        }catch (JSONException e){
            e.printStackTrace();
            return  null;
        }
    }

    /**
     * Uses the same native call as getFavoriteListGroupByGroupId but expects a single JSON object.
     * An array, or any missing key, returns null.
     */
    public FavouriteGroup getFavoriteGroupByGroupId(String groupId){

        try {
            String ret = BusinessJNIAPI.GetInstance().buss_get_group_by_groupid(groupId);

            JSONObject reponseArr = new JSONObject(ret);

            FavouriteGroup info = new FavouriteGroup();

            info.setGroupId(reponseArr.getString("groupId"));
            info.setGroupName(reponseArr.getString("groupName"));

            JSONArray channelsArr = reponseArr.getJSONArray("channels");

            List<Channel> channelList = new ArrayList<Channel>();

            for(int j = 0; j < channelsArr.length(); j++){
                JSONObject channelObj = channelsArr.getJSONObject(j);
                Channel channel = new Channel();
                channel.setStrId(channelObj.getString("channelId"));
                channel.setStrCaption(channelObj.getString("channelCaption"));
                channelList.add(channel);
            }

            info.setChannels(channelList);
            info.setChannelCount(channelList.size());

            return info;
        }catch (JSONException e){
            e.printStackTrace();
            return  null;
        }
    }

    public int addFavouriteGroupWithIDAndIndex(String GroupId,String strId,int groupType,String strCaption){
        return BusinessJNIAPI.GetInstance().buss_add_favorite_group_channel_ex_with_index(GroupId,strId,groupType,strCaption);
    }

    /**
     * Expects a single JSON object. Channels get no index.
     */
    public FavouriteGroup getFavoriteGroupByGroupIdEx(String groupId){

        try {
            String ret = BusinessJNIAPI.GetInstance().buss_get_group_by_groupid_ex(groupId);

            JSONObject reponseArr = new JSONObject(ret);

            FavouriteGroup info = new FavouriteGroup();

            info.setGroupId(reponseArr.getString("groupId"));
            info.setGroupName(reponseArr.getString("groupName"));

            JSONArray channelsArr = reponseArr.getJSONArray("channels");

            List<Channel> channelList = new ArrayList<Channel>();

            for(int j = 0; j < channelsArr.length(); j++){
                JSONObject channelObj = channelsArr.getJSONObject(j);
                Channel channel = new Channel();
                channel.setStrId(channelObj.getString("channelId"));
                channel.setStrCaption(channelObj.getString("channelCaption"));
                channelList.add(channel);
            }

            info.setChannels(channelList);
            info.setChannelCount(channelList.size());

            return info;
        }catch (JSONException e){
            e.printStackTrace();
            return  null;
        }
    }

    public List<FavouriteGroup> getFavoriteGroupByGroupTagEx(String GroupTag){
        try {
            List<FavouriteGroup> retList = new ArrayList<FavouriteGroup>();

            String ret = BusinessJNIAPI.GetInstance().buss_get_group_by_grouptag_ex(GroupTag);

            // A null or empty native result gives an empty list rather than null. The other
            // parsers would hit a JSONException and return null.
            if (TextUtils.isEmpty(ret)) {
                return retList;
            }

            JSONArray reponseArr = new JSONArray(ret);

            for(int i = 0; i< reponseArr.length(); i++){
                JSONObject mReponseData = reponseArr.getJSONObject(i);
                FavouriteGroup info = new FavouriteGroup();

                info.setGroupId(mReponseData.getString("groupId"));
                info.setGroupName(mReponseData.getString("groupName"));

                JSONArray channelsArr = mReponseData.getJSONArray("channels");

                List<Channel> channelList = new ArrayList<Channel>();

                for(int j = 0; j < channelsArr.length(); j++){
                    JSONObject channelObj = channelsArr.getJSONObject(j);
                    Channel channel = new Channel();
                    channel.setStrId(channelObj.getString("channelId"));
                    channel.setStrCaption(channelObj.getString("channelCaption"));
                    channel.setIndex(j);
                    channelList.add(channel);
                }

                info.setChannels(channelList);
                info.setChannelCount(channelList.size());

                retList.add(info);
            }

            return retList;
        }catch (JSONException e){
            e.printStackTrace();
            return  null;
        }
    }

    public void getSpeechUrlUrl(String iotId,String channelId, int enable,String language, TDDataSDKLisenter.listener listener) {
        TDAPIClientBase.getInstance().getSpeechUrlUrl(iotId,channelId,enable,language, new TDWebCallback() {
            @Override
            public void onFailure(Map<String, Object> data, Exception exception) {
                listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }

            @Override
            public void onResponse(Map<String, Object> data) {
                // Code 200 without a data entry fails with code 200 itself.
                if (data != null && (Integer)data.get("code") == 200 ) {
                    if (data.get("data") != null) {
                        listener.onSuccess(data.get("data").toString());
                    } else {
                        listener.onFailed((Integer)data.get("code"));
                    }
                } else {
                    listener.onFailed((Integer)data.get("code"));
                }
            }
        });
    }

    /**
     * The raw result goes to onSuccess whatever errCode is, and the task is stopped only after the
     * listener returns.
     */
    public void getRecTemplate(String userToken, String productCode, String deviceCode,String startTime, int recType,final TDDataSDKLisenter.GetRecTemplateListener listener) {
        long addFeedback = TDDataBusinessController.getInstance().ptGetRecTemplate(userToken, productCode, deviceCode,startTime,recType,new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long fd, String result, int subFunc, int errCode) {
                listener.onSuccess(result);
                stopTask(fd);
            }
        }));
        // -1 means no task was created, so the task is never started.
        if (addFeedback == -1){
            BCLLog.e("addFeedback == -1");
            listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        long ret = TDDataBusinessController.getInstance().startTask(addFeedback);
        if (ret != 0){
            listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

}
