/*
 * Holds constants for the hydrology site module: integer flags, talk-back feature, result and
 * state codes, a message-queue type name, a water-level key, a width and height pair, and string
 * codes for water-quality data types.
 */
package com.mobile.hydrology_site.constant;

/**
 * 常量
 **/
public class HSConstant {

    public static final String NOW_VERSION = "V4.5.1_DZ230253";

    /**
     * Integer forms of one and zero for fields that carry yes or no as numbers.
     */
    public static final int IF_ONE = 1;
    public static final int IF_ZERO = 0;

    /**
     * 功能类型
     */
    public static final int TYPE_DEV_CAN_TALK = 1; //可以对讲设备

    /**
     * Talk results run from 1 for success, through 0, to -1 for failure; state codes are kept
     * separate and are only 1 or 0.
     */
    public static final int TALK_TALK_SUCCESS = 1;
    public static final int TALK_TALK_NORMAL = 0;
    public static final int TALK_TALK_FAILED = -1;
    public static final int TALK_STATE_USABLE = 1;//可用
    public static final int TALK_STATE_UNUSABLE = 0;//不可用

    public static final String MQ_TYPE = "easy7AppAlarmInfo";

    /**
     * 水位
     **/
    public static final String WATER_LEVEL = "WATERLEVEL";

    public static final int WIGTH_VALUE = 210;
    public static final int HEIGHT_VALUE = 110;

    /**
     * 水质数据类型
     **/
    public static final String
            WATER_NH4 = "19",
            WATER_PH = "13",
            WATER_O2 = "14",
            WATER_DIRTY = "18",
            WATER_TEMP = "20",
            WATER_ELE = "21",
            WATER_CHEM_NEED_O = "22",
            WATER_ALL_N = "23",
            WATER_ALL_P = "24",
            WATER_CHOL = "43",
            WATER_COLOR = "44",
            WATER_ALL_C = "45",
            WATER_BIOC_NEED_O = "46",
            WATER_NANO2 = "47",
            WATER_MNO4 = "48",
            WATER_COLOR_DISS_ORGA = "49",
            WATER_DISS_LIGHT = "50",
            WATER_TRANSPARENCY = "51",
            WATER_SUSP_MATTER = "52",
            WATER_EUTRO = "53";

}
