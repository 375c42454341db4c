/*
 * Shared constants: PTZ command codes, local config key names, a default permission string and
 * default permission flags. The PTZ directions use 101–108 and clearing uses 100. Focus runs
 * opposite to zoom: near is 113 and far is 114, while zoom far is 111 and near is 112.
 */
package com.mobile.basesdk.bean;

public class UIMacro {
    /**
     * 云台控制-向上
     */
    public static final int TO_UP = 101;
    /**
     * 云台控制-向下
     */
    public static final int TO_DOWN = 102;
    /**
     * 云台控制-向左
     */
    public static final int TO_LEFT = 103;
    /**
     * 云台控制-向右
     */
    public static final int TO_RIGHT = 104;
    /**
     * 云台控制-左上
     */
    public static final int TO_LEFTUP = 105;
    /**
     * 云台控制-左下
     */
    public static final int TO_LEFTDOWN = 106;
    /**
     * 云台控制-右上
     */
    public static final int TO_RIGHTUP = 107;
    /**
     * 云台控制-右下
     */
    public static final int TO_RIGHTDOWN = 108;
    /**
     * 清除旋转
     */
    public static final int CLEAN_ORITATION = 100;
    /**
     * 变倍 远
     */
    public static final int LARGEN = 111;
    /**
     * 变倍 近
     */
    public static final int SHORTEN = 112;
    /**
     * 聚焦 远
     */
    public static final int FOCUS_FAR = 114;
    /**
     * 聚焦 近
     */
    public static final int FOCUS_NEAR = 113;
    /**
     * 预设位
     */
    public static final int PRESETTING = 115;
    /**
     * 预设位请求(获取预设位信息)
     */
    public static final int REQUEST_PRESETTING = 116;


    /**
     * Lies outside the 100–116 range that the other PTZ codes use.
     */
    public static final int PTZ_CMD_3D = 1010;


    /**
     * 设备绑定状态 - 已绑定
     */
    public static final int BIND_STATUS_BOUND = 1;


    /**
     * Stored config must use these exact string values, not the constant names.
     */
    public static final String LOCAL_CONFIG_INVOLUMECTRENABLE = "involCtrSupportEnable";//输入音量调节是否支持

    public static final String LOCAL_CONFIG_OUTVOLUMECTRENABLE = "outvolCtrSupportEnable"; //输出音量调节是否支持

    public static final String LOCAL_CONFIG_LIGHTCONFIGENABLE = "lightConfigEnable"; //是否显示灯光配置

    public static final String LOCAL_CONFIG_RECORD = "recordConfigEnable";//是否显示录像模式配置

    public static final String LOCAL_CONFIG_CHECKUPDATE = "cloudUpgradeEnable";//是否开启云端升级

    public static final String LOCAL_CONFIG_VIDEOENCODEENABLE = "videoEncodeEnable";

    /**
     * 设备权限能力
     * 以“:”号作为分隔符，如1:1:0:0
     */
    public static final String AUTH_ABILITY_DEFAULT = "1:1:0:0";

    /**
     * 实时播放，默认有权限
     */
    public static final boolean AUTH_DEFAULT_REALPLAY = true;

    /**
     * 硬盘录播，默认有权限
     */
    public static final boolean AUTH_DEFAULT_HARDPLAY = true;

    /**
     * 云台控制，默认有权限
     */
    public static final boolean AUTH_DEFAULT_PTZ = true;



}
