/*
 * Groups string identifiers for a main screen, a home page, many plugin modules, a login result
 * code and a push platform name. Every field is public, static and not final, so any class can
 * read or reassign it without an instance, and a reassignment is seen by every later reader. Most
 * identifiers hold a string spelled exactly like their own field name.
 */
package com.mobile.hydrology_home.web_manager;

/**
 * Only static fields are declared, so the class is used through its name; the implicit public
 * constructor still allows instances, but they carry no state of their own.
 */
public class HHWebMacro {

    //Browsing main interface ID
    public static String TdPluginEasy7Main = "TdPluginEasy7Main";
    //Home page ID
    public static String TdPluginHomePage = "TdPluginHomePage";
    //Version management ID
    public static String plugin = "scroe-plugin";
    //Log in to return parameters OK
    public static String API_COMMON_INF_OK = "API-COMMON-INF-OK";
    //Push platform name
    public static String PUSH_PLATFORM_NAME = "Easy7App";


    /**
     * From here on each value repeats its field name exactly, so renaming a field without also
     * changing its string breaks the match between the two.
     */
    public static String TdPluginCar = "TdPluginCar";
    public static String TdPluginDomainLink = "TdPluginDomainLink";
    public static String TdPluginVideoView = "TdPluginVideoView";
    public static String TdPluginAccess = "TdPluginAccess";//Video surveillance
    public static String TdPluginFaceAlarm = "TdPluginFaceAlarm";//Face recognition
    public static String TdPluginRec = "TdPluginRec";//Video playback
    public static String TdPluginFaceSearch = "TdPluginFaceSearch";//Face search
    public static String TdPluginDeviceHost = "TdPluginDeviceHost";//Host search
    public static String TdPluginDeviceTv = "TdPluginDeviceTv";//Large screen
    public static String TdPluginDeviceZKAttPad = "TdPluginDeviceZKAttPad";//Access control bracelet
    public static String TdPluginDeviceBiomatrixPad = "TdPluginDeviceBiomatrixPad";// Panoramic bracelet 
    public static String TdPluginDownloadCenter = "TdPluginDownloadCenter";//Download center
    public static String TdPluginMail = "TdPluginMail";//Message management
    public static String TdPluginDeviceMiddleware = "TdPluginDeviceMiddleware";//Middleware
    public static String TdPluginCalendar = "TdPluginCalendar";
    public static String TdPluginSLManage = "TdPluginSLManage";
    public static String TdPluginPassengerFlow = "TdPluginPassengerFlow";
    public static String TdPluginAlarmLinkage = "TdPluginAlarmLinkage";
    public static String TdPluginLeave = "TdPluginLeave";
    public static String TdPluginDoorManage = "TdPluginDoorManage";
    /**
     * TdPluginVisiter here and TdPluginVisitor further down are different strings, so a match on
     * one spelling never hits the other.
     */
    public static String TdPluginVisiter = "TdPluginVisiter";//Visitor management
    public static String TdPluginSLAlarmModule = "TdPluginSLAlarmModule";
    public static String TdPluginVehicleGateManager = "TdPluginVehicleGateManager";//Entrance and exit car alarm
    public static String TdPluginVehiclequery = "TdPluginVehiclequery";
    public static String TdPluginDeviceVehicle = "TdPluginDeviceVehicle";//Vehicle Search
    public static String TdPluginDeviceAlarmColumn = "TdPluginDeviceAlarmColumn";
    public static String TdPluginDeviceAlarmHost = "TdPluginDeviceAlarmHost";//Alarm Host
    public static String TdPluginSwitch = "TdPluginSwitch";
    public static String TdPluginDeviceFileServer = "TdPluginDeviceFileServer";
    public static String TdPluginExeInteraction = "TdPluginExeInteraction";// Intelligent exhibitions
    public static String TdPluginDeviceAccess = "TdPluginDeviceAccess";// Access control system
    public static String TdPluginDbbak = "TdPluginDbbak";
    public static String TdPluginMonitorTask = "TdPluginMonitorTask";//Monitor task
    public static String TdPluginAccessManage = "TdPluginAccessManage";//access control
    public static String TdPluginDeviceAlarmHostService = "TdPluginDeviceAlarmHostService";//Alarm Host Service
    public static String TdPluginWaterRegime = "TdPluginWaterRegime";
    public static String TdPluginVisitor = "TdPluginVisitor";
    public static String TdPluginDeviceGis = "TdPluginDeviceGis";
    public static String TdPluginPersonManage = "TdPluginPersonManage";


}
