/*
 * Shared integer codes for organization-tree node types and for the control authority value.
 */
package com.dranonix.hydrology_video.util;

public class PT_Values {

    // 节点类型
    public static final int PT_NODE_TYPE_ORGANIZATION = 100; // 组织结构
    public static final int PT_NODE_TYPE_DEVICE = 5;// 设备(栓塞、监控)
    public static final int PT_NODE_TYPE_GATEWAY = 57;// 网关

    // 权限
    public final static int PT_AUTHORITY_CONTROL = 5; // 5：控制
}
