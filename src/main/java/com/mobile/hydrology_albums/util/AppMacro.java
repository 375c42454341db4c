/*
 * Holds app-wide constants and a few mutable static settings: storage paths, name parts for start
 * and advertisement images, server base URLs and REST paths, request and navigation codes, and
 * share target package names. The storage paths are built during class initialization from the
 * application's external files directory, obtained through Utils.getApp(). Utils must therefore
 * have the application before any field here is first read. Non-final fields such as
 * WEB_SERVICE_URL, notchHeight and blCleanDeviceList are global state that any code may overwrite.
 * Several code groups reuse the same small integers; for example, the phone and email identify
 * modes both use 0 to 3, so a value only has meaning together with its group.
 */
package com.mobile.hydrology_albums.util;

import android.os.Build;
import android.os.Environment;

import com.blankj.utilcode.util.Utils;

/***
 * 宏定义
 */
public class AppMacro {

    /* 根目录 */
    public static final String APP_PATH = Utils.getApp().getExternalFilesDir(null).getAbsolutePath() + "/";

    /* 图片保存目录 */
    public static final String IMAGE_PATH = APP_PATH + "Image/";
    /* 崩溃日志缓存根目录 */
    public static String CRASH_MESSAGE_PATH = APP_PATH + "CrashMeaasge/";

    /**
     * This field and the other two CRASH_MESSAGE_*_PATH fields below it have no initializer, so
     * they stay null until some code assigns them.
     */
    public static String CRASH_MESSAGE_HWDECODE_PATH;

    public static String CRASH_MESSAGE_SWDECODE_PATH;

    public static String CRASH_MESSAGE_BUSSINESS_PATH;
    /* 抓图目录 */
    public static String PICTURE_PATH = APP_PATH + "Picture/";
    /* 录像目录 */
    public static String RECORDFILE_PATH = APP_PATH + "RecordFile/";

    /* 处理之后的通道封面图片路径 */
    public static final String CHANNEL_IMAGE_PATH = APP_PATH + "ChannelImage/";
    /**
     * DATABASE_PATH reads this field during class initialization, in declaration order. If it is
     * reassigned later, DATABASE_PATH does not change, because it keeps the value present at
     * initialization.
     */
    public static String PAGERNAME = "com.mobile.E7";

    /* 数据库目录 */
    public static final String DATABASE_PATH = Environment.getDataDirectory().getAbsolutePath() + "/data/" + PAGERNAME + "/";

    /** 数据库文件名 */
    public static final String DATABASE_FILENAME = "easycloud.db";

    /** 引导页图片根目录 */
    public static final String START_IMAGE_PATH = APP_PATH + "StartPicture/";
    /**
     * Start picture name fragments: base names for the normal and full variants in Chinese and
     * English, two language suffixes, the .jpg and .gif extensions, and a filename prefix.
     */
    public static final String START_PICTURE_NORMAL_CN = "ios-normal-cn";
    public static final String START_PICTURE_NORMAL_EN = "ios-normal-en";
    public static final String START_PICTURE_FULL_CN = "ios-full-cn";
    public static final String START_PICTURE_FULL_EN = "ios-full-en";
    public static final String START_PICTURE_END_CN = "-cn";
    public static final String START_PICTURE_END_EN = "-en";
    public static final String START_PICTURE_END_JPG = ".jpg";
    public static final String START_PICTURE_END_GIF = ".gif";
    public static final String START_PICTURE = "startPicture-";

    /* 人脸库图片目录 */
    public static final String FACE_PATH = APP_PATH +"Face/";

    /* 广告图片根目录 */
    public static final String AD_IMAGE_PATH = APP_PATH+"AdvertisementPicture/";
    /**
     * Filename prefix for advertisement pictures; it sits beside AD_IMAGE_PATH.
     */
    public static final String AD_PICTURE = "adPicture-";

    /* 设备ID */
    public static final String APP_DEVICE_ID= Build.SERIAL;

    /* 使用外网服务器地址 */
    public static String WEB_SERVICE_URL = "http://server.example:7000";

    /* 服务器固定地址 */
    public static final String WEB_SERVICE_URL_P2P = "http://server.example:7000";
    /**
     * Like WEB_SERVICE_URL, this field is non-final, so this base address can be changed at
     * runtime while WEB_SERVICE_URL_P2P stays fixed.
     */
    public static String WEN_HTTPD_URL = "http://server.example:7090";
    /**  用户手机号注册方式 **/
    public static final int USER_REGISTE_PHONE = 0;

    /**  用户邮箱注册方式 **/
    public static final int USER_REGISTE_EMAIL = 1;
    /** 上传广告图片成功消息 **/
    public static int MAINACTIVY_MESSAGE_UPLOAD_AD_PICTURE_SUC = 7;
    /**  获取语言类型 **/
    public static final String GET_IDENTIFY_LANGUAGE = "中国";
    public static final String GET_OEM_IDENTIFY_LANGUAGE = "英语";
    public static final int GET_IDENTIFY_LANGUAGE_TYPE = 0;
    /**  获取软件类型,默认为PHONE系列 **/
    public static final int GET_IDENTIFY_SOFT_TYPE = 10;
    /**   手机注册 **/
    public static final int GET_IDENTIFY_CODE_PHONE_MODE_TYPE_REGISTER = 0;
    /**   手机找回密码  **/
    public static final int GET_IDENTIFY_CODE_PHONE_MODE_TYPE_FIND_PASSWORD = 1;
    /**   手机同步  **/
    public static final int GET_IDENTIFY_CODE_PHONE_MODE_TYPE_SYNC = 2;
    /**   检测是否验证  **/
    public static final int GET_IDENTIFY_CODE_PHONE_MODE_TYPE_CHECK_IDENTIFY = 3;

    /**   邮箱同步 **/
    public static final int GET_IDENTIFY_CODE_EMAIL_MODE_TYPE_SYNC = 0;
    /**   邮箱注册   **/
    public static final int GET_IDENTIFY_CODE_EMAIL_MODE_TYPE_REGISTER = 1;
    /**   邮箱找回密码 **/
    public static final int GET_IDENTIFY_CODE_EMAIL_MODE_TYPE_FIND_PASSWORD = 2;
    /**   检测是否验证  **/
    public static final int GET_IDENTIFY_CODE_EMAIL_MODE_TYPE_CHECK_IDENTIFY = 3;

    /**********************************
     * 共享相关宏定
     **********************************/
    /**  微信  **/
    public static final int SHARE_WECHAT = 0;
    /**  微信朋友圈  **/
    public static final int SHARE_WECHAT_FRIEND = 1;
    /**  微信QQ  **/
    public static final int SHARE_WECHAT_QQ = 2;

    ///设备搜索类型
    public static final int SMART_DEV_SEARCH_COMMON = 0;    //普通局域网搜索
    public static final int SMART_DEV_SEARCH_QRCODE = 1;     //二维码搜索

    /** 日志收集文件名 **/
    public static final String COLLECT_LOG_FILE_NAME = "easylive.txt";

    /**   微信  **/
    public static final String PACKAGE_WETCHAT = "com.tencent.mm";
    /**   微信分享页  **/
    public static final String ACTIVITY_NAME_WECHAT = "com.tencent.mm.ui.tools.ShareImgUI";
    /**   微信朋友圈  **/
    public static final String ACTIVITY_NAME_WECHAT_FRIEND= "com.tencent.mm.ui.tools.ShareToTimeLineUI";
    /**   QQ分享  **/
    public static final String PACKAGE_QQ = "com.tencent.mobileqq";
    /**   QQ加载页  **/
    public static final String ACTIVITY_NAME_QQ = "com.tencent.mobileqq.activity.JumpActivity";

    /** 视频文件 **/
    public static final String FILE_FORMAT_VIDEO = "video/*";
    /** 图片文件 **/
    public static final String FILE_FORMAT_IMAGE = "image/*";
    /** 所有文件 **/
    public static final String FILE_FORMAT_FILE = "*/*";

    /**
     * 二维码图片文件名
     */
    public static final String QRCODE_IMAGE_FILE_NAME = "qrcode.bmp";

    /**
     * Codes 1 to 6 identify the screen that opened the login page. Each value is distinct, so one
     * switch can tell the sources apart.
     */
    public static final int FROM_WELCOME_TO_LOGIN = 1;//欢迎页面到登录
    public static final int FROM_MENU_TO_LOGIN = 2;//侧边栏到登录
    public static final int FROM_MINE_TO_LOGIN = 3;//我的页面到登录
    public static final int FROM_LOGINVERIFY_TO_LOGIN = 4;//登录验证页面到登录
    public static final int FROM_CHECK_GESTURE_TO_LOGIN = 5;//手势密码到登录
    public static final int FROM_MAIN_TO_LOGIN = 6;//主页面到登录

    /**
     * The register and find-password targets use 0 and 1, the same values as USER_REGISTE_* and
     * the identify modes, so these codes must be kept in their own switch.
     */
    public static final int TO_REGISTER = 0;//启动注册页面
    public static final int TO_FIND_PASSWORD = 1;//启动找回密码页面

    public static final int AUDIO_RECORDING_USER = 1;//音频会话中语音对讲

    /**
     * Server notice kinds: 1 is maintenance and 2 is upgrade. No constant here uses 0.
     */
    public static final int SERVER_INFO_MAINTAIN = 1;//平台维护
    public static final int SERVER_INFO_UPGRADE = 2;//平台升级

    /**
     * Each REST path starts with a slash and the base URLs above end without one, so joining a
     * base URL and a path gives a full endpoint.
     */
    public static final String GET_AREA_CONFIG = "/wsp2p/rest/system/getAreaConfig";//获取区域配置
    public static final String GET_PUBLIC_TYPE_DATA = "/wsp2p/rest/public/getShareTypeList";//获取共享类型列表
    public static final String CHANNEL_SHARE_IAMGE_URL = "/wsp2p/rest/public/shareChannelForPt";//通道共享图片

    public static final String SHARE_CHANNEL_MODIFY_PASSWORD = "/wsp2p/rest/public/shareChannelModifyPassword";
    /**
     * Sentinel owner id text for hosts added by sharing. Compare it with equals, not by reference.
     */
    public static final String DEFAULT_SHART_HOST_OWNER_ID = "THIS_OWNER_ID_MEANS_THE_HOST_ADDED_BY_SHARED";//默认的共享者的hostOwnerId
    /**
     * Upper bound of 20. Nothing in this class enforces it.
     */
    public static final int MAX_LOGIN_ONE_TIME = 20;

    /**
     * Display notch height. It is 0 until some code stores a measured value, and every reader sees
     * the same static field.
     */
    public static int notchHeight = 0;   // 刘海高度

    /**
     * Custom broadcast action text for device-change messages. The sender and the receiver must
     * use exactly this string.
     */
    public static final String ACTION_DEVICE_CHANGE_MESSAGE = "dranonix.intent.action.DEVICE_CHANGE_MESSAGE";

    /**
     * Global flag, false at start; any code can set it or read it.
     */
    public static boolean blCleanDeviceList = false; // 是否清空设备列表
}
