/*
 * Constants for relative API endpoint paths and for local folders under the app's external files
 * directory, where each folder path ends with a slash so a file name can be appended directly.
 */
package com.dranonix.hydrology_video.web_manager;

import com.dranonix.baselibrary.config.ApplicationConfigHelper;

public class AppURL {
    public static final String HTTP = "http://";

    public static String API_COMMON_INF_OK = "API-COMMON-INF-OK";

    public static final String GET_STORAGE_SERVER_LIST = "/pangu/device/middleware/queryAllMiddlewareInfo";
    public static final String GET_STORAGE_SERVER_LIST_NEW = "/pangu/recCenterStorage/queryAllMiddlewareInfo";
    public static final String GET_REC_TEMPLATE = "/pangu/appmanage/getRecTemplate";
    public static final String GET_QUERY_DEVICE_INFO = "/pangu/appmanage/queryDeviceInfoForVideoPlay";
    public static final String PUSH_ALARM = "/pangu/sl/alarmMoudle/publishStationAlarm";
    public static final String GET_PUSH_ALARM_LIST = "/pangu/sl/homePageMap/listAlarmTypeInfo";
    public static final String GET_ALARM_DEVICE_INFO = "/pangu/sl/alarmMoudle/queryDeviceInfoForVideoPlay";
    public static final String SET_DORMANCY_WAKE = "/pangu/sl/lowPowerConsumption/V4.3.1/setDormancyWake";

    /**
     * Evaluated when the class initializes, so ApplicationConfigHelper.mApplication must already
     * be set when API_COMMON_INF_OK or any path is first read; the literal constants are inlined
     * and do not trigger it.
     */
    public static final String APP_PATH = ApplicationConfigHelper.mApplication.getExternalFilesDir(null).getAbsolutePath() + "/";
    public static final String PICTURE_PATH = APP_PATH + "Picture/";
    public static final String RECORDFILE_PATH = APP_PATH + "RecordFile/";
    public static final String IMAGE_PATH = APP_PATH + "Image/";
}
