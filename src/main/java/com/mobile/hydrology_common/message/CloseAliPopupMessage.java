package com.mobile.hydrology_common.message;

/**
 * 关闭阿里云弹出窗口信息
 */


public class CloseAliPopupMessage {
}
