/*
 * Gathers the app's shared settings as static fields: storage paths and file names,
 * server-relative REST paths, date patterns, and integer codes for alarms, video layouts, camera
 * control, player states and screen switches. Final fields keep their value for the life of the
 * process. The non-final fields are global mutable state that any code can reassign at run time.
 * Path fields built by concatenation take their value once, when the class is first initialized,
 * from whatever DATABASE_PATH or APP_PATH hold at that moment.
 */
package com.dranonix.pgauthkit.common;

import android.os.Build;

public class CommonMacro {

    /**
     * Left unassigned here, so it holds null until some caller sets it.
     */
    public static String DATABASE_PATH;

    /**
     * Evaluated once during class initialization from DATABASE_PATH's value at that moment; being
     * final, it never follows a later assignment to DATABASE_PATH.
     */
    public static final String CLOUD_CA_PATH = DATABASE_PATH + "ca-bundle.crt";

    /**
     * Loopback address, paired with DEFUALT_PORT below.
     */
    public static final String DEFUALT_IP = "127.0.0.1";

    public static final int DEFUALT_PORT = 7000;

    /**
     * Bare file name with no directory; a full path has to be formed by joining it with a
     * directory such as DATABASE_PATH.
     */
    public static final String DATABASE_FILENAME = "easycloud.db";

    /**
     * Base for the path fields below that append a sub-folder name ending in '/'; those
     * initializers read it once at class load, so a later assignment here does not change them.
     */
    public static String APP_PATH;

    /**
     * Mutable switch, false by default, which any code may flip at run time.
     */
    public static boolean SIGN_QUERY_BYSERVER = false;

    public static int COUNTRY_AREA_VERSION;

    /**
     * Mutable pair of message codes: 0 for the YES case and 1 for the N0 case.
     */
    public static int MAINACTIVY_MESSAGE_VERSION_YES = 0;

    public static int MAINACTIVY_MESSAGE_VERSION_N0 = 1;

    public static final int YL_TYPE_ALARM = 999;

    /**
     * Consecutive type codes 1, 2 and 3.
     */
    public static final int BAIDU_TYPE = 1;

    public static final int DROPBOX_TYPE = 2;

    public static final int ONEDRIVER_TYPE = 3;

    public static final int CUSTOM = 3;

    /**
     * Read from Build.SERIAL once at class load; the field is not final, so it may later be
     * overwritten with another id.
     */
    public static String APP_DEVICE_ID = Build.SERIAL;

    /** 自驾仓报警id  */
    public static final int CAR_TYPE_ALARM = 1000;

    /** 人脸报警id */
    public static final int PRESON_TYPE_ALARM = 1001;

    public static String PAGERNAME = "com.mobile.hydrology";
    /**
     * Each of these folder paths ends with '/', so a file name can be appended directly, e.g.
     * QRCODE_IMAGE_PATH + "a.png".
     */
    public static String QRCODE_IMAGE_PATH = APP_PATH + "QRcodeImage/";

    public static String RECORDFILE_PATH = APP_PATH + "RecordFile/";

    /**
     * Unlike the neighboring folder paths, this field has no initializer and stays null until
     * assigned.
     */
    public static String IMAGE_PATH;

    /**
     * Two marker strings, HasSetting and NoSetting, that tell whether a password has been set.
     */
    public static String HAS_PASSWORD = "HasSetting";

    public static String NO_PASSWORD = "NoSetting";

    public static String LOG_MESSAGE_PATH = APP_PATH + "LogMeaasge/";

    public static String ADVERTISING_PATH = APP_PATH + "Advertising/";

    /**
     * Four crash-message paths, all null until set at run time.
     */
    public static String CRASH_MESSAGE_PATH;
    public static String CRASH_MESSAGE_BUSSINESS_PATH;
    public static String CRASH_MESSAGE_HWDECODE_PATH;
    public static String CRASH_MESSAGE_SWDECODE_PATH;

    public static String FACE_DEPLOMENT_PIC_PATH;

    public static String PICTURE_PATH = APP_PATH + "Picture/";

    public static String FACE_PICTURE_PATH = APP_PATH + "Face/";

    public static String TEMP_PATH = APP_PATH + "FaceComparison/";

    /**
     * Default account and name strings; they are mutable, so they can be replaced at run time.
     */
    public static String Username = "Admin";

    public static String Defaultname = "Default";


    /** 是否已完成过拦截处理 */
    public static boolean IS_INTERCEPT_TOUCH = true;

    /** 是否首次进入系统 */
    public static boolean IS_FIRST_ENTER = true;


    /**
     * Date patterns in SimpleDateFormat syntax: FORMAT_DATE stops at minutes and FORMAT_DATE2 adds
     * seconds, so a formatted time is 16 or 19 characters long.
     */
    public static final String FORMAT_DATE = "yyyy-MM-dd HH:mm";

    public static final String FORMAT_DATE2 = "yyyy-MM-dd HH:mm:ss";

    /**
     * Mutable network state holder, 0 until updated.
     */
    public static int PHONE_NET_STATE  = 0;

    /**
     * Global liveness flag, false until some code sets it.
     */
    public static boolean aliveFlag = false;

    /**
     * Source codes for a face alarm: 0 from a list, and 1 and 2 for the JPUSH/RMQ path with or
     * without data.
     */
    public final static int ALARM_FACE_FROM_LIST = 0;



    public final static int ALARM_FACE_FROM_JPUSH_RMQ_HAS_DATA = 1;

    public final static int ALARM_FACE_FROM_JPUSH_RMQ_NO_DATA = 2;

    public static final int ALARM_DEVIDE_OBJID = 5;

    /**
     * Sound codes: 2 on receipt and 1 on timeout receipt.
     */
    public static final int ALARM_RECEIVE_SOUND = 2;

    public static final int ALARM_TIME_OUT_RECEIVE_SOUND = 1;

    /** receiver平台类型 */
    public static int FACE_PLAT_FORM_TYPE = -1;

    /**
     * Server-relative REST paths; each begins with '/' and carries no host, so it must follow a
     * prefix such as the one AKUserInfoUtils.getURLPrefix builds.
     */
    public static final String TRANSMIT_URL = "/rest/resourceFromPhone/addPhoneResource";

    public static final String REST_URL_FACE_DEPLOMENT_REQUEST_UPLOAD_FILE = "/FACSServer/rest/file/uploadFile";

    public static final String REST_URL_FACE_DEPLOMENT_REQUEST_APPLICATON_PROOL = "/FACSServer/rest/faceControl/uploadFile";

    /**
     * Carries its own query string (first page, count disabled, fixed table name), so extra
     * parameters have to be joined with '&' rather than '?'.
     */
    public static final String REST_URL_FACE_DEPLOMENT_REQUEST_TARGET_TYPE = "/Easy7/rest/workbook/queryDataByTypeEx?currentPage=1&needCount=false&tabname=TAB_FACE_CONTROL_TARGET_TYPE";

    public static final String REST_URL_FACE_DEPLOMENT_REQUEST_SUBMIT_CONTROL = "/FACSServer/rest/faceControl/submitControl";

    public static final String REST_URL_FACE_DEPLOMENT_REQUEST_ADD_CONTROL_TARGET = "/FACSServer/rest/faceControl/addControlTarget";

    public static final String REST_URL_FACE_DEPLOMENT_REQUEST_ADD_DRAFT = "/FACSServer/rest/faceControl/addDraft";

    public static final String REST_URL_FACE_DEPLOMENT_REQUEST_DELET_CONTROL = "/FACSServer/rest/faceControl/deleteControl";

    public static final String REST_URL_FACE_PERSON_TRACK_URL = "/FACSServer/rest/technicalFaces/queryPicForAPP";

    /** 获取dhp地址 */
    public static final String GET_CMS_INFO_URL = "/Easy7/apps/WebService/GetCurrentCmsInfo.jsp";

    /** 获取平台自己的系统信息接口 */
    public static final String GET_SYSTEMINFO = "/Easy7/rest/systemInfo/getSystemInfo";

    //登录＋签权
    public static final String PT_SIGN = "/apps/WebService/AddLog.jsp";

    /** 上传文件地址 */
    public static final String UPLOAD_PIC_FILE_WHAT = "/FACSServer/rest/file/uploadsMultiFile";

    /** 人脸抠图获取地址 */
    public static final String QUERY_PIC_ATTR_INFO = "/FACSServer/rest/technicalFaces/queryPicAttrInfo";

    /**
     * Same path string as REST_URL_FACE_PERSON_TRACK_URL.
     */
    public static final String QUERY_PIC_fOR_APP_URL = "/FACSServer/rest/technicalFaces/queryPicForAPP";

    public static final String GET_TARGET_LIBRARY_URL = "/FACSServer/rest/faceControl/queryAllCompareLibrary";

    //人脸报警详情
    public static final String FACE_ALARM_DETAIL_URL = "/Easy7/rest/log/queryLogById";

    public static final String FACE_ALARM_DETAIL_URL2 = "/Easy7/rest/log/queryInfoByparam";

    public static final String SLUICE_ALARM_DETAIL_URL = "/Easy7/rest/jsBrake/queryPassRecordDetail";

    //人脸发送报警
    public static final String SEND_POLICE = "/Easy7/rest/app/disposedAlarm";

    public static final String UPDATE_FILE_URL = "/appmanage/uploadResourceFile";

    /**
     * Alarm type codes; SLUICE_EXCEPTION_ALARM_TYPE is SLUICE_ALARM_TYPE plus one.
     */
    public static final int SLUICE_ALARM_TYPE = 10228;

    public static final int SLUICE_EXCEPTION_ALARM_TYPE = 10229;

    public static final int FACE_ALARM_TYPE = 30 ;

    /**
     * Action string that is mutable despite its constant-style name.
     */
    public static  String UPDATE_ALARM = "action_update_alarm";

    /**
     * Platform type label; PT_TYPE_NETVIDEO below is the other label.
     */
    public static final String PT_TYPE_EASY7 = "智慧水利";

    /** 查询大屏现有值班人员*/
    public static final String GET_POLICE_LIST = "/Easy7/rest/videoHostItsHost/queryOnlineHostByUserId";



    public static final String PT_TYPE_NETVIDEO ="NetVideo";

    /**
     * Orientation codes: left is 1 and right is 0.
     */
    public static final int ORIENTATION_LEFT = 1;

    public static final int ORIENTATION_RIGHT = 0;

    /**
     * Screen counts 1, 4, 9 and 16 are the squares of 1 to 4, so each fills an n by n grid; 16
     * also equals MAX_VIDEO_SCREEN_NUM.
     */
    public static final int VIDEO_SCREEN_ONE = 1;

    public static final int VIDEO_SCREEN_FOUR = 4;

    public static final int VIDEO_SCREEN_NINE = 9;

    public static final int VIDEO_SCREEN_SIXTEEN = 16;

    /**
     * Definition levels run from 0 to 2, low to super.
     */
    public static final int LOW_DEFINITION = 0;

    public static final int MIDDLE_DEFINITION = 1;

    public static final int SUPER_DEFINITION = 2;

    /**
     * Node type codes are not contiguous (100, 101, 5, 56, 57), so compare against these names
     * rather than ranges.
     */
    public static final int PT_NODE_TYPE_ORGANIZATION = 100;

    public static final int PT_NODE_TYPE_CROSS = 101;

    public static final int PT_NODE_TYPE_DEVICE = 5;

    public static final int PT_NODE_TYPE_ROOT = 56;

    public static final int PT_NODE_TYPE_GATEWAY = 57;

    /**
     * Get and set use 2 and 1; TYPE_ALARM_PUSH_ENABLE is 0.
     */
    public static final int GET_ALARM_ENABLE = 2;

    public static final int SET_ALARM_ENABLE = 1;

    public static final int TYPE_ALARM_PUSH_ENABLE = 0;

    public static final int TYPE_ALARMPORT_ALARM = 5;

    /**
     * Four colon-separated fields; the booleans below give per-feature defaults, and only
     * FRONTTALK is off.
     */
    public static final String AUTH_ABILITY_DEFAULT = "1:1:0:0";

    public static final boolean AUTH_DEFAULT_PTZ=true;

    public static final boolean AUTH_DEFAULT_REALPLAY=true;

    public static final boolean AUTH_DEFAULT_HARDPLAY=true;

    public static final boolean AUTH_DEFAULT_FRONTTALK=false;

    public static final boolean AUTH_DEFAULT_TALK=true;

    public static final boolean AUTH_DEFAULT_VC=true;


    /**
     * Operation codes 0 to 4 for the logon thread, where 0 means no operation.
     */
    public final static int LOGON_THREAD_NO_OPT = 0;

    public final static int LOGON_THREAD_UPDATE_HOST = 1;

    public final static int LOGON_THREAD_LOGON_HOST = 2;

    public final static int LOGON_THREAD_LOGOFF_HOST = 3;

    public final static int LOGON_THREAD_CHECK_LOGON_STATUS = 4;

    /**
     * Change flags: 1 for changed and 0 for unchanged.
     */
    public final static int HAVE_CHANGED = 1;

    public final static int UN_CHANGER = 0;

    public final static int MAX_VIDEO_SCREEN_NUM = 16;

    /***
     * 人脸预警
     */
    public static final int RECEIVE_NOTIFY_ALARM_TYPE = 1;

    /**
     * Collection codes mix small values (0, 1, 3) with quality values 2001 to 2003, so the two
     * groups cannot collide.
     */
    public final static int VIDEO_COLLECTION_PORTRAIT = 0;

    public final static int VIDEO_COLLECTION_LANDSCAPE = 1;

    public final static int VIDEO_COLLECTION_SOUND = 3;

    public final static int VIDEO_COLLECTION_HD = 2001;

    public final static int VIDEO_COLLECTION_SD = 2002;

    public final static int VIDEO_COLLECTION_FD = 2003;

    /**
     * File kind codes: 0 for a record and 1 for a picture.
     */
    public final static int RECORD_FILE = 0;

    public final static int PICTURE_FILE = 1;

    /**
     * Player states numbered 0 to 6 in sequence.
     */
    public final static int PLAYER_NO_VIDEO = 0;

    public final static int PLAYER_START_PLAY = 1;

    public final static int PLAYER_PLAY_SUCESS = 2;

    public final static int PLAYER_PLAY_FAILED = 3;

    public final static int PLAYER_UNLINE = 4;

    public final static int PLAYER_MESSAGE = 5;

    public final static int PLAYER_PT_SEARCH = 6;

    /**
     * Snap mode: 0 for not split and 1 for split.
     */
    public final static int NOT_SPLIT_SNAP = 0;


    public final static int SPLIT_SNAP = 1;

    public final static int SWITCH_FROM_ALARM_TO_VIDEOPLAY = 0; //报警跳转视频播放

    public final static int SWITCH_FROM_ALARM_TO_PLAYBACK = 21;//报警跳转视频回放

    public final static int SWITCH_FROM_ONKEYDOWN = 22; //快退和快放

    /**
     * Switch sources 4 and 20 complete a set with 0, 21, 22, 9 and 10, and all seven values
     * differ.
     */
    public final static int SWITCH_FROM_PT_DEVICE_TO_VIDEOPLAY = 4;

    public final static int SWITCH_FROM_PT_DEVICE_TO_PLAYBACK = 20;

    public final static int TO_All = 10; //所有跳转报警

    public final static int TO_CLICK=9;



    /**
     * Frame indices: 0 for video play and 1 for the file manager.
     */
    public final static int MFRAMVIDEOPLAY=0;

    public final static int MFRAMFIEL_MANAGER=1;

    /**
     * Channel move codes: 0 for a plain move, 1 for in, 2 for out and 3 for delete.
     */
    public final static int CHANNEL_MOVE_IN = 1;

    public final static int CHANNEL_MOVE_OUT = 2;

    public final static int CHANNEL_MOVE_DELETE = 3;

    public final static int CHANNEL_MOVE = 0;

    /** 静态页面元素参数定义 -> start */

    public static final int LARGEN = 105; // 放大

    public static final int SHORTEN = 106; // 缩小

    public static final int FOCUS_NEAR = 107; // 焦点变近

    public static final int FOCUS_FAR = 108; // 焦点变远

    /**
     * Direction codes 1 to 8, with 0 to stop, stay apart from the zoom and focus codes 105 to 108,
     * so one int can carry either kind.
     */
    public static final int TO_LEFT = 1; // 镜头左转

    public static final int TO_UP = 2; // 镜头向上

    public static final int TO_RIGHT = 3; // 镜头向右

    public static final int TO_DOWN = 4; // 镜头向下

    public static final int TO_LEFTUP = 5; // 镜头向左上

    public static final int TO_RIGHTUP = 6; // 镜头向右上

    public static final int  TO_RIGHTDOWN = 7; // 镜头向右下

    public static final int TO_LEFTDOWN = 8; // 镜头向左下

    public static final int CLEAN_ORITATION = 0; // 关闭云台

    public static final int NOMAL_ALPHA = 12; // 普通淡色层

    public static final int DEEP_ALPHA = 25; // 深色层

    /** 静态页面元素参数定义 -> end */

    public static final int SERVER_INFO_MAINTAIN = 1;

    /**
     * Pairs with SERVER_INFO_MAINTAIN = 1 above.
     */
    public static final int SERVER_INFO_UPGRADE = 2;

    public static final int RECEIVE_PT_VIDEO_CONNECTION = 101;

    /**
     * Extra keys whose value equals their own name.
     */
    public static final String FROM_GESTUREPASSWORD = "FROM_GESTUREPASSWORD";

    /**
     * Mutable popup direction codes: 1 for top and 2 for bottom.
     */
    public static int CI_XPOPUP_SHOW_DIRECTION_TOP = 1;

    public static int CI_XPOPUP_SHOW_DIRECTION_BOTTOM = 2;

    public static final String FROM="FROM";


}
