package com.dranonix.pgauthkit.bean;

/**
 * 区域（BusinessControllerEx 的设备与河道列表项）；本版本不读取其字段
 */
public class CrossArea {
}
