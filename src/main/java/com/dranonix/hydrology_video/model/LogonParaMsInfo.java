/*
 * Server login parameters that extend the shared LogonHostInfo with device, client and node
 * fields. Two objects are compared by the seven fields declared here.
 */
package com.dranonix.hydrology_video.model;

import com.mobile.common.po.LogonHostInfo;

import java.io.Serializable;

/**
 * 服务器登录信息
 */
public class LogonParaMsInfo extends LogonHostInfo implements Serializable {
    public String dev_id;
    public String client_sup_id;
    public String client_sup_ip;
    public int client_sup_port;
    public int module_s;            //协议服务类型
    public int res_type;            //资源类型
    public String dev_sup_id;       //节点信息

    /**
     * Compares only the fields declared in this class and never calls super.equals, so inherited
     * LogonHostInfo state plays no part in equality.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof LogonParaMsInfo) {
            LogonParaMsInfo ea = (LogonParaMsInfo) obj;
            if (!ea.client_sup_id.equals(client_sup_id))
                return false;
            else if (!ea.dev_id.equals(dev_id))
                return false;
            else if (!ea.dev_sup_id.equals(dev_sup_id))
                return false;
            else if (!ea.client_sup_ip.equals(client_sup_ip))
                return false;
            else if (ea.client_sup_port != client_sup_port)
                return false;
            else if (ea.module_s != module_s)
                return false;
            else if (ea.res_type != res_type)
                return false;
            else
                return true;
        } else {
            return false;
        }
    }

    /**
     * Returns a constant, so any two objects that equals treats as equal also share a hash code.
     */
    @Override
    public int hashCode() {
        return 1;
    }
}
