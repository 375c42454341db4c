/*
 * Holds app-wide constants and static paths: file kinds, message codes and storage directories.
 * Most directory strings are built by concatenating APP_PATH or DATABASE_PATH when the class is
 * initialized, so they keep the value those fields had at that moment, and assigning APP_PATH
 * later does not change them. Fields without initializers start as null and must be set before
 * use.
 */
package com.dranonix.hydrology_video.util;

public class CommonMacro {
	
	/**
	 * Mutable region setting, 0 by default.
	 */
	public static int COUNTRY_AREA_VERSION = 0;


    public static String FACE_DEPLOMENT_PIC_PATH;//人脸注册底库图片存储目录

	public static final int RECORD_FILE = 0;                                    // 录像文件
	public static final int PICTURE_FILE = 1;                                   // 图片文件

	/**
	 * 消息定义
	 */
	public static final int MFRAMVIDEOPLAY = 0;					// 播放视频流消息
	public static final int PLAYER_MESSAGE = 5;                 // 播放器消息

	/**
	 * 文件路径
	 */
	public static final String DATABASE_FILENAME = "easycloud.db";
	public static String APP_PATH;
	public static String DATABASE_PATH;

	/**
	 * Final, so fixed for good from DATABASE_PATH's value at class initialization.
	 */
	public static final String CLOUD_CA_PATH = DATABASE_PATH + "ca-bundle.crt";
	public static String QRCODE_IMAGE_PATH = APP_PATH + "QRcodeImage/";
	public static String RECORDFILE_PATH = APP_PATH + "RecordFile/";
	public static String LOG_MESSAGE_PATH = APP_PATH + "LogMeaasge/";
	public static String IMAGE_PATH;
	public static String ADVERTISING_PATH = APP_PATH + "Advertising/";
	public static String PICTURE_PATH = APP_PATH + "Picture/";

	public static String FACE_PICTURE_PATH = APP_PATH + "Face/";
	public static String TEMP_PATH = APP_PATH + "FaceComparison/";

    public static String CRASH_MESSAGE_PATH;                                    //Crash文件本地存储目录
    public static String CRASH_MESSAGE_BUSSINESS_PATH;                          //Crash文件本地存储目录正常界面
    public static String CRASH_MESSAGE_HWDECODE_PATH;                           //Crash文件本地存储目录硬解界面
    public static String CRASH_MESSAGE_SWDECODE_PATH;                           //Crash文件本地存储目录软解界面

}
