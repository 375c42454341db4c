/*
 * Builds TDEasyDevice objects for a Channel through TDEasySDK, and exposes the TDDataSDK system
 * configuration. createEasyDevice chooses the host id, device id, device type, user name and
 * password passed to TDDevConnInfo.getMSDeviceInfo from the channel's fields. It then registers
 * the device with the MS connection type.
 */
package com.dranonix.hydrology_video.util;

import com.blankj.utilcode.util.GsonUtils;
import com.mobile.opensdk.bean.TDEnumeration;
import com.mobile.common.vo.SystemConfig;
import com.mobile.easysdk.sdk.TDEasyDevice;
import com.mobile.easysdk.sdk.TDEasySDK;
import com.mobile.opensdk.bean.TDDevConnInfo;
import com.mobile.tddatasdk.bean.Channel;
import com.mobile.tddatasdk.sdk.TDDataSDK;
import com.dranonix.bclloglibrary.core.BCLLog;

public class TDEasySDKServiceProvider {

	/**
	 * 获取系统配置
	 */
	public static SystemConfig getSystemConfig() {
		return TDDataSDK.getInstance().getSystemConfig();
	}

	/**
	 * 创建设备
	 * @param channel   设备
	 * @param streamType  视频质量
	 */
	public static TDEasyDevice createEasyDevice(Channel channel, int streamType) {
		//区别监控点ID和编码通道ID
		String hostId = channel.getHost().getStrId();
		// By default, the device id and device type both start from the device sup id, the user
		// name from the client sup IP, and the password from the client sup port.
		String devId = channel.getDevSupId();
		String devType = channel.getDevSupId();

		String userName = channel.getClientSupIp();
		int userPwd = channel.getClientSupPort();
		// For stream type 132, a non-empty NVR id replaces both the host id and the device id;
		// without one, the host id becomes the client sup id.
		if (streamType == 132) {
			if (channel.getNvrId() != null && !"".equals(channel.getNvrId())) {
				hostId = channel.getNvrId();
				devId = channel.getNvrId();
			} else {
				hostId = channel.getClientSupId();
			}
		} else {
			if (channel.getDevSupId() != null && !"".equals(channel.getDevSupId())) {
				devId = channel.getDevSupId();
			}
		}
		// A non-zero smart platform port switches the device type, user name and password to the
		// smart client sup id, IP and port, for any stream type.
		if (channel.getSmartPlatformPort() != 0) {
			devType = channel.getSmartClientSupId();
			userName = channel.getSmartClientSupIp();
			userPwd = channel.getSmartClientSupPort();
		}
		TDDevConnInfo msDeviceInfo = TDDevConnInfo.getMSDeviceInfo(hostId, devId, devType,
				userName, userPwd, streamType);
		// The log shows the channel's host id, not the hostId chosen above.
		BCLLog.d(
				"TDEasySDKServiceProvider:createEasyDevice:" + "\n---hostId:" + channel.getHost().getStrId() + "\n---connType:" +
						TDEnumeration.ConnType.MS.getValue() + "\n---msDeviceInfo:" + GsonUtils.toJson(msDeviceInfo)
		);

		// Stream type 132 registers under the host id plus "pm", so it gets a key separate from
		// the same host's other streams.
		if (streamType == 132) {
			return TDEasySDK.getInstance()
					.createEasyDevice(channel.getHost().getStrId() + "pm", TDEnumeration.ConnType.MS.getValue(),
							msDeviceInfo);
		}
		return TDEasySDK.getInstance().createEasyDevice(channel.getHost().getStrId(),
				TDEnumeration.ConnType.MS.getValue(),
				msDeviceInfo);
	}
}
