/*
 * A stateless singleton facade that forwards every call to one of three other singletons.
 * BusinessController handles library loading and per-channel surface views, TDEasySDKManager
 * handles setup, devices, account and country configuration, and TDOpenSDKManage creates and
 * destroys most players. The class keeps no state of its own apart from the cached instance, so
 * each call's behaviour and any needed call order come from the manager it reaches.
 */
package com.mobile.easysdk.sdk;

import android.app.Application;
import android.content.Context;
import android.widget.FrameLayout;

import com.mobile.common.vo.TDCountry;
import com.mobile.basesdk.callback.TDSDKListener;
import com.mobile.basesdk.config.TDConstants;
import com.mobile.common.vo.SurfaceViewEx;
import com.mobile.easysdk.business.TDEasySDKManager;
import com.mobile.opensdk.bean.TDDevConnInfo;
import com.mobile.opensdk.business.TDOpenSDKManage;
import com.mobile.opensdk.sdk.TDLocalPlayer;
import com.mobile.opensdk.sdk.TDPlayer;
import com.mobile.wiget.BusinessController;

import java.util.List;

public class TDEasySDK {

	/**
	 * Ten consecutive codes from 1 to 10. Nothing in this class reads them.
	 */
	public static final int APP_VERSION_DRANONIX = 1;
	public static final int APP_VERSION_EASYLIVEPLUS = 2;
	public static final int APP_VERSION_VIDEOSIGHT = 3;
	public static final int APP_VERSION_EASYMOBILE = 4;
	public static final int APP_VERSION_NEIUS = 5;
	public static final int APP_VERSION_EYECONNECT = 6;
	public static final int APP_VERSION_IHVIEW = 7;
	public static final int APP_VERSION_RVICONNECT = 8;
	public static final int APP_VERSION_ARIAN = 9;
	public static final int APP_VERSION_AIMS = 10;

	/**
	 * Created lazily on the first getInstance call and kept for the life of the process.
	 */
	private static TDEasySDK uniqueInstance;

	/**
	 * Synchronized on the class, so two threads making the first call at the same moment still
	 * share one instance.
	 */
	public static synchronized TDEasySDK getInstance(){
		if(uniqueInstance == null){
			uniqueInstance = new TDEasySDK();
		}
		return uniqueInstance;
	}

	/**
	 * Only obtains the BusinessController singleton and discards it, so any effect comes from that
	 * singleton being constructed on first use.
	 */
	public void loadLib() {
		BusinessController.getInstance();
	}

	/**
	 * The channel number is passed through unchanged as the lookup key. A view stored with
	 * setSurfaceViewEx under the same channel is the one read back here.
	 */
	public SurfaceViewEx getSurfaceView(int channelParam) {
		return BusinessController.getInstance().getSurfaceViewEx(channelParam);
	}

	public void setSurfaceViewEx(int channelParam, SurfaceViewEx surfaceViewEx) {
		BusinessController.getInstance().setSurfaceView(channelParam, surfaceViewEx);
	}

	/**
	 * The short form passes only the application and two identifying strings. The overload below
	 * also passes a list of setup types and an index to the manager.
	 */
	public void initEasySDK(Application application, String appName, String appCode) {
		TDEasySDKManager.getInstance().initEasySDK(application, appName, appCode);
	}
	
	public void initEasySDK(Application application, String appName, String appCode, List<TDConstants.SDK_INIT_TYPE> sdkInitList, int index) {
		TDEasySDKManager.getInstance().initEasySDK(application, appName, appCode, sdkInitList, index);
	}

	/**
	 * There are three device factories, each routed to TDEasySDKManager. This one takes an id, a
	 * numeric type and a connection-info bean, one takes a password, a region and two info
	 * strings, and one takes a login option, an address, a port given as a String, and a
	 * certificate-check flag.
	 */
	public TDEasyDevice createEasyDevice(final String deviceId, final int deviceType, TDDevConnInfo deviceConnInfo) {
		return TDEasySDKManager.getInstance().createEasyDevice(deviceId, deviceType, deviceConnInfo);
	}

	/**
	 * The returned player comes from TDOpenSDKManage and should be released through destroyPlayer,
	 * which goes to the same manager.
	 */
	public TDPlayer createPlayer(String devId, int channelNum, int nStreamType) {
		return TDOpenSDKManage.getInstance().createPlayer(devId, channelNum, nStreamType);
	}

    /**
     * The two createLocalPlayer overloads go to different managers: this one to TDOpenSDKManage,
     * and the channel-numbered one to TDEasySDKManager. destroyLocalPlayer always goes to
     * TDOpenSDKManage, whichever overload made the player.
     */
    public TDLocalPlayer createLocalPlayer(FrameLayout channelLayout) {
        return TDOpenSDKManage.getInstance().createLocalPlayer(channelLayout);
    }

    public TDLocalPlayer createLocalPlayer(int nChannelNum, FrameLayout channelLayout) {
        return TDEasySDKManager.getInstance().createLocalPlayer(nChannelNum, channelLayout);
    }

	public void destroyPlayer(TDPlayer player) {
		TDOpenSDKManage.getInstance().destroyPlayer(player);
	}

    public void destroyLocalPlayer(TDLocalPlayer player) {
        TDOpenSDKManage.getInstance().destroyLocalPlayer(player);
    }
	
	public TDEasyDevice createEasyDevice(final String devId,
                                         final String devPwd, String devRegion, String devInfo1, String devInfo2) {
		return TDEasySDKManager.getInstance().createEasyDevice(devId, devPwd, devRegion, devInfo1, devInfo2);
	}
	
	public TDEasyDevice createEasyDevice(final String devId, final String devPwd, int loginOption, String ip, String port, boolean certVerify) {
		return TDEasySDKManager.getInstance().createEasyDevice(devId, devPwd, loginOption, ip, port, certVerify);
	}

	public TDEasyDevice getEasyDevice(String devId) {
		return TDEasySDKManager.getInstance().getEasyDevice(devId);
	}

	public void destroyEasyDevice(TDEasyDevice device) {
		TDEasySDKManager.getInstance().destroyEasyDevice(device);
	}
	
	/**
	 * This overload also hands the player to the manager, so the device and its player are
	 * released in a single call.
	 */
	public void destroyEasyDevice(TDEasyDevice device, TDPlayer player) {
		TDEasySDKManager.getInstance().destroyEasyDevice(device, player);
	}
	
	/**
	 * Returns the manager's int result unchanged. Its meaning is set by TDEasySDKManager.
	 */
	public int reRegisterSipConfig() {
		return TDEasySDKManager.getInstance().reRegisterSipConfig();
	}
	
	public void updateEasyDeviceIndex(final String devId) {
		TDEasySDKManager.getInstance().updateEasyDeviceIndex(devId);
	}
	
	public void setNotifyEnable(final boolean isEnable) {
		TDEasySDKManager.getInstance().setNotifyEnable(isEnable);
	}
	
	public int getCurLogonDeviceCount() {
		return TDEasySDKManager.getInstance().getCurLogonDeviceCount();
	}
	
	public int initCurl(Context context) {
		return TDEasySDKManager.getInstance().initCurl(context);
	}

	public void preInitAliSDK() {
		TDEasySDKManager.getInstance().preInitAliSDK();
	}

	public void initALiSdk(int appNameType){
		TDEasySDKManager.getInstance().initAliSDK(appNameType);
	}
	
	public void logoffDeviceById(String devId) {
		TDEasySDKManager.getInstance().logoffDeviceById(devId);
	}

    public void modifySdkConfig(int sdkConfigType) {
        TDEasySDKManager.getInstance().modifySdkConfig(sdkConfigType);
    }

    /**
     * Looks a device up by network address and numeric port rather than by id. Unlike the creation
     * overload, the port here is an int.
     */
    public TDEasyDevice getAddressDevice(String address, int port) {
        return TDEasySDKManager.getInstance().getAddressDevice(address, port);
    }

	public void showSelectCountryList(TDSDKListener.TDSelectCountryCallback callback) {
		TDEasySDKManager.getInstance().showSelectCountryList(callback);
	}

	public void setAliLanguage(String language) {
		TDEasySDKManager.getInstance().setAliLanguage(language);
	}

	/**
	 * Pairs with releaseAliTokenStatusListener below, which tells the manager to drop the
	 * registered listener.
	 */
	public void setAliTokenStatusListener(TDSDKListener.TDAliTokenStatusListener aliTokenStatusListener) {
		TDEasySDKManager.getInstance().setAliTokenStatusListener(aliTokenStatusListener);
	}

	public void releaseAliTokenStatusListener() {
		TDEasySDKManager.getInstance().releaseAliTokenStatusListener();
	}

	/**
	 * The callback goes along with the country so the manager can report the result of the
	 * selection.
	 */
	public void setCountry(TDCountry country, TDSDKListener.TDSelectCountryCallback selectCountryCallback) {
		TDEasySDKManager.getInstance().setCountry(country, selectCountryCallback);
	}

	public void setOpenLog(boolean openLog) {
		TDEasySDKManager.getInstance().setOpenLog(openLog);
	}
}
