/*
 * Holds integer and string constants that other code compares against to choose a pan-tilt
 * direction, a screen split, an error code, a dialog or alarm type, a navigation source and
 * similar options. It also holds string keys and action names. Every member is static, so no
 * instance is needed. A handful of fields are not final and act as process-wide mutable state:
 * network state, touch interception, first entry, talk mode and the login defaults. Whatever
 * writes one of them changes what every later reader sees. Many groups reuse the same small
 * numbers, so a value only has meaning inside the group it is compared with.
 */
package com.mobile.hydrology_common.util;

/**
 * Only static members are declared and the implicit public constructor remains, so any instance
 * carries no state of its own.
 */
public class UIMacro {

    /**
     * 上下拉云台 前和后
     */
    public static final int TO_UP = 2;
    public static final int TO_DOWN = 4;
    /**
     * 左右拉云台的
     */
    public static final int TO_LEFT = 1;
    /**
     * The four straight directions run 1 to 4 going left, up, right and down, so the diagonals
     * below start at 5.
     */
    public static final int TO_RIGHT = 3;
    /**
     * 左上，左下，右上，右下
     */
    public final static int TO_LEFTUP = 5;
    /**
     * The diagonals continue clockwise from 5: left-up 5, right-up 6, right-down 7, left-down 8.
     * That is why the declaration order does not follow the numbers.
     */
    public final static int TO_LEFTDOWN = 8;
    public final static int TO_RIGHTUP = 6;
    public final static int TO_RIGHTDOWN = 7;
    /**
     * 单击
     */
    public final static int TO_CLICK = 9;
    /**
     * ALLPTZ
     */
    public final static int TO_All = 10;
    /**
     * Not final and never initialized here, so it reads 0 until some code assigns it, and the
     * whole process shares the value.
     */
    public static int PHONE_NET_STATE;
    public final static int CUSTOM = 3;
    /**
     * 注册
     */
    public final static int TO_REGISTER = 0;
    /**
     * 找回密码
     */
    public final static int TO_FIND_PASSWORD = 1;
    /**
     * The clear, backup and reduct operations are numbered 0 to 2. TO_CLEAR_VALICATE shares 0 with
     * TO_REGISTER, so these values only mean something where this group is expected.
     */
    public final static int TO_CLEAR_VALICATE = 0;
    public final static int TO_BACKUP_VALICATE = 1;
    public final static int TO_REDUCT_VALICATE = 2;
    /**
     * 隐藏和显示  中间图片
     */
    public final static int SHOW_BIG_PIC_SMALL = 1;
    public final static int SHOW_BIG_PIC_BIG = 2;
    public final static int SHOW_BIG_PIC_BASE = 3;
    //华为硬解码自定义字符
    public final static String HW_DECODE_STR = "HW";
    public static final int PICTURE_FILE = 1;
    public final static String SITEORD = "siteOrd";
    public static final String ALARMORD = "alarmOrd";
    public static final int IF_ZERO = 0;
    /**
     * Each value is the pane count of a square grid, so its square root gives the side length; for
     * example, 9 gives a 3 by 3 layout.
     */
    public static final int VIDEO_SCREEN_ONE = 1;
    public static final int VIDEO_SCREEN_FOUR = 4;
    public static final int VIDEO_SCREEN_NINE = 9;
    public static final int VIDEO_SCREEN_SIXTEEN = 16;
    public static final int LEFT_RIGHT_MOVE = 0;
    public static final int LEFT_RIGHT_CLICK = 1;
    public static final int UN_CHANGER = 0;
    public static final int HAVE_CHANGED = 1;
    /**
     * Both flags start true and are non-final, so any code can flip them for every later reader.
     */
    public static boolean IS_INTERCEPT_TOUCH = true;
    public static boolean IS_FIRST_ENTER = true;
    /**
     * Quality levels rise from 0 to 2, so comparing the numbers orders them from low to super.
     */
    public static final int LOW_DEFINITION = 0;
    public static final int MIDDLE_DEFINITION = 1;
    public static final int SUPER_DEFINITION = 2;
    /**
     * Pairs with PICTURE_FILE: 0 marks a recording and 1 marks a picture.
     */
    public static final int RECORD_FILE = 0;
    /**
     * 四个按钮（旋转，滤镜）默认0：是否显示，1：显示
     */
    public static final int IF_ONE = 1;
    public static final int UP_DATA_CHANNEL = 1;
    public static final int UP_DATA_HOST = 2;
    public static final int UP_DATA_CURRENT_HOST = 3;
    public static final int UP_DATA_SHARE_CHHANNEL = 4;
    public static final int CLEAN_ORITATION = 0;
    /**
     * ORIENTATION_RIGHT shares 0 with CLEAN_ORITATION, so a check for 0 cannot tell the two apart.
     */
    public static final int ORIENTATION_RIGHT = 0;
    public static final int ORIENTATION_LEFT = 1;
    public static final String AUTH_ABILITY_DEFAULT = "1:1:0:0";
    /**
     * Default permission flags grant every ability except FRONTTALK, which defaults to false.
     */
    public static final boolean AUTH_DEFAULT_REALPLAY = true;
    public static final boolean AUTH_DEFAULT_VC = true;
    public static final boolean AUTH_DEFAULT_TALK = true;
    public static final boolean AUTH_DEFAULT_FRONTTALK = false;
    public static final boolean AUTH_DEFAULT_PTZ = true;
    public static final boolean AUTH_DEFAULT_HARDPLAY = true;
    /* Record存储对象*/
    public static final int AUDIO_RECORDING_DEVICE = 0;
    public static final int AUDIO_RECORDING_USER = 1;
    public static final int AUDIO_RECORDING_MODIFY = 4;
    public static final int MFRAMVIDEOPLAY = 0;
    public static final int MFRAMFIEL_MANAGER = 1;
    /* 历史缩略图 */
    public static final int MFRAMFIEL_HISTORYPIC = 2;
    public static final int SWITCH_FROM_ALARM_TO_VIDEOPLAY = 0;
    public static final int SWITCH_FROM_ADD_DEVICE_TO_VIDEOPLAY = 1;

    public static final int DEV_HAVE_NEW_VERSION = 1;
    public static final int DEV_HAVE_NO_NEW_VERSION = 0;

    /**
     * Dialog types step by 10, from name at 10 to company at 40.
     */
    public static final int DIALOG_TYPE_NAME = 10;
    public static final int DIALOG_TYPE_ID_CARD = 20;
    public static final int DIALOG_TYPE_ADDRESS = 30;
    public static final int DIALOG_TYPE_COMPANY = 40;
    // 0没有格式化1已经格式化完成 2格式化中
    public static final int DISK_NO_FORMAT = 0;
    public static final int DISK_FORMATED = 1;
    public static final int DISK_HOLD = 2;
    /**
     * Going by the names, 3 marks reading and 4 formatting. Failure is -1, below every
     * non-negative state.
     */
    public static final int DISK_READING = 3;
    public static final int DISK_FORMATTING = 4;
    public static final int DISK_FORMAT_FAILED = -1;
    //播放视频的状态的回调
    public static final int PLAYER_NO_VIDEO = 0;
    /**
     * Player states run 0 to 4, from no video through start, success and failure to offline.
     */
    public static final int PLAYER_START_PLAY = 1;
    public static final int PLAYER_PLAY_SUCESS = 2;
    public static final int PLAYER_PLAY_FAILED = 3;
    public static final int PLAYER_UNLINE = 4;

    /**
     * Each get command is one above its matching set command: 18 and 17 here, 2 and 1 for alarm
     * enable, 61 and 60 for light config.
     */
    public static final int GET_COMMON_PARA = 18;
    public static final int SET_COMMON_PARA = 17;
    public static final int GET_ALARM_ENABLE = 2;
    public static final int SET_ALARM_ENABLE = 1;
    public static final int GET_ALARM_CONFIG = 26;
    public static final int ALARM_OFF = 0;
    public static final int ALARM_ON = 1;
    public static final int ALARM_LINK_PLAY_AUDIO_RECORD = 4;
    public static final int SWITCH_FROM_ALARM_PLAN = 0;
    public static final int PLAYER_MESSAGE = 5;
    public static final int PLAYER_LAST_FRAME = 7;
    public static final int IS_PLAYBACK_HIDE_ROTE_CODE = -3;
    public static final int SWITCH_FROM_ALARM_TO_PLAYBACK = 21;
    //判断是否为云平台登陆直接跳转不受获取设备列表的影响
    public static final int SWITCH_FROM_PT_LOGIN_TO_VIDEOPLAY = 2;
    //封装一键按下回放的消息
    public static final int SWITCH_FROM_ONKEYDOWN = 22;
    public static final int SET_ALARM_LINK = 20;
    public static final int SMALL_IMG_DOWN_FAILED = 1;
    public static final int FULL_IMG_DOWN_FAILED = 2;
    public static final int COMPARE_BASE_IMG_DOWN_FAILED = 3;
    /**
     * The new type is 0 and the old type is 1.
     */
    public static final int NEW_SAMRT_IPC_TYPE = 0;
    public static final int OLD_SAMRT_IPC_TYPE = 1;
    //默认通道的样式为列表
    public static final int CHANNEL_STYLE_NAME = 1;
    public static final int CHANNEL_STYLE_NUMBER = 0;
    //通道样式为图标
    public final static int CHANNEL_STYLE_THUMBNAIL = 2;
    /**
     * Channel move operations run 0 to 3: move, move in, move out and delete.
     */
    public final static int CHANNEL_MOVE = 0;
    public final static int CHANNEL_MOVE_IN = 1;
    public final static int CHANNEL_MOVE_OUT = 2;
    public final static int CHANNEL_MOVE_DELETE = 3;
    /**
     * Alarm types run without gaps from 1 to 11. The push-enable flag below sits at 0, outside
     * that range.
     */
    public final static int TYPE_MOTION_ALARM = 1;
    public final static int TYPE_LOST_ALARM = 2;
    public final static int TYPE_COVER_ALARM = 3;
    public final static int TYPE_INTEL_ALARM = 4;
    public final static int TYPE_ALARMPORT_ALARM = 5;
    public final static int TYPE_HUMAN_BODY_INDUCTION_ALARM = 6;
    public final static int TYPE_TEMPERATURE_ANOMALY_ALARM = 7;
    public final static int TYPE_DOOR_ALARM = 8;
    public final static int TYPE_SMOKE_ALARM = 9;
    public final static int TYPE_HUMAN_INFRARED_SENSOR_ALARM = 10;
    public final static int TYPE_WATER_OUT_ALARM = 11;
    //报警推送标志位
    public final static int TYPE_ALARM_PUSH_ENABLE = 0;

    public final static int GET_IDENTIFY_CODE_PHONE_MODE_TYPE_REGISTER = 0;
    public final static int GET_IDENTIFY_CODE_PHONE_MODE_TYPE_FIND_PASSWORD = 1;
    public final static int GET_IDENTIFY_CODE_PHONE_MODE_TYPE_SYNC = 2;
    public final static int GET_IDENTIFY_CODE_PHONE_MODE_TYPE_CHECK_IDENTIFY = 3;


    /**
     * Email numbering differs from the phone numbering: sync is 0 here but 2 for phone, and
     * register and find password each move up by one, so the two groups cannot be swapped.
     */
    public final static int GET_IDENTIFY_CODE_EMAIL_MODE_TYPE_SYNC = 0;
    public final static int GET_IDENTIFY_CODE_EMAIL_MODE_TYPE_REGISTER = 1;
    public final static int GET_IDENTIFY_CODE_EMAIL_MODE_TYPE_FIND_PASSWORD = 2;
    public final static int GET_IDENTIFY_CODE_EMAIL_MODE_TYPE_CHECK_IDENTIFY = 3;


    /**
     * Verification models run 1 to 4: fingerprint, gesture, account and device.
     */
    public final static int MODEL_SELECT_FINGERPRINT = 1;
    public final static int MODEL_SELECT_GESTURE_PASSWORD = 2;
    public final static int MODEL_SELECT_UAER_ACCOUNT = 3;
    public final static int MODEL_SELECT_DEVICE_VERTIFY = 4;

    /**
     * Login entry sources run 1 to 6. Each value names the screen the login was opened from.
     */
    public final static int FROM_WELCOME_TO_LOGIN = 1;
    public final static int FROM_MENU_TO_LOGIN = 2;
    public final static int FROM_MINE_TO_LOGIN = 3;
    public final static int FROM_LOGINVERIFY_TO_LOGIN = 4;
    public final static int FROM_CHECK_GESTURE_TO_LOGIN = 5;
    public final static int FROM_MAIN_TO_LOGIN = 6;

    /**
     * FROM_CHECK_GESTURE_PASSWORD, FROM_CHECK_GESTURE_PWD_TODEVICE and FROM_DEVICE_LIST all equal
     * 3. FROM_FINGERPRINT equals FROM_APP_START at 1, and FROM_GESTURE_PASSWORD equals
     * FROM_BACKGROUND at 2. Any comparison against one of these matches every equal-valued name.
     */
    public final static int FROM_APP_START = 1;
    public final static int FROM_BACKGROUND = 2;
    public final static int FROM_CHECK_GESTURE_PASSWORD = 3;
    public final static int FROM_CHECK_GESTURE_PWD_TODEVICE = 3;
    public final static int FROM_DEVICE_LIST = 3;
    public final static int FROM_FINGERPRINT = 1;
    public final static int FROM_GESTURE_PASSWORD = 2;

    /**
     * Add-device choices run 2001 to 2006. 2001 also equals DEV_ABILITY_FACE_ALARM_ENABLE, so each
     * group only means something where it is expected.
     */
    public final static int ADD_DEVICE_SELECT_P2P = 2001;
    public final static int ADD_DEVICE_SELECT_IP = 2002;
    public final static int ADD_DEVICE_SELECT_DDNS = 2003;
    public final static int ADD_DEVICE_SELECT_SMART = 2004;
    public final static int ADD_DEVICE_SELECT_ALL = 2005;
    public final static int ADD_DEVICE_SELECT_ACTIVE = 2006;

    public final static int EXTERNAL_DEV_RESULT_CODE_AUDIO = 2;

    public final static int STORAGE_SCHEDULE_STATE_DEFAULT = 0;
    public final static int STORAGE_SCHEDULE_STATE_OPEN = 1;
    public final static int STORAGE_SCHEDULE_STATE_CLOSE = 2;

    //人脸布控功能枚举
    public final static int FACE_ALARM_COMPARE_ALARM = 0x150002;//人脸比对报警消息ID

    /**
     * Device ability codes form two blocks: general abilities from 1000 to 1010, and face
     * abilities from 2000.
     */
    public final static int DEV_ABILITY_ALERT_PLAN = 1000;
    public final static int DEV_ABILITY_AUDIO_UPLOAD = 1001;
    public final static int DEV_ABILITY_ALARM_SOUND_LINK = 1002;
    public final static int DEV_ABILITY_FORMAT_DISK = 1003;
    public final static int DEV_ABILITY_LIGHT_CTRL = 1004;
    public final static int DEV_ABILITY_ALARM_RECORD = 1005;
    public final static int DEV_ABILITY_RED_LIGHT_CTRL = 1006;
    public final static int DEV_ABILITY_ALARM_OUTPUT = 1007;
    public final static int DEV_ABILITY_PRESETTING = 1008;
    public final static int DEV_ABILITY_CRUISE = 1009;
    public final static int DEV_ABILITY_IPC_ALARM_OUTPUT = 1010;
    public final static int DEV_ABILITY_FACE_CONTROL = 2000;
    public final static int DEV_ABILITY_FACE_ALARM_ENABLE = 2001;

    /**
     * Switch-from values in this class are 0, 1, 2, 4, 10, 21, 22, 31, 32 and 33, so a new source
     * needs a number not already in that set.
     */
    public final static int SWITCH_FROM_SMART_GUIDE_FAIL_TO_VIDEOPLAY = 10;

    public final static int SWITCH_FROM_ADD_DEVIDE = 31;
    public final static int SWITCH_FROM_PUSH_ALARM = 32;
    public final static int SWITCH_FROM_LOGIN_MENU = 33;
    public final static int SWITCH_FROM_PT_DEVICE_TO_VIDEOPLAY = 4;
    /**
     * Selection types step by 100, from face library at 100 to country at 500.
     */
    public final static int SELECT_TYPE_FACE_LIB = 100;//选择人脸库
    public final static int SELECT_TYPE_NOTIONS = 200;//选择民族
    public final static int SELECT_TYPE_CARD = 300;//选择证件类型
    public final static int SELECT_TYPE_SEX = 400;//选择性别
    public final static int SELECT_TYPE_COUNTRY = 500;//选择国家

    public final static int FINGERPRINT_WATING_DOWN = 1021;//指纹识别中
    public final static int FINGERPRINT_DOWN = 1022;//指纹识别成功
    public final static int FINGERPRINT_UP = 1023;//指纹识别失败

    public final static int SWITCH_FROM_SOUND_UPDATE = 1;
    /**
     * Error codes are negative so they stay apart from the 0 success result below.
     */
    public final static int ERROR_RET_OPERATE_DEVICE_IP_EXIST = -31;
    /**
     * 错误码 -10： DB 已经存在
     **/
    public final static int ERROR_DB_EXIST = -10;
    /**
     * 错误码 -11：user：0 用户不存在
     */
    public final static int ERROR_USER_NOT_EXIST = -11;
    /**
     * 错误码 -12：帐号密码错误
     */
    public final static int ERROR_PASSWORD = -12;
    /**
     * 错误码 -13：其他用户登录{需要重新登录}
     */
    public final static int ERROR_USER_AGAIN = -13;
    /**
     * 错误码 -14：相同用户在其他地方登录
     */
    public final static int ERROR_SAME_USER_LOGIN = -14;
    /**
     * 错误码 -15：用户处于未激活的状态
     */
    public final static int ERROR_USER_INACTIVE = -15;
    /**
     * 错误码 -17：用户已经存在
     */
    public final static int ERROR_USER_EXIST = -17;
    /**
     * 错误码 -16：无权限
     */
    public final static int ERROR_NO_PERSSION = -16;
    /**
     * 错误码 -20：用户连接达到最大值
     */
    public final static int ERROR_MAX_MESSAGE = -20;
    /**
     * Validation and device errors continue the negative sequence at -21 to -23.
     */
    public static final int ERROR_VALIDATE_NULL = -21;
    public static final int ERROR_DEV_NOT_ONLINE = -22;
    public static final int ERROR_VALIDATE_ERROR = -23;
    public final static int ERROR_RET_OPERATE_DEVICE_EXIST = -32;
    /**
     * Add results use 0 for success and -1 for a general failure, while -30, -31 and -32 give
     * specific reasons.
     */
    public final static int ERROR_RET_OPERATE_ADD_FAIL = -1;
    public final static int ERROR_RET_OPERATE_ADD_SUCCESS = 0;
    /**
     * 错误码 -30：已经在您的好友列表中
     */
    public final static int ERROR_RET_OPERATE_ADD_EXIST = -30;
    /**
     * 错误码 -37：请输入正确的手机号码
     */
    public final static int ERROR_PHONE_NUM = -37;
    public static final int VIDEO_ENCRYPT = 8;
    public static final int MSG_REFRESH_CHANNEL_NAME = 3001;
    /**
     * The lens commands sit together: LARGEN 105, SHORTEN 106, FOCUS_NEAR 107, FOCUS_FAR 108. The
     * preset commands are 115 and 116, and cruise is 124.
     */
    public static final int FOCUS_FAR = 108;
    public final static int FOCUS_NEAR = 107;
    public final static int SHORTEN = 106;
    public final static int LARGEN = 105;
    public final static int PRESETTING = 115;
    public final static int REQUEST_PRESETTING = 116;
    public final static int GET_LIGHT_CONFIG = 61;
    public final static int SET_LIGHT_CONFIG = 60;
    public final static int STARTCRUISE = 124;
    public final static int COMMON_CMD_RED_LIGHT = 7;
    /**
     * The password checks use 3001 and 3002, and MSG_REFRESH_CHANNEL_NAME also uses 3001. The
     * strength levels run 1001 to 1003, from weak to strong.
     */
    public static final int PASSWORD_DEFAULT = 3001;
    public static final int PASSWORD_NOT_ALLOW = 3002;
    public static final int PASSWORD_LEVEL_WEEK = 1001;
    public static final int PASSWORD_LEVEL_MEDIUM = 1002;
    public static final int PASSWORD_LEVEL_STRONG = 1003;
    /**
     * Cloud storage types run 1 to 3 and are declared out of numeric order.
     */
    public static final int ONEDRIVER_TYPE = 3;
    public static final int BAIDU_TYPE = 1;
    public static final int DROPBOX_TYPE = 2;
    /**
     * Non-final, so a change here sets the talk mode for every later reader in the process.
     */
    public static int TALK_MODEL = 1;//默认状态 通话为关闭扬声器
    /**
     * A flag pair: 0 takes one snapshot and 1 takes split snapshots.
     */
    public static final int NOT_SPLIT_SNAP = 0;
    public static final int SPLIT_SNAP = 1;
    public static final int MAX_VIDEO_SCREEN_NUM = 16;
    /**
     * Bind status: 0 unbound, 1 bound, 2 bound elsewhere.
     */
    public final static int BIND_STATUS_UNBOUND = 0;
    public final static int BIND_STATUS_BOUND = 1;
    public final static int BIND_STATUS_OHTER_BOUND = 2;
    public static final int MAX_LONG_TIME = 300;
    /**
     * 解码队列所能允许缓存的最大时长
     */
    public static final int decodeBufFullTime = 300000;
    /**
     * 服务器的用户名
     */
    public static String ServerUsername = "QQ";
    /**
     * 服务器的密码
     */
    public static String ServerPassword = "QQQQ";
    /**
     * 默认密码登录的用户名
     */
    public static String Username = "Admin";
    /**
     * Like the server and user defaults above, these are non-final statics, so a value written
     * anywhere stays for the rest of the process.
     */
    public static String Defaultname = "Default";
    public static String Password = "1111";
    /**
     * 服务器登录地址
     */
    public static int Port = 3000;
    /**
     * Marker strings for whether a password has been set; code compares against these exact
     * values.
     */
    public static String HAS_PASSWORD = "HasSetting";
    public static String NO_PASSWORD = "NoSetting";
    /**
     * String keys for the login IP, port and name. Code that writes a value and code that reads it
     * must use the same key.
     */
    public final static String LOGIN_SETTING_IP = "loginSettingIp";
    public final static String LOGIN_SETTING_PORT = "loginSettingPort";
    public final static String LOGIN_SETTING_NAME = "loginSettingName";
    /**
     * Action strings that a sender and a receiver must match exactly for the alarm-picture
     * download and update messages.
     */
    public static final String ACTION_DOWNLOAD_PIC = "dranonix.intent.action.DOWNLOAD_ALARM_PIC";
    public static final String ACTION_UPDATE_ALARM_PIC = "dranonix.intent.action.UPDATE_ALARM_PIC";
}
