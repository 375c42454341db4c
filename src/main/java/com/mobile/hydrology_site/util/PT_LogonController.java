/*
 * Counts users of each logged-on host, keyed by host info built from the user and the channel, and
 * delays the real logoff so a quick return reuses the session. logonDeviceForVideo only reuses a
 * holder already in the map. logoffDeviceForVideo lowers the count and, at zero, schedules the
 * logoff on a timer thread.
 */
package com.mobile.hydrology_site.util;

import android.content.Context;

import com.mobile.common.po.LogonHostInfo;
import com.mobile.cbgauthkit.bean.AKUser;
import com.mobile.cbgauthkit.util.AKUserUtils;
import com.mobile.hydrology_site.bean.LogonParaMsInfo;
import com.mobile.hydrology_site.support.TDEasySDKServiceProvider;
import com.mobile.tddatasdk.bean.Channel;
import com.mobile.wiget.BusinessController;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class PT_LogonController {
    private static PT_LogonController instance;
    private Map<LogonHostInfo, LogonStatusHolder> logonStatusMap = new HashMap<>();

    private PT_LogonController() {
    }

    public static PT_LogonController getInstance() {
        if (instance == null) {
            instance = new PT_LogonController();
        }
        return instance;
    }


    public int logonDeviceForVideo(Context context, Channel channel) {
        AKUser userInfo = AKUserUtils.getUserInfo(context);
        TDEasySDKServiceProvider.createEasyDevice(channel, 1);
        LogonParaMsInfo logonMs = PT_LogonFormatUtils.formatParaMsFromDetailsList(userInfo, channel);
        if (logonMs == null) return 0;
        // These match the values set in logoffDeviceForVideo, so both methods build the same map
        // key.
        logonMs.module_s = 1;
        logonMs.res_type = 1;
        LogonStatusHolder holder = logonStatusMap.get(logonMs);
        // An fd of -1 marks a session already logged off; in that case, or with no holder, 0 is
        // returned and the count is not raised.
        if (holder != null && holder.fd != -1) {
            holder.count++;
            return holder.fd;
        } else {
            return 0;
        }
    }


    public void logoffDeviceForVideo(Context context, Channel channel) {
        LogonHostInfo logonMs = PT_LogonFormatUtils.formatParaMsFromDetailsList(AKUserUtils.getUserInfo(context), channel);
        if (logonMs == null) return;
        logonMs.module_s = 1;
        logonMs.res_type = 1;
        LogonStatusHolder holder = logonStatusMap.get(logonMs);
        if (holder == null) return;
        holder.count--;
        // Clamping at zero keeps extra logoffs from driving the count negative, and any pending
        // delayed logoff is replaced by a new one.
        if (holder.count <= 0) {
            holder.count = 0;
            if (holder.timer != null) {
                holder.timer.cancel();
                holder.timer = null;
            }
            holder.timer = new Timer();
            // 延迟注销，期间若再次登录则不注销
            holder.timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Re-checked after 10000 ms. A logon that raised the count in the meantime
                    // keeps the session; otherwise the host is logged off, fd is reset to -1 and
                    // the entry is removed.
                    if (holder.count == 0) {
                        BusinessController.getInstance().sdkLogoffHost(holder.fd);
                        holder.fd = -1;
                        holder.timer.cancel();
                        holder.timer = null;
                        logonStatusMap.remove(logonMs);
                    }
                }
            }, 10000);
        }
    }

    public class LogonStatusHolder {
        private int count;
        /**
         * count is the number of current users; -1 means no open session.
         */
        private int fd = -1;
        private Timer timer;
    }
}
