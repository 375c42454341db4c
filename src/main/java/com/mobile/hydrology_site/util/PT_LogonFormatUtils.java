/*
 * Builds the objects used to log on to and play a channel, choosing which client-side server id,
 * ip and port each uses. formatParaMsFromDetailsList derives logon parameters from a channel and
 * the user. formatVideoPlayToChannels turns one video-play response item into a Channel with its
 * Host.
 */
package com.mobile.hydrology_site.util;

import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.mobile.cbgauthkit.bean.AKUser;
import com.mobile.cbgauthkit.util.AKUserUtils;
import com.mobile.hydrology_common.bean.CMMsInfo;
import com.mobile.hydrology_common.manager.CMMsTreeManager;
import com.mobile.hydrology_site.bean.LogonParaMsInfo;
import com.mobile.hydrology_site.bean.ResponseVideoPlay;
import com.mobile.tddatasdk.bean.Channel;
import com.mobile.tddatasdk.bean.Host;

public class PT_LogonFormatUtils {
    public static LogonParaMsInfo formatParaMsFromDetailsList(AKUser user, Channel mChannel) {
        // A null user or channel yields null, which PT_LogonController treats as nothing to log on
        // or off.
        if (null == user) return null;

        LogonParaMsInfo mInfo = new LogonParaMsInfo();
        if (null == mChannel)
            return null;
        // The defaults mix sources: the server ip comes from the channel, while its id and port
        // come from the user.
        mInfo.dev_id = mChannel.getHost().getStrId();
        mInfo.dev_sup_id = mChannel.getDevSupId();
        mInfo.client_sup_ip = mChannel.getClientSupIp();
        mInfo.client_sup_id = user.getCmsId();
        mInfo.client_sup_port = user.getCmsPort();

        // A nonzero smart platform port replaces all three server values with the channel's smart
        // ones.
        if (mChannel.getSmartPlatformPort() != 0) {
            mInfo.client_sup_id = mChannel.getSmartClientSupId();
            mInfo.client_sup_ip = mChannel.getSmartClientSupIp();
            mInfo.client_sup_port = mChannel.getSmartClientSupPort();
        }

        return mInfo;
    }

    public static Channel formatVideoPlayToChannels(int i, ResponseVideoPlay.ContentBean bean) {
        if (bean == null) return null;
        int index = i;
        Channel channel = new Channel();
        Host host = new Host();
        host.setStrId(bean.getHostDeviceId());
        host.setStrCaption(bean.getHostCaption());
        host.setiConnType(bean.getHostType());
        channel.setHost(host);
        channel.setHostSubType(bean.getHostSubType());
        channel.setStrCaption(bean.getChCaption());
        channel.setiNum(bean.getChNum());
        channel.setStrId(bean.getChId());
        channel.setDevSupId(bean.getDevSupId());
        channel.setIndex(index);
        AKUser userInfo = AKUserUtils.getUserInfo(Utils.getApp());
        String msDeviceId = bean.getMsDeviceId();
        // Server precedence: the entry found for msDeviceId, else the user's cms id, ip and port,
        // else left unset when there is no user; an empty msDeviceId skips the lookup.
        if (!TextUtils.isEmpty(msDeviceId)) {
            CMMsInfo availableMsInfo = CMMsTreeManager.getInstance().getAvailableMsInfo(msDeviceId);
            if (availableMsInfo != null) {
                channel.setClientSupId(availableMsInfo.getMs_id());
                channel.setClientSupIp(availableMsInfo.getMs_ip());
                channel.setClientSupPort(availableMsInfo.getMs_port());
            } else {
                if (userInfo != null) {
                    channel.setClientSupId(userInfo.getCmsId());
                    channel.setClientSupIp(userInfo.getCmsIP());
                    channel.setClientSupPort(userInfo.getCmsPort());
                }
            }
        } else {
            if (userInfo != null) {
                channel.setClientSupId(userInfo.getCmsId());
                channel.setClientSupIp(userInfo.getCmsIP());
                channel.setClientSupPort(userInfo.getCmsPort());
            }
        }
        return channel;
    }
}
