/*
 * Turns device records into Channel objects for the video SDK, and builds LogonParaMsInfo login
 * parameters from a Channel. All three methods resolve the client-side server id, IP and port in
 * the same way. An id is looked up with CMMsTreeManager.getAvailableMsInfo, and a hit supplies the
 * MS id, IP and port. A miss, or an empty id, falls back to the logged-in AKUser's CMS id, IP and
 * port, and with no user those fields stay unset. Null or empty input lists, and a null channel,
 * return null rather than an empty result, so callers must check for null.
 */
package com.dranonix.hydrology_video.util;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.mobile.opensdk.bean.TDEnumeration;
import com.mobile.cbgauthkit.bean.AKUser;
import com.mobile.cbgauthkit.util.AKUserUtils;
import com.mobile.hydrology_common.bean.CMMsInfo;
import com.mobile.hydrology_common.bean.PT_DeviceDetails;
import com.mobile.hydrology_common.manager.CMMsTreeManager;
import com.mobile.tddatasdk.bean.Channel;
import com.mobile.tddatasdk.bean.Host;
import com.dranonix.hydrology_video.model.LogonParaMsInfo;
import com.dranonix.hydrology_video.model.PT_Device;

import java.util.ArrayList;
import java.util.List;

public class PT_LogonFormatUtils {

    /**
     * 返回经过{@link CMMsTreeManager}适配后的设备明细转换的通道集合
     */
    public static List<Channel> formatDetailsToChannels(Context context, List<PT_DeviceDetails> details) {
        AKUserUtils.getUserInfo(context);
        List<Channel> channels = new ArrayList<>();
        // The list is created before this check, but a null or empty details list still returns
        // null, not that empty list.
        if (details == null || details.size() < 1) {
            return null;
        }
        int index = 0;
        for (PT_DeviceDetails dev : details) {
            // Null entries are skipped before an index is taken, so indices stay contiguous: for
            // details [a, null, b], a gets index 0 and b gets index 1.
            if(dev == null) {
                continue;
            }
            Channel channel = new Channel();
            Host host = new Host();
            host.setStrId(dev.getHost_Id());
            host.setStrCaption(dev.getHost_Caption());
            // Every host built here is marked with the MS connection type, whatever the record
            // holds.
            host.setiConnType(TDEnumeration.ConnType.MS.getValue());
            channel.setHost(host);
            channel.setStrCaption(dev.getCaption());
            channel.setiNum(dev.getCh());
            channel.setStrId(dev.getId());
            // A null status leaves the Channel's own default status in place.
            if (dev.getDevStatus() != null) {
                channel.setStatus(dev.getDevStatus());
            }
            channel.setDevSupId(dev.getSub_Id());
            channel.setIndex(index++);
            // The channel is added before its remaining fields are set. The list holds the same
            // object, so the later setters still show in the returned list.
            channels.add(channel);


            channel.setAuthority(dev.getAuthority());
            channel.setSmartClientSupId(dev.getSmartClientSupId());
            //优先使用外网IP
            if (TextUtils.isEmpty(dev.getSmartOutClientSupIp())) {
                channel.setSmartClientSupIp(dev.getSmartClientSupIp());
            } else {
                channel.setSmartClientSupIp(dev.getSmartOutClientSupIp());
            }
            channel.setSmartClientSupPort(dev.getSmartClientSupPort());
            channel.setSmartPlatformPort(dev.getSmartPlatformPort());
            channel.setHostSubType(dev.getHostSubType());
            // The user is read once per record, from the application rather than from the context
            // argument.
            AKUser user = AKUserUtils.getUserInfo(Utils.getApp());
            // The record's sub id is both the channel's device sup id set above and the key for
            // the MS lookup.
            String msId = dev.getSub_Id();
            if (!TextUtils.isEmpty(msId)) {
                CMMsInfo msInfo = CMMsTreeManager.getInstance().getAvailableMsInfo(msId);
                if (msInfo != null) {
                    channel.setClientSupId(msInfo.getMs_id());
                    channel.setClientSupIp(msInfo.getMs_ip());
                    channel.setClientSupPort(msInfo.getMs_port());
                } else if (user != null) {
                    channel.setClientSupId(user.getCmsId());
                    channel.setClientSupIp(user.getCmsIP());
                    channel.setClientSupPort(user.getCmsPort());
                }
            } else if (user != null) {
                channel.setClientSupId(user.getCmsId());
                channel.setClientSupIp(user.getCmsIP());
                channel.setClientSupPort(user.getCmsPort());
            }
        }
        return channels;
    }


    /**
     * 返回经过{@link CMMsTreeManager}适配后的全局设备转换的通道集合
     */
    public static List<Channel> formatDevices(List<PT_Device> devices) {
        List<Channel> channels = new ArrayList<>();
        if (devices == null || devices.size() < 1) {
            return null;
        }
        int index = 0;
        for (PT_Device dev : devices) {
            Channel channel = new Channel();
            channel.setStrCaption(dev.getCaption());
            // The channel id comes from getObjId, while the MS lookup below is keyed by getId.
            // These channels carry only caption, id, index and the client-side server fields.
            channel.setStrId(dev.getObjId());
            channel.setIndex(index++);
            // The fallback order is the same as in formatDetailsToChannels: MS info first, then
            // the user's CMS values. With neither, the fields are left unset.
            AKUser user = AKUserUtils.getUserInfo(Utils.getApp());
            String msId = dev.getId();
            if (!TextUtils.isEmpty(msId)) {
                CMMsInfo msInfo = CMMsTreeManager.getInstance().getAvailableMsInfo(msId);
                if (msInfo != null) {
                    channel.setClientSupId(msInfo.getMs_id());
                    channel.setClientSupIp(msInfo.getMs_ip());
                    channel.setClientSupPort(msInfo.getMs_port());
                } else if (user != null) {
                    channel.setClientSupId(user.getCmsId());
                    channel.setClientSupIp(user.getCmsIP());
                    channel.setClientSupPort(user.getCmsPort());
                }
            } else if (user != null) {
                channel.setClientSupId(user.getCmsId());
                channel.setClientSupIp(user.getCmsIP());
                channel.setClientSupPort(user.getCmsPort());
            }
            channels.add(channel);
        }
        return channels;
    }

    /**
     * 根据登录信息，获取监控点相关的参数信息
     *
     * @param channel 登录信息
     */
    public static LogonParaMsInfo formatParaMsFromDetailsList(Context context, Channel channel) {
        // The user comes from the passed context here, not from the application as in the two
        // methods above.
        AKUser user = AKUserUtils.getUserInfo(context);
        LogonParaMsInfo logonParaMsInfo = new LogonParaMsInfo();
        if (channel == null) {
            return null;
        }
        // The channel must carry a Host. dev_id is the host id and dev_sup_id the device sup id.
        logonParaMsInfo.dev_id = channel.getHost().getStrId();
        logonParaMsInfo.dev_sup_id = channel.getDevSupId();
        // The channel's client sup id is resolved again against CMMsTreeManager, so the result
        // reflects the manager's state at this call, not at the time the channel was built.
        String msId = channel.getClientSupId();
        if (!TextUtils.isEmpty(msId)) {
            CMMsInfo msInfo = CMMsTreeManager.getInstance().getAvailableMsInfo(msId);
            if (msInfo != null) {
                logonParaMsInfo.client_sup_id = msInfo.getMs_id();
                logonParaMsInfo.client_sup_ip = msInfo.getMs_ip();
                logonParaMsInfo.client_sup_port = msInfo.getMs_port();
            } else if (user != null) {
                logonParaMsInfo.client_sup_id = user.getCmsId();
                logonParaMsInfo.client_sup_ip = user.getCmsIP();
                logonParaMsInfo.client_sup_port = user.getCmsPort();
            }
        } else if (user != null) {
            logonParaMsInfo.client_sup_id = user.getCmsId();
            logonParaMsInfo.client_sup_ip = user.getCmsIP();
            logonParaMsInfo.client_sup_port = user.getCmsPort();
        }
        return logonParaMsInfo;
    }
}
