/*
 * Shares one device logon among all video views that use the same connection parameters, and
 * counts how many views use it. logonDeviceForVideo reuses a live handle or creates a device
 * through TDEasySDK. logoffDeviceForVideo lowers the count and, at zero, starts a ten-second timer
 * that logs off only if no view has logged on again in the meantime. All state is held by one
 * lazily created instance and is changed under that instance's monitor, including inside timer
 * tasks.
 */
package com.dranonix.hydrology_video.business.videoplay.view;

import android.content.Context;

import com.mobile.opensdk.bean.TDEnumeration;
import com.mobile.easysdk.sdk.TDEasyDevice;
import com.mobile.easysdk.sdk.TDEasySDK;
import com.mobile.opensdk.bean.TDDevConnInfo;
import com.mobile.tddatasdk.bean.Channel;
import com.mobile.wiget.BusinessController;
import com.dranonix.hydrology_video.model.LogonParaMsInfo;
import com.dranonix.hydrology_video.util.PT_LogonFormatUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class PT_LogonController {
	
	// 登录状态
	public class LogonStatusHolder{
		/**
		 * -1 marks a holder without a live handle; count is the number of views currently using
		 * the handle.
		 */
		private int fd = -1;	// 登录句柄
		private Timer timer;	// 用于登出的延迟
		private int count;
	}
	
	// 单例
	private static PT_LogonController instance;
	
	public static PT_LogonController getInstance(){
		if(null == instance){
			instance = new PT_LogonController();
		}
		return instance;
	}
	
	private Map<LogonParaMsInfo, LogonStatusHolder> logonStatusMap = new HashMap<LogonParaMsInfo, LogonStatusHolder>();
	
	private PT_LogonController(){}
	
	
	/**
	 * 	视频画面登录的登录
	 */
	public synchronized int logonDeviceForVideo(Context mContext, Channel detailChannel, int indexChannel){
		// Logoff builds its key the same way, with module_s and res_type forced to 1, so both
		// calls look up the same map entry.
		LogonParaMsInfo keyLogonParaMsInfo = PT_LogonFormatUtils.formatParaMsFromDetailsList(mContext, detailChannel);
		keyLogonParaMsInfo.module_s = 1;
		keyLogonParaMsInfo.res_type = 1;
		LogonStatusHolder statusHolder = logonStatusMap.get(keyLogonParaMsInfo);
		// A logon that gives the device a handle stores it with a count of 1; without a handle
		// nothing is stored and 0 is returned.
		if(statusHolder == null || statusHolder.fd == -1){
			// 未登录
			int fd = 0;
			TDEasyDevice easyDevice = TDEasySDK.getInstance().createEasyDevice(detailChannel.getHost().getStrId(), TDEnumeration.ConnType.MS.getValue(),
	                TDDevConnInfo.getMSDeviceInfo(keyLogonParaMsInfo.dev_id, keyLogonParaMsInfo.dev_sup_id, keyLogonParaMsInfo.client_sup_id, keyLogonParaMsInfo.client_sup_ip, keyLogonParaMsInfo.client_sup_port, indexChannel));
			if(easyDevice != null && easyDevice.getDeviceInfo().getLogonFd() != -1){
				statusHolder = new LogonStatusHolder();
				statusHolder.fd = fd = easyDevice.getDeviceInfo().getLogonFd();
				statusHolder.count = 1;
				logonStatusMap.put(keyLogonParaMsInfo, statusHolder);
			}
			return fd;
		}else{
			// 增加实况引用计数
			statusHolder.count++;
			return statusHolder.fd;			
		}
	}
	

	public synchronized void logoffDeviceForVideo(Context mContext, Channel detailChannel){
		final LogonParaMsInfo keyLogonParaMsInfo = PT_LogonFormatUtils.formatParaMsFromDetailsList(mContext, detailChannel);
		keyLogonParaMsInfo.module_s = 1;
		keyLogonParaMsInfo.res_type = 1;
		final LogonStatusHolder statusHolder = logonStatusMap.get(keyLogonParaMsInfo);
		if(statusHolder != null){
			// 减少实况引用计数
			statusHolder.count--;
			// Example: count 1 drops to 0 and a timer is set. A logon 4 s later raises count to 1,
			// so when the timer fires at 10 s it only clears its field and keeps the session.
			if(statusHolder.count <= 0){
				statusHolder.count = 0;
				// 创建新的登出计数器
				if(statusHolder.timer != null){
					statusHolder.timer.cancel();
					statusHolder.timer = null;
				}
				// Any earlier pending logoff is cancelled, so the ten seconds always count from
				// the latest release.
				final Timer timer = new Timer();
				statusHolder.timer = timer;
				statusHolder.timer.schedule(new TimerTask() {
					@Override
					public void run() {
						synchronized(PT_LogonController.this){
							timer.cancel();
							// A task that had already started when its timer was replaced or
							// cancelled finds a different timer here and does nothing.
							if(statusHolder.timer != timer){
								return;
							}
							statusHolder.timer = null;
							if(statusHolder.count == 0){
								// 登出
								BusinessController.getInstance().sdkLogoffHost(statusHolder.fd);
								statusHolder.fd = -1;
								logonStatusMap.remove(keyLogonParaMsInfo);
							}
						}
					}
				}, 10 * 1000);
			}
		}
	}
	
	/**
	 * Cancels every pending delayed logoff and logs off each live handle at once; a delayed task
	 * already waiting on the monitor then finds its timer field null and returns.
	 */
	public synchronized void logoffAllDevice(){
		for(LogonStatusHolder item : logonStatusMap.values()){
			if(item.timer != null){
				item.timer.cancel();
				item.timer = null;
			}
			if(item.fd != -1){
				BusinessController.getInstance().sdkLogoffHost(item.fd);
			}
		}
		logonStatusMap.clear();
	}
}
