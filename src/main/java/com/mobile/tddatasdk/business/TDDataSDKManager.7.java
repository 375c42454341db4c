package com.mobile.tddatasdk.business;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.mobile.basesdk.bean.CloudVod;
import com.mobile.basesdk.bean.RecordDaysInfo;
import com.mobile.basesdk.bean.TDHardPlayFile;
import com.mobile.basesdk.callback.TDAPIClientBase;
import com.mobile.basesdk.callback.TDDataSDKLisenter;
import com.mobile.basesdk.callback.TDSDKListener;
import com.mobile.basesdk.callback.TDWebCallback;
import com.mobile.basesdk.config.TDConstants;
import com.mobile.common.po.AliDevice;
import com.mobile.opensdk.bean.GroupChannel;
import com.mobile.tddatasdk.bean.Channel;
import com.mobile.tddatasdk.bean.Host;
import com.mobile.tddatasdk.sdk.TDDataSDK;
import com.mobile.wiget.BusinessController;
import com.mobile.wiget.callback.MessageCallBackController;
import com.dranonix.bclloglibrary.core.BCLLog;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridges the native task API in TDDataBusinessController and BusinessController and the web API
 * in TDAPIClientBase to listener callbacks.
 */
public class TDDataSDKManager {
    /**
     * Accumulates cloud playback files across pages of one findCloudBackFileList search.
     */
    private List<TDHardPlayFile> hardPlayFiles;
    /**
     * Reset to 0 at the start of each cloud playback search.
     */
    private int pageNo;
    public void getRecTemplateEx(String strServerIp, String strLoginID, String strPasseord, String strParam,
                                 int nMaxTimePoint, String strTimePoint, int nMaxCount, TDDataSDKLisenter.GetRecTemplateListener listener) {

        long l = TDDataBusinessController.getInstance ().ptGetRecTemplateEx (strServerIp, strLoginID, strPasseord, strParam, nMaxTimePoint, strTimePoint, nMaxCount, new MessageCallBackController (new MessageCallBackController.MessageCallBackControllerListener () {
            @Override
            public void MessageNotify(long l, String buf, int len, int userData) {

                // The result is delivered before the task is stopped, with the raw buffer passed
                // through unparsed.
                listener.onSuccess (buf);
                stopTask (l);
            }
        }));
        // -1 means the native task was never created, so there is nothing to start or stop.
        if (l == -1) {
            BCLLog.e ("addFeedback == -1");

            listener.onFailed (TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue ());
            return;
        }
        // A non-zero return from startTask means the task did not start; it is reported through
        // the same listener as a creation failure.
        if (TDDataBusinessController.getInstance ().startTask (l) != 0L) {


            listener.onFailed (TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue ());

        }
    }
    /**
     * Passes straight through to BusinessController and returns its result unchanged.
     */
    public int setStorageType(String strCaption, int nStorageType, int nStorageReserved) {
        return BusinessController.getInstance().setStorageType(strCaption, nStorageType, nStorageReserved);
    }
    public Host getHostByChannelId(String channelId) {
        // Returns the first host that owns a channel with this id, or null; TextUtils.equals also
        // matches a null id with a null channel id.
        for (Host host : getHosts()) {
            for (Channel channel : host.getChannels()){
                if (TextUtils.equals(channelId,channel.getStrId())){
                    return host;
                }
            }
        }
        return null;
    }
    public ArrayList<Channel> getAllChannelsByGroupChannels(ArrayList<GroupChannel> groupChannels) {
        ArrayList<Channel> channels = new ArrayList<Channel>();
        // Null or empty input returns a new empty list, never null.
        if (groupChannels == null || groupChannels.size() == 0) return channels;

        // Entries that cannot be resolved are dropped; the rest keep the input order.
        for (GroupChannel item : groupChannels) {
            Channel tempChannel = getChannelByGroupChannel(item);
            if (tempChannel != null) {
                channels.add(tempChannel);
            }
        }
        return channels;
    }

    public Channel getChannelByGroupChannel(GroupChannel item) {
        if (item == null)
            return null;
        String hostId = item.getHost_id();
        if (TextUtils.isEmpty(hostId))
            return null;
        // A group channel whose host is unknown to TDDataSDK yields null even if channels could be
        // listed for that id.
        Host host = TDDataSDK.getInstance().getHostById(hostId);
        if (host == null)
            return null;
        List<Channel> channels = TDDataSDK.getInstance().getAllChannels(hostId);
        if (channels == null || channels.isEmpty())
            return null;
        Channel tempChannel = null;
        Channel channel = null;
        // The first channel whose number matches channel_no wins; null entries in the host's list
        // are skipped.
        for (Channel temp : channels) {
            if (temp == null) continue;
            int num = temp.getiNum();
            if (num == item.getChannel_no()) {
                tempChannel = temp;
                break;
            }
        }
        if (tempChannel == null) return null;

        // The index, caption and host id are set on a clone, so the Channel objects held by
        // TDDataSDK are not changed by the group's naming.
        channel = tempChannel.clone();
        if (channel != null) {
            channel.setIndex(item.getIndex());
            channel.setStrCaption(item.getName());
            channel.setHostId(hostId);
        }
        return channel;
    }
    public void modifyHostCaptionex(String strCaption, String nickName, TDDataSDKLisenter.signReadListener listener) {
        long modifyHostCaptionex = BusinessController.getInstance().modifyHostCaptionex(strCaption, nickName, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long taskseq, String bizContent, int bizCode, int status) {
                    // The task is stopped before parsing, so it is released even when the reply is
                    // not valid JSON.
                    BusinessController.getInstance().stopTaskEx(taskseq);
                    try {
                        JSONObject all = new JSONObject(bizContent);
                         // getInt throws when "ret" is missing, so such a reply reaches
                         // onFailed(-1); otherwise the server's ret value is passed on unchecked.
                         int result = all.getInt("ret");
                        listener.onSuccess(result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        listener.onFailed(-1);
                    }
            }


        }));
        if (modifyHostCaptionex == -1) {
            listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;

        }
        if (BusinessController.getInstance().startTask(modifyHostCaptionex) != 0L) {
            listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }
    /**
     * Queries the device tree for a login and passes the whole parsed reply object to the
     * listener.
     */
    public void ptQueryDevTree(String strLoginID, TDDataSDKLisenter.PtGetItemByIdExListener ptGetItemByIdExListener) {


        int ptQueryDevTree = TDDataBusinessController.getInstance().ptQueryDevTree(strLoginID, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {


            @Override
            public void MessageNotify(long taskseq, String bizContent, int bizCode, int status) {

                BusinessController.getInstance().stopTaskEx(taskseq);
                // A null or empty reply is only logged; the listener gets neither onSuccess nor
                // onFailed.
                if(bizContent != null && !bizContent.equals("")) {
                    try {
                        JSONObject  all= new JSONObject(bizContent);
                        ptGetItemByIdExListener.onSuccess(all);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ptGetItemByIdExListener.onFailed();

                    }
                }else {

                    BCLLog.e("buf == null || buf.equals('')");
                }
            }
        }));
        // The startTask result is not checked, so a failed start produces no listener call.
        BusinessController.getInstance().startTask(ptQueryDevTree);
    }
    /**
     * Queries objects under a parent id, starting from ullStart, and passes the parsed reply
     * object to the listener.
     */
    public void ptQueryObjByParentId(String strLoginID, String strParentId, String strObjType, long ullStart, String strCaption, TDDataSDKLisenter.PtGetItemByIdExListener ptGetItemByIdExListener) {


        int ptQueryObjByParentId = TDDataBusinessController.getInstance().ptQueryObjByParentId(strLoginID, strParentId, strObjType, ullStart, strCaption, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {


            @Override
            public void MessageNotify(long taskseq, String bizContent, int bizCode, int status) {

                BusinessController.getInstance().stopTaskEx(taskseq);
                if(bizContent != null && !bizContent.equals("")) {
                    try {
                        JSONObject  all= new JSONObject(bizContent);
                        // getInt throws when "ret" is missing, so a reply without it goes to
                        // onFailed even though the value itself is unused.
                        int result = all.getInt("ret");
                        ptGetItemByIdExListener.onSuccess(all);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ptGetItemByIdExListener.onFailed();

                    }
                }else {

                    BCLLog.e("buf == null || buf.equals('')");
                }


            }


        }));

        BusinessController.getInstance().startTask(ptQueryObjByParentId);
    }
    /**
     * Fetches one item by id and passes the parsed reply object to the listener.
     */
    public void ptGetItemByIdEx(String strLoginID, String strId, TDDataSDKLisenter.PtGetItemByIdExListener ptGetItemByIdExListener) {

        int ptGetItemByIdEx = TDDataBusinessController.getInstance().ptGetItemByIdEx(strLoginID, strId, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long taskseq, String bizContent, int bizCode, int status) {

                BusinessController.getInstance().stopTaskEx(taskseq);
                if(bizContent != null && !bizContent.equals("")) {
                    try {
                        JSONObject  all= new JSONObject(bizContent);
                        ptGetItemByIdExListener.onSuccess(all);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ptGetItemByIdExListener.onFailed();

                    }
                }else {

                    BCLLog.e("buf == null || buf.equals('')");
                }

            }


        }));
        BusinessController.getInstance().startTask(ptGetItemByIdEx);
    }
    /**
     * Fetches objects of one type under an area and passes the parsed reply object to the
     * listener.
     */
    public void ptGetObjsByAreaId(String strParentId, String strObjType, TDDataSDKLisenter.PtGetItemByIdExListener ptGetItemByIdExListener) {


        long ptGetObjsByAreaId = TDDataBusinessController.getInstance().ptGetObjsByAreaId(strParentId, strObjType, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long taskseq, String bizContent, int bizCode, int status) {

                BusinessController.getInstance().stopTaskEx(taskseq);
                if(bizContent != null && !bizContent.equals("")) {
                    try {
                        JSONObject  all= new JSONObject(bizContent);
                        ptGetItemByIdExListener.onSuccess(all);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ptGetItemByIdExListener.onFailed();

                    }
                }else {

                    BCLLog.e("buf == null || buf.equals('')");
                }
            }
        }));

        BusinessController.getInstance().startTask(ptGetObjsByAreaId);

    }

    /**
     * Queries the channel count of an area and passes the parsed reply object to the listener.
     */
    public void ptQueryAreaChannelNum(String strParentId, TDDataSDKLisenter.PtGetItemByIdExListener ptGetItemByIdExListener) {

        long l = TDDataBusinessController.getInstance().ptQueryAreaChannelNum(strParentId, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long taskseq, String bizContent, int bizCode, int status) {

                BusinessController.getInstance().stopTaskEx(taskseq);
                if(bizContent != null && !bizContent.equals("")) {
                    try {
                        JSONObject  all= new JSONObject(bizContent);
                        ptGetItemByIdExListener.onSuccess(all);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ptGetItemByIdExListener.onFailed();

                    }
                }else {

                    BCLLog.e("buf == null || buf.equals('')");
                }
            }
        }));
        BusinessController.getInstance().startTask(l);
    }








    public void downloadAlarmPicWithIotId(String iotId, String alarmId, int channelNo, TDDataSDKLisenter.listener listener) {
        TDAPIClientBase.getInstance().downloadAlarmPicWithIotId(iotId,alarmId,channelNo, new TDWebCallback() {
            @Override
            public void onFailure(Map<String, Object> map, Exception e) {
                    listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }

            @Override
            public void onResponse(Map<String, Object> map) {
                // Success needs code 200 and non-null data; anything else, or a transport failure,
                // goes to onFailed with TD_DEFAULT_ERROR.
                if(map!= null && (int) map.get("code") == 200 && map.get("data") != null) {

                    try {
                        JSONObject jsonObject = new JSONObject(map.get("data").toString());
                        final JSONArray deviceFileList = jsonObject.optJSONArray("deviceFileList");
                        if (deviceFileList != null) {
                            // Only the first entry of deviceFileList is used.
                            JSONObject image = deviceFileList.optJSONObject(0);
                            if (image != null) {
                                String fileName = image.optString("fileName");
                                String fileUrl = image.optString("fileUrl");
                                listener.onSuccess( fileUrl);
                                return;
                            }
                        }
                        // A missing list or a non-object first entry is reported as success with
                        // an empty URL, not as a failure.
                        listener.onSuccess("");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                } else {
                    listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }
            }
        });
    }


    public void kickoff(Host host, TDDataSDKLisenter.ListenerEx listener) {
        TDAPIClientBase.getInstance().kickoff(host.getProductKey(), host.getDeviceName(), host.getStrId(), new TDWebCallback() {
            @Override
            public void onFailure(Map<String, Object> map, Exception e) {
                listener.onFailed(-1);
            }

            @Override
            public void onResponse(Map<String, Object> map) {
                // Only code 200 counts as success; other codes are passed to onFailed together
                // with the "LocalizedMsg" text.
                if (map != null && (int) map.get("code") == 200) {
                    listener.onSuccess("");
                } else {
                    listener.onFailed((int) map.get("code"),map.get("LocalizedMsg").toString());
                }
            }
        });
    }






    /*
     * 查询云端录像文件列表，从第一页开始逐页拉取并汇总
     */
    public void findCloudBackFileList(String iotId, int streamType, int beginTime, int endTime, int recordType, TDSDKListener.TDFindPlaybackFileListCallback callback) {
        // pageNo and hardPlayFiles are instance fields shared by every search, so both are reset
        // here; pages from one search build up in hardPlayFiles until the final sort and callback.
        pageNo = 0;
        if (hardPlayFiles == null) {
            hardPlayFiles = new ArrayList<>();
        }
        hardPlayFiles.clear();
        findCloudBackFile(iotId,streamType,beginTime,endTime,recordType,pageNo,callback);
    }


    /**
     * 解析云端录像文件列表
     *
     * @param recordFileList 原始云端录像文件数据
     * @return 云端录像文件列表
     */
    private List<TDHardPlayFile> parsingRecordFile(JSONArray recordFileList) {
        List<TDHardPlayFile> files = new ArrayList<>();
        for (int i = 0; i < recordFileList.length(); i++) {
            JSONObject fileJson = recordFileList.optJSONObject(i);
            TDHardPlayFile file = new TDHardPlayFile();
            // Null entries in the array are skipped, so the result can be shorter than
            // recordFileList.
            if (fileJson != null) {
                String beginTimeStr = fileJson.optString("beginTime");
                Calendar calendarStart = Calendar.getInstance();
                // Begin and end strings are parsed with TimeUtils.string2Millis and kept both as
                // Calendars and as the raw strings.
                calendarStart.setTimeInMillis(TimeUtils.string2Millis(beginTimeStr));
                file.setCalendarStartTime(calendarStart);

                String endTimeStr = fileJson.optString("endTime");
                Calendar calendarEnd = Calendar.getInstance();
                calendarEnd.setTimeInMillis(TimeUtils.string2Millis(endTimeStr));
                file.setCalendarStopTime(calendarEnd);
                file.setFileName(fileJson.optString("fileName"));

                file.setFileSize(fileJson.optInt("fileSize"));
                file.setSnapshotUrl(fileJson.optString("snapshotUrl"));
                file.setBeginTime(beginTimeStr);
                file.setEndTime(endTimeStr);
                int recordType = fileJson.optInt("recordType");
                // The server's record type is remapped: 0 becomes 2, 2 becomes 0, and 1 or any
                // other value becomes 1.
                if (recordType == 0) {
                    file.setRecordType(2);
                } else if (recordType == 2) {
                    file.setRecordType(0);
                }else if (recordType == 1){
                    file.setRecordType(1);
                }else {
                    file.setRecordType(1);
                }

                file.setStrStartTime(beginTimeStr);
                file.setStrStopTime(endTimeStr);
                file.setStreamType(fileJson.optInt("streamType"));
                files.add(file);
            }
        }
        return files;
    }
    /**
     * @param iotId
     * @param streamType 录像码流类型
     * @param beginTime 开始时间
     * @param endTime 结束时间
     * @param recordType 录像类型
     * @param pageIndex 页码
     * @param listCallback
     */
    private void findCloudBackFile(String iotId, int streamType, int beginTime, int endTime, int recordType, int pageIndex, TDSDKListener.TDFindPlaybackFileListCallback listCallback) {
        // Without a callback there is nowhere to deliver results, so no request is sent at all.
        if (listCallback == null) {
            BCLLog.e("listCallback == null");
            return;
        }
        TDAPIClientBase.getInstance().findCloudbackFileList(iotId, streamType, beginTime, endTime,recordType, pageIndex, new TDWebCallback() {
            @Override
            public void onFailure(Map<String, Object> map, Exception e) {
                TDSDKListener.TDFindPlaybackFileListCallback mFindPlaybackFileListCallback = listCallback;
                if (mFindPlaybackFileListCallback == null) {
                    BCLLog.e("listCallback == null");
                    return;
                }
                mFindPlaybackFileListCallback.onError(TDConstants.TDMessageCode.TD_VIDEO_PLAYBACK_FIND_FAILED.getValue());
            }

            @Override
            public void onResponse(Map<String, Object> map) {
                if (listCallback == null) {
                    BCLLog.e("listCallback == null");
                    return;
                }
                JSONObject response = null;
                if (map != null && (int) map.get("code") == 200) {
                    Object data = map.get("data");
                    // The payload must arrive as a String; any other type, or text that is not a
                    // JSON object, leaves response null and is reported as
                    // TD_VIDEO_PLAYBACK_FIND_FAILED.
                    if (data instanceof String) {
                        try {
                            response = new JSONObject((String) data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (response != null) {
                        //解析response
                        boolean nextValid = response.optBoolean("nextValid");
                        int nextBeginTime = response.optInt("nextBeginTime");
                        JSONArray recordFileList = response.optJSONArray("recordFileList");

                        // An empty or missing recordFileList on any page ends the search with
                        // TD_VIDEO_PLAYBACK_FIND_NO_FILE, and no further pages are requested.
                        if (recordFileList == null || recordFileList.length() == 0) {
                            listCallback.onError(TDConstants.TDMessageCode.TD_VIDEO_PLAYBACK_FIND_NO_FILE.getValue());
                            return;
                        }
                        // Each page is appended to the shared list; the list is only sorted and
                        // handed to the callback once nextValid is false.
                        hardPlayFiles.addAll(parsingRecordFile(recordFileList));
                        if (nextValid) {
                            //还有后续记录，继续请求下一页
                            findCloudBackFile(iotId, streamType, beginTime, endTime, recordType, pageNo++, listCallback);
                        } else {
                            // Collections.sort orders by TDHardPlayFile's own natural ordering.
                            Collections.sort(hardPlayFiles);//对录像文件列表排序
                            listCallback.onSuccess(hardPlayFiles, 2);
                        }
                    } else {
                        listCallback.onError(TDConstants.TDMessageCode.TD_VIDEO_PLAYBACK_FIND_FAILED.getValue());
                    }
                } else {
                    listCallback.onError(TDConstants.TDMessageCode.TD_VIDEO_PLAYBACK_FIND_FAILED.getValue());
                }
            }
        });
    }
    /**
     * 获取云端录像指定月的相关日期
     *
     * @param itemId
     * @param year 年份
     * @param month 月份
     * @param callBack
     */

    public void getRecordDaysWithChannelNo(String itemId, int year, int month, final TDSDKListener.TDGetRecordDaysCallBack callBack) {
        String months;
        // The month is padded to two digits: month 5 gives the year followed by "05", month 12 the
        // year followed by "12".
        if (month <= 9) {
            months = year + "0" + month;
        } else {
            months = year + "" + month;
        }
        TDAPIClientBase.getInstance().getRecordDaysWithChannelNo(itemId,months, new TDWebCallback() {
            @Override
            public void onFailure(Map<String, Object> map, Exception e) {
                callBack.onError(-1);
            }

            @Override
            public void onResponse(Map<String, Object> map) {
                JSONObject response = null;
                // Success needs code 200 and a String payload that parses as a JSON object; every
                // other case reports -1.
                if (map != null && (int) map.get("code") == 200) {
                    Object data = map.get("data");
                    if (data instanceof String) {
                        try {
                            response = new JSONObject((String) data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (response == null) {
                        callBack.onError(-1);
                        return;
                    }
                    String recordFlags = response.optString("recordFlags");
                    List<RecordDaysInfo> recordDaysInfos = new ArrayList<>();
                    RecordDaysInfo recordDaysInfo = new RecordDaysInfo();
                    // The result always holds a single RecordDaysInfo for the requested year and
                    // month.
                    recordDaysInfo.setMonth(month);
                    recordDaysInfo.setYear(year);
                    int count = 0;
                    int[] dayBfr = new int[recordFlags.length()];
                    for (int i = 0; i < recordFlags.length(); i++) {
                        // Each character of recordFlags is read as one decimal digit, one entry
                        // per day in order, so "0110" gives [0, 1, 1, 0]; count always equals i
                        // here.
                        dayBfr[count] = Integer.parseInt(String.valueOf(recordFlags.toCharArray()[i]));
                        count++;
                    }
                    recordDaysInfo.setDayList(dayBfr);
                    recordDaysInfos.add(recordDaysInfo);
                    callBack.onSuccess(recordDaysInfos);
                } else {
                    callBack.onError(-1);
                }
            }
        });
    }


    /**
     * @param iotIdStr
     * @param time 日期
     * @param callBack
     */

    public void getVodFileNameByiotId (String iotIdStr, String time, final TDSDKListener.TDGetVodFileNameCallBack callBack) {
        TDAPIClientBase.getInstance().getVodFileNameByiotId(iotIdStr, time, new TDWebCallback() {
            @Override
            public void onFailure(Map<String, Object> map, Exception e) {
                callBack.onError(-1);
            }

            @Override
            public void onResponse(Map<String, Object> map) {
                JSONObject response = null;
                if (map != null && (int) map.get("code") == 200) {
                    Object data = map.get("data");
                    if (data instanceof String) {
                        try {
                            response = new JSONObject((String) data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (response == null) {
                        callBack.onError(-1);
                        return;
                    }
                    // The vodList array is converted back to text and parsed into CloudVod objects
                    // with fastjson.
                    List<CloudVod> cloudVods = com.alibaba.fastjson.JSONObject.parseArray(String.valueOf(response.optJSONArray("vodList")), CloudVod.class);
                    callBack.onSuccess(cloudVods);
                } else {
                    callBack.onError(-1);
                }
            }
        });
    }


    /**
     * Copies the shared "tdNickName" onto the host and its IPC sub-devices; every failure is only
     * logged and nothing is reported to a caller.
     */
    public void updateAliChannelNickNameWithIotId(String iotIdStr) {
        TDAPIClientBase.getInstance().getShareDeviceName(iotIdStr, "tdNickName", new TDWebCallback() {
            @Override
            public void onFailure(Map<String, Object> map, Exception e) {
                BCLLog.e(e.getMessage());
            }

            @Override
            public void onResponse(Map<String, Object> map) {
                if (map != null && (int) map.get("code") == 200 && map.get("data") != null) {
                    String nickName = map.get("data").toString();
                    // The host rename and the sub-device lookup are started one after the other
                    // without waiting, so their replies can arrive in either order.
                    TDAPIClientBase.getInstance().updateHostNameByDeviceId(iotIdStr, nickName, new TDWebCallback() {
                        @Override
                        public void onFailure(Map<String, Object> map, Exception e) {
                            BCLLog.e(e.getMessage());
                        }

                        @Override
                        public void onResponse(Map<String, Object> map) {
                        }
                    });
                    TDAPIClientBase.getInstance().getSubDeviceList(iotIdStr, new TDWebCallback() {
                        @Override
                        public void onFailure(Map<String, Object> map, Exception e) {
                            BCLLog.e(e.getMessage());
                        }

                        @Override
                        public void onResponse(Map<String, Object> map) {
                            if (map != null && (int) map.get("code") == 200 && map.get("data") != null) {
                                AliDevice aliDevice = GsonUtils.fromJson(map.get("data").toString(), AliDevice.class);
                                List<AliDevice.DataBean> dataBeanList = aliDevice.getData();
                                for (AliDevice.DataBean dataBean : dataBeanList) {
                                    String deviceName = dataBean.getDeviceName();
                                    String nickNameStatic = dataBean.getNickName();
                                    // Only sub-devices with a device name and a nickname
                                    // containing "IPC" are renamed.
                                    if (!TextUtils.isEmpty(deviceName) && nickNameStatic.contains("IPC")) {
                                        String[] split = deviceName.split("_");
                                        // Only names with exactly one underscore are renamed;
                                        // names with none or several are skipped, and a non-hex
                                        // suffix is caught and only logged.
                                        if (split.length == 2) {
                                            try {
                                                // The part after the underscore is read as
                                                // hexadecimal, so a device name ending in "_0A" with
                                                // nickname "Lobby" becomes "Lobby-Channel10".
                                                String channelNickName = nickName + "-Channel" + Integer.parseInt(split[1], 16);
                                                TDAPIClientBase.getInstance().updateHostNameByDeviceId(dataBean.getIotId(), channelNickName, new TDWebCallback() {
                                                    @Override
                                                    public void onFailure(Map<String, Object> map, Exception e) {
                                                        BCLLog.e(e.getMessage());

                                                    }

                                                    @Override
                                                    public void onResponse(Map<String, Object> map) {

                                                    }
                                                });
                                            } catch (NumberFormatException e) {
                                                BCLLog.e(e.getMessage());
                                            }
                                        }

                                    }
                                }
                            }
                        }
                    });
                }
            }
        });
    }
}
