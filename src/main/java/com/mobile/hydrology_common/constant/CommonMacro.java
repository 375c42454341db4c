/*
 * Holds the app-wide constants and shared settings of the hydrology client: storage paths, REST
 * endpoint paths, alarm, platform and node type codes, player and camera command codes, and
 * default authority flags. Final fields are fixed codes that other code compares against. The
 * non-final static fields act as global state that any code can read or reassign. Path fields
 * built by concatenation are computed once, in declaration order, when the class is first loaded.
 * They keep the value APP_PATH or DATABASE_PATH had at that moment and are not rebuilt if those
 * fields are assigned later.
 */
package com.mobile.hydrology_common.constant;

import android.os.Build;

public class CommonMacro {

    /**
     * Base directory that the other path fields start with; it has no initializer, so it only gets
     * a value when code assigns it at run time.
     */
    public static String APP_PATH;

    public static String PAGERNAME = "com.mobile.hydrology";

    public static final int PICTURE_FILE = 1;//抓拍
    public static final int RECORD_FILE = 0;//录像
    //错误日志
    public static String CRASH_MESSAGE_PATH;
    //用户上一次登录界面
    public static int MAINACTIVY_MESSAGE_VERSION_YES = 0;
    /**
     * The last field name ends in the digit zero, not the letter O.
     */
    public static int MAINACTIVY_MESSAGE_VERSION_N0 = 1;

    public static String UPDATE_ALARM = "action_update_alarm";

    //录像文件目录
    public static String RECORDFILE_PATH = APP_PATH + "RecordFile/";

    /**
     * Definition levels rise with the value, from 0 for low to 2 for super.
     */
    public static final int LOW_DEFINITION = 0;
    public static final int MIDDLE_DEFINITION = 1;
    public static final int SUPER_DEFINITION = 2;

    public static final int SPLIT_SNAP = 1;//拼接抓拍
    public static final int NOT_SPLIT_SNAP = 0;

    /**
     * Player state codes run from 0 to 6 with no gaps, one code per state.
     */
    public static final int PLAYER_NO_VIDEO = 0;
    public static final int PLAYER_START_PLAY = 1;
    public static final int PLAYER_PLAY_SUCESS = 2;
    public static final int PLAYER_PLAY_FAILED = 3;
    public static final int PLAYER_UNLINE = 4;
    public static final int PLAYER_MESSAGE = 5;
    public static final int PLAYER_PT_SEARCH = 6;
    /**
     * 个性化部分
     * @ {
     **/
    public static final int FORCE_PASSWORD_CHANGE = 1;//是否强制修改密码
    public static final int NOT_FORCE_PASSWORD_CHANGE = 2;

    /**
     * Alarm type codes for cars and persons, kept in the 1000 range apart from the small enum-like
     * codes.
     */
    public static final int CAR_TYPE_ALARM = 1000;
    public static final int PRESON_TYPE_ALARM = 1001;
    public static final int RECEIVE_NOTIFY_ALARM_TYPE = 1;//接受推送的通道0为推送，1为报警托管

    public static int COUNTRY_AREA_VERSION;

    public static final int BAIDU_TYPE = 1;
    public static final int DROPBOX_TYPE = 2;
    public static final int ONEDRIVER_TYPE = 3;
    public static final int CUSTOM = 3;//用于图片分享平台选择

    public static String HAS_PASSWORD = "HasSetting";
    public static String NO_PASSWORD = "NoSetting";

    /**
     * Default authority flags: all are true except front talk, which starts as false.
     */
    public static final boolean AUTH_DEFAULT_VC = true;
    public static final boolean AUTH_DEFAULT_TALK = true;
    public static final boolean AUTH_DEFAULT_PTZ = true;
    public static final boolean AUTH_DEFAULT_REALPLAY = true;
    public static final boolean AUTH_DEFAULT_FRONTTALK = false;
    public static final boolean AUTH_DEFAULT_HARDPLAY = true;
    /**
     * A colon-separated string of four digit fields, kept as text; nothing in this class parses
     * it.
     */
    public static final String AUTH_ABILITY_DEFAULT = "1:1:0:0";
    public static final int RAIN_COMBAR = 1;//雨量
    public static final int EXAPOR_COMBAR = 2;//火山

    /**
     * Loopback address used with DEFUALT_PORT as the fallback endpoint; the DEFUALT spelling must
     * be kept as written in both names.
     */
    public static final String DEFUALT_IP = "127.0.0.1";
    public static final int DEFUALT_PORT = 7000;

    /** @} */


    public static final String DATABASE_FILENAME = "easycloud.db";

    /**
     * Assigned at run time; CLOUD_CA_PATH below is built from it when the class loads.
     */
    public static String DATABASE_PATH ;
    public static String IMAGE_PATH ;
    /**
     * Like RECORDFILE_PATH, these folders are joined to APP_PATH only once, at class load, so each
     * one ends with a slash and needs only a file name appended.
     */
    public static String QRCODE_IMAGE_PATH = APP_PATH + "QRcodeImage/";
    public static String LOG_MESSAGE_PATH = APP_PATH + "LogMeaasge/";
    public static String ADVERTISING_PATH = APP_PATH + "Advertising/";
    public static String PICTURE_PATH = APP_PATH + "Picture/";//图片路径(保存到相册的路径)
    public static String FACE_PICTURE_PATH = APP_PATH + "Face/"; //人脸截图
    /**
     * These paths have no initializer and stay empty until code assigns them.
     */
    public static String FACE_DEPLOMENT_PIC_PATH;
    public static String SHARE_HISTORY_PIC_PATH;
    public static String TEMP_PATH = APP_PATH + "FaceComparison/";
    public static String CRASH_MESSAGE_BUSSINESS_PATH;
    public static String CRASH_MESSAGE_SWDECODE_PATH;
    public static String CRASH_MESSAGE_HWDECODE_PATH;
    public static String DOWNLOAD_HISTORY_PIC_PATH;

    /**
     * Endpoint paths start with a slash and carry no scheme or host, so each needs a server
     * address in front of it.
     */
    public static final String TRANSMIT_URL = "/rest/resourceFromPhone/addPhoneResource";

    public static final String PT_SIGN = "/apps/WebService/AddLog.jsp";
    /**
     * Unlike PT_SIGN, this path already carries the /Easy7 prefix.
     */
    public static final String GET_CMS_INFO_URL = "/Easy7/apps/WebService/GetCurrentCmsInfo.jsp";


    public static final int HAVE_CHANGED = 1;//密码修改，密码修改错误
    public static final int UN_CHANGER = 0;

    public static final int ORIENTATION_LEFT = 1;
    public static final int ORIENTATION_RIGHT = 0;

    /**
     * Screen counts are the squares 1, 4, 9 and 16, giving grids of one to four tiles per side;
     * MAX_VIDEO_SCREEN_NUM equals the largest.
     */
    public static final int VIDEO_SCREEN_ONE = 1;
    public static final int VIDEO_SCREEN_FOUR = 4;
    public static final int VIDEO_SCREEN_NINE = 9;
    public static final int VIDEO_SCREEN_SIXTEEN = 16;
    public static final int MAX_VIDEO_SCREEN_NUM = 16;


    /**
     * Frame indexes 0 and 1 select the video play and file manager views.
     */
    public static final int MFRAMVIDEOPLAY = 0;
    public static final int MFRAMFIEL_MANAGER = 1;


    public static final String REST_URL_FACE_DEPLOMENT_REQUEST_ADD_DRAFT = "/FACSServer/rest/faceControl/addDraft";
    public static final String REST_URL_FACE_DEPLOMENT_REQUEST_ADD_CONTROL_TARGET = "/FACSServer/rest/faceControl/addControlTarget";
    public static final String REST_URL_FACE_DEPLOMENT_REQUEST_SUBMIT_CONTROL = "/FACSServer/rest/faceControl/submitControl";
    public static final String REST_URL_FACE_DEPLOMENT_REQUEST_DELET_CONTROL = "/FACSServer/rest/faceControl/deleteControl";
    /**
     * Uses the faceControl controller, while the next constant posts to the file controller under
     * the same uploadFile name.
     */
    public static final String REST_URL_FACE_DEPLOMENT_REQUEST_APPLICATON_PROOL = "/FACSServer/rest/faceControl/uploadFile";
    public static final String REST_URL_FACE_DEPLOMENT_REQUEST_UPLOAD_FILE = "/FACSServer/rest/file/uploadFile";
    /**
     * Already carries its own query string with page 1, no count and a fixed table name, so any
     * extra parameter must be joined with an ampersand, not a question mark.
     */
    public static final String REST_URL_FACE_DEPLOMENT_REQUEST_TARGET_TYPE = "/Easy7/rest/workbook/queryDataByTypeEx?currentPage=1&needCount=false&tabname=TAB_FACE_CONTROL_TARGET_TYPE";//目标来源
    public static final String GET_POLICE_LIST = "/Easy7/rest/videoHostItsHost/queryOnlineHostByUserId";
    public static final String SEND_POLICE = "/Easy7/rest/app/disposedAlarm";
    public static final String GET_SYSTEMINFO = "/Easy7/rest/systemInfo/getSystemInfo";//服务器信息

    //服务器信息类型
    public static final int SERVER_INFO_MAINTAIN = 1;
    public static final int SERVER_INFO_UPGRADE = 2;

    //人员管控
    public static final String REST_URL_FACE_PERSON_TRACK_URL = "/FACSServer/rest/technicalFaces/queryPicForAPP";//人员管控轨迹



    /**
     * Holds the same path as REST_URL_FACE_PERSON_TRACK_URL.
     */
    public static final String QUERY_PIC_fOR_APP_URL = "/FACSServer/rest/technicalFaces/queryPicForAPP";//查询最近状态信息
    public static final String QUERY_PIC_ATTR_INFO = "/FACSServer/rest/technicalFaces/queryPicAttrInfo";//详情（静态图片、状态、出现位置等信息）
    public static final String FACE_ALARM_DETAIL_URL = "/Easy7/rest/log/queryLogById";//人脸报警详情
    public static final String FACE_ALARM_DETAIL_URL2 = "/Easy7/rest/log/queryInfoByparam";//人脸报警详情
    public static final String SLUICE_ALARM_DETAIL_URL = "/Easy7/rest/jsBrake/queryPassRecordDetail";//道闸报警详情
    public static final String GET_TARGET_LIBRARY_URL = "/FACSServer/rest/faceControl/queryAllCompareLibrary";//目标库列表


    public static final String UPLOAD_PIC_FILE_WHAT = "/FACSServer/rest/file/uploadsMultiFile";//多图上传替代原来的单图上传


    public static final String UPDATE_FILE_URL = "/appmanage/uploadResourceFile";//升级
    /**
     * Data category keys; SITE_WATER is in camel case, unlike the upper-case others, and must be
     * matched exactly.
     */
    public static final String RAINFALL = "RAINFALL";

    public static final String WATER_REGIME = "WATER_REGIME";
    public static final String WATER_QUALITY = "WATER_QUALITY";
    public static final String SITE_WATER = "waterSite";

    /**
     * Mutable network state, starting at 0 until code assigns it.
     */
    public static int PHONE_NET_STATE = 0;

    //监听用户手动退出
    public static boolean aliveFlag = false;

    //人卡报警状态
    public static final int TYPE_ALARMPORT_ALARM = 5;
    public static final int TYPE_ALARM_PUSH_ENABLE = 0;
    public static final int YL_TYPE_ALARM = 999;//余量报警

    //设置报警状态
    public static final int SET_ALARM_ENABLE = 1;
    public static final int GET_ALARM_ENABLE = 2;

    //用户通知栏消息点击进入视音频播放
    public static final int SWITCH_FROM_ALARM_TO_VIDEOPLAY = 0;
    //用户进入网络视频界面
    public static final int SWITCH_FROM_PT_DEVICE_TO_VIDEOPLAY = 4;
    //从网络视频进入回放
    public static final int SWITCH_FROM_PT_DEVICE_TO_PLAYBACK = 20;
    //报警消息点击进入报警回放
    public static final int SWITCH_FROM_ALARM_TO_PLAYBACK = 21;
    //按键触发切换
    public static final int SWITCH_FROM_ONKEYDOWN = 22;

    //收到xmpp推送的状态
    public static final int RECEIVE_PT_VIDEO_CONNECTION = 101;


    //平台类型
    public static final String PT_TYPE_NETVIDEO = "NetVideo";
    /**
     * The value is Chinese text, so comparisons must match that exact string.
     */
    public static final String PT_TYPE_EASY7 = "智慧水利";

    //云台方向
    public static final int TO_LEFT = 1;
    /**
     * Direction codes run 1 to 4 for left, up, right and down, then 5 to 8 for the diagonals, with
     * 9 for click and 10 for all.
     */
    public static final int TO_UP = 2;
    public static final int TO_RIGHT = 3;
    public static final int TO_DOWN = 4;
    public static final int TO_LEFTUP = 5;
    public static final int TO_RIGHTUP = 6;
    public static final int TO_RIGHTDOWN = 7;
    public static final int TO_LEFTDOWN = 8;
    public static final int TO_CLICK = 9;
    public static final int TO_All = 10;

    //视频变焦
    public static final int LARGEN = 105;
    /**
     * Zoom and focus codes sit at 105 to 108, apart from the direction codes 1 to 10, so one
     * command int can carry either kind.
     */
    public static final int SHORTEN = 106;
    public static final int FOCUS_NEAR = 107;
    public static final int FOCUS_FAR = 108;

    /**
     * Node type codes are not ordered by hierarchy; the device code 5 is lower than the root code
     * 56.
     */
    public static final int PT_NODE_TYPE_ROOT = 56;
    public static final int PT_NODE_TYPE_GATEWAY = 57;
    public static final int PT_NODE_TYPE_DEVICE = 5;
    public static final int PT_NODE_TYPE_ORGANIZATION = 100;
    public static final int PT_NODE_TYPE_CROSS = 101;

    //报警未处理
    public static final int ALARM_RECEIVE_SOUND = 2;
    //报警超时未处理
    public static final int ALARM_TIME_OUT_RECEIVE_SOUND = 1;



    //人脸来源
    public static final int ALARM_FACE_FROM_LIST = 0;
    /**
     * Face alarm source codes run 0 to 2, with 0 for opening from the list.
     */
    public static final int ALARM_FACE_FROM_JPUSH_RMQ_HAS_DATA = 1;//通过通知栏打开
    public static final int ALARM_FACE_FROM_JPUSH_RMQ_NO_DATA = 2;//使用RMQ推送的结果

    //logon线程动作
    public static final int LOGON_THREAD_NO_OPT = 0;
    /**
     * Logon thread actions run 0 to 4, where 0 means the thread does nothing.
     */
    public static final int LOGON_THREAD_UPDATE_HOST = 1;
    public static final int LOGON_THREAD_LOGON_HOST = 2;
    public static final int LOGON_THREAD_LOGOFF_HOST = 3;
    public static final int LOGON_THREAD_CHECK_LOGON_STATUS = 4;


    /**
     * Channel move codes run 0 to 3, with delete as the last.
     */
    public static final int CHANNEL_MOVE = 0;
    public static final int CHANNEL_MOVE_IN = 1;
    public static final int CHANNEL_MOVE_OUT = 2;
    public static final int CHANNEL_MOVE_DELETE = 3;

    //视频采集控制
    public static final int VIDEO_COLLECTION_PORTRAIT = 0;
    /**
     * Orientation codes are 0 and 1 and sound is 3, while quality levels use their own 2001 to
     * 2003 range.
     */
    public static final int VIDEO_COLLECTION_LANDSCAPE = 1;
    public static final int VIDEO_COLLECTION_SOUND = 3;
    public static final int VIDEO_COLLECTION_HD = 2001;
    public static final int VIDEO_COLLECTION_SD = 2002;
    public static final int VIDEO_COLLECTION_FD = 2003;

    //人脸抓拍报警
    public static final int FACE_ALARM_TYPE = 30;

    public static final int CLEAN_ORITATION = 0;


    //闸门报警
    public static final int SLUICE_ALARM_TYPE = 10228;
    /**
     * The sluice exception alarm code directly follows the sluice alarm code.
     */
    public static final int SLUICE_EXCEPTION_ALARM_TYPE = 10229;

    //浅色透明度
    public static final int DEEP_ALPHA = 25;
    public static final int NOMAL_ALPHA = 12;

    /**
     * Date patterns with a 24-hour clock; FORMAT_DATE stops at minutes and FORMAT_DATE2 adds
     * seconds.
     */
    public static final String FORMAT_DATE = "yyyy-MM-dd HH:mm";
    public static final String FORMAT_DATE2 = "yyyy-MM-dd HH:mm:ss";

    /**
     * Starts true and stays true until code clears it.
     */
    public static boolean IS_FIRST_ENTER = true;


    //alarmjudge用来标记
    public static boolean IS_INTERCEPT_TOUCH = true;//下拉框弹出的时候先拦截事件

    /**
     * Falls back to "Admin" so the name is never empty before login sets it.
     */
    public static String Username = "Admin";//用于保存用户名为防止进入网络视频时name =null
    public static String Defaultname = "Default";
    /**
     * Read once when the class loads; newer Android releases may report Build.UNKNOWN here instead
     * of a real serial.
     */
    public static String APP_DEVICE_ID = Build.SERIAL;

    //拓扑设备报警
    public static final int ALARM_DEVIDE_OBJID = 5;


    /**
     * Key name for the source of a screen change; FROM_GESTUREPASSWORD is one value it can hold.
     */
    public static final String FROM = "FROM";

    public static final String FROM_GESTUREPASSWORD = "FROM_GESTUREPASSWORD";


    public static boolean SIGN_QUERY_BYSERVER = false;


    /**
     * Starts at -1 until code assigns a platform type at run time.
     */
    public static int FACE_PLAT_FORM_TYPE = -1;

    /**
     * Popup direction codes, 1 for top and 2 for bottom.
     */
    public static int CI_XPOPUP_SHOW_DIRECTION_TOP = 1;
    public static int CI_XPOPUP_SHOW_DIRECTION_BOTTOM = 2;

    /**
     * Built again from DATABASE_PATH where the application sets DATABASE_PATH.
     */
    public static String CLOUD_CA_PATH = DATABASE_PATH + "ca-bundle.crt";

}
