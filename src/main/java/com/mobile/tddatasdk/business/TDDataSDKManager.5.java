package com.mobile.tddatasdk.business;

import android.os.Build;
import android.text.TextUtils;
import com.mobile.basesdk.callback.TDAPIClientBase;
import com.mobile.basesdk.callback.TDDataSDKLisenter;
import com.mobile.basesdk.callback.TDSDKListener;
import com.mobile.basesdk.callback.TDWebCallback;
import com.mobile.basesdk.config.Enum.ConnType;
import com.mobile.basesdk.config.TDConstants;
import com.mobile.common.vo.RecodeFile;
import com.mobile.jni.BusinessJNIAPI;
import com.mobile.tddatasdk.bean.Channel;
import com.mobile.tddatasdk.bean.GroupChannelForDelete;
import com.mobile.tddatasdk.bean.Host;
import com.mobile.tddatasdk.sdk.TDDataSDK;
import com.mobile.wiget.callback.MessageCallBackController;
import com.dranonix.bclloglibrary.core.BCLLog;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TDDataSDKManager {

	/**
	 * 删除本地设备，并按需将其通道从收藏分组中删除
	 */
	private void deleteLocalHostNotWeb(String user,String pwd, Boolean isMutableChannel, TDDataSDKLisenter.listener listener){
		// pwd is passed as the host id here and in deleteDeviceForFavouriteGroup. A non-zero
		// result stops the call before any favourite-group cleanup.
		long deleteFd = TDDataBusinessController.getInstance().deleteLocalHost(pwd);
		if (deleteFd != 0) {
			BCLLog.e("deleteFd != 0");
			listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
			return;
		}
		// A null isMutableChannel skips the favourite-group cleanup. Success is reported with "0"
		// either way.
		if(isMutableChannel!=null){
			deleteDeviceForFavouriteGroup(user,pwd,isMutableChannel);
		}
		listener.onSuccess(String.valueOf(deleteFd));
	}
	
	/**
	 * 将设备的通道从收藏分组中删除
	 */
	private void deleteDeviceForFavouriteGroup(String user,String pwd, Boolean isMutableChannel){

		if (isMutableChannel == null) {
			return;
		}
		GroupChannelForDelete groupChannel = new GroupChannelForDelete();
		groupChannel.setHostId(pwd);
		ArrayList<GroupChannelForDelete> groupChannels = new ArrayList<GroupChannelForDelete>();
		groupChannels.add(groupChannel);
		
		// When true, a user account is required, and an empty user returns without deleting
		// anything. When false, the delete uses the host id only.
		if (isMutableChannel) {
			if (TextUtils.isEmpty(user))
				return;
			groupChannel.setUserAccount(user);
		}
		deleteFavouriteGroupChannels(groupChannels, null);
	}

	public void modifyChannelName(String id, String name) {
		BCLLog.e("modifyChannelName___" + TDDataBusinessController.getInstance().modifyChannelCaption(id, name));
	}
	
	public void modifyDDNSHost(Host host,final TDDataSDKLisenter.listener listener){
		long modifyDDNSHostTask = TDDataBusinessController.getInstance().modifyDDNSHost(host, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
			
			@Override
			public void MessageNotify(long taskId, String buss_task_run_result, int buss_task_type,
					int buss_task_notify) {
				// Success is reported for any result string; the result is not inspected. The
				// listener runs on the callback's thread.
				listener.onSuccess(buss_task_run_result);
				stopTask(taskId);
			}
		}));
		// -1 means the task was not created, so no callback will follow.
		if (modifyDDNSHostTask == -1) {
			BCLLog.e("loginFd == -1");
			listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
			return;
		}
		
		// A start failure is reported, but stopTask is not called on this path.
		if (TDDataBusinessController.getInstance().startTask(modifyDDNSHostTask) != 0) {
			listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
		}
	}

	/**
	 * These fields hold per-call state for synchronizedAndBindDevice. Two overlapping calls share
	 * and overwrite them.
	 */
	private String tdResult;
	private String aliResult;

	/**
	 * 同步并绑定设备：先同步TD设备，再同步阿里设备
	 * @param listener
	 */
	public void synchronizedAndBindDevice(final TDDataSDKLisenter.listener listener) {
		// concatMap starts the Ali sync only after the TD sync has emitted, so the two syncs never
		// overlap. Each inner source emits exactly one string and then completes, so accept runs
		// once per call.
		synchronizedAndBindTDDevice().concatMap(new Function<String, ObservableSource<?>>() {
			@Override
			public ObservableSource<String> apply(String s) throws Exception {
				tdResult = s;
				return synchronizedAndBindALiDevice();
			}
		})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<Object>() {
					@Override
					public void accept(Object o) throws Exception {
						if(o instanceof String){
							String defaultError = String.valueOf(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
							aliResult = (String) o;
							// Either step returning the default error string fails the whole call.
							// On success only tdResult is passed on; aliResult is only checked.
							if(tdResult.equals(defaultError)||aliResult.equals(defaultError)){
								listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
							}else {
								listener.onSuccess(tdResult);
							}
						}
					}
				});

	}

	/**
	 * TD设备同步接口
	 * @return
	 */
	private Observable<String> synchronizedAndBindTDDevice(){
		return Observable.create(new ObservableOnSubscribe<String>() {
			@Override
			public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
				// When not logged in, the method emits {"ret":0} as a success value. This lets the
				// chain continue to the Ali sync instead of failing.
				if (!isLogin()) {
					JSONObject obj = new JSONObject();
					obj.put("ret", 0);
					emitter.onNext(obj.toString());
					emitter.onComplete();
					return;
				}
				long nTaskId = TDDataBusinessController.getInstance().synchronizedAndBindDevice(new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
					@Override
					public void MessageNotify(long taskId, String buss_task_run_result, int buss_task_type, int buss_task_notify) {
						stopTask(taskId);
						emitter.onNext(buss_task_run_result);
						emitter.onComplete();
					}
				}));
				// -1 means the task was not created. The error is emitted as a value, not through
				// onError, so concatMap still runs the Ali sync.
				if (nTaskId == -1) {
					emitter.onNext(String.valueOf(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue()));
					emitter.onComplete();
					return;
				}
				if (TDDataBusinessController.getInstance().startTask(nTaskId) != 0) {
					emitter.onNext(String.valueOf(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue()));
					emitter.onComplete();
					return;
				}
			}
		});
	}

	/**
	 * 阿里设备同步接口
	 * @return
	 */
	public Observable<String> synchronizedAndBindALiDevice() {
		return Observable.create(new ObservableOnSubscribe<String>() {
			@Override
			public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
				if (!isALiLogin()) {
					JSONObject obj = new JSONObject();
					obj.put("ret", 0);
					emitter.onNext(obj.toString());
					emitter.onComplete();
					return;
				}
				// When the Ali account is logged in but the TD account is not, every local host is
				// deleted before the Ali list is fetched.
				if (!isLogin()) {
					deleteAllLocalHost();
				}
				TDAPIClientBase.getInstance().getDeviceList(new TDWebCallback() {
					@Override
					public void onResponse(Map<String, Object> map) {
						if (map != null && (int) map.get("code") == 200) {
							try {
								// Parsing happens before deleteAllLocalAliHost. If "data" is not
								// valid JSON, the existing local Ali hosts are kept.
								JSONObject jsonObject = new JSONObject(map.get("data").toString());
								JSONArray ja_data = jsonObject.optJSONArray("data");
								// All local Ali hosts are removed before the server list is
								// re-added. An empty or missing array therefore leaves no local
								// Ali hosts.
								int deleteFd = deleteAllLocalAliHost();
								BCLLog.i("删除所有阿里设备deleteAllLocalAliHost---" + deleteFd);
								if (ja_data != null && ja_data.length() > 0) {//设备数组存在
									List<JSONObject> list = new ArrayList<>();
									for (int i = 0; i < ja_data.length(); i++) {
										list.add(ja_data.optJSONObject(i));
									}
									//使用rxjava的操作符遍历来转换并添加设备
									Observable.fromIterable(list).flatMap(new Function<JSONObject, ObservableSource<?>>() {
										@Override
										public ObservableSource<?> apply(JSONObject jsonObject) throws Exception {
											Host host = new Host();
											host.setStrId(jsonObject.optString("iotId"));
											host.setStrCaption(jsonObject.optString("nickName"));
											// iotId is used both as the host id and as the product
											// id.
											host.setStrProductId(jsonObject.optString("iotId"));
											host.setProductKey(jsonObject.optString("productKey"));
											host.setDeviceName(jsonObject.optString("deviceName"));
											// gmtModified is in milliseconds and is stored as
											// seconds. For example, 1500000000123 becomes
											// 1500000000.
											host.setCreateTime(jsonObject.optLong("gmtModified") / 1000);//以最后修改时间（秒）作为创建时间
											// owned 0 marks the host as shared and 1 as owned. Any
											// other value leaves the Host default untouched.
											if (jsonObject.optInt("owned") == 0) {
												host.setShare(true);
											}
											if (jsonObject.optInt("owned") == 1) {
												host.setShare(false);
											}
											host.setStrOwnerId(Build.SERIAL);
											host.setStrAddress("");
											host.setStrDevTypeCaption(ConnType.ALI.getName());
											host.setiConnType(ConnType.ALI.getValue());
											host.setOwnerCaption(jsonObject.optString("description"));
											return getShareDeviceName(host, jsonObject);
										}
									}).subscribe(new Observer<Object>() {
										@Override
										public void onSubscribe(Disposable d) {

										}

										@Override
										public void onNext(Object value) {

										}

										@Override
										public void onError(Throwable e) {
											emitter.onNext("0");
											emitter.onComplete();
										}

										@Override
										public void onComplete() {
											emitter.onNext("0");
											emitter.onComplete();
										}
									});
								} else {//设备数组不存在
									emitter.onNext("0");
									emitter.onComplete();
								}
							} catch (JSONException e) {
									e.printStackTrace();
									emitter.onNext(String.valueOf(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue()));
									emitter.onComplete();
							}
						} else {
							emitter.onNext(String.valueOf(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue()));
							emitter.onComplete();
						}
					}

					@Override
					public void onFailure(Map<String, Object> map, Exception e) {
						emitter.onNext(String.valueOf(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue()));
						emitter.onComplete();
					}
				});
			}
		});
	}


	/**
	 * 确定设备名称后添加到本地：分享设备名称为空时从服务端获取，否则按需由设备名生成
	 * @param host
	 * @param jsonObject
	 */
	private ObservableSource<Object> getShareDeviceName(final Host host, final JSONObject jsonObject){
		return Observable.create(new ObservableOnSubscribe<Object>() {
			@Override
			public void subscribe(final ObservableEmitter<Object> observableEmitter) throws Exception {
				// A shared host with an empty nickname takes its name from the server and falls
				// back to "description". The emitter completes only inside the callback, which
				// keeps the flatMap from completing until the host has been added.
				if(host.isShare()&&TextUtils.isEmpty(host.getStrCaption())){
					TDAPIClientBase.getInstance().getShareDeviceName(host.getStrId(), "tdNickName", new TDWebCallback() {
						@Override
						public void onResponse(Map<String, Object> map) {
							if (map != null && (int) map.get("code") == 200 && map.get("data") != null) {
								host.setStrCaption(map.get("data").toString());
							} else {
								host.setStrCaption(jsonObject.optString("description"));
							}
							addLocalDevice(host);
							// The name is written back to the server only on a response. It is not
							// written back when the request fails.
							updateHostNameByDeviceId(host).subscribe();
							observableEmitter.onComplete();
						}

						@Override
						public void onFailure(Map<String, Object> map, Exception e) {
							host.setStrCaption(jsonObject.optString("description"));
							addLocalDevice(host);
							observableEmitter.onComplete();
						}
					});
				}else{
					// An owned host with an empty nickname takes the decryPt result of its device
					// name, cut to 17 characters. For example, a 20-character result keeps its
					// first 17.
					if(TextUtils.isEmpty(host.getStrCaption())&&!TextUtils.isEmpty(host.getDeviceName())){
						String device = TDDataSDK.getInstance().decryPt(host.getDeviceName());
						if(!TextUtils.isEmpty(device) && device.length()>17){
							device=device.substring(0,17);
						}
						host.setStrCaption(device);
						updateHostNameByDeviceId(host).subscribe();
					}
					addLocalDevice(host);
					observableEmitter.onComplete();
				}
			}
		});
	}

	/**
	 * 当阿里设备名字转为本地设备名字后，调用修改阿里设备名字的接口
	 * @param host
	 * @return
	 */
	private Observable<Object> updateHostNameByDeviceId(Host host){
		return Observable.create(new ObservableOnSubscribe<Object>() {
			@Override
			public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
				// This is fire-and-forget. The callbacks ignore the result, and the source
				// completes without waiting for the response.
				TDAPIClientBase.getInstance().updateHostNameByDeviceId(host.getStrId(), host.getStrCaption(), new TDWebCallback() {
					@Override
					public void onResponse(Map<String, Object> map) {

					}

					@Override
					public void onFailure(Map<String, Object> map, Exception e) {

					}
				});
				emitter.onComplete();
			}
		});
	}

	/**
	 * 当阿里设备名字转为本地设备名字后，调用添加设备的接口
	 * @param host
	 */
	private void addLocalDevice(Host host){
		int addLocalP2pDevice = addLocalP2pDevice(host);
		BCLLog.e("addLocalP2pDevice___设备添加---" + addLocalP2pDevice + "---hostid:" + host.getStrId());
		if (addLocalP2pDevice == 0) {
			BCLLog.e("addLocalP2pDevice___设备添加成功---" + addLocalP2pDevice);
		}
		// -30 and -32 are only logged. Any other non-zero code gets just the first log line, and
		// nothing is retried.
		if (addLocalP2pDevice == -30) {
			BCLLog.e("addLocalP2pDevice___设备名重复---" + addLocalP2pDevice);
		}
		if (addLocalP2pDevice == -32) {
			BCLLog.e("addLocalP2pDevice___设备ID已存在---" + addLocalP2pDevice);
		}
	}

	/**
	 * 设备添加时调阿里接口获取阿里设备列表
	 * @param listener
	 */
	public void getALIDeviceList(final TDDataSDKLisenter.AliDeviceListListener listener) {
		TDAPIClientBase.getInstance().getDeviceList(new TDWebCallback() {
			@Override
			public void onResponse(Map<String, Object> map) {
				// The "data" entry must be present on code 200. Failures pass LocalizedMsg, or ""
				// when it is absent.
				if (map!= null && (int)map.get("code")==200) {
					listener.onSuccess(map.get("data").toString());
				} else {
					Object localizedMsg = map != null ? map.get("LocalizedMsg") : null;
					listener.onFailed(localizedMsg != null ? localizedMsg.toString() : "");
				}
			}

			@Override
			public void onFailure(Map<String, Object> map, Exception e) {
				if(e != null)
					listener.onFailed(e.getLocalizedMessage());
				else
					listener.onFailed("");
			}
		});
	}

	/**
	 * 文件检索(录像)
	 */
	public ArrayList<RecodeFile> getAllRecordFiles() {
		return TDDataBusinessController.getInstance().getAllRecordFiles();
	}

	/**
	 * 删除文件检索(录像)
	 */
	public int deleteRecordFile(int index) {
		return TDDataBusinessController.getInstance().deleteRecordFile(index);
	}

	/**
	 * 高级检索
	 */
	public ArrayList<RecodeFile> getSeniorSearch(String startDate,String endDate,String[] channelIds) {
		String strJson = BusinessJNIAPI.GetInstance().buss_get_senior_search_record_files(startDate,endDate,channelIds);

		// A null native result returns null rather than an empty list.
		if (strJson == null) {
			BCLLog.e("BusinessController", "strJson == null");
			return null;
		}
		ArrayList<RecodeFile> recodeFileArray = new ArrayList<RecodeFile>();
		try {
			JSONArray jsonArray = new JSONArray(strJson);
			for (int i = 0; i < jsonArray.length(); i++) {
				RecodeFile recodeFile = new RecodeFile();
				JSONObject jsonObject = jsonArray.optJSONObject(i);
				recodeFile.setStrId(jsonObject.getString("id"));
				recodeFile.setStrFileName(jsonObject.getString("name"));
				recodeFile.setStrSavePath(jsonObject.getString("save_path"));
				String strStartDate = jsonObject.getString("start_time");
				// start_time and end_time must hold a date and a time separated by one space; the
				// first part becomes the date and the second the time. A value without a space
				// throws an index exception, which this catch does not handle.
				String[] timeStart = strStartDate.split("\\ ");
				recodeFile.setStrStartDate(timeStart[0]);
				recodeFile.setStrStartTime(timeStart[1]);
				String strEndtDate = jsonObject.getString("end_time");
				String[] timeEnd = strEndtDate.split("\\ ");
				recodeFile.setStrEndDate(timeEnd[0]);
				recodeFile.setStrEndTime(timeEnd[1]);
				recodeFile.setiFileSize(jsonObject.getInt("size"));
				recodeFile.setiFileType(jsonObject.getInt("type"));
				recodeFile.setStrChannelId(jsonObject.getString("channelId"));
				recodeFile.setStrImage(jsonObject.getString("thumbnail"));
				// The index is the position within this result array.
				recodeFile.setIndex(i);
				recodeFileArray.add(recodeFile);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			BCLLog.e("BusinessController", "getAllRecodeFile error");
			// Any malformed entry discards the whole list and returns null.
			recodeFileArray =  null;
		}
		return  recodeFileArray;
	}

	/**
	 * 按路径删除录像文件
	 */
	public int deleteRecordFileByPath(String path) {
		return TDDataBusinessController.getInstance().deleteRecordFileByPath(path);
	}

	/**
	 * 获取分享通道列表
	 */
	public long getShareChannelList(String deviceID, final TDDataSDKLisenter.listener listener){
		long nTaskID = TDDataBusinessController.getInstance().getShareChannelList(deviceID, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
			@Override
			public void MessageNotify(long taskId, String buss_task_run_result, int buss_task_type, int buss_task_notify) {
				listener.onSuccess(buss_task_run_result);
				stopTask(taskId);
			}
		}));

		// The task id is returned even when starting it failed, after onFailed has already been
		// called.
		if(nTaskID == -1){
			listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
			return nTaskID;
		}

		if(TDDataBusinessController.getInstance().startTask(nTaskID)!=0){
			listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
		}
		return nTaskID;
	}

	/***
	 * 分享通道号给其子账套
	 * @param deviceID
	 * @param subAccount
	 * @param shareChannels
	 * @return
	 */
	public long shareChannelToUser(String deviceID, String subAccount, List<Channel> shareChannels, final TDSDKListener.TDShareChannelToUserCallBack shareChannelToUserCallBack){
		JSONArray shareChannelArray = new JSONArray();
		for(Channel channel:shareChannels){
			// Channel numbers are 1-based and are sent 0-based. For example, channels 1 and 3
			// become [0,2].
			shareChannelArray.put(channel.getiNum() - 1);
		}
		long nTaskID = TDDataBusinessController.getInstance().shareHostChannelToUser(deviceID, subAccount, shareChannelArray.toString(), new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
			@Override
			public void MessageNotify(long taskId, String buss_task_run_result, int buss_task_type, int buss_task_notify) {
				stopTask(taskId);
				try {
					JSONObject jsonObject = new JSONObject(buss_task_run_result);
					if (jsonObject.has("ret")) {
						int result = jsonObject.getInt("ret");
						if (result == 0) {
							shareChannelToUserCallBack.onSuccess();
						}else if(result == -25){
							shareChannelToUserCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_SHARE_USER_NOT_SELF.getValue());
						}else {
							shareChannelToUserCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
						}
					} else {
						shareChannelToUserCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
					}
				} catch (JSONException e) {
					BCLLog.e("e "+ e.getMessage());
					shareChannelToUserCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
				}
			}
		}));

		// Creation and start failures are reported as TD_HTTPS_DATA_ERROR. The returned id is
		// still the one the controller gave.
		if(nTaskID == -1){
			shareChannelToUserCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
			return nTaskID;
		}

		if(TDDataBusinessController.getInstance().startTask(nTaskID)!=0){
			shareChannelToUserCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
		}
		return nTaskID;
	}

	/**
	 * 取消子账套分享
	 * @param subAccount
	 * @return
	 */
	public long canncelChannel(String subAccount, final TDSDKListener.TDCannelChannelCallBack cannelChannelCallBack){
		long nTaskID = TDDataBusinessController.getInstance().disShareHostChannelToUser(subAccount, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
			@Override
			public void MessageNotify(long taskId, String buss_task_run_result, int buss_task_type, int buss_task_notify) {
				stopTask(taskId);
				try {
					JSONObject jsonObject = new JSONObject(buss_task_run_result);
					if (jsonObject.has("ret")) {
						int result = jsonObject.getInt("ret");
						if (result == 0) {
							cannelChannelCallBack.onSuccess();
						} else {
							cannelChannelCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
						}
					} else {
						cannelChannelCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
					}
				} catch (JSONException e) {
					BCLLog.e("e "+ e.getMessage());
					cannelChannelCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
				}
			}
		}));

		if(nTaskID == -1){
			cannelChannelCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
			return nTaskID;
		}

		if(TDDataBusinessController.getInstance().startTask(nTaskID)!=0){
			cannelChannelCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
		}
		return nTaskID;
	}

	/**
	 * 本地修改P2P设备
	 * @param host
	 * @return
	 */
	public int modifyLocalP2pDeviceEx2(Host host){
		return TDDataBusinessController.getInstance().modifyLocalP2pDeviceEx2(host);
	}


	public int modifyLocalDDNSDevice(Host host){
		return TDDataBusinessController.getInstance().modifyLocalDDNSDevice(host);
	}

	public int changeAreaIp(int areaId,String serverIp){
		return TDDataBusinessController.getInstance().changeAreaIp(areaId,serverIp);
	}

	public void refershCacheHost(Host host){
		TDDataBusinessController.getInstance().refershCacheHost(host);
	}

	public List<Host> getAllCachHost(){
		return TDDataBusinessController.getInstance().getAllCachHost();
	}

	public long getShareChannelsUser(String deviceID, final TDSDKListener.TDGetShareChannelsUserCallBack getShareChannelsUserCallBack){
		long nTaskID = TDDataBusinessController.getInstance().getShareHostChannelUserInfo(deviceID,new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {

			@Override
			public void MessageNotify(long taskId, String buss_task_run_result, int buss_task_type,int buss_task_notify) {
				stopTask(taskId);
				try {
					JSONObject jsonObject = new JSONObject(buss_task_run_result);
					if (jsonObject.has("ret")) {
						int result = jsonObject.getInt("ret");
						if(result == 0){
							// content may be absent, in which case onSuccess receives null.
							JSONArray channelUsers = jsonObject.optJSONArray("content");
							getShareChannelsUserCallBack.onSuccess(channelUsers);
						}else{
							getShareChannelsUserCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
						}
					} else {
						getShareChannelsUserCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
					}
				} catch (JSONException e) {
					BCLLog.e("e "+ e.getMessage());
					getShareChannelsUserCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
				}
			}
		}));

		if(nTaskID == -1){
			getShareChannelsUserCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
			return nTaskID;
		}

		if(TDDataBusinessController.getInstance().startTask(nTaskID)!=0){
			getShareChannelsUserCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
		}
		return nTaskID;
	}




}
