/*
 * Checks whether a channel or host grants a given authority code by scanning its authority list. A
 * null object or a null or empty list yields false, and the host check also logs which of those
 * cases failed.
 */
package com.dranonix.hydrology_video.util;

import com.mobile.tddatasdk.bean.Channel;
import com.mobile.tddatasdk.bean.Host;
import com.dranonix.bclloglibrary.core.BCLLog;

public class PT_AuthUtils {

    /**
     * 判断通道是否拥有指定权限
     * @param channel
     * @param ac
     * @return
     */
    public static boolean isHaveAuthority(Channel channel, int ac){
        if (channel == null || channel.getAuthority() == null || channel.getAuthority().size() == 0){
            return false;
        }
        // Linear search; duplicates make no difference, since the first match returns true.
        for (int authority : channel.getAuthority()) {
            if (authority == ac){
                return true;
            }
        }
        return false;
    }

    public static boolean isHostAuthority(Host host, int ac){
        if (host == null) {
            BCLLog.e("host == null");
            return false;
        }
        if (host.getAuthority() == null || host.getAuthority().size() == 0) {
            BCLLog.e("host.getAuthority() == null || host.getAuthority().size() == 0");
            return false;
        }

        for (int authority : host.getAuthority()) {
            if (authority == ac) {
                return true;
            }
        }
        return false;
    }

}
