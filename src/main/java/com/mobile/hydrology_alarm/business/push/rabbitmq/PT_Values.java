/*
 * Holds integer constants for the push code: the push network mode, node type codes and authority
 * codes.
 */
package com.mobile.hydrology_alarm.business.push.rabbitmq;

public class PT_Values {
    /**
     * Network mode values stored through PT_PushUtils.setPushLocalStatus; PT_NORMAL_NETWORK is
     * also the default that getPushLocalStatus returns.
     */
    final public static int PT_NORMAL_NETWORK = 0;
    final public static int PT_LOCAL_NETWORK = 1;

    /**
     * Node type codes; each is a fixed number matched by equality, and the values follow no
     * sequence.
     */
    public static final int PT_NODE_TYPE_ROOT = 56;//根节点
    public static final int PT_NODE_TYPE_DEVICE = 5; // 模拟IPC
    public static final int PT_NODE_TYPE_GATEWAY = 57; // 网关

    /*--------------------------业务类型---------------------------*/
    public static final int PT_NODE_TYPE_ORGANIZATION = 100;    // 模拟组织部类型

    public static final int PT_NODE_TYPE_CROSS = 101;        // 模拟交叉口

    public static final int PT_NODE_TYPE_BAYONET = 121;        // 模拟卡口

    public static final int PT_NODE_TYPE_BRAKE = 10024;

    //权限信息
    public static final int PT_AUTHORITY_LOOK = 0X0001;                        //查看权限
    /**
     * Authority codes run from 0x0001 to 0x0012, with 0x0008 and 0x0009 absent. A value such as
     * 0x0003 shares bits with 0x0001 and 0x0002, so these are separate codes, not bit flags that
     * can be combined.
     */
    public static final int PT_AUTHORITY_MODIFY = 0X0002;                    //修改权限
    public static final int PT_AUTHORITY_DELETE = 0X0003;                    //删除权限
    public static final int PT_AUTHORITY_WATCH = 0X0004;                        //设备查看权限
    public static final int PT_AUTHORITY_CONTROL = 0X0005;                    //设备控制权限
    public static final int PT_AUTHORITY_REMOTE = 0X0006;                    //远程配置权限
    public static final int PT_AUTHORITY_DOWNLOAD = 0X0007;                    //远程下载文件
    public static final int PT_AUTHORITY_TALK = 0X000b;                        //可进行对讲通话
    public static final int PT_AUTHORITY_CHANGE    = 0X000a;//修改
    public static final int PT_AUTHORITY_RECORD_LOCK = 0X000d;// 是否允许锁定录像文件
    public static final int PT_AUTHORITY_ADD   =  0X000c;
    public static final int    PT_AUTHORITY_SET_PRE_POSITION = 0X000e;        // 能否修改预置信息
    public static final int PT_AUTHORITY_LOCAL_RECORD = 0X000f;                // 是否有本地录像回放权限
    public static final int PT_AUTHORITY_LOCAL_CAPTIURE = 0X0010;            // 本地抓拍权限
    public static final int PT_AUTHORITY_PUTTING_CONTROL = 0X0011;            //  投放控制权限
    public static final int PT_AUTHORITY_PLAN_CALL = 0X0012;                        // 能否调用预案
}
