package com.mobile.tddatasdk.business;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.reflect.TypeToken;
import com.mobile.basesdk.bean.TDEnumeration;
import com.mobile.basesdk.callback.TDAPIClientBase;
import com.mobile.basesdk.callback.TDDataSDKLisenter;
import com.mobile.basesdk.config.TDConstants;
import com.mobile.common.vo.SystemConfig;
import com.mobile.jni.BusinessJNIAPI;
import com.mobile.opensdk.bean.GroupChannel;
import com.mobile.opensdk.bean.GroupInfo;
import com.mobile.tddatasdk.bean.Channel;
import com.mobile.tddatasdk.bean.Host;
import com.mobile.tddatasdk.network.OkHttpTool;
import com.mobile.tddatasdk.network.otherInterface.StringCallback;
import com.mobile.wiget.BusinessController;
import com.mobile.wiget.callback.MessageCallBackController;
import com.dranonix.bclloglibrary.core.BCLLog;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：开放sdk
 */
public class TDDataSDKManager {

    /**
     * Web服务器的地址
     */
    private String webServerUrl;
    /**
     * Created on the first ALI event query and then reused for parsing both begin and end times.
     */
    private SimpleDateFormat mSimpleDateFormat;
    /**
     * 添加DDNS域名节点
     *
     * @return 添加任务的fd
     */
    public long addDDNSHost(Host host, final TDDataSDKLisenter.listener listener) {
        // Creation time is stored in whole seconds, not milliseconds.
        host.setCreateTime(System.currentTimeMillis() / 1000);
        long fd = TDDataBusinessController.getInstance().addDDNSHost(host, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long fd, String notifyMessage, int messageType, int resultCode) {
                listener.onSuccess(notifyMessage);
                stopTask(fd);
            }
        }));
        // -1 means the task could not be created. The listener gets the default error and -1 is
        // returned to the caller.
        if (fd == -1) {
            BCLLog.e("loginFd == -1");
            listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return fd;
        }
        long ret = TDDataBusinessController.getInstance().startTask(fd);
        // A failed start is reported to the listener, but the fd is still returned.
        if (ret != 0) {
            listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
        return fd;
    }

    /**
     * 根据设备列表查询报警信息，返回事件消息数据
     * @param host                                      设备列表
     * @param iQueryType                                查询类型
     * @param channelList                               设备的通道
     * @param page
     * @param pageSize
     * @param listener
     */
    public void getAlarmInfoByHostList(List<Host> host, int iQueryType, List<Channel> channelList, int page, int pageSize, String beginTime, String endTime, boolean isAlarm, final TDDataSDKLisenter.listener listener) {
        // A null or empty host list is reported as success with an empty string, not as a failure,
        // and no request is made.
        if (host==null||host.size()==0){
            listener.onSuccess("");
            return ;
        }
        Host mMainHost=host.get(0);
        // Only an ALI-connected main host with isAlarm false goes to the cloud event-list API.
        // Every other case, including any ALI query with isAlarm true, goes through the native
        // task below. Only the first host in the list decides the route.
        if (mMainHost.getiConnType() == TDEnumeration.ConnType.ALI.getValue() && !isAlarm) {
            if (mSimpleDateFormat == null) {
                mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            }
            try {
                // An empty begin time becomes the epoch text, parsed in the default time zone. In
                // a UTC+8 zone this yields -28800000 ms rather than 0.
                if (TextUtils.isEmpty(beginTime)) {
                    beginTime = "1970-01-01 00:00:00";
                }
                if (TextUtils.isEmpty(endTime)) {
                    // The parse below needs the same "yyyy-MM-dd HH:mm:ss" pattern, which is the
                    // default pattern of TimeUtils.getNowString.
                    endTime = TimeUtils.getNowString();
                }
                long startTime = mSimpleDateFormat.parse(beginTime).getTime();
                long stopTime = mSimpleDateFormat.parse(endTime).getTime();
                // The times are parsed before this check, so a bad time string fails even when
                // there are no channels to query.
                if (channelList == null || channelList.size() == 0) {
                    //没有可查询的通道，直接返回空结果
                    listener.onSuccess("");
                    return;
                }

                List<String> mDeviceIds = new ArrayList<>();
                for (Channel channel : channelList) {
                    mDeviceIds.add(channel.getStrId());
                }
                int iQueryDateType = iQueryType;
                // A query type of 15 is sent to the event-list call as 7. Every other value passes
                // through unchanged. The native branch below still receives the original
                // iQueryType.
                if(iQueryDateType==15){
                    iQueryDateType = 7;
                }
                BCLLog.d(mDeviceIds.toString());
                // For a NetVideoServer main host, its own id is sent along with its channel ids.
                // It is appended after the log line, so the log shows the channel ids only.
                if (mMainHost.getiDevTypeId() == TDEnumeration.DevType.NetVideoServer.getValue()) {
                    mDeviceIds.add(mMainHost.getStrId());
                }
                //获取事件列表,根据设备ID数组
                TDAPIClientBase.getInstance().loadEventListWithDeviceIdArrayInThread(page, pageSize, "MESSAGE", startTime, stopTime,
                        0, "device", "", mDeviceIds, 0L, -1,
                        iQueryDateType, listener);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            long loginFd = TDDataBusinessController.getInstance().getAlarmInfoByHostList( host, iQueryType, channelList, page,  pageSize,  beginTime, endTime
                    , new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                        @Override
                        public void MessageNotify(long fd, String notifyMessage, int messageType, int resultCode) {
                            listener.onSuccess(notifyMessage);
                            stopTask(fd);
                        }
                    }));
            // -1 means the native task was not created, so startTask is never called for it.
            if (loginFd == -1) {
                BCLLog.e("loginFd == -1");
                listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }

            long ret = TDDataBusinessController.getInstance().startTask(loginFd);
            if (ret != 0) {
                listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }
    }

    /**
     * 检查文件大小
     */
    public void checkFileSize() {
        TDDataBusinessController.getInstance().checkFileSize();
    }

    /**
     * 判断录像大小是否允许保存
     *
     * @param val 用户选择保存的大小
     * @return true 可以保存
     */
    public boolean checkRecordSizeCanSave(int val) {
        return TDDataBusinessController.getInstance().checkRecordSizeCanSave(val);
    }


    public SystemConfig getSystemConfig() {
        return TDDataBusinessController.getInstance().getSystemConfig();
    }


    public int setSystemConfig(SystemConfig systemConfig) {
        return TDDataBusinessController.getInstance().setSystemConfig(systemConfig);
    }

    /**
     * 开启任务
     *
     * @param fd
     * @return
     */
    public long startTask(int fd) {
        long ret = TDDataBusinessController.getInstance().startTask(fd);
        return ret;
    }

    /**
     * 检查系统是否在维护
     * @param listener
     * @return
     */
    public long getMaintenance(final TDDataSDKLisenter.listener listener) {
        // Each reply is passed on as success and its task stopped. A -1 fd means the request was
        // never created.
        long serverInfoFd = TDDataBusinessController.getInstance().getMaintenance(new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long fd, String notifyMessage, int messageType, int resultCode) {
                listener.onSuccess(notifyMessage);
                stopTask(fd);
            }
        }));
        if (serverInfoFd == -1) {
            BCLLog.e("serverInfoFd == -1");
            listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return serverInfoFd;
        }

        long ret = BusinessController.getInstance().startTask(serverInfoFd);
        if (ret != 0) {
            BCLLog.e("serverInfoFd != 0");
            listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
        // This returns 0 on every path past the -1 check, whether or not the start succeeded.
        return 0;
    }

    /**
     * 检查是否有最新版本
     * @param softKey: 软件的key
     * @param currentVersion: 当前版本号
     * @param listener: 回调的监听器
     * @return long类型的值，唯一标识这次请求
     */
    public long getLastestVersion(int softKey, int currentVersion, final TDDataSDKLisenter.listener listener) {
        long lastestVersion = TDDataBusinessController.getInstance().getLastestVersion(softKey, currentVersion, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long fd, String notifyMessage, int messageType, int resultCode) {
                listener.onSuccess(notifyMessage);
                stopTask(fd);
            }
        }));
        if (lastestVersion == -1) {
            BCLLog.e("lastestVersion == -1");
            listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return lastestVersion;
        }

        long ret = TDDataBusinessController.getInstance().startTask(lastestVersion);
        if (ret != 0) {
            listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }

        // The returned value is the task fd and identifies this request. It is -1 when the task
        // could not be created.
        return lastestVersion;
    }

    /**
     * 获取下载地址
     * @param softKey: 软件的key
     * @param currentVersion: 当前版本号
     * @param listener: 回调的监听器
     * @return long类型的值，唯一标识这次请求
     */
    public long getDownLoadurl(int softKey, int currentVersion, final TDDataSDKLisenter.listener listener) {
        long downLoadurl = TDDataBusinessController.getInstance().getDownLoadurl(softKey, currentVersion, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long fd, String notifyMessage, int messageType, int resultCode) {
                listener.onSuccess(notifyMessage);
                stopTask(fd);
            }
        }));

        if (downLoadurl == -1) {
            BCLLog.e("downLoadurl == -1");
            listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return downLoadurl;
        }
        long ret = TDDataBusinessController.getInstance().startTask(downLoadurl);
        if (ret != 0) {
            listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }

        return downLoadurl;
    }

    /**
     * 意见反馈
     *
     * @param strDesc              问题描述
     * @param strPhoneType         手机类型
     * @param strProblemModule     问题模块
     * @param strAppVersion        应用版本
     * @param iSoftType            终端类型
     * @return
     */
    public long addFeedback(String userId, String loginId, String strDesc, String strUserMessage, String strPhoneType, String strProblemModule, String strAppVersion, int iSoftType, final TDDataSDKLisenter.listener
            listener) {
        long addFeedback = TDDataBusinessController.getInstance().addFeedback(userId, loginId, strDesc, strUserMessage,
                strPhoneType, strProblemModule, strAppVersion, iSoftType, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                    @Override
                    public void MessageNotify(long fd, String notifyMessage, int messageType, int resultCode) {
                        listener.onSuccess(notifyMessage);
                        stopTask(fd);
                    }
                }));
        if (addFeedback == -1) {
            BCLLog.e("addFeedback == -1");
            listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return addFeedback;
        }
        long ret = TDDataBusinessController.getInstance().startTask(addFeedback);
        if (ret != 0) {
            listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
        return addFeedback;
    }

    /**
     * 意见回馈
     *
     * @param userId
     * @param loginId
     * @param strDesc            内容
     * @param strUserMessage     留言
     * @param strPhoneType       手机类型
     * @param strProblemModule   问题模块
     * @param strAppVersion      app版本
     * @param strPhoneModel      手机型号
     * @param strSystemVersion   系统版本
     * @param iSoftType          终端类型
     * @param strFilePath        文件路径
     * @param listener           回调监听
     */
    public void addFeedback(String userId, String loginId, String strDesc, String strUserMessage, String strPhoneType,
                            String strProblemModule, String strAppVersion, String strPhoneModel, String strSystemVersion, int iSoftType, String strFilePath, final TDDataSDKLisenter.listener listener) {
        // Feedback goes out as a GET, with every field sent as a request parameter. softType is
        // sent as its decimal text, so 3 becomes "3".
        String url = webServerUrl + "/wsp2p/rest/advice/feedback/";
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("loginId", loginId);
        map.put("description", strDesc);
        map.put("userMessage", strUserMessage);
        map.put("phoneType", strPhoneType);
        map.put("problemModule", strProblemModule);
        map.put("appVersion", strAppVersion);
        map.put("phoneModel", strPhoneModel);
        map.put("systemVersion", strSystemVersion);
        map.put("softType", "" + iSoftType);
        // filePath is sent only when one is given, and is otherwise left out of the request.
        if (!TextUtils.isEmpty(strFilePath)) {
            map.put("filePath", strFilePath);
        }
        OkHttpTool.getInstance().getOkHttpClient();
        OkHttpTool.getInstance().doGet(url, map, new StringCallback() {
            @Override
            public void onError(Response response, int errorCode) {
                BCLLog.d("addFeedback 出错：" + errorCode);
                if (listener != null) {
                    listener.onFailed(errorCode);
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                BCLLog.d("addFeedback 失败：" + e.getMessage());
                if (listener != null) {
                    listener.onFailed(-1);
                }
            }

            @Override
            public void onSuccess(Response response, String result) throws JSONException {
                BCLLog.d("addFeedback 成功");
                if (listener == null) return;
                // An empty body is treated as failure with code -1, as is a transport failure in
                // onFailure.
                if (TextUtils.isEmpty(result)) {
                    listener.onFailed(-1);
                    return;
                }
                JSONObject obj = new JSONObject(result);
                // optInt gives 0 when "ret" is missing, so a body without "ret" counts as success.
                // optString likewise gives "" for a missing "content".
                int ret = obj.optInt("ret");
                if (ret != 0) {
                    listener.onFailed(ret);
                } else {
                    String content = obj.optString("content");
                    listener.onSuccess(content);
                }
            }

            @Override
            public void onBeforeRequest(Request request) {

            }
        });
    }

    /**
     * 添加收藏夹分组
     */
    public void addGroup(String userId, String loginId, GroupInfo groupInfo, final TDDataSDKLisenter.listener listener) {
        // With no listener the call does nothing, not even the request, since there would be no
        // one to report to.
        if (listener == null) return;
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(loginId) || groupInfo == null) {
            listener.onFailed(-1);
            return;
        }
        String url = webServerUrl + "/wsp2p/rest/group/addGroup/";
        Map<String, String> map = new HashMap<>();
        map.put("groupName", groupInfo.getGroup_name());
        map.put("userId", userId);
        map.put("loginId", loginId);
        ArrayList<GroupChannel> channels = groupInfo.getGroup_channels();
        // When the channel list is null the "channels" key is left out of the request entirely
        // rather than sent empty.
        if (channels != null) {
            String channelStr = GsonUtils.toJson(channels);
            map.put("channels", channelStr);
        }
        OkHttpTool.getInstance().doPost(url, map, new StringCallback() {
            @Override
            public void onError(Response response, int errorCode) {
                BCLLog.d("addaddGroup 出错：" + errorCode);
                if (listener != null) {
                    listener.onFailed(errorCode);
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                if (listener != null) {
                    listener.onFailed(-1);
                }
            }

            @Override
            public void onSuccess(Response response, String result) throws JSONException {
                BCLLog.d("addGroup 成功");
                if (listener == null) return;
                if (TextUtils.isEmpty(result)) {
                    listener.onFailed(-1);
                    return;
                }
                JSONObject obj = new JSONObject(result);
                int ret = obj.optInt("ret");
                if (ret != 0) {
                    listener.onFailed(ret);
                } else {
                    String content = obj.optString("content");
                    // The server's id and add time are written into the caller's own GroupInfo.
                    // The same object is then stored locally, so the caller sees the new id after
                    // onSuccess.
                    GroupInfo groupFromService = GsonUtils.fromJson(content, GroupInfo.class);
                    groupInfo.setGroup_id(groupFromService.getGroup_id());
                    groupInfo.setAdd_time(groupFromService.getAdd_time());
                    groupInfo.setUser_id(userId);
                    int channelCount = 0;
                    if (groupInfo.getGroup_channels() != null) {
                        channelCount = groupInfo.getGroup_channels().size();
                    }
                    // The local copy is written only after the server accepts the group, so a
                    // failed request leaves the database untouched.
                    BusinessController.getInstance().addFavouriteGroup(groupInfo, channelCount);
                    listener.onSuccess(content);
                }
            }

            @Override
            public void onBeforeRequest(Request request) {

            }
        });
    }

    /**
     * 删除收藏夹
     */
    public void deleteGroup(String userId, String loginId, final String groupId, final TDDataSDKLisenter.listener listener) {
        if (listener == null) return;
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(loginId) || TextUtils.isEmpty(groupId)) {
            listener.onFailed(-1);
            return;
        }
        String url = webServerUrl + "/wsp2p/rest/group/deleteGroup/";
        Map<String, String> map = new HashMap<>();
        map.put("groupId", groupId);
        map.put("userId", userId);
        map.put("loginId", loginId);
        OkHttpTool.getInstance().doPost(url, map, new StringCallback() {
            @Override
            public void onError(Response response, int errorCode) {
                BCLLog.d("deleteGroup 出错：" + errorCode);
                if (listener != null) {
                    listener.onFailed(errorCode);
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                if (listener != null) {
                    listener.onFailed(-1);
                }
            }

            @Override
            public void onSuccess(Response response, String result) throws JSONException {
                BCLLog.d("deleteGroup 成功");
                if (listener == null) return;
                if (TextUtils.isEmpty(result)) {
                    listener.onFailed(-1);
                    return;
                }
                JSONObject obj = new JSONObject(result);
                int ret = obj.optInt("ret");
                if (ret != 0) {
                    listener.onFailed(ret);
                } else {
                    String content = obj.optString("content");
                    // The local group is removed only after the server confirms the delete.
                    BusinessController.getInstance().deleteFavouriteGroup(groupId);
                    listener.onSuccess(content);
                }
            }

            @Override
            public void onBeforeRequest(Request request) {

            }
        });
    }

    /**
     * 编辑收藏夹分组 和 删除分组里的通道
     */
    public void updateGroup(String userId, String loginId, final GroupInfo groupInfo, final TDDataSDKLisenter.listener listener) {
        if (listener == null) return;
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(loginId) ||
                groupInfo == null) {
            listener.onFailed(-1);
            return;
        }
        String url = webServerUrl + "/wsp2p/rest/group/updateGroupAndChannels/";
        Map<String, String> map = new HashMap<>();
        map.put("groupId", groupInfo.getGroup_id());
        map.put("groupName", groupInfo.getGroup_name());
        map.put("userId", userId);
        map.put("loginId", loginId);
        ArrayList<GroupChannel> channels = groupInfo.getGroup_channels();
        // When the channel list is null the "channels" key is not sent at all.
        if (channels != null) {
            String channelStr = GsonUtils.toJson(channels);
            map.put("channels", channelStr);
        }
        OkHttpTool.getInstance().doPost(url, map, new StringCallback() {
            @Override
            public void onError(Response response, int errorCode) {
                BCLLog.d("updateGroup 出错：" + errorCode);
                if (listener != null) {
                    listener.onFailed(errorCode);
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                if (listener != null) {
                    listener.onFailed(-1);
                }
            }

            @Override
            public void onSuccess(Response response, String result) throws JSONException {
                BCLLog.d("updateGroup 成功");
                if (listener == null) return;
                if (TextUtils.isEmpty(result)) {
                    listener.onFailed(-1);
                    return;
                }
                JSONObject obj = new JSONObject(result);
                int ret = obj.optInt("ret");
                if (ret != 0) {
                    listener.onFailed(ret);
                } else {
                    String content = obj.optString("content");
                    groupInfo.setUser_id(userId);
                    int channelCount = 0;
                    if (groupInfo.getGroup_channels() != null) {
                        channelCount = groupInfo.getGroup_channels().size();
                    }
                    // The local update happens only after the server accepts it. The channel count
                    // stored is the size of the list that was sent, or 0 when it was null.
                    BusinessController.getInstance().updateFavouriteGroup(groupInfo, channelCount);
                    listener.onSuccess(content);
                }
            }

            @Override
            public void onBeforeRequest(Request request) {

            }
        });
    }

    /**
     * 获取收藏夹列表
     * boolean refresh 是否刷新(从接口获取)，false不刷新，只从数据库直接获取不刷新，true刷新接口获取再刷新后返回
     */
    public void getFavouriteGroupList(String userId, String loginId, int sortType, boolean refresh, final TDDataSDKLisenter.GetFavoriteGroupListListener listener) {
        if (listener == null) return;
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(loginId)) {
            listener.onFailed(null, -1);
            return;
        }
        // With refresh false this is purely a database read: no request is made, and onSuccess is
        // always called.
        if (!refresh) {
            List<GroupInfo> groupInfos = getFavouriteGroupListFromDB(sortType);
            listener.onSuccess(groupInfos);
            return;
        }
        String url = webServerUrl + "/wsp2p/rest/group/getAllGroupsAndChannels/";
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("loginId", loginId);
        OkHttpTool.getInstance().doPost(url, map, new StringCallback() {
            @Override
            public void onError(Response response, int errorCode) {
                BCLLog.d("getGroupList 出错：" + errorCode);
                getFavouriteGroupListFromWebFailed(listener, errorCode, sortType);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                getFavouriteGroupListFromWebFailed(listener, -1, sortType);
            }

            @Override
            public void onSuccess(Response response, String result) throws JSONException {
                BCLLog.d("getGroupList 成功");
                if (listener == null) return;
                if (TextUtils.isEmpty(result)) {
                    getFavouriteGroupListFromWebFailed(listener, -1, sortType);
                    return;
                }
                JSONObject obj = new JSONObject(result);
                int ret = obj.optInt("ret");
                if (ret != 0) {
                    getFavouriteGroupListFromWebFailed(listener, ret, sortType);
                } else {
                    String content = obj.optString("content");
                    List<GroupInfo> list = GsonUtils.fromJson(content, new TypeToken<List<GroupInfo>>() {
                    }.getType());
                    // The local table is replaced with the server list and then read back. The
                    // caller gets the database order for sortType, not the server order.
                    refreshFavouriteGroupInDB(list, userId);
                    List<GroupInfo> groupInfos = getFavouriteGroupListFromDB(sortType);
                    listener.onSuccess(groupInfos);
                }
            }

            @Override
            public void onBeforeRequest(Request request) {

            }
        });
    }

    /**
     * A failed refresh still hands back whatever the database holds, together with the error code,
     * so callers can show stale data.
     */
    private void getFavouriteGroupListFromWebFailed(TDDataSDKLisenter.GetFavoriteGroupListListener listener, int code, int sortType) {
        if (listener != null) {
            listener.onFailed(getFavouriteGroupListFromDB(sortType), code);
        }
    }

    /**
     * 用服务端返回的收藏夹列表刷新本地数据库
     */
    private void refreshFavouriteGroupInDB(List<GroupInfo> groupInfoList, String userId) {
        // All local groups are deleted before the input is checked. A null or empty list, or an
        // empty userId, therefore leaves the local table empty rather than unchanged.
        BusinessController.getInstance().deleteAllFavouriteGroup();
        if (groupInfoList == null || groupInfoList.isEmpty() || TextUtils.isEmpty(userId)) {
            return;
        }
        for (GroupInfo groupInfo : groupInfoList) {
            groupInfo.setUser_id(userId);
            int channelCount = 0;
            if (groupInfo.getGroup_channels() != null) {
                channelCount = groupInfo.getGroup_channels().size();
            }
            BusinessController.getInstance().addFavouriteGroup(groupInfo, channelCount);
        }
    }


    /**
     * This clears the local favourite groups directly and returns the native call's result
     * unchanged.
     */
    public int removeAllFavouriteGroupInDB() {
        return BusinessJNIAPI.GetInstance().buss_fg_delete_all();
    }

    /**
     * 根据收藏夹Id从数据库获取通道列表，并重设通道名称
     */
    public ArrayList<GroupChannel> getGroupChannelListFromDB(String groupId) {
        ArrayList<GroupChannel> channels = new ArrayList<>();
        // Empty input and empty stored text both give an empty list.
        if (TextUtils.isEmpty(groupId)) return channels;
        String channelStr = BusinessController.getInstance().getGroupChannelsByGroupId(groupId);
        if (TextUtils.isEmpty(channelStr)) return channels;
        try {
            // If parsing throws, the assignment never happens and the empty list from above is
            // returned. If the text parses to null, null is returned.
            channels = GsonUtils.fromJson(channelStr, new TypeToken<ArrayList<GroupChannel>>() {
            }.getType());
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        if (channels == null || channels.size() == 0) return channels;

        resetChannelsName(channels);
        return channels;
    }

    private void resetChannelsName(ArrayList<GroupChannel> channels) {
        if (null == channels || channels.size() == 0)
            return;

        for (GroupChannel channel : channels) {
            if (null == channel) {
                continue;
            }

            String hostId = channel.getHost_id();
            Host host = getHostById(hostId);
            // Channels whose host is not found keep their stored name.
            if (null == host) {
                continue;
            }

            // An IpCamera channel is named after its host alone. Other hosts give "host
            // caption-channel caption", for example "Gate-Cam2".
            if (host.getiDevTypeId() == TDEnumeration.DevType.IpCamera.getValue()) {
                channel.setName(host.getStrCaption());
            } else {
                List<Channel> channelList = getAllChannels(hostId);
                if (channelList == null) {
                    continue;
                }

                for (Channel cp : channelList) {
                    // Channels are matched by number, and the first match wins. With no match the
                    // stored name is kept.
                    if (null == cp || cp.getiNum() != channel.getChannel_no()) {
                        continue;
                    }
                    channel.setName(host.getStrCaption() + "-" + cp.getStrCaption());
                    break;
                }
            }
        }
    }
}
