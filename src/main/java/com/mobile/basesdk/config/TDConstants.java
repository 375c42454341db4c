/*
 * Holds the shared constants of an SDK layer: integer codes for server resource and module kinds,
 * device and recording types, alarm notice text in many languages with matching type numbers,
 * intent action and extra key strings, and a set of enums that each pair a display name with an
 * integer code. Nothing here computes anything; other code reads these values to build requests
 * and to turn returned numbers into user-facing text. Each enum that carries a name loads its text
 * from Android string resources through StringUtils.getString when the enum class is first
 * initialized, so that text reflects the resources active at that moment. All enum fields are
 * public and have setters, and since each enum constant is one shared instance, a setter call
 * changes the value seen everywhere in the process.
 */
package com.mobile.basesdk.config;

import com.blankj.utilcode.util.StringUtils;
import com.mobile.basesdk.R;

/**
 * Every member is static: the top-level fields are raw numbers and strings, and the nested enums
 * give a typed form of the codes with a name attached.
 */
public class TDConstants {

    /**
     * These MS_ codes are plain ints rather than an enum, so a comparison against them gets no
     * type check; MS_RESTYPE_NORMAL and MS_MODULE_VS share the value 1, so the same number means
     * different things depending on which field it is tested against.
     */
    public static final int MS_RESTYPE_NORMAL = 1;//普通告警
    public static final int MS_RESTYPE_CLIENT = 32777;//ipc网关
    public static final int MS_MODULE_VS = 1;//模块
    public static final int MS_MODULE_REC = 132;//录像类型
    public static final int MS_MODULE_CLIENT = 135;//网关

    /**
     * Device kind codes are 1 and 2, so a value of 0 matches neither constant and a caller must
     * decide how to treat it.
     */
    public static final int DEV_CLIENT_TYPE_NORMAL = 1;//设备类型--普通设备
    public static final int DEV_CLIENT_TYPE_GATEWAY = 2;//设备类型--网关设备

    /**
     * Recording location codes start at 0, unlike the device kind codes above that start at 1, so
     * the two pairs cannot be swapped even though each separates a normal case from a
     * gateway-related case.
     */
    public static final int REC_FILE_LOCATION_NORMAL = 0;//其他普通模式 前缀
    public static final int REC_FILE_LOCATION_GATEWAY = 1;//断电录像 前缀

    /**
     * These key values are lower camel case ("deviceId", "channelCount"), unlike the upper-case
     * key values further down such as DEVICE_UPLOAD_ID, so a lookup must use the exact string
     * shown.
     */
    public static final String DEVICE_ID = "deviceId";//设备id
    public static final String CHANNEL_COUNT = "channelCount";

    /**
     * Start of the motion notice group: one fixed string per language suffix, ending with
     * DEVICE_NOTICE_VIDEO_MOTION_TYPE set to 0. The loss, block and intelligent analysis groups
     * below repeat the same suffix set in the same order, each ending with its own type number, 1,
     * 2 and 3. The text lives in source instead of string resources, so it does not follow the
     * device locale and must be edited here to change.
     */
    public static final String DEVICE_NOTICE_VIDEO_MOTION_TW = "視頻移動";
    public static final String DEVICE_NOTICE_VIDEO_MOTION_CN = "视频移动";
    public static final String DEVICE_NOTICE_VIDEO_MOTION_DK = "Video Bevægelsesalarm";
    public static final String DEVICE_NOTICE_VIDEO_MOTION_SE = "Video Rörelselarm";
    public static final String DEVICE_NOTICE_VIDEO_MOTION_EN = "Video motion";
    public static final String DEVICE_NOTICE_VIDEO_MOTION_FR = "Alarme de déplace.du video";
    public static final String DEVICE_NOTICE_VIDEO_MOTION_ES = "Alarma de detección de movimiento";
    public static final String DEVICE_NOTICE_VIDEO_MOTION_PT = "Alarme de movimento de video";
    public static final String DEVICE_NOTICE_VIDEO_MOTION_IT = "Allarme da movimento video";
    public static final String DEVICE_NOTICE_VIDEO_MOTION_TR = "Videó mozgásriasztás";
    public static final String DEVICE_NOTICE_VIDEO_MOTION_DE = "Video-Mobilalarm";
    public static final String DEVICE_NOTICE_VIDEO_MOTION_VI = "Cảnh báo di chuyển video";
    public static final String DEVICE_NOTICE_VIDEO_MOTION_RU = "Детектор движения";
    public static final String DEVICE_NOTICE_VIDEO_MOTION_CZ = "Video pohybový alarm";
    public static final String DEVICE_NOTICE_VIDEO_MOTION_PL = "Wykryto ruch";
    public static final String DEVICE_NOTICE_VIDEO_MOTION_JP = "ビデオモーションアラーム";
    public static final String DEVICE_NOTICE_VIDEO_MOTION_NL = "Videobewegingsalarm";
    public static final String DEVICE_NOTICE_VIDEO_MOTION_SK = "Video alarm pohybu";
    public static final String DEVICE_NOTICE_VIDEO_MOTION_HU = "Videó mozgásriasztás";
    public static final String DEVICE_NOTICE_VIDEO_MOTION_AR = "فضفاض تحديث على الفور";

    // 韩文
    public static final String DEVICE_NOTICE_VIDEO_MOTION_KO = "영상 모션 알람";
    // 印地语
    public static final String DEVICE_NOTICE_VIDEO_MOTION_IN = "वीडियो मोशन अलार्म";
    public static final String DEVICE_NOTICE_VIDEO_MOTION_YN = "Video Gerak Alarm";

    // 泰语
    public static final String DEVICE_NOTICE_VIDEO_MOTION_TH = "\u0e2a\u0e31\u0e0d\u0e0d\u0e32\u0e13\u0e40\u0e15\u0e37\u0e2d\u0e19\u0e20\u0e31\u0e22\u0e27\u0e35\u0e14\u0e35\u0e42\u0e2d\u0e40\u0e04\u0e25\u0e37\u0e48\u0e2d\u0e19\u0e17\u0e35\u0e48";
    // 0
    public static final int DEVICE_NOTICE_VIDEO_MOTION_TYPE = 0;

    /**
     * Loss group, type number 1. TDAlarmType.TD_ALARM_TYPE_LOST uses 2 for the same kind of alarm,
     * so the notice type numbers and the TDAlarmType values are offset by one: notice type 1
     * corresponds to alarm type 2, and the two numberings must not be mixed.
     */
    public static final String DEVICE_NOTICE_VIDEO_LOSS_TW = "視頻丟失";
    public static final String DEVICE_NOTICE_VIDEO_LOSS_CN = "视频丢失";
    public static final String DEVICE_NOTICE_VIDEO_LOSS_DK = "Alarm for videotab";
    public static final String DEVICE_NOTICE_VIDEO_LOSS_SE = "Larm för videoförlust";
    public static final String DEVICE_NOTICE_VIDEO_LOSS_EN = "Video loss";
    public static final String DEVICE_NOTICE_VIDEO_LOSS_FR = "Alarme de perte du vidéo";
    public static final String DEVICE_NOTICE_VIDEO_LOSS_ES = "Alarma de perdida de vídeo";
    public static final String DEVICE_NOTICE_VIDEO_LOSS_PT = "Alarme de perda de vídeo";
    public static final String DEVICE_NOTICE_VIDEO_LOSS_IT = "Allarme da perduta video";
    public static final String DEVICE_NOTICE_VIDEO_LOSS_TR = "Video kayıp alarm";
    public static final String DEVICE_NOTICE_VIDEO_LOSS_DE = "Videoverlust-Alarm";
    public static final String DEVICE_NOTICE_VIDEO_LOSS_VI = "Videóveszteség riasztás";
    public static final String DEVICE_NOTICE_VIDEO_LOSS_RU = "Потерян видеосигнал";
    public static final String DEVICE_NOTICE_VIDEO_LOSS_CZ = "Alarm ztráty videa";
    public static final String DEVICE_NOTICE_VIDEO_LOSS_PL = "Utrata wideo";
    public static final String DEVICE_NOTICE_VIDEO_LOSS_JP = "ビデオ損失アラーム";
    public static final String DEVICE_NOTICE_VIDEO_LOSS_NL = "Alarm videoverlies";
    public static final String DEVICE_NOTICE_VIDEO_LOSS_SK = "Alarm straty videa";
    public static final String DEVICE_NOTICE_VIDEO_LOSS_HU = "Videóveszteség riasztás";
    public static final String DEVICE_NOTICE_VIDEO_LOSS_AR = "إنذار حركة الفيديو";
    // 韩文
    public static final String DEVICE_NOTICE_VIDEO_LOSS_KO = "영상 손실 알람";
    // 印地语
    public static final String DEVICE_NOTICE_VIDEO_LOSS_IN = "वीडियो हानि अलार्म";
    public static final String DEVICE_NOTICE_VIDEO_LOSS_YN = "Alarm kehilangan video";

    // 泰语
    public static final String DEVICE_NOTICE_VIDEO_LOSS_TH = "\u0e2a\u0e31\u0e0d\u0e0d\u0e32\u0e13\u0e40\u0e15\u0e37\u0e2d\u0e19\u0e20\u0e31\u0e22\u0e27\u0e35\u0e14\u0e35\u0e42\u0e2d\u0e2b\u0e32\u0e22";

    // 1
    public static final int DEVICE_NOTICE_VIDEO_LOSS_TYPE = 1;

    /**
     * Block group, type number 2; the matching TDAlarmType constant, TD_ALARM_TYPE_COVER, is 3,
     * following the same offset of one.
     */
    public static final String DEVICE_NOTICE_VIDEO_BLOCK_TW = "視頻遮擋";
    public static final String DEVICE_NOTICE_VIDEO_BLOCK_CN = "视频遮挡";
    public static final String DEVICE_NOTICE_VIDEO_BLOCK_DK = "Videookklusionsalarm";
    public static final String DEVICE_NOTICE_VIDEO_BLOCK_SE = "Videoocklusionslarm";
    public static final String DEVICE_NOTICE_VIDEO_BLOCK_EN = "Video block";
    public static final String DEVICE_NOTICE_VIDEO_BLOCK_FR = "Alarma de máscara";
    public static final String DEVICE_NOTICE_VIDEO_BLOCK_ES = "Alarma de máscara";
    public static final String DEVICE_NOTICE_VIDEO_BLOCK_PT = "Alarme de oclusão de vídeo";
    public static final String DEVICE_NOTICE_VIDEO_BLOCK_IT = "Allarme da blocco video";
    public static final String DEVICE_NOTICE_VIDEO_BLOCK_TR = "Video kapanma alarm";
    public static final String DEVICE_NOTICE_VIDEO_BLOCK_DE = "Videoblock-Alarm";
    public static final String DEVICE_NOTICE_VIDEO_BLOCK_VI = "Cảnh báo chặn video";
    public static final String DEVICE_NOTICE_VIDEO_BLOCK_RU = "Закрытие объектива";
    public static final String DEVICE_NOTICE_VIDEO_BLOCK_CZ = "Video alarm okluze";
    public static final String DEVICE_NOTICE_VIDEO_BLOCK_PL = "Zakrycie wideo";
    public static final String DEVICE_NOTICE_VIDEO_BLOCK_JP = "ビデオ閉塞アラーム";
    public static final String DEVICE_NOTICE_VIDEO_BLOCK_NL = "Video blokkeeralarm";
    public static final String DEVICE_NOTICE_VIDEO_BLOCK_SK = "Video alarm oklúzie";
    public static final String DEVICE_NOTICE_VIDEO_BLOCK_HU = "Videó elzáródási riasztás";
    public static final String DEVICE_NOTICE_VIDEO_BLOCK_AR = "إنذار فقدان الفيديو";

    // 韩文
    public static final String DEVICE_NOTICE_VIDEO_BLOCK_KO = "영상 은폐 영역 알람";
    // 印地语
    public static final String DEVICE_NOTICE_VIDEO_BLOCK_IN = "\u0935\u0940\u0921\u093f\u092f\u094b \u0930\u094b\u0921\u093c\u093e \u0905\u0932\u093e\u0930\u094d\u092e";
    public static final String DEVICE_NOTICE_VIDEO_BLOCK_YN = "Alarm oklusi video";

    // 泰语
    public static final String DEVICE_NOTICE_VIDEO_BLOCK_TH = "\u0e2a\u0e31\u0e0d\u0e0d\u0e32\u0e13\u0e40\u0e15\u0e37\u0e2d\u0e19\u0e1b\u0e34\u0e14\u0e01\u0e31\u0e49\u0e19\u0e20\u0e31\u0e22\u0e27\u0e35\u0e14\u0e35\u0e42\u0e2d";

    // 2
    public static final int DEVICE_NOTICE_VIDEO_BLOCK_TYPE = 2;

    /**
     * Intelligent analysis group, type number 3, matched by TD_ALARM_TYPE_INTEL with 4. The ES, IT
     * and PL entries hold the same text "VCA", so going from a received string back to a language
     * cannot tell those three apart.
     */
    public static final String DEVICE_NOTICE_INTELLIGENT_ANALYSIS_TW = "智能分析报警";
    public static final String DEVICE_NOTICE_INTELLIGENT_ANALYSIS_CN = "智能分析";
    public static final String DEVICE_NOTICE_INTELLIGENT_ANALYSIS_DK = "Indsigt";
    public static final String DEVICE_NOTICE_INTELLIGENT_ANALYSIS_SE = "Insikt";
    public static final String DEVICE_NOTICE_INTELLIGENT_ANALYSIS_EN = "Intelligent analysis";
    public static final String DEVICE_NOTICE_INTELLIGENT_ANALYSIS_FR = "Analyse intelligente";
    public static final String DEVICE_NOTICE_INTELLIGENT_ANALYSIS_ES = "VCA";
    public static final String DEVICE_NOTICE_INTELLIGENT_ANALYSIS_PT = "Entendimento";
    public static final String DEVICE_NOTICE_INTELLIGENT_ANALYSIS_IT = "VCA";
    public static final String DEVICE_NOTICE_INTELLIGENT_ANALYSIS_TR = "Akıllı analiz";
    public static final String DEVICE_NOTICE_INTELLIGENT_ANALYSIS_DE = "Einblick";
    public static final String DEVICE_NOTICE_INTELLIGENT_ANALYSIS_VI = "Phân tích thông minh";
    public static final String DEVICE_NOTICE_INTELLIGENT_ANALYSIS_RU = "Видеоаналитика";
    public static final String DEVICE_NOTICE_INTELLIGENT_ANALYSIS_CZ = "Porozumění";
    public static final String DEVICE_NOTICE_INTELLIGENT_ANALYSIS_PL = "VCA";
    public static final String DEVICE_NOTICE_INTELLIGENT_ANALYSIS_JP = "洞察";
    public static final String DEVICE_NOTICE_INTELLIGENT_ANALYSIS_NL = "Intelligente analyses";
    public static final String DEVICE_NOTICE_INTELLIGENT_ANALYSIS_SK = "Náhľad";
    public static final String DEVICE_NOTICE_INTELLIGENT_ANALYSIS_HU = "Betekintés";
    public static final String DEVICE_NOTICE_INTELLIGENT_ANALYSIS_AR = "تحليل ذكي";

    // 韩文
    public static final String DEVICE_NOTICE_INTELLIGENT_ANALYSIS_KO = "스마트 분석";
    // 印地语
    public static final String DEVICE_NOTICE_INTELLIGENT_ANALYSIS_IN = "अंतर्दृष्टि";
    public static final String DEVICE_NOTICE_INTELLIGENT_ANALYSIS_YN = "วิเคราะห์";

    // 泰语
    public static final String DEVICE_NOTICE_INTELLIGENT_ANALYSIS_TH = "การวิเคราะห์อัจฉริยะ";

    // 3
    public static final int DEVICE_NOTICE_INTELLIGENT_ANALYSIS_TYPE = 3;

    /**
     * Offline text has no type number and covers fewer suffixes than the notice groups: there are
     * no DK, SE, PT, CZ, JP, SK, HU, IN or YN variants. Its fields are ordered alphabetically by
     * suffix rather than in the notice groups' order.
     */
    public static final String DEVICE_OFFLINE_AR = "\u0627\u0644\u062c\u0647\u0627\u0632 \u062d\u0627\u0644\u064a\u0627";
    public static final String DEVICE_OFFLINE_CN = "设备离线";
    public static final String DEVICE_OFFLINE_DE = "Gerät offline";
    public static final String DEVICE_OFFLINE_EN = "Device offline";
    public static final String DEVICE_OFFLINE_ES = "Dispositivo sin conexión";
    public static final String DEVICE_OFFLINE_FR = "appareil hors ligne";
    public static final String DEVICE_OFFLINE_IT = "dispositivo offline";
    public static final String DEVICE_OFFLINE_KO = "기기 오프라인";
    public static final String DEVICE_OFFLINE_NL = "apparaat offline";
    public static final String DEVICE_OFFLINE_PL = "urządzenie w trybie offline";
    public static final String DEVICE_OFFLINE_RU = "Не в сети";
    public static final String DEVICE_OFFLINE_TH = "\u0e2d\u0e38\u0e1b\u0e01\u0e23\u0e13\u0e4c\u0e2d\u0e2d\u0e1f\u0e44\u0e25\u0e19\u0e4c";
    public static final String DEVICE_OFFLINE_TR = "cihaz çevrimdışı";
    public static final String DEVICE_OFFLINE_TW = "設備離線";
    public static final String DEVICE_OFFLINE_VI = "thiết bị ngoại tuyến";


    /**
     * Intent action strings share one prefix ending in "intent.action."; sender and receiver must
     * use the same constant, because any difference in the string stops an intent filter from
     * matching.
     */
    public static final String ACTION_BIND_DEVICE_MESSAGE = "dranonix.intent.action.BIND_DEVICE_MESSAGE";
    public static final String ACTION_TOKEN = "dranonix.intent.action.TOKEN";
    /**
     * The value contains REMOTE_, which the field name leaves out, so search by value when tracing
     * where this action is handled.
     */
    public static final String ACTION_CONFIG_ABILITY = "dranonix.intent.action.REMOTE_CONFIG_ABILITY";
    /**
     * The value puts UPLOAD before REQUEST, the opposite of the field name, and the response
     * action below follows the same pattern.
     */
    public static final String ACTION_REQUEST_UPLOAD_DEVICE_MESSAGE = "dranonix.intent.action.UPLOAD_REQUEST_DEVICE_MESSAGE";
    public static final String ACTION_RESPONSE_UPLOAD_DEVICE_MESSAGE = "dranonix.intent.action.UPLOAD_RESPONSE_DEVICE_MESSAGE";

    /**
     * This value differs from ACTION_BIND_DEVICE_MESSAGE only by the BIND_ part, so a receiver
     * that needs both must register each action on its own.
     */
    public static final String ACTION_DEVICE_MESSAGE = "dranonix.intent.action.DEVICE_MESSAGE";

    /**
     * DEVICE_UPLOAD_CH's value ends in CHN, not CH, so the key string and the field name differ.
     */
    public static final String DEVICE_UPLOAD_ID = "DEVICE_UPLOAD_ID";//配置设备Id
    public static final String DEVICE_UPLOAD_CH = "DEVICE_UPLOAD_CHN";//配置通道号


    /**
     * Lower-case generic keys; they share no prefix with the other keys here, so they are easy to
     * confuse with unrelated "event" or "info" strings elsewhere.
     */
    public static final String EVENT = "event";
    public static final String INFO = "info";

    /**
     * 配置设备时的相应广播
     */
    public static final String CONFIG_NNAME = "DEVICE_CONFIG_NAME";//配置IPC的名称
    /**
     * Like CONFIG_NNAME above, this key's value keeps the DEVICE_CONFIG_ prefix; CONFIG_NNAME's
     * value is DEVICE_CONFIG_NAME, which differs from its field name, so search by value to find
     * every use.
     */
    public static final String CONFIG_ENABLE = "DEVICE_CONFIG_ENABLE";//配置IPC设备的启用和停用

    /**
     * The share-alarm setting travels as one of two strings, "NONE" for closed and
     * "MESSAGE_AND_NOTICE" for open; any other string matches neither constant, so code testing
     * for one must decide how to treat the rest.
     */
    public static final String SHARE_ALARM_CLOSE = "NONE";
    public static final String SHARE_ALARM_OPEN = "MESSAGE_AND_NOTICE";


    /**
     * Description:sdk 初始化类型
     */
    public enum SDK_INIT_TYPE {
        //p2p初始化
        TD_SDK_INIT_TYPE_P2P(0x00000001),
        //ddns初始化
        TD_SDK_INIT_TYPE_DDNS(0x00000002),
        //ms初始化
        TD_SDK_INIT_TYPE_MS(0x00000004),
        //ali 初始化
        TD_SDK_INIT_TYPE_ALI(0x00000008);

        /**
         * Each constant holds a distinct single bit (1, 2, 4, 8), so several init kinds can be
         * ORed into one mask and tested with AND. For example P2P | MS gives 0x5, and 0x5 & DDNS
         * (0x2) is 0, so DDNS is not included. The field's default of 0 is always replaced by the
         * constructor.
         */
        public int value = 0;

        SDK_INIT_TYPE(int value) {
            this.value = value;
        }

        /**
         * Returns the same number as reading the public field, so either form can be used when
         * building a mask.
         */
        public int getValue() {
            return value;
        }

        /**
         * Changing the bit of a shared constant affects every user in the process, and a value
         * that is no longer a distinct single bit breaks the mask tests described above.
         */
        public void setValue(int value) {
            this.value = value;
        }
    }

    /**
     *Description:阿里 操作灯关闭音量命令字
     **/
    public enum  ALI_DEVICE_CMD {
        /**
         * Command codes run 1 to 7 in declaration order, so here value equals ordinal() + 1. Each
         * name is read from a string resource once, when the enum is first touched, in whatever
         * locale is active then.
         */
        TD_CMD_TYPE_WHITELIGHT(StringUtils.getString(R.string.cs_cmd_type_whitelight), 1),//白光灯
        TD_CMD_TYPE_LASTER(StringUtils.getString(R.string.cs_cmd_type_laster), 2),//警戒、激光及其它灯
        TD_CMD_TYPE_PAUSE_STATE(StringUtils.getString(R.string.cs_cmd_type_pause_state), 3),//暂停检测状态
        TD_CMD_TYPE_ALERT_ENABLE(StringUtils.getString(R.string.cs_cmd_type_alert_enable), 4),//是否可布防状态
        TD_CMD_TYPE_ADV_MOTION_ALARM(StringUtils.getString(R.string.cs_cmd_type_adv_motion_alarm), 5),//高级移动侦测告警
        TD_CMD_ALERT_TYPE_FACE_ALARM(StringUtils.getString(R.string.cs_cmd_alert_type_face_alarm), 6),//人形侦测
        TD_CMD_ALERT_TYPE_VIDEO_AlERT(StringUtils.getString(R.string.cs_cmd_alert_type_video_alert), 7);//视频告警

        public String name;
        public int value;

        /**
         * Stores name and value exactly as given, without checks, so the code sent out is whatever
         * the constant's declaration lists.
         */
        ALI_DEVICE_CMD(String name, int value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public int getValue() {
            return value;
        }

        /**
         * The name is otherwise fixed at class initialization, so calling this is the only way the
         * shown code offers to refresh the text after a language change, and it changes the text
         * for every holder of this constant.
         */
        public void setName(String name) {
            this.name = name;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

    /**
     * Description:用户管理命令字
     */
    public enum UserManageCMD {
        /**
         * User management codes start at 0: add is 0, delete 1, modify 2, matching declaration
         * order.
         */
        USER_ADD(StringUtils.getString(R.string.cs_user_add), 0),//增加用户
        USER_DELETE(StringUtils.getString(R.string.cs_user_delete), 1),//删除用户
        USER_MODIFY(StringUtils.getString(R.string.cs_user_modify), 2);//修改用户

        public String name;
        public int value;

        UserManageCMD(String name, int value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public int getValue() {
            return value;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }


    /**
     * Description:设置或获取
     */
    public enum GetOrSet {
        /**
         * SET is 1 and GET is 2, so 0 maps to neither; a received 0 has no constant here.
         */
        SET(StringUtils.getString(R.string.cs_set), 1),//设置
        GET(StringUtils.getString(R.string.cs_get), 2);//获取

        public String name;
        public int value;

        GetOrSet(String name, int value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public int getValue() {
            return value;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }


    /**
     * Description:同步本地时间和时区给NVR
     */
    public enum SynchronizeTimeAndZone {
        /**
         * Time is 1 and zone is 2, the same numbers GetOrSet uses; the enum type, not the number,
         * tells the two apart, so a bare int must be interpreted in its context.
         */
        TIME(StringUtils.getString(R.string.cs_time), 1),//时间
        ZONE(StringUtils.getString(R.string.cs_zone), 2);//时区

        public String name;
        public int value;

        SynchronizeTimeAndZone(String name, int value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public int getValue() {
            return value;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

    /**
     * Description:设备自测或者重启或者关机
     */
    public enum DeviceTestOrRestart {
        /**
         * Codes do not follow declaration position: SELF_TEST is first (ordinal 0) but carries 2,
         * RESTART (ordinal 1) carries 0 and SHUTDOWN (ordinal 2) carries 1. Code that sends or
         * compares must use getValue(), never ordinal(), and must not assume values() is ordered
         * by code.
         */
        SELF_TEST(StringUtils.getString(R.string.cs_self_test), 2),//自测
        RESTART(StringUtils.getString(R.string.cs_restart), 0),//重启
        SHUTDOWN(StringUtils.getString(R.string.cs_shutdown), 1);//关机

        public String name;
        public int value;

        DeviceTestOrRestart(String name, int value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public int getValue() {
            return value;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

    /**
     * Description:告警类型
     */
    public enum AlertType {
        /**
         * The old format is marked by -1, while rectangle is 0 and line is 1; because one code is
         * negative, value cannot serve as an array index without an offset.
         */
        PLAN_TYPE_RECTANGLE(StringUtils.getString(R.string.cs_plan_type_rectangle), 0),//矩形
        PLAN_TYPE_LINE(StringUtils.getString(R.string.cs_plan_type_line), 1),//线段
        PLAN_TYPE_OLD(StringUtils.getString(R.string.cs_plan_type_old), -1);//旧版本

        public String name;
        public int value;

        AlertType(String name, int value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public int getValue() {
            return value;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

    /**
     * PTZ codes come in bands: 100 stop, 101 to 108 the eight directions, 111 to 114 focus and
     * zoom, 115 to 117 set, call and delete preset, 121 call cruise and 123 stop cruise. Numbers
     * such as 109, 110, 118 to 120 and 122 match no constant here.
     */
    public enum TDPTZCommand {
        TDPTZCommandStop(StringUtils.getString(R.string.cs_ptzcommandstop), 100),//停止移动
        TDPTZCommandUp(StringUtils.getString(R.string.cs_ptzcommandup), 101),//上移
        TDPTZCommandDown(StringUtils.getString(R.string.cs_ptzcommanddown), 102),//下移
        TDPTZCommandLeft(StringUtils.getString(R.string.cs_ptzcommandleft), 103),//左移
        TDPTZCommandRight(StringUtils.getString(R.string.cs_ptzcommandright), 104),//右移
        TDPTZCommandLeftUp(StringUtils.getString(R.string.cs_ptzcommandleftup), 105),//左上移动
        TDPTZCommandLeftDown(StringUtils.getString(R.string.cs_ptzcommandleftdown), 106),//左下移动
        TDPTZCommandRightUp(StringUtils.getString(R.string.cs_ptzcommandrightup), 107),//右上移动
        TDPTZCommandRightDown(StringUtils.getString(R.string.cs_ptzcommandrightdown), 108),//右下移动
        TDPTZCommandFocusOn(StringUtils.getString(R.string.cs_ptzcommandfocuson), 111),//聚焦
        TDPTZCommandFocusOut(StringUtils.getString(R.string.cs_ptzcommandfocusout), 112),//散焦
        TDPTZCommandZoomIn(StringUtils.getString(R.string.cs_ptzcommandzoomin), 113),//变倍
        TDPTZCommandZoomOut(StringUtils.getString(R.string.cs_ptzcommandzoomout), 114),//调倍
        TDPTZCommandSetPreset(StringUtils.getString(R.string.cs_ptzcommandsetpreset), 115),// 设置预置点
        TDPTZCommandCallPreset(StringUtils.getString(R.string.cs_ptzcommandcallpreset), 116),//转入预置点
        TDPTZCommandDeletePreset(StringUtils.getString(R.string.cs_ptzcommanddeletepreset), 117),//删除预置点
        TDPTZCommandCallCruise(StringUtils.getString(R.string.cs_ptzcommandcallcruise), 121),//转入巡航线路
        TDPTZCommandStopCruise(StringUtils.getString(R.string.cs_ptzcommandstopcruise), 123);//停止巡航

        public String name;
        public int value;

        /**
         * Runs once per constant during class initialization, so all eighteen resource lookups for
         * this enum happen together the first time any PTZ command is used.
         */
        TDPTZCommand(String name, int value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public int getValue() {
            return value;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

    /**
     * Description:对讲方式
     */
    public enum TDTalkType {
        /**
         * Talk types are 1 and 2 with no 0, so a default-initialized int never matches either
         * constant.
         */
        TDTalkToNVR(StringUtils.getString(R.string.cs_talktonvr), 1),
        TDTalkToCHANNEL(StringUtils.getString(R.string.cs_talktochannel), 2);

        public String name;
        public int value;

        TDTalkType(String name, int value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public int getValue() {
            return value;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

    /**
     * Description:视频码流
     */
    public enum TDVideoStreamType {
        /**
         * Main stream is 0 and sub stream 1, so here value equals ordinal(); a default int of 0
         * selects the main stream.
         */
        TDVideoMainStream(StringUtils.getString(R.string.cs_videomainstream), 0),//主码流
        TDVideoSubStream(StringUtils.getString(R.string.cs_videosubstream), 1);//子码流

        public String name;
        public int value;

        TDVideoStreamType(String name, int value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public int getValue() {
            return value;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

    /**
     * Description:回放类型
     */
    public enum TDPlayBackType {
        /**
         * Playback by time is 1 and by file is 2; both codes are positive and there is no 0 entry.
         */
        TDPlaybackTypeTime(StringUtils.getString(R.string.cs_playbacktypetime), 1),
        TDPlaybackTypeFile(StringUtils.getString(R.string.cs_playbacktypefile), 2);

        public String name;
        public int value;

        TDPlayBackType(String name, int value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public int getValue() {
            return value;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

    /**
     * Description:设备登录状态
     */
    public enum TDDeviceLogonStatus {
        /**
         * Logon status codes run 0 to 11 without gaps in declaration order, so value equals
         * ordinal() here; still compare with getValue(), since a setValue call would break that
         * match. Note that 0 is the in-progress state and only 1 is the success state.
         */
        TDDeviceLogonConnect(StringUtils.getString(R.string.cs_devicelogonconnect), 0),//连接中
        TDDeviceLogonOnline(StringUtils.getString(R.string.cs_devicelogononline), 1),//连接成功
        TDDeviceLogonOffline(StringUtils.getString(R.string.cs_devicelogonoffline), 2),//连接失败
        TDDeviceLogonUserNameError(StringUtils.getString(R.string.cs_devicelogonusernameerror), 3),//用户名错误
        TDDeviceLogonPwdError(StringUtils.getString(R.string.cs_devicelogonpwderror), 4),//密码错误
        TDDeviceLogonLock(StringUtils.getString(R.string.cs_devicelogonlock), 5),//设备锁定
        TDDeviceLogonBusy(StringUtils.getString(R.string.cs_devicelogonbusy), 6),//设备忙
        TDDeviceLogonNotEncryp(StringUtils.getString(R.string.cs_devicelogonnotencryp), 7),//传输不加密
        TDDeviceLogonDisconnect(StringUtils.getString(R.string.cs_devicelogondisconnect), 8),//连接断开
        TDDeviceAuthEnd(StringUtils.getString(R.string.cs_deviceauthend), 9),//认证失败
        TDDeviceStopTalk(StringUtils.getString(R.string.cs_devicestoptalk), 10),//停止通话
        TDDeviceNotActivation(StringUtils.getString(R.string.cs_device_not_activation), 11);//设备未激活

        public String name;
        public int value;

        TDDeviceLogonStatus(String name, int value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public int getValue() {
            return value;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

    /**
     * Alarm types carry only a number, no name text, so initializing this enum reads no resources.
     * Values run 1 to 4 and sit one above the DEVICE_NOTICE_*_TYPE numbers for the same kind:
     * motion is notice type 0 but TD_ALARM_TYPE_MOTION 1.
     */
    public enum TDAlarmType {
        TD_ALARM_TYPE_MOTION(1),//移动侦测
        TD_ALARM_TYPE_LOST(2),//视频丢失
        TD_ALARM_TYPE_COVER(3),//视频遮挡
        TD_ALARM_TYPE_INTEL(4);//智能告警

        /**
         * The default of 0 is always replaced by the constructor, so no constant keeps 0.
         */
        public int value = 0;

        TDAlarmType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

    /**
     * Description:云信息词条
     */
    public enum TDMessageCode {
        /**
         * -1 is the catch-all unknown code. Most other codes fall into six-digit bands by leading
         * digits: 100xxx device authorization and support, 110xxx HTTPS requests, 120xxx token and
         * appkey, 130xxx PTZ, 140xxx live play, 150xxx talk, 160xxx hard play, 170xxx recording
         * search, 180xxx sound, 200xxx logon, 300xxx SDK state, 400xxx local playback, 500xxx face
         * settings and 600xxx sharing.
         */
        TD_DEFAULT_ERROR(StringUtils.getString(R.string.cs_default_error), -1),//未知错误
        TD_DEVICE_NOT_SET_AUTH(StringUtils.getString(R.string.cs_device_not_set_auth), 100001),//未设置认证
        TD_DEVICE_NOT_HAVE_AUTH(StringUtils.getString(R.string.cs_device_not_have_auth), 100002),//不具有认证权限
        TD_DEVICE_NOT_SUPPORT(StringUtils.getString(R.string.cs_device_not_support), 100003),//设备不支持
        TD_DEVICE_NOT_HAVE_AGREEMENT(StringUtils.getString(R.string.cs_device_not_have_agreement), 100004),//设备无协议
        /**
         * The TD_ALI_ entries use short codes (6618, -10, 2064, 6100, 460) outside the six-digit
         * bands, so classifying a code by its band alone will not place them.
         */
        TD_ALI_DEVICE_NOT_IN_WINDOWS(StringUtils.getString(R.string.cs_ali_device_not_in_windows), 6618),//设备不支持
        TD_ALI_DEVICE_ERROR_DB_EXIST(StringUtils.getString(R.string.cs_ali_device_error_db_exist), -10),//设备已存在
        TD_ALI_DEVICE_BIND_BY_OTHER(StringUtils.getString(R.string.cs_ali_device_bind_by_other), 2064),//设备已经被绑定
        TD_ALI_DEVICE_NOT_FIND(StringUtils.getString(R.string.cs_ali_device_not_find), 6100),//未找到该设备
        /**
         * Loads the same string resource as TD_HTTPS_TOKEN_EXPIRE, so both show identical text
         * although their codes are 460 and 120002.
         */
        TD_ALI_DEVICE_TOKEN_ERROR(StringUtils.getString(R.string.cs_https_token_expire), 460),//token失效

        /**
         * HTTPS request codes 110001 to 110005 run without gaps in declaration order.
         */
        TD_HTTPS_SERVER_ERROR(StringUtils.getString(R.string.cs_https_server_error), 110001),//服务器错误
        TD_HTTPS_DATA_ERROR(StringUtils.getString(R.string.cs_https_data_error), 110002),//数据错误
        TD_HTTPS_NETWORK_ANOMALY(StringUtils.getString(R.string.cs_https_network_anomaly), 110003),//网络异常
        TD_HTTPS_PARAM_ERROR(StringUtils.getString(R.string.cs_https_param_error), 110004),//参数不合法
        TD_HTTPS_REQUEST_ERROR(StringUtils.getString(R.string.cs_https_request_error), 110005),//非法请求
        /**
         * 120001 and, below, 120005 reappear in TDBroadCastEvent with the same resources, which
         * lets a message code be matched to a broadcast event by value.
         */
        TD_HTTPS_ACCESS_TOKEN_INVALID(StringUtils.getString(R.string.cs_https_access_token_invalid), 120001),//非法token
        TD_HTTPS_TOKEN_EXPIRE(StringUtils.getString(R.string.cs_https_token_expire), 120002),//token失效
        TD_HTTPS_APPKEY_ERROR(StringUtils.getString(R.string.cs_https_appkey_error), 120003),//appkey错误
        TD_HTTPS_APPKEY_IS_NULL(StringUtils.getString(R.string.cs_https_appkey_is_null), 120004),//appkey未传入
        TD_HTTPS_APPKEY_NOT_MATCHED(StringUtils.getString(R.string.cs_https_appkey_not_matched), 120005),//不匹配的token
        TD_HTTPS_NO_WHITE_LIST(StringUtils.getString(R.string.cs_https_no_white_list), 120006),//白名单权限

        /**
         * PTZ outcome codes 130001 to 130003; these are results, separate from the command codes
         * in TDPTZCommand such as 100 for stop.
         */
        TD_DEVICE_PTZ_FAILED(StringUtils.getString(R.string.cs_device_ptz_failed), 130001),//云台操作失败
        TD_DEVICE_PTZ_LOCK(StringUtils.getString(R.string.cs_device_ptz_lock), 130002),//前端设备锁定
        TD_DEVICE_PTZ_LOWER(StringUtils.getString(R.string.cs_device_ptz_lower), 130003),//低优先级

        /**
         * Live play codes include non-error events, such as the first frame at 140001, so a code
         * in this band does not by itself mean failure.
         */
        TD_VIDEO_REALPLAY_FIRST_FRAME(StringUtils.getString(R.string.cs_video_realplay_first_frame), 140001),//首帧画面
        TD_VIDEO_REALPLAY_STOP(StringUtils.getString(R.string.cs_video_realplay_stop), 140002),//停止视频实况
        TD_VIDEO_REALPLAY_FRONT_NO_VIDEO(StringUtils.getString(R.string.cs_video_realplay_front_no_video), 140003),//前端设备无源
        TD_VIDEO_REALPLAY_DEVICE_BUSY(StringUtils.getString(R.string.cs_video_realplay_device_busy), 140004),//设备忙
        TD_VIDEO_REALPLAY_LOST_VIDEO(StringUtils.getString(R.string.cs_video_realplay_lost_video), 140005),//视频丢失
        TD_VIDEO_REALPLAY_DECODE_BUFFER_FULL(StringUtils.getString(R.string.cs_video_realplay_decode_buffer_full), 140006),//解码缓冲区已满
        TD_VIDEO_REALPLAY_HW_REAL_DECODER_ERROR(StringUtils.getString(R.string.cs_video_realplay_hw_real_decoder_error), 140007),//硬解码初始化失败，将采用软解码
        TD_VIDEO_REALPLAY_VIDEO_ENCRYPT(StringUtils.getString(R.string.cs_video_realplay_video_encrypt), 140008),//设备端加密视频
        TD_VIDEO_REALPLAY_VIDEO_DECRYPT_FAILED(StringUtils.getString(R.string.cs_video_realplay_video_decrypt_failed), 140009),//视频数据解密失败，不支持播放
        TD_VIDEO_HW_DECODER_CAPTURE_PICTURE(StringUtils.getString(R.string.cs_video_hw_decoder_capture_picture), 140010),//硬件解码不支持截图
        /**
         * Entries built with an empty string skip the resource lookup; getName() returns "" for
         * them, so a caller displaying the name shows nothing unless setName supplies text.
         */
        TD_VIDEO_PLAYER_PLAY_ERROR("", 140011),//播放器播放失败
        TD_VIDEO_PLAYBACK_RECORD_FULL("", 140011),//磁盘录像文件已满
        TD_VIDEO_PLAYBACK_RECORD_FULL_SESSION("", 140013),//会话达到上限
        TD_VIDEO_PLAYBACK_RECORD_FULL_BANDWIDTH("", 140014),//回放带宽不足

        /**
         * Talk codes 150001 to 150004 mix success (150001) with failure and stop events, so
         * callers must check the exact code.
         */
        TD_VIDEO_START_TALK_SUCCESS(StringUtils.getString(R.string.cs_video_start_talk_success), 150001),//开启对讲成功
        TD_VIDEO_START_TALK_FAILED(StringUtils.getString(R.string.cs_video_start_talk_failed), 150002),//开启对讲失败
        TD_VIDEO_NOT_SUPPORT_TALK(StringUtils.getString(R.string.cs_video_not_support_talk), 150003),//不支持对讲
        TD_VIDEO_TALK_STOP_FROM_DEV(StringUtils.getString(R.string.cs_video_talk_stop_from_dev), 150004),//对讲停止来自设备端

        /**
         * Hard play codes report events such as first frame, play over and seek ready as well as
         * decoder failures.
         */
        TD_VIDEO_HARDPLAY_FIRST_FRAME(StringUtils.getString(R.string.cs_video_hardplay_first_frame), 160001),//首帧画面
        TD_VIDEO_HARDPLAY_DECODE_BUFFER_FULL(StringUtils.getString(R.string.cs_video_hardplay_decode_buffer_full), 160002),//解码缓冲区已满
        TD_VIDEO_HW_HARD_DECODER_ERROR(StringUtils.getString(R.string.cs_video_hw_hard_decoder_error), 160003),//硬解码器初始化失败
        TD_VIDEO_HW_LOCAL_DECODER_ERROR(StringUtils.getString(R.string.cs_video_hw_local_decoder_error), 160004),//硬解码器初始化失败
        TD_VIDEO_HARDPLAY_PLAY_OVER(StringUtils.getString(R.string.cs_video_hardplay_play_over), 160005),//播放结束
        TD_VIDEO_HARDPLAY_MAX_COUNT(StringUtils.getString(R.string.cs_video_hardplay_max_count), 160006),//达到最大播放数
        TD_VIDEO_HARDPLAY_FILE_NOT_EXIST(StringUtils.getString(R.string.cs_video_hardplay_file_not_exist), 160005),//文件不存在
        TD_VIDEO_HARDPLAY_PLAY_FAILED(StringUtils.getString(R.string.cs_video_hardplay_play_failed), 140012),//播放失败
        TD_VIDEO_HARDPLAY_ERRURL(StringUtils.getString(R.string.cs_video_hardplay_errurl), 160007),
        TD_VIDEO_HARDPLAY_GETURL_FAILED(StringUtils.getString(R.string.cs_video_hardplay_geturl_failed), 160008),
        TD_VIDEO_CLOUD_PLAYBACK_COMPLET(StringUtils.getString(R.string.cs_video_cloud_playback_complet), 160009),
        TD_VIDEO_HARDPLAY_SEEK_READY(StringUtils.getString(R.string.cs_video_hardplay_seek_ready), 160010),
        /**
         * These two hard play entries also have empty names, as described for the live play
         * entries above.
         */
        TD_VIDEO_HARDPLAY_VIDEO_ENCRYPT("", 160011),
        TD_VIDEO_HARDPLAY_VIDEO_DECRYPT_FAILED("", 160012),

        /**
         * Recording search codes 170001 to 170004 run without gaps; 170002 reports an empty result
         * rather than a failed search.
         */
        TD_VIDEO_PLAYBACK_FIND_FAILED(StringUtils.getString(R.string.cs_video_playback_find_failed), 170001),//查询录像失败
        TD_VIDEO_PLAYBACK_FIND_NO_FILE(StringUtils.getString(R.string.cs_video_playback_find_no_file), 170002),//无录像文件
        TD_VIDEO_PLAYBACK_OTHERS_USING(StringUtils.getString(R.string.cs_video_playback_others_using), 170003),//回放时间段被其他用户占用
        TD_VIDEO_PLAYBACK_DEVICE_BUSY(StringUtils.getString(R.string.cs_video_playback_device_busy), 170004),//设备忙

        /**
         * Sound setting codes: 180001 for closing audio and 180002 for opening it.
         */
        TD_VIDEO_CLOSE_SOUND_FAILED(StringUtils.getString(R.string.cs_video_close_sound_failed), 180001),//关闭音频设置失败
        TD_VIDEO_OPEN_SOUND_FAILED(StringUtils.getString(R.string.cs_video_open_sound_failed), 180002),//打开音频设置失败

        /**
         * Logon failure codes 200001 to 200006 are a separate numbering from TDDeviceLogonStatus:
         * a wrong password is 200003 here but 4 there, so converting between them needs an
         * explicit mapping.
         */
        TD_DEVICE_LOGON_FAILED_NONE(StringUtils.getString(R.string.cs_device_logon_failed_none), 200001),//设备未检测到error事件
        TD_DEVICE_LOGON_FAILED_USERNAME(StringUtils.getString(R.string.cs_device_logon_failed_username), 200002),//用户不存在
        TD_DEVICE_LOGON_FAILED_PASSWORD(StringUtils.getString(R.string.cs_device_logon_failed_password), 200003),//密码不正确
        TD_DEVICE_LOGON_FAILED_NOT_ENCRYP(StringUtils.getString(R.string.cs_device_logon_failed_not_encryp), 200004),//设备未加密
        TD_DEVICE_LOGON_FAILED_MORELOGON(StringUtils.getString(R.string.cs_device_logon_failed_morelogon), 200005),//设备被用户锁定
        TD_DEVICE_LOGON_FAILED_BUSY(StringUtils.getString(R.string.cs_device_logon_failed_busy), 200006),//设备忙碌

        /**
         * SDK state codes run 300001 to 300018 without gaps; several of them describe a state
         * already reached, such as talk or play already started, rather than a fault.
         */
        TD_SDK_PARAM_ERROR(StringUtils.getString(R.string.cs_sdk_param_error), 300001),//参数错误
        TD_SDK_DATA_EXIST(StringUtils.getString(R.string.cs_sdk_data_exist), 300002),//内存管理对象中不存在数据
        TD_SDK_DEVICE_ALREADY_TALK(StringUtils.getString(R.string.cs_sdk_device_already_talk), 300003),//设备已经开启对讲
        TD_SDK_DEVICE_OTHERDEVICE_TALK(StringUtils.getString(R.string.cs_sdk_device_otherdevice_talk), 300004),//当前主机已有其它设备在开启对讲
        TD_SDK_DEVICE_ALREADY_PLAY(StringUtils.getString(R.string.cs_sdk_device_already_play), 300005),//设备视频实况正常
        TD_SDK_DEVICE_ALREADY_PLAYBACK(StringUtils.getString(R.string.cs_sdk_device_already_playback), 300006),//设备视频回放正常
        TD_SDK_DEVICE_VIDEO_NOT_PLAY(StringUtils.getString(R.string.cs_sdk_device_video_not_play), 300007),//设备视频实况未播放
        TD_SDK_DEVICE_NOT_ONLINE(StringUtils.getString(R.string.cs_sdk_device_not_online), 300008),//设备未登录或者已掉线，请重新登录
        TD_SDK_DEVICE_VIDEO_ISPLAY(StringUtils.getString(R.string.cs_sdk_device_video_isplay), 300009),//视频已经开启播放
        TD_SDK_DEVICE_PLAYBACK_ISPLAY(StringUtils.getString(R.string.cs_sdk_device_playback_isplay), 300010),//视频已经开启回放
        TD_SDK_DEVICE_NOT_TALK(StringUtils.getString(R.string.cs_sdk_device_not_talk), 300011),//设备未开启对讲
        TD_SDK_DEVICE_VIDEO_PLAY_FAILED(StringUtils.getString(R.string.cs_sdk_device_video_play_failed), 300012),//视频播放失败
        TD_SDK_DEVICE_VIDEO_ALREADY_RECORD(StringUtils.getString(R.string.cs_sdk_device_video_already_record), 300013),//视频已经开启录像
        TD_SDK_DEVICE_VIDEO_NOT_RECORD(StringUtils.getString(R.string.cs_sdk_device_video_not_record), 300014),//视频未开启录像
        TD_SDK_DEVICE_VIDEO_RECORD_FAILED(StringUtils.getString(R.string.cs_sdk_device_video_record_failed), 300015),//视频开启录像失败
        TD_SDK_PTZ_NOT_SUPPORT_PRESET(StringUtils.getString(R.string.cs_sdk_ptz_not_support_preset), 300016),//设备不支持预置点
        TD_SDK_DEVICE_ALREADY_OPEN_SOUND(StringUtils.getString(R.string.cs_sdk_device_already_open_sound), 300017),//设备已经开启音频
        TD_SDK_DEVICE_NOT_OPEN_SOUND(StringUtils.getString(R.string.cs_sdk_device_not_open_sound), 300018),//设备还未开启音频

        /**
         * Local playback codes start at 400001; 400004 marks normal end of play.
         */
        TD_SDK_LOCAL_PLAYBACK_ISPLAY(StringUtils.getString(R.string.cs_sdk_local_playback_isplay), 400001),//回放已经开启
        TD_SDK_LOCAL_PLAYBACK_NOT_PLAY(StringUtils.getString(R.string.cs_sdk_local_playback_not_play), 400002),//当前未开启回放
        TD_SDK_LOCAL_PLAYBACK_STOP_FAILED(StringUtils.getString(R.string.cs_sdk_local_playback_stop_failed), 400003),//停止回放失败
        TD_SDK_LOCAL_PLAYBACK_PLAY_FAILED(StringUtils.getString(R.string.cs_sdk_local_playback_play_failed), 400003),//回放播放失败
        TD_SDK_LOCAL_PLAYBACK_PLAY_END(StringUtils.getString(R.string.cs_sdk_local_playback_play_end), 400004),//回放播放结束
        TD_SDK_LOCAL_PLAYBACK_VIDEO_ENCRYPT(StringUtils.getString(R.string.cs_sdk_local_playback_video_encrypt), 400005),//视频加密
        TD_SDK_LOCAL_PLAYBACK_VDECRYPT_FAILED(StringUtils.getString(R.string.cs_sdk_local_playback_vdecrypt_failed), 400006),//视频数据解密失败，不支持播放
        TD_SDK_HW_LOCAL_DECODER_ERROR(StringUtils.getString(R.string.cs_sdk_hw_local_decoder_error), 400007),//硬解码器初始化失败

        /**
         * A single face-settings code, 500001, is the only member of its band.
         */
        TD_SDK_SETTING_FACE_NOT_SUPPORT(StringUtils.getString(R.string.cs_sdk_setting_face_not_support), 500001),//该设备不支持人脸识别配置

        /**
         * Sharing codes: 600001 when the user does not exist and 600002 when a user tries to add
         * themselves.
         */
        TD_SDK_DEVICE_SHARE_USER_NOT_EXIST(StringUtils.getString(R.string.cs_sdk_device_share_user_not_exist), 600001),//用户不存在
        TD_SDK_DEVICE_SHARE_USER_NOT_SELF(StringUtils.getString(R.string.cs_sdk_device_share_user_not_self), 600002);//不能添加自己为授权用户

        /**
         * The public fields hold the same data the getters return, so code may read either form.
         */
        public String name;
        public int value;

        /**
         * Runs once per constant during class initialization, so every StringUtils.getString call
         * in this enum happens the first time any constant is touched; any exception from those
         * calls would surface as an ExceptionInInitializerError and leave the whole enum unusable.
         */
        TDMessageCode(String name, int value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public int getValue() {
            return value;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }


    /**
     * Description:广播事件
     */
    public enum TDBroadCastEvent {

        /**
         * Both codes and resources equal TDMessageCode's TD_HTTPS_ACCESS_TOKEN_INVALID and
         * TD_HTTPS_APPKEY_NOT_MATCHED, so a message code can be matched to a broadcast event by
         * comparing getValue().
         */
        TD_HTTPS_ACCESS_TOKEN_INVALID(StringUtils.getString(R.string.cs_https_access_token_invalid), 120001),//防盗用token失效广播
        TD_HTTPS_APPKEY_NOT_MATCHED(StringUtils.getString(R.string.cs_https_appkey_not_matched), 120005);//appkey与token不匹配广播

        public String name;
        public int value;

        /**
         * Stores the pair as given; the match with TDMessageCode holds only because both enums
         * list the same numbers and resource ids.
         */
        TDBroadCastEvent(String name, int value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public int getValue() {
            return value;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Changing a value here breaks the match with the equal code in TDMessageCode for every
         * user in the process.
         */
        public void setValue(int value) {
            this.value = value;
        }

    }
}
