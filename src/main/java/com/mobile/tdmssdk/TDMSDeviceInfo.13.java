/*
 * Sends configuration changes for one logged-in device through the BusinessController singleton
 * and reports each outcome through the caller's callback. Every working setter first requires the
 * device to be online (getIsOnline() == 1) and to hold a logon handle (getLogonFd() != -1). One
 * setter makes a synchronous sdkSetConfig call and maps its return code on the spot. The others
 * create a task with a listener, start it with startTask, and learn the result only when
 * MessageNotify later delivers a JSON reply whose "ret" field is 0 on success. Several setters
 * keep their task handle and callback in inherited slots, stopping the previous task of the same
 * kind before creating a new one, and route replies through the shared messageCallBack field.
 */
package com.mobile.tdmssdk;
import com.mobile.basesdk.bean.AlertConfig;
import com.mobile.basesdk.bean.ConfigBlackwhite;
import com.mobile.basesdk.bean.ConfigCommonPara;
import com.mobile.basesdk.bean.ConfigDevTime;
import com.mobile.basesdk.bean.LightStatus;
import com.mobile.basesdk.bean.SetManualRecord;
import com.mobile.basesdk.bean.SmartMute;
import com.mobile.basesdk.bean.TDCommonDataParam;
import com.mobile.basesdk.bean.WifiState;
import com.mobile.basesdk.businness.TDDeviceBaseInfo;
import com.mobile.basesdk.callback.TDSDKListener;
import com.mobile.basesdk.config.TDConstants;
import com.mobile.common.po.CommonSwitch;
import com.mobile.opensdk.bean.ConfigAlarmEnable;
import com.mobile.opensdk.bean.PresetConfig;
import com.mobile.wiget.BusinessController;
import com.mobile.wiget.callback.MessageCallBackController;
import com.dranonix.bclloglibrary.core.BCLLog;
import org.json.JSONException;
import org.json.JSONObject;

public class TDMSDeviceInfo extends TDDeviceBaseInfo implements MessageCallBackController.MessageCallBackControllerListener {

	/**
	 * Shared listener wrapper passed to the setters that store their task handle and callback in
	 * inherited slots. Replies for those tasks arrive through this one object rather than through
	 * a listener created for each call.
	 */
	public MessageCallBackController messageCallBack = new MessageCallBackController();

	@Override
	public void setDeviceDHCP(TDSDKListener.TDSetDHCPCallBack callback) {

	}

	@Override
	public void setPTZPathReset(int channelNo, TDSDKListener.TDSetPTZPathResetCallback callback) {

	}

	@Override
	public void setDeviceMaintainSetting(int type, TDCommonDataParam param, TDSDKListener.TDSetDeviceMaintainCallBack back) {

	}

	@Override
	public void setManualRecord(int channelNo, SetManualRecord record, TDSDKListener.TDSetManualRecordCallBack callback) {
		// With no callback there is no way to report a result, so the request is dropped after
		// logging.
		if (callback == null) {
			BCLLog.e("setManualRecordCallBack == null");
			return;
		}
		// Unlike the other setters, this one also rejects a negative channel number, and reports
		// it with the same not-online code.
		if (channelNo < 0 || getIsOnline() != 1 || getLogonFd() == -1) {
			BCLLog.e("channelNo < 0 || getIsOnline() != AppMacro.DEVICE_IS_ONLINE || getLogonFd() == -1");
			callback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
			return;
		}
		// Synchronous call, so the return code is known at once and no task or listener is
		// involved.
		int ret = BusinessController.getInstance().sdkSetConfig(getLogonFd(), channelNo, 78, record);
		// Return codes map as follows: 0 is success and is passed through to onSuccess, -2 means
		// not supported, -3 means no agreement, and any other value, such as -1, gives the default
		// error.
		if (ret == 0) {
			callback.onSuccess(ret);
		} else if (ret == -2) {
			callback.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
		} else if (ret == -3) {
			callback.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_HAVE_AGREEMENT.getValue());
		} else {
			callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
		}
	}

	@Override
	public void setPort(int port) {

	}

	@Override
	public void setInVolCtr(int cmd, int chnNum, int value, TDSDKListener.TDSetVolumeCtrCallBack callback) {

	}

	@Override
	public void setOutVolCtr(int cmd, int chnNum, int value, TDSDKListener.TDSetVolumeCtrCallBack callback) {

	}

	@Override
	public void setDeviceNoticeEnabled(String type, String jgid, boolean enabled, TDSDKListener.TDSetDeviceNoticeCallback callback) {

	}

	@Override
	public void setInfraredLamStatus(ConfigCommonPara para, TDSDKListener.TDSetInfraredLamStatusCallBack callback) {
		if (callback == null) {
			return;
		}
		TDConstants.TDMessageCode errorCode;
		if (getIsOnline() != 1 || getLogonFd() == -1) {
			errorCode = TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE;
			callback.onError(errorCode.getValue());
			return;
		}
		// Only creates the task; nothing runs until startTask below. A fresh listener is built for
		// each call and captures this call's callback, so separate calls never share a reply
		// handler. Channel 0 is always used.
		long taskNO = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), 0, 17,
				para, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
					@Override
					public void MessageNotify(long loginFd, String json, int id, int param) {
						// The task is stopped before the reply is examined, so it is released even
						// when parsing fails.
						BusinessController.getInstance().stopTaskEx(loginFd);
						if (json != null && !"".equals(json)) {
							try {
								JSONObject jsonObject = new JSONObject(json);
								// A reply without a "ret" key is reported as a data error rather
								// than as a device failure.
								if (jsonObject.has("ret")) {
									int ret = jsonObject.getInt("ret");
									if (ret == 0) {
										callback.onSuccess(ret);
									} else {
										// A non-zero ret carries no detail of its own, so the code
										// reported is whatever the controller's last error code is
										// at this moment.
										int errorCode = BusinessController.getInstance().getLastErrorCode();
										callback.onError(errorCode);
									}
								} else {
									callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
								}
							} catch (JSONException e) {
								e.printStackTrace();
								callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
							}
						} else {
							BCLLog.e("MessageNotify buf == null");
							callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
						}
					}
				}));
		// A taskNO of -1 means the task could not be created, and a non-zero startTask result
		// means it could not start. Both report the default error directly from this call instead
		// of through the listener.
		if (taskNO != -1) {
			long ret = BusinessController.getInstance().startTask(taskNO);
			if (ret != 0) {
				errorCode = TDConstants.TDMessageCode.TD_DEFAULT_ERROR;
				callback.onError(errorCode.getValue());
			}
		} else {
			errorCode = TDConstants.TDMessageCode.TD_DEFAULT_ERROR;
			callback.onError(errorCode.getValue());
		}
	}

	@Override
	public void setLightStatus(LightStatus status, TDSDKListener.TDSetLightStatusCallBack callback) {
		if (callback == null) {
			return;
		}
		TDConstants.TDMessageCode errorCode;
		if (getIsOnline() != 1 || getLogonFd() == -1) {
			errorCode = TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE;
			callback.onError(errorCode.getValue());
			return;
		}
		// Same flow as setInfraredLamStatus, except the reply is read with getInt directly. A
		// missing "ret" key therefore throws JSONException and ends in TD_HTTPS_DATA_ERROR through
		// the catch.
		long taskNO = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), 0, 60,
				status, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
					@Override
					public void MessageNotify(long loginFd, String json, int id, int param) {
						BusinessController.getInstance().stopTaskEx(loginFd);
						if (json != null && !"".equals(json)) {
							try {
								JSONObject jsonObject = new JSONObject(json);
								int ret = jsonObject.getInt("ret");
								if (ret == 0) {
									callback.onSuccess(ret);
								} else {
									int errorCode = BusinessController.getInstance().getLastErrorCode();
									callback.onError(errorCode);
								}
							} catch (JSONException e) {
								e.printStackTrace();
								callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
							}
						} else {
							BCLLog.e("MessageNotify buf == null");
							callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
						}
					}
				}));
		if (taskNO != -1) {
			long ret = BusinessController.getInstance().startTask(taskNO);
			if (ret != 0) {
				errorCode = TDConstants.TDMessageCode.TD_DEFAULT_ERROR;
				callback.onError(errorCode.getValue());
			}
		} else {
			errorCode = TDConstants.TDMessageCode.TD_DEFAULT_ERROR;
			callback.onError(errorCode.getValue());
		}
	}

	@Override
	public void setRedLightManualOrAutomatic(int type, boolean isOpen, TDSDKListener.TDSetRedLightManualOrAutomaticCallback callback) {

	}

	@Override
	public void setMuteInfo(SmartMute smartMute, TDSDKListener.TDSetMuteObjectCallBack callback) {

	}

	@Override
	public void setHourlyChimeEnable(int chn, boolean isOpen, TDSDKListener.TDHourlyChimeEnableCallBack callback) {

	}

	@Override
	public void setDeviceWifiState(WifiState wifiState, TDSDKListener.TDDeviceWifiStateCallBack callback) {

	}

	@Override
	public void setNetworkWhiteBlackList(ConfigBlackwhite NetworkWhiteBlackList, TDSDKListener.TDSetNetworkWhiteBlackList networkWhiteBlackListCallBack) {
		if (getTdGetNetworkWhiteBlackList() != -1) {
			BusinessController.getInstance().stopTaskEx(getTdGetNetworkWhiteBlackList());
			setTdSetNetworkWhiteBlackList(-1);
		}

		// Unlike the other setters, this listener reports through getNetworkWhiteBlackListSuccess
		// and getNetworkWhiteBlackListFailed rather than onSuccess and onError.
		long taskNo = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0, 38, NetworkWhiteBlackList, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
			@Override
			public void MessageNotify(long taskNo, String json, int cmdId, int value) {
				BusinessController.getInstance().stopTaskEx(taskNo);
				if (json != null && !"".equals(json)) {
					try {
						JSONObject jsonObject = new JSONObject(json);
						int ret = jsonObject.getInt("ret");
						if (ret == 0) {
							networkWhiteBlackListCallBack.getNetworkWhiteBlackListSuccess();
						} else {
							networkWhiteBlackListCallBack.getNetworkWhiteBlackListFailed();
						}
					} catch (JSONException e) {
						e.printStackTrace();
						networkWhiteBlackListCallBack.getNetworkWhiteBlackListFailed();
					}
				} else {
					// A null or empty reply only logs, and neither callback method is called.
					BCLLog.e("MessageNotify buf == null");
				}
			}
		}));

		long result = BusinessController.getInstance().startTask(taskNo);

		// Any non-zero startTask result reports failure at once.
		if (result != 0)
			networkWhiteBlackListCallBack.getNetworkWhiteBlackListFailed();

		setTdSetNetworkWhiteBlackList(taskNo);
	}

	@Override
	public void setOldAlertPlanState(AlertConfig config, TDSDKListener.TDSetOldAlertPlanStateCallBack callback) {
		if (callback == null) {
			BCLLog.e("setOldAlertPlanStateCallBack == null");
			return;
		}
		TDConstants.TDMessageCode errorCode;
		if (getIsOnline() != 1 || getLogonFd() == -1) {
			errorCode = TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE;
			callback.onError(errorCode.getValue());
			return;
		}
		// Uses the dedicated upload call rather than sdkSetconfigEx, but follows the same create,
		// start and notify flow. An empty reply here maps to TD_DEFAULT_ERROR, not
		// TD_HTTPS_DATA_ERROR.
		long taskNO = BusinessController.getInstance().sdkUploadAlertChannelConfig(getLogonFd(), config, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
			@Override
			public void MessageNotify(long loginFd, String json, int id, int param) {
				BusinessController.getInstance().stopTaskEx(loginFd);
				if (json != null && !"".equals(json)) {
					try {
						JSONObject jsonObject = new JSONObject(json);
						if (jsonObject.has("ret")) {
							int ret = jsonObject.getInt("ret");
							if (ret == 0) {
								callback.onSuccess(ret);
							} else {
								int errorCode = BusinessController.getInstance().getLastErrorCode();
								callback.onError(errorCode);
							}
						} else {
							callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
						}
					} catch (JSONException e) {
						e.printStackTrace();
						callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
					}
				} else {
					callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
				}
			}
		}));
		// The early return keeps startTask from being called with the -1 handle.
		if (taskNO == -1) {
			errorCode = TDConstants.TDMessageCode.TD_DEFAULT_ERROR;
			callback.onError(errorCode.getValue());
			return;
		}
		if (BusinessController.getInstance().startTask(taskNO) != 0) {
			errorCode = TDConstants.TDMessageCode.TD_DEFAULT_ERROR;
			callback.onError(errorCode.getValue());
		}
	}

	@Override
	public void setP2PAlarmEnable(int type, int enable, int channelNo, TDSDKListener.TDSetP2PAlarmEnableCallBack callback) {
		TDConstants.TDMessageCode errorCode;
		if (getIsOnline() != 1 || getLogonFd() == -1) {
			errorCode = TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE;
			callback.onError(errorCode.getValue());
			return;
		}
		// Only one alarm-enable task is kept at a time. The previous handle is stopped and the
		// slot cleared before a new task is created.
		if (getSetP2PAlarmEnableFd() != -1) {
			BusinessController.getInstance().stopTaskEx(getSetP2PAlarmEnableFd());
			setSetP2PAlarmEnableFd(-1);
		}
		ConfigAlarmEnable configAlarmEnable = new ConfigAlarmEnable();
		configAlarmEnable.setType(type);
		configAlarmEnable.setEnable(enable);
		// The reply goes to the shared messageCallBack rather than to a listener made for this
		// call. The handle is stored in the slot straight away, so a later call can stop it.
		setSetP2PAlarmEnableFd(BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), channelNo, 1, configAlarmEnable, messageCallBack));
		// The || short-circuits, so startTask runs only on a valid handle. On either failure the
		// handle stays in the slot and the callback is not stored.
		if (getSetP2PAlarmEnableFd() == -1 || BusinessController.getInstance().startTask(getSetP2PAlarmEnableFd()) != 0) {
			errorCode = TDConstants.TDMessageCode.TD_DEFAULT_ERROR;
			callback.onError(errorCode.getValue());
			return;
		}
		// The callback is stored only after the task has started. A failed start therefore reports
		// once, through onError, and leaves any previously stored callback in place.
		setSetP2PAlarmEnableCallBack(callback);
	}

	@Override
	public void setP2PAlarmPushEnable(int type, int channelNo, int enable, TDSDKListener.TDSetP2PAlarmPushEnableCallBack callback) {
		TDConstants.TDMessageCode errorCode;
		if (getIsOnline() != 1 || getLogonFd() == -1) {
			errorCode = TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE;
			callback.onError(errorCode.getValue());
			return;
		}
		ConfigAlarmEnable configAlarmEnable = new ConfigAlarmEnable();
		configAlarmEnable.setType(type);
		configAlarmEnable.setEnable(enable);
		if (getSetAlarmPushEnableFd() != -1) {
			BusinessController.getInstance().stopTaskEx(getSetAlarmPushEnableFd());
			setSetAlarmPushEnableFd(-1);
		}
		// Uses the same command id 1 and ConfigAlarmEnable payload as setP2PAlarmEnable, but the
		// handle and callback live in separate push-enable slots. Starting one of the two requests
		// never stops the other.
		setSetAlarmPushEnableFd(BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), channelNo, 1, configAlarmEnable, messageCallBack));
		if (getSetAlarmPushEnableFd() == -1 || BusinessController.getInstance().startTask(getSetAlarmPushEnableFd()) != 0) {
			errorCode = TDConstants.TDMessageCode.TD_DEFAULT_ERROR;
			callback.onError(errorCode.getValue());
			return;
		}
		setSetP2PAlarmPushEnableCallBack(callback);
	}

	@Override
	public void setP2PCruise(int channelNo, int index, boolean isStart, TDSDKListener.TDSetCruiseCallBack callback) {
		if (getIsOnline() != 1 || getLogonFd() == -1) {
			callback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
			return;
		}
		if (getSetCruiseFd() != -1) {
			BusinessController.getInstance().stopTaskEx(getSetCruiseFd());
			setSetCruiseFd(-1);
		}
		// The payload starts with result 0 and carries the index and channel. The channel is also
		// passed to the controller call.
		PresetConfig presetConfig = new PresetConfig();
		presetConfig.setResult(0);
		presetConfig.setIndex(index);
		presetConfig.setChnNum(channelNo);
		// A cmd type of 1 is sent when isStart is true, and 2 otherwise.
		presetConfig.setCmdType(isStart ? 1 : 2);
		setSetCruiseFd(BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), channelNo, 67, presetConfig, messageCallBack));
		// On a failed create or start, this setter only logs and returns. The callback is neither
		// invoked nor stored.
		if (getSetCruiseFd() == -1) {
			BCLLog.e("getSetCruiseFd() == -1");
			return;
		}
		if (BusinessController.getInstance().startTask(getSetCruiseFd()) != 0) {
			BCLLog.e("BusinessController.getInstance().startTask(getSetCruiseFd()) != 0");
			return;
		}
		setSetCruiseCallBack(callback);
	}

	@Override
	public void setP2PFaceAlarmEnable(int enable, TDSDKListener.TDSetP2PFaceAlarmEnableCallBack callback) {
		TDConstants.TDMessageCode errorCode;
		if (getIsOnline() != 1 || getLogonFd() == -1) {
			errorCode = TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE;
			callback.onError(errorCode.getValue());
			return;
		}
		if (getSetP2PFaceAlarmEnableFd() != -1) {
			BusinessController.getInstance().stopTaskEx(getSetP2PFaceAlarmEnableFd());
			setSetP2PFaceAlarmEnableFd(-1);
		}
		// The payload is a one-element switch on channel 0 with cmd 6. The enable value is passed
		// through unchanged as the single status, so enable 1 gives status {1}.
		CommonSwitch commonSwitch = new CommonSwitch();
		commonSwitch.setChnNum(0);
		commonSwitch.setCmd(6);
		commonSwitch.setCount(1);
		commonSwitch.setStatus(new int[]{enable});
		// The handle is also kept in a local variable, so the -1 test below reads the value just
		// returned.
		long faceAlarmEnableFd = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), 0, 69, commonSwitch, messageCallBack);
		setSetP2PFaceAlarmEnableFd(faceAlarmEnableFd);
		if (faceAlarmEnableFd == -1 || BusinessController.getInstance().startTask(getSetP2PFaceAlarmEnableFd()) != 0) {
			errorCode = TDConstants.TDMessageCode.TD_DEFAULT_ERROR;
			callback.onError(errorCode.getValue());
			return;
		}
		setSetP2PFaceAlarmEnableCallBack(callback);
	}

	@Override
	public void setP2POffLineAlarmEnable(int enable, TDSDKListener.TDSetP2POffLineAlarmEnableCallBack callback) {
		TDConstants.TDMessageCode errorCode;
		if (getIsOnline() != 1 || getLogonFd() == -1) {
			errorCode = TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE;
			callback.onError(errorCode.getValue());
			return;
		}
		if (getSetOfflineAlarmEnableFd() != -1) {
			BusinessController.getInstance().stopTaskEx(getSetOfflineAlarmEnableFd());
			setSetOfflineAlarmEnableFd(-1);
		}
		// Goes through a dedicated controller call keyed by the product id rather than by the
		// logon handle or a channel. The handle goes to the offline-alarm slot.
		setSetOfflineAlarmEnableFd(BusinessController.getInstance().setOfflineAlarmEnable(enable, getProductId(), messageCallBack));
		if (getSetOfflineAlarmEnableFd() == -1 || BusinessController.getInstance().startTask(getSetOfflineAlarmEnableFd()) != 0) {
			errorCode = TDConstants.TDMessageCode.TD_DEFAULT_ERROR;
			callback.onError(errorCode.getValue());
			return;
		}
		setSetP2POffLineAlarmEnableCallBack(callback);
	}

	@Override
	public void setSDDiskFormat(int chn, TDSDKListener.TDSetSDDiskFormatCallBack callback) {

	}

	@Override
	public void setFlashOrLasterState(int chnNum, boolean opentihStatus, int cmd, TDSDKListener.TDSetFlashOrLasterCallBack callback) {
		if (callback == null) {
			return;
		}
		TDConstants.TDMessageCode errorCode;
		if (getIsOnline() != 1 || getLogonFd() == -1) {
			errorCode = TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE;
			callback.onError(errorCode.getValue());
			return;
		}
		// The boolean becomes a one-element status array: true gives {1} and false gives {0}.
		int[] status = new int[1];
		if (opentihStatus) {
			status[0] = 1;
		} else {
			status[0] = 0;
		}
		// Unlike the face-alarm setter, both the channel and the switch cmd come from the caller.
		CommonSwitch commonSwitch = new CommonSwitch();
		commonSwitch.setChnNum(chnNum);
		commonSwitch.setCmd(cmd);
		commonSwitch.setCount(1);
		commonSwitch.setStatus(status);

		// Uses the same command id 69 as setP2PFaceAlarmEnable, but with a listener made for this
		// call, so this reply never passes through messageCallBack.
		long setStateFd = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), chnNum, 69, commonSwitch,
				new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
					@Override
					public void MessageNotify(long SetStateFd, String json, int id, int param) {
						BusinessController.getInstance().stopTaskEx(SetStateFd);
						if (json != null && !"".equals(json)) {
							JSONObject jsonObject;
							try {
								jsonObject = new JSONObject(json);
								// If the reply parses but has no "ret" key, neither onSuccess nor
								// onError is called.
								if (jsonObject.has("ret")) {
									if (jsonObject.getInt("ret") == 0) {
										callback.onSuccess();
									} else {
										int errorCode = BusinessController.getInstance().getLastErrorCode();
										callback.onError(errorCode);
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
								// A parse failure here reports TD_HTTPS_REQUEST_ERROR, while an
								// empty reply reports TD_HTTPS_DATA_ERROR.
								callback.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
							}
						} else {
							BCLLog.e("buf == null || buf.equals('')");
							callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
						}
					}
				}));
		// Both creation and start failures report TD_HTTPS_REQUEST_ERROR, not the default error
		// used by the other setters.
		if (setStateFd != -1) {
			long ret = BusinessController.getInstance().startTask(setStateFd);
			if (ret != 0) {
				BCLLog.e("startTask setFlashOrLasterState failed");
				callback.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
				return;
			}
		} else {
			BCLLog.e("setStateFd == -1");
			errorCode = TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR;
			callback.onError(errorCode.getValue());
			return;
		}
	}

	@Override
	public void setDevTimeEnable(ConfigDevTime devTime, final TDSDKListener.TDGetDevTimeEnable callback) {
		// A device that is not online reports the plain code 2 through the failure method, not a
		// TDMessageCode value.
		if (getIsOnline() != 1 || getLogonFd() == -1) {
			callback.getGetDevTimeEnableFailed(2);
			return;
		}

		if (callback == null)
			return;

		// A time-enable task that is already recorded is stopped before a new one is created.
		if (getSetDvrTimeEnabledfd() != -1)
			BusinessController.getInstance().stopTaskEx(getSetDvrTimeEnabledfd());

		// The listener is passed directly here, not wrapped in a new MessageCallBackController.
		// The task is also not stopped inside MessageNotify.
		long dvrTimeEnabledfd = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), 0,
				6, devTime,
				new MessageCallBackController.MessageCallBackControllerListener() {
					@Override
					public void MessageNotify(long taskFd, String json, int id, int param) {
						if (json == null || "".equals(json)) {
							BCLLog.e("setDvrTimeEnabledfd", "MessageNotify buf == null");
							callback.getGetDevTimeEnableFailed(-1);
							return;
						}
						try {
							JSONObject jsonObject = new JSONObject(json);
							int ret = jsonObject.getInt("ret");
							if (ret == 0) {
								// Success reports true. Every failure path, including empty and
								// unparsable replies, reports -1.
								callback.getGetDevTimeEnableSuccess(true);
							} else {
								callback.getGetDevTimeEnableFailed(-1);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							callback.getGetDevTimeEnableFailed(-1);
						}
					}
				});

		// The handle is stored only when startTask returns 0.
		if (BusinessController.getInstance().startTask(dvrTimeEnabledfd) != 0) {
			callback.getGetDevTimeEnableFailed(-1);
		} else {
			setGetDvrTimeEnabledfd(dvrTimeEnabledfd);
		}
	}
}
