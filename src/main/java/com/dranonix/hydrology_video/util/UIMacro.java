/*
 * Shared integer and string constants for the video screens: split counts, zoom and focus
 * commands, channel moves, directions, player states, switch requests, file types and definition
 * levels. Values repeat across groups, so a number only has meaning together with the group it is
 * used with.
 */
package com.dranonix.hydrology_video.util;

public class UIMacro {
	// 实时预览中功能类型具体的命令含义
	public static final int VIDEO_SCREEN_ONE = 1;// 播放一个图像快照
	/**
	 * Shares the value 1 with VIDEO_SCREEN_ONE.
	 */
	public static final int SPLIT_SNAP = 1;// 回放进入画面
	public static final int VIDEO_SCREEN_FOUR = 4;// 播放四个图像快照
	public static final int VIDEO_SCREEN_NINE = 9;// 播放九个图像快照
	public static final int VIDEO_SCREEN_SIXTEEN = 16;// 播放十六个图像快照
	public static final int CHANNEL_MOVE = 0;// 通道移动
	/**
	 * Not final, so it can be reassigned at runtime, unlike the surrounding command codes.
	 */
	public static int PTZ_CMD_3D = 1010;// 3D
	/**
	 * Equals VIDEO_SCREEN_SIXTEEN, the largest split listed.
	 */
	public static final int MAX_VIDEO_SCREEN_NUM = 16;// 最大画面数
	public static final int LARGEN = 105;
	public static final int SHORTEN = 106;
	public static final int FOCUS_NEAR = 107;// 近焦距
	public static final int FOCUS_FAR = 108;// 远焦距
	/**
	 * Here left is 1 and right is 0, while among the direction codes below, TO_LEFT is 1 and
	 * TO_RIGHT is 3.
	 */
	public static final int ORIENTATION_LEFT = 1;// 屏幕焦点移动左
	public static final int ORIENTATION_RIGHT = 0;// 屏幕焦点移动右
	public static final int CHANNEL_MOVE_IN = 1;// 通道移动到焦点
	public static final int CHANNEL_MOVE_OUT = 2;// 通道移动出焦点
	public static final int CHANNEL_MOVE_DELETE = 3;// 通道移动并删除原始
	public static final int CLEAN_ORITATION = 0;// 通道移动

	// 方向
	public static final int TO_LEFT = 1;
	public static final int TO_UP = 2;

	public static final int TO_DOWN = 4;
	/**
	 * The codes do not follow declaration order: left 1, up 2, right 3 and down 4, then the
	 * diagonals 5 to 8, click 9 and all 10.
	 */
	public static final int TO_RIGHT = 3;
	public static final int TO_RIGHTUP = 6;

	public static final int TO_LEFTUP = 5;
	public static final int TO_RIGHTDOWN = 7;
	public static final int TO_LEFTDOWN = 8;

	public static final int TO_CLICK = 9;
	public static final int TO_All = 10;

	// 地图上 回放和预览的切换请求
	public static final int SWITCH_FROM_MAP = 5;
	/**
	 * Switch request codes 4 and 5 share values with the player states PLAYER_UNLINE and
	 * PLAYER_MESSAGE.
	 */
	public static final int SWITCH_FROM_PT_DEVICE_TO_VIDEOPLAY = 4;//智慧水务中从设备详情点击VIDEO升级过来的 回到原来的video预览

	/** 设备播放状态：无完成监控模块*/
	public static final int PLAYER_NO_VIDEO = 0;
	/** 设备播放状态：开始播放*/
	public static final int PLAYER_START_PLAY = 1;
	/** 设备播放状态：播放成功*/
	public static final int PLAYER_PLAY_SUCESS = 2;
	/** 设备播放状态：播放失败*/
	public static final int PLAYER_PLAY_FAILED = 3;
	/** 设备播放状态：不在线*/
	public static final int PLAYER_UNLINE = 4;
	/** 设备播放状态：播放器的消息*/
	public static final int PLAYER_MESSAGE = 5;
	/** 设备播放状态：智慧水务点击笔记时候查询资料标示符*/
	public static final int PLAYER_PT_SEARCH = 6;

	// 从设备详情点击VIDEO 切换到 原来的Video播放器
	public static final int SWITCH_FROM_PT_DEVICE_TO_PLAYBACK = 20;

	// 版本
	public static final String NOW_VERSION = "V4.5.1_DZ230253";

	// 相同过滤规则的文件类型
	public static final int PICTURE_FILE = 1;// 图片
	/**
	 * Among file types, pictures are 1 and recordings are 0.
	 */
	public static final int RECORD_FILE = 0;// 录像

	// 看到画面的清晰度
	public static final int LOW_DEFINITION = 0;// 低清画面
	/**
	 * Definition levels rise from 0 for low to 2 for high, with 3 for the custom unified stream.
	 */
	public static final int MIDDLE_DEFINITION = 1;// 标清画面
	public static final int SUPER_DEFINITION = 2;// 高清画面
	public static final int CUSTOM = 3; // 统一码流(定制)

	// 两个模块类型
	/** 播放模块*/
	public static final int MFRAMVIDEOPLAY = 0;
	/** 管理模块*/
	public static final int MFRAMFIEL_MANAGER = 1;

	// TD_Data 数据类型
	public static String HAS_PASSWORD = "HasSetting";// 水领航数据存在密码
	/**
	 * Like HAS_PASSWORD, this is not final, so both markers can be reassigned at runtime.
	 */
	public static String NO_PASSWORD = "NoSetting";// 水领航数据不存在密码
}
