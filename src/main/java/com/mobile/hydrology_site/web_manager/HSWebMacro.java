/*
 * Shared constants for the hydrology-site screens: a fixed root group id, configuration keys, a
 * push-platform name, and small integer codes for water-quality types, water-regime views, popup
 * direction and date ranges. There is no logic here, and each field is read directly wherever it
 * is used.
 */
package com.mobile.hydrology_site.web_manager;

public class HSWebMacro {
    /**
     * 河道站点id(分组id)
     */
    public static final String AREA_ROOTID = "25387a42-d3d1-478e-9df2-fe40cfa8aca5";
    /**
     * 水位流量 SENSOR_KEY 不同地区所对应配置不一样
     */
    public static String SENSOR_KEY = "b7762928-b268-9d12-1986-2460826535a3";
    /**
     * Like SENSOR_KEY and the other string keys below, this field is not final, so any code can
     * reassign it at runtime and later reads see the new value; among the strings only AREA_ROOTID
     * is fixed.
     */
    public static String LEVEL_STATUS_KEY = "81999441-fcac-4c90-ba3b-d5f232435a7f";

    /**
     * 降雨启用动态频率字典
     */
    public static String SHOWER_STATUS_KEY = "708e4112-d07f-4383-9357-748395cdc2ed";
    public static String TREE_TYPE = "ORG_DEVICE";

    public static String FLOW_STATUS_KEY = "708e4112-d07f-4383-9357-748395cdc2ec";

    public static String EVAPORATION_KEY = "b7762928-b268-9d12-1986-2460826535a31";

    /**
     * 推送平台名称
     */
    public static String PUSH_PLATFORM_NAME = "Easy7App";

    /**
     * 水质类型
     */
    public static final int QUALITY_PH = 0;
    public static final int QUALITY_COND = 1;
    public static final int QUALITY_WT = 2;
    public static final int QUALITY_DOX = 3;
    public static final int QUALITY_TURB = 4;
    public static final int QUALITY_NH4N = 5;
    public static final int QUALITY_TP = 6;
    public static final int QUALITY_TN = 7;
    public static final int QUALITY_CODCR = 8;

    /**
     * 水情
     */
    public static final int AREA = 100;
    /**
     * AREA and CROSS start at 100, so they cannot clash with the water-quality codes 0 to 8.
     */
    public static final int CROSS = 101;

    public static String API_COMMON_INF_OK = "API-COMMON-INF-OK";

    /**
     * Unlike the other int codes, the two direction values are not final and can be changed at
     * runtime.
     */
    public static int CI_XPOPUP_SHOW_DIRECTION_TOP = 1;
    public static int CI_XPOPUP_SHOW_DIRECTION_BOTTOM = 2;

    /**
     * 站点详情时间切换自定义
     */
    public static final int DEFAULTDATE = 1;
    /**
     * The date-range choices run from 1 to 5 with no gaps, and DEFAULTDATE is 1, not 0.
     */
    public static final int MONTH = 2;
    public static final int DAY = 3;
    public static final int SEVEN_DAYS = 4;
    public static final int THREE_DAYS = 5;

}
