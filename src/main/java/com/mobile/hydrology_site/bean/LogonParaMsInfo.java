/*
 * Decides equality for the host fields inherited from LogonHostInfo by comparing seven of them one
 * at a time and stopping at the first difference.
 */
package com.mobile.hydrology_site.bean;

import com.mobile.common.po.LogonHostInfo;

import java.io.Serializable;

public class LogonParaMsInfo extends LogonHostInfo implements Serializable{
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof LogonParaMsInfo){
            LogonParaMsInfo info = (LogonParaMsInfo) obj;
            // The first four fields are compared with equals, the last three with !=; any other
            // inherited field is ignored, so two objects that differ only there count as equal.
            if (!info.client_sup_id.equals(client_sup_id))
                return false;
            if (!info.dev_id.equals(dev_id))
                return false;
            if (!info.dev_sup_id.equals(dev_sup_id))
                return false;
            if (!info.client_sup_ip.equals(client_sup_ip))
                return false;
            if (info.client_sup_port != client_sup_port)
                return false;
            if (info.module_s != module_s)
                return false;
            if (info.res_type != res_type)
                return false;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return 1;
    }
}
