/*
 * Gathers a scheme prefix and the relative request paths of the server's services as string
 * constants. WEB_SERVICE_BASE carries only the scheme, so a request address is made by placing a
 * host between it and one of the paths, each of which begins with a slash. Every path but two
 * starts with the same first segment; PT_EASY7_URL_GETRecordTemplcate and
 * PT_EASY7_URL_GETVideoPlayInfo leave it out, so they name different addresses than
 * GET_REC_TEMPLATE and QUERY_DEVICEINFO_FOR_VIDEOPLAY, whose later segments they match.
 * GETFACEPERSONPARAMLIST and PT_EASY7_URL_GET_FaceAlarmType hold the same path, so both reach one
 * endpoint.
 */
package com.mobile.hydrology_home.web_manager;

/**
 * Every member is a static final constant except QUERY_PUSHALARM_DETAIL, which lacks final; it is
 * therefore not a compile-time constant, and any class may reassign it, changing the path for
 * every caller that reads it afterwards.
 */
public class HHWebURL {

    /**
     * Plain HTTP scheme with no host; since every path begins with a slash, a host joined after
     * this prefix must not end with one, or the built address gets a double slash.
     */
    public static final String WEB_SERVICE_BASE = "http://";

    //视频回调地址更新
    public static final String VIDEO_COLLECTION_UPDATE = "/pangu/appmanage/uploadResourceFile";

    /**
     * Ends in queryDeviceInfo while QUERY_DEVICE_BYID ends in queryDeviceById under the same
     * leading segments, so the two are separate endpoints and not aliases.
     */
    public static final String QUERY_DEVICE = "/pangu/device/queryDeviceInfo";

    //登录
    public static final String LOGIN = "/pangu/appmanage/login";

    //获取树节点---查询节点下面的设备
    public static final String QUERY_TREEINFO = "/pangu/appmanage/queryTreeInfo";
    //更新通道信息
    public static final String QUERY_DEVICEINFO_FOR_VIDEOPLAY = "/pangu/appmanage/queryDeviceInfoForVideoPlay";
    //获取推流模版
    public static final String GET_REC_TEMPLATE = "/pangu/appmanage/getRecTemplate";
    //获取流媒体
    public static final String GET_MQ_INFO = "/pangu/appmanage/queryDataBusResourceByType";
    //获取串口中间件信息
    public static final String GET_CMSINFO_BY_DEVICEID = "/pangu/appmanage/queryMiddleWareInfoByPhoneSerialNumber";
    //获取存储服务器列表
    public static final String GET_STORAGE_SERVER_LIST = "/pangu/device/middleware/queryAllMiddlewareInfo";
    //根据名称查询设备
    public static final String QUERY_DEVICE_ORGTREE_BYNAME = "/pangu/appmanage/queryDeviceOrgTreeByName";
    //根据ORG节点查询下属设备
    public static final String QUERY_DEVICE_ORGTREE_TOTAL = "/pangu/appmanage/queryDeviceOrgTreeTotal";
    //获取用户信息
    public static final String GET_CURRENT_LOGININFO = "/pangu/appmanage/getCurrentLoginInfo";
    //查询用户拥有的角色和部门信息
    public static final String GET_USER_INFO = "/pangu/auth/user/getUserRoleInfoByPage";
    //查询设备详细信息
    public static final String QUERY_DEVICE_BYID = "/pangu/device/queryDeviceById";
    //查询系统信息
    public static final String GET_SYSTEMINFO = "/pangu/appmanage/getSystemInfo";
    //查询app水印信息
    public static final String GET_WATERSTATE = "/pangu/appmanage/queryAppWaterMark";
    //查询app登录JPUSH 服务配置信息
    public static final String GET_JPUSH_CONFIG = "/pangu/appmanage/getJPushConfig";

    //打开门禁
    public static final String OPEN_DOOR = "/pangu/toApp/openTheDoor";

    //通知中心
    public static String QUERY_PUSHALARM_DETAIL = "/pangu/appmanage/getAlarmParticulars";
    //获取告警详情标准
    public static final String QUERY_VISITORALARM_DETAIL = "/pangu/visitorAppointment/queryVisitorBySid";

    //获取访客信息,分页
    public static final String queryVisitors = "/pangu/visitorAppointment/queryVisitors";

    //人脸搜索获取数据字典信息
    public static final String GETFACEPERSONPARAMLIST = "/pangu/iip/iip-facebase/dictionary/init";
    //人脸搜索获取人员列表
    public static final String GETFACEPERSONLIST = "/pangu/iip/iip-facesearch/faceSystemData/getFaceNormal";
    //门禁搜索获取门禁点
    public static final String GETACCESSAREAS = "/pangu/accessAreaManage/getRecord";
    //门禁搜索获取人员信息
    public static final String GETACCESPERSONLIST = "/pangu/accessManage/getRecord";
    //门禁搜索获取门禁模式
    public static final String GETACCESMODES = "/pangu/setting/dictController/getDictValuesByType";


    // easy7 告警事件列表获取
    public static final String PT_EASY7_URL_GET_AlarmEvent = "/pangu/appmanage/getAlarmTypeList";
    // easy7 人脸告警数据获取
    public static final String PT_EASY7_URL_GET_FaceAlarm = "/pangu/iip/iip-facealarm/faceSystemData/getFaceAlarms";
    // easy7 人脸告警参数获取
    public static final String PT_EASY7_URL_GET_FaceAlarmType = "/pangu/iip/iip-facebase/dictionary/init";
    // easy7 车辆布控记录数据获取
    public static final String PT_EASY7_URL_GET_CarDispositionRecord = "/pangu/vehiclequeryserver/dispositionnotification/queryDispositionRecordListPage";
    //easy7 车辆违章数据获取
    public static final String PT_EASY7_URL_GET_CarIllegalRecord = "/pangu/vehiclequeryserver/illegalRecord/queryIllegalRecordListPage";
    // easy7客流告警参数查询
    public static final String PT_EASY7_URL_GET_PassengerAlarm = "/pangu/passengerFlow/queryPassengerFlowAlarmQuery";
    //easy7 客流区域数据查询
    public static final String PT_EASY7_URL_GET_PassengerArea = "/pangu/passengerFlow/queryPassengerFlowArea";
    //easy7
    public static final String PT_EASY7_URL_GET_NormalAlarm = "/pangu/alarmserver/alarm/getAlarmInfo";

    //easy7录像模板获取
    public static final String PT_EASY7_URL_GETRecordTemplcate = "/appmanage/getRecTemplate";
    //easy7
    public static final String PT_EASY7_URL_GETVideoPlayInfo = "/appmanage/queryDeviceInfoForVideoPlay";
    //easy7
    public static final String PT_EASY7_URL_GETVideoCodeByCode = "/pangu/iip/iip-commonbusiness/commonbusiness/queryVideoCodeByCode";



}
