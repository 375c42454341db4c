/*
 * Collects the relative HTTP paths used by the hydrology-site client as string constants, with no
 * logic. Most paths fall into two families, those under /pangu and those under /Easy7/rest, and
 * one JSP path sits outside both. Several paths embed an API version segment whose exact spelling
 * and casing differ from path to path, so edit each one as written. The leading HTTP and COLON
 * fragments are the only values that are not paths.
 */
package com.mobile.hydrology_site.web_manager;

/**
 * 水文站点的接口地址
 */
public class HSWebURL {
    /**
     * This fragment and COLON hold pieces of an address rather than paths. Every other constant in
     * this class begins with a slash.
     */
    public static final String HTTP = "http://";

    public static final String COLON = ":";

    /**
     * 获取组织结构列表接口
     */
    public static final String GET_AREA_LIST = "/pangu/device/queryDeviceOrgTree";

    /**
     * 获取站点列表接口
     */
    public static final String GET_SITE_LIST = "/pangu/sl/realTimeData/listWaterRegimeInfo";

    /**
     * 获取站点类型列表的接口
     */
    public static final String GET_SITE_TYPE = "/pangu/sl/stationTypeManage/queryStationTypes";


    /**
     * 水质数据的链接
     */
    public static final String GET_WATER_QUALITY_THRESHOLD = "/Easy7/rest/waterSite/queryWaterQualityThreshold";

    /**
     * 获取水质，水位，流量下的设备列表
     */
    public static final String GET_DEV_LIST = "/pangu/sl/station/queryStationDevs";

    /**
     * 获取降雨量下的设备列表
     */
    public static final String GET_RAIN_LIST = "/Easy7/rest/waterStatistics/getRainfallStatistics";

    /**
     * 获取降雨量的界面
     */
    public static final String GET_RAIN_FALL = "/pangu/sl/stationData/V4.3/queryHistoryRainfall";

    /**
     * 获取水情（流量）下的设备列表
     */
    public static final String GET_WATER_INFO = "/Easy7/rest/waterStatistics/waterInfoStatistic";
    /**
     * These two chart queries sit under /Easy7/rest/waterSite and have no doc comment of their
     * own. The comment above describes only GET_WATER_INFO.
     */
    public static final String GET_WATER_INFO_NEW = "/Easy7/rest/waterSite/queryWaterLevelForChart";
    public static final String GET_WATER_INFO_SPEED = "/Easy7/rest/waterSite/queryWaterSpeedForChart";

    /**
     * 获取水位流量界面
     */
    public static final String GET_WATER_LEVEL_URL = "/pangu/sl/hydrologicInformation/queryStationStageInformation";
    /**
     * 获取水质界面
     */
    public static final String GET_WATER_QUALITY = "/Easy7/rest/bigScreen/queryWaterQualityForChart";

    /**
     * 获取流量界面
     */
    public static final String GET_WATER_SPEED = "/pangu/sl/hydrologicInformation/queryStationVelocityInformation";

    /**
     * 按时间查询站点水文信息
     */
    public static final String GET_CHANGE_DATE = "/pangu/sl/hydrologicInformation/queryStationHydrologicInfomationByTime";

    /**
     * 获取字典表的的类型
     */
    public static final String GET_DICTVALUES_TYPE = "/pangu/setting/dictController/getDictValuesByType";

    /**
     * 获取设备列表信息
     */
    public static final String GET_LIST_STATION_DEVS = "/pangu/sl/stationData/V4.3.0.1/listStationDevs";

    /**
     * 最新（实时）水质采样数据
     */
    public static final String GET_CUR_WATER_QUALITY = "/pangu/sl/waterQualityHome/V4.5.2/waterQualityData/queryCurByPage";
    /**
     * 河道水文站的洪水预报的接口
     */
    public static final String GET_RIVER_FLOOD = "/pangu/sl/station/getRiverPreventFloodConfig";

    /**
     * 河道水文站的河道获取的接口
     */
    public static final String GET_RIVER_LIST = "/Easy7/rest/river/buildTree";


    /**
     * 站点详情的基本信息和属性数据接口
     */
    public static final String GET_SITE_DETAIL_REAL_INFO = "/pangu/sl/station/queryStationBasicInfo";
    /**
     * This constant is paired with GET_SITE_DETAIL_REAL_INFO under the comment above. It lives
     * under stationData, not station.
     */
    public static final String GET_SITE_DETAIL_STATUS = "/pangu/sl/stationData/getStationAttributeData";

    /***
     * 获取告警灯的信息
     */
    public static final String GET_LISTALARMINFO = "/pangu/sl/realTimeData/listAlarmInfo";

    /**
     * 移除告警的接口
     */
    public static final String GET_REMOVELISTALARMINFO = "/pangu/sl/alarmMoudle/removeStationAlarm";

    /**
     * Holds exactly the same path as POST_STIE_ALARM_LIST. The two are independent constants, so
     * changing one does not change the other.
     */
    public static final String GET_ALARM_SITE = "/pangu/sl/alarmMoudle/listAlarmInfo";

    /**
     * 获取mq值的接口
     * sampling
     * baseinfo
     * sensor
     * grouprelation
     * channel
     * mapsite
     */
    public static final String GET_MQ_INFO = "/pangu/appmanage/queryDataBusResourceByType";

    /**
     * 获取告警列表的数据
     */
    public static final String GET_ALARM_LIST = "/Easy7/rest/waterAlarm/getSiteAlarmData";
    /**
     * Shares its path with GET_ALARM_SITE. GET_LISTALARMINFO also ends in listAlarmInfo but sits
     * under realTimeData.
     */
    public static final String POST_STIE_ALARM_LIST = "/pangu/sl/alarmMoudle/listAlarmInfo";

    /**
     * 获取告警类型的列表
     */
    public static final String GET_PUSH_ALARM_LIST = "/pangu/sl/homePageMap/listAlarmTypeInfo";

    /**
     * 上报告警
     */
    public static final String PUSH_ALARM = "/pangu/sl/alarmMoudle/publishStationAlarm";


    /**
     * 获取平台版本号
     */
    public static final String GET_PLATFORM_VERSION = "/pangu/systemManager/listModuleInfoAutoUpgrade";

    /**
     * 获取组织结构列表接口的用户权限
     */
    public static final String GET_USER_AUTHORITY_MAIN_PLATFORM = "/Easy7/rest/user/hasAuthorityByUserId";

    /**
     * 查询告警地点信息
     */
    public static final String QUERY_ALARM_SITE = "/Easy7/rest/gisCore/queryObjByExent";

    /**
     * 查询告警图片
     */
    public static final String QUERY_PICTURE = "/pangu/sl/alarmCapture/queryPicture";

    /**
     *  通过设备ID获取对应监控通道
     */
    public static final String GET_CHANNEL_INFO = "/pangu/sl/alarmMoudle/queryDeviceInfoForVideoPlay";
    /**
     *  根据设备id获取视频影像链接
     */
    public static final String GET_VIDEO_PLAY = "/pangu/appmanage/queryDeviceInfoForVideoPlay";

    /**
     * E7相关
     */
    public static final String GET_SYSTEM_INFO = "/Easy7/rest/systemInfo/getSystemInfo";
    /**
     * These two paths and GET_SYSTEM_INFO all live under /Easy7/rest, and the E7 comment above
     * them covers the whole group.
     */
    public static final String PUBLISH_BROADCAST = "/Easy7/rest/waterSite/appLinkVoicePlay";
    public static final String CLEAR_ALARM = "/Easy7/rest/waterAlarm/clearAlarm";
    /**
     * The only path here outside both the /pangu and /Easy7 families. It points at a JSP page
     * rather than a REST route.
     */
    public static final String GET_CMS_INFO_URL = "/apps/WebService/GetCurrentCmsInfo.jsp";

    /**
     * Paged real-time sensor query; its ByPage suffix matches the paged water-quality path
     * GET_CUR_WATER_QUALITY.
     */
    public static final String GET_SENSOR_INFO = "/pangu/sl/hydrologicInformation/queryStationSensorRealTimeDataByPage";

    /**
     * The version segment is written 4.5.4 with no letter prefix, while the yesterday-extends path
     * below uses v4.5.5.
     */
    public static final String GET_WATER_EVAPORATION_HISTORY_DATA = "/pangu/sl/waterRegime/evaporation/4.5.4/query";

    public static final String GET_YESTERDAY_EXTENDS_DATA = "/pangu/sl/waterRegime/evaporation/v4.5.5/yesterdayExtends/query";

    /**
     * The version segment here is lowercase v4.5.2, while the two paths after it use V4.5.2, so
     * keep the exact casing when editing.
     */
    public static final String GET_WATER_REALTIME_ELEMENT_DATA = "/pangu/sl/waterQualityHome/v4.5.2/waterQualityData/queryCurByStcd";

    public static final String GET_WATER_CONFIG_ELEMENT = "/pangu/sl/waterQualityAnalyse/V4.5.2/waterQualityConfig/queryAll";

    /**
     * Type-based history query, distinct from the current-data path GET_CUR_WATER_QUALITY, which
     * pages through the latest samples.
     */
    public static final String GET_WATER_ELEMENT_HISTORY_DATA = "/pangu/sl/waterQualityAnalyse/V4.5.2/waterQualityData/queryByType";
}
