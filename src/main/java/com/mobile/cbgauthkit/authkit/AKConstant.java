/*
 * Shared fixed values for the auth kit: URL scheme prefixes, the result codes the auth service
 * returns, an encoded key string for RSA encryption, menu permission IDs, button permission keys,
 * plugin names, login error numbers and a platform version string. Nothing here runs; other code
 * compares server replies and permission lists against these values. A match depends on the exact
 * text, so changing a value rather than a name changes which server entries match.
 */
package com.mobile.cbgauthkit.authkit;

/**
 * 鉴权常量类
 */
public class AKConstant {

    public static final String WEB_PREFIX_HTTP = "http://";
    public static final String WEB_PREFIX_HTTPS = "https://";

    /**
     * tdxmAuthKit返回的错误码
     */
    //成功
    public static String API_COMMON_INF_OK = "API-COMMON-INF-OK";

    //用户类错误码：
    //用户不存在
    public static String API_AUTH_ERR_USER_NOT_EXIST = "API-AUTH-ERR-USER-NOT-EXIST";
    //密码错误
    public static String API_AUTH_ERR_ERROR_PASSWORD = "API-AUTH-ERR-ERROR-PASSWORD";
    //首次登录需要强制修改密码
    public static String API_AUTH_ERR_FIRST_LOGIN = "API-AUTH-ERR-FIRST-LOGIN";
    //首次登录不用强制修改密码
    public static String API_AUTH_ERR_FIRST_LOGIN_UNFORCED = "API-AUTH-ERR-FIRST-LOGIN-UNFORCED";
    //密码过期需要强制修改
    public static String API_AUTH_ERR_PASSWORD_EXPIRED = "API-AUTH-ERR-PASSWORD-EXPIRED";
    //密码过期不用强制修改
    public static String API_AUTH_ERR_PASSWORD_EXPIRED_UNFORCED = "API-AUTH-ERR-PASSWORD-EXPIRED-UNFORCED";
    //账号被锁定
    public static String API_AUTH_ERR_LOCKED_ACCOUNT = "API-AUTH-ERR-LOCKED-ACCOUNT";
    //Token过期
    public static String API_AUTH_ERR_TOKEN_EXPIRED = "API-AUTH-ERR-TOKEN-EXPIRED";
    //校验失败,弹出验证码
    public static String API_AUTH_ERR_VALID_CODE = "API-AUTH-ERR-VALID-CODE";


    /**
     * RSA加密公钥
     */
    public static final String RSAPublicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDUW7vAnY0JA" +
            "1MYfNf7qOAyIfju9nOCZk6qdAZuwrfPR9G1Lpxn+UfkWok0CaeYn9HUshkQVoX+K6E8FTm4+" +
            "6L9pGqLlC4k7V8bmHvdC2AXU8RiD2YN1p/EZ7Domza6aIlwjNeMBNPL7tlw6POmdP9EugFnL" +
            "uFoKlB5NsbN23kbJwIDAQAB";

    /**
     * 菜单权限ID
     */
    //目录树权限
    public static final String TDMenuID_PersonManage = "person_manage_menu";        //人员
    /**
     * Menu IDs follow no single naming scheme: some end in _menu, some carry a product prefix,
     * some are plain words. Each must be copied exactly, not built from a pattern.
     */
    public static final String TDMenuID_CarManage = "vehicle_query";                 //车辆
    public static final String TDMenuID_Video = "video_menu";                       //图像树权限
    /**
     * Shares the label of the video entry above but carries a different ID, so a check for one of
     * them does not cover the other.
     */
    public static final String TDMenuID_Video_Monitor = "tdVideoMonitor_menu";                       //图像树权限
    public static final String TDMenuID_Facesearch = "easy7_facesearch_faceRetrieve";           //人脸检索
    public static final String TDMenuID_AlarmFace = "easy7_facealarm_AlarmRetrieve";           //人脸报警

    //门禁权限
    public static final String TDMenuID_PersonAccessManage = "access_manage_menu_person";        //人员
    public static final String TDMenuID_CarAccessManage = "access_manage_menu_car";            //车辆

    //人员接口权限
    public static final String TDMenuID_VisitorManage = "visitor_manager";            //访客管理
    //车辆记录权限
    public static final String TDMenuID_VehicleRecord = "vehicle_record";

    //巡更单
    public static final String TDMENUID_ESCALATION_PROCESS = "escalation_process";

    /**
     * The alarm menu IDs here and the alarm view keys further down are separate strings. A screen
     * can therefore need a menu grant and a button-level grant as two distinct checks.
     */
    public static final String TDMenuID_AlarmDevice = "alarm_manager_menu_query";   //设备报警
    public static final String TDMenuID_AlarmCar_Control_record = "vehicle_control_record";   //布控车辆比对记录
    public static final String TDMenuID_AlarmCar_Illegal_Record = "illegal_record";   //车辆违规记录
    public static final String TDMenuID_AlarmFlow = "passenger_flow_menu_alarm_query";   //客流报警

    //访客
    public static final String TDMenuID_VisitorAppointmentApply = "visitor_appointment_apply";        //访客预约
    public static final String TDMenuID_VisitorAppointmentCheck = "visitor_appointment_check";        //访客预约审核
    public static final String TDMenuID_VisitorCurrent = "visitor_current_visitor_management";        //当前访客
    public static final String TDMenuID_DoorAcessGroup = "doorAcessGroup";        //开门组
    //巡检单
    public static final String TDMenuID_Inspection_Process = "inspection_process";

    /**
     * The only menu ID with no label comment; its value alone identifies the entry.
     */
    public static final String TDMenuID_NoVehicleRecord = "non_motor_vehicle_record";


    /**
     * 按钮权限Key
     */
    //视频树：
    public static final String TDAuthKey_VideoPlay = "devVideoChannel:videoPreview";           //视频预览
    /**
     * Button keys take a 'resource:action' form. Every key in this video group shares the
     * devVideoChannel resource and differs only after the colon.
     */
    public static final String TDAuthKey_Talk = "devVideoChannel:twoWayRadio";           //对讲
    public static final String TDAuthKey_Sound = "devVideoChannel:sound";           //声音
    public static final String TDAuthKey_PTZ = "devVideoChannel:PTZControl";           //云台控制
    public static final String TDAuthKey_Record = "devVideoChannel:localityRecord";           //本地录制
    public static final String TDAuthKey_CatchPic = "devVideoChannel:snapShot";           //抓图
    public static final String TDAuthKey_RemotePlay = "devVideoChannel:videoPlayback";           //远程回放

    //门禁控制
    public static final String TDAuthKey_AccessCtrlConfig = "accessCtrlConfig:operationDoorAction";

    //人脸报警
    public static final String TDAuthKey_FaceRecord = "faceRecordPermissions:view";// 人脸识别记录

    //访客预约
    public static final String TDAuthKey_Visiter_View = "visitorAppointmentApply:view";// 访客预约查看
    /**
     * Its resource part differs from the appointment view key above, so holding one does not imply
     * the other.
     */
    public static final String TDAuthKey_Current_Visiter_View = "visitorCurrentVisitorManagement:view"; // 当前访客查看
    //巡检单
    public static final String TDAuthKey_Inspection_Apply = "inspection_process:apply";     //提交
    /**
     * These action keys share the resource text inspection_process, which is also the exact value
     * of the inspection menu ID. That common text is the only link between the menu and its
     * actions.
     */
    public static final String TDAuthKey_Inspection_Dispatch = "inspection_process:dispatch"; //派单
    public static final String TDAuthKey_Inspection_Handle = "inspection_process:handle"; //接单
    public static final String TDAuthKey_Inspection_Appraise = "inspection_process:appraise"; //评价
    public static final String TDAuthKey_Inspection_Discard = "inspection_process:discard"; //作废
    public static final String TDAuthKey_Inspection_ProcessBack = "inspection_process:processBack"; //退单

    /**
     * 插件名
     */
    public static final String TdPluginVideoView = "TdPluginVideoView";
    /**
     * There are two access plugin names, and their values are entirely different words, so a match
     * on one never matches the other.
     */
    public static final String TdPluginAccess = "TdPluginAccess";
    public static final String TdPluginAccessOld = "TdPluginCommunity";
    public static final String TdPluginPersonManage = "TdPluginPersonManage";
    public static final String TdPluginCar = "TdPluginCar";
    public static final String TdPluginVisitor = "TdPluginVisitor";
    public static final String TdPluginRec = "TdPluginRec";
    //人员
    public static final String TDAuthKey_PassingRecord = "passingRecord:view";// 查看人员通行记录:view

    //车辆
    public static final String TDAuthKey_CarTaskRecord = "vehicleTaskRecord:view";// 车辆记录中典型任务记录权限
    public static final String TDAuthKey_CarIllegalRecord = "illegalRecord:view";// 车辆记录中违规记录权限
    //其他
    public static final String TDAuthKey_RoleView = "role:view";// 角色

    public static final String TDAuthKey_AccessManage = "accessManage:view";// 在访客预约,这个是查看是所有来访人还是指定来访人

    public static final String TDAuthKey_DeviceAlarmQuery = "alarmQuery:view";   //查看告警信息,目录树里设备报警权限
    public static final String TDAuthKey_FaceAlarmQuery = "faceAlarmQuery:view";   //查看告警信息权限,目录树里面的人脸报警权限

    public static final String TDAuthKey_PassengerFlowAlarmQuery = "passengerFlowAlarmQuery:view";   //查看告警信息权限,目录树里面的客流报警权限


    //登录错误码
    public static final int LOGIN_ERR_LOGIN_FAILED = -1;//登录失败
    /**
     * The three failure codes are negative, while the missing-service code is the positive 404,
     * the HTTP not-found status. The two kinds therefore cannot collide.
     */
    public static final int LOGIN_ERR_GETSYSTEMINFO_FAILED = -2;//系统信息获取失败
    public static final int LOGIN_ERR_AUTO_LOGIN_FAILED = -100;//自动登录失败
    public static final int LOGIN_ERR_SERVICE_NOT_FOUND = 404;

    /**
     * Kept as a string, so comparing it to a reported version is a text match: '8.6' does not
     * equal '8.60' or '8.6.0'.
     */
    public static final String SYSTEM_VERSION_PG8_6 = "8.6";
}
