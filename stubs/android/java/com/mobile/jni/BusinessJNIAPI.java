/*
 * Stand-in for the native business JNI API of the data SDK. The senior record search reads the
 * local database (TDDataBusinessController) and answers the JSON array the native call gave;
 * the favourite-group calls need the vendor library and answer no data.
 */
package com.mobile.jni;

import com.mobile.common.vo.RecodeFile;
import com.mobile.tddatasdk.business.TDDataBusinessController;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusinessJNIAPI {

    private static BusinessJNIAPI instance;

    public static synchronized BusinessJNIAPI GetInstance() {
        if (instance == null) {
            instance = new BusinessJNIAPI();
        }
        return instance;
    }

    /**
     * Records that start between the two times, of the given channels (all when none is given),
     * as a JSON array of {id, name, save_path, start_time, end_time, size, type, channelId,
     * thumbnail}.
     */
    public String buss_get_senior_search_record_files(String startTime, String endTime, String[] channelIds) {
        JSONArray array = new JSONArray();
        try {
            for (RecodeFile file : TDDataBusinessController.getInstance().searchRecordFiles(startTime, endTime, channelIds)) {
                JSONObject o = new JSONObject();
                o.put("id", file.getStrId());
                o.put("name", file.getStrFileName());
                o.put("save_path", file.getStrSavePath());
                o.put("start_time", file.getStrStartDate() + " " + file.getStrStartTime());
                o.put("end_time", file.getStrEndDate() + " " + file.getStrEndTime());
                o.put("size", file.getiFileSize());
                o.put("type", file.getiFileType());
                o.put("channelId", file.getStrChannelId() == null ? "" : file.getStrChannelId());
                o.put("thumbnail", file.getStrImage() == null ? "" : file.getStrImage());
                array.put(o);
            }
        } catch (JSONException e) {
            return null;
        }
        return array.toString();
    }

    public int buss_fg_delete_all() {
        return -1;
    }

    public String buss_get_all_favorite_group_ex() {
        return null;
    }

    public String buss_get_group_by_groupid(String groupId) {
        return null;
    }

    public String buss_get_group_by_groupid_ex(String groupId) {
        return null;
    }

    public String buss_get_group_by_grouptag_ex(String groupTag) {
        return null;
    }

    public int buss_add_favorite_group_channel_ex_with_index(String groupId, String channelId, int groupType, String caption) {
        return -1;
    }
}
