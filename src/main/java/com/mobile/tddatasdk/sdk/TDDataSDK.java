/*
 * Forwards each call unchanged to the TDDataSDKManager singleton and returns its result, except
 * decryPt, which goes to TDDataBusinessController. The class keeps no state besides its own lazily
 * created instance, so results, errors and the meaning of the int return codes all come from the
 * manager.
 */
package com.mobile.tddatasdk.sdk;

import com.mobile.basesdk.bean.Client_DVR_TIME;
import com.mobile.common.vo.RecodeFile;
import com.mobile.common.vo.SystemConfig;
import com.mobile.tddatasdk.bean.Channel;
import com.mobile.tddatasdk.bean.Host;
import com.mobile.tddatasdk.business.TDDataBusinessController;
import com.mobile.tddatasdk.business.TDDataSDKManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The data SDK as the app uses it: the local database of devices, channels, album records and
 * settings. Each call is done by TDDataSDKManager.
 */
public class TDDataSDK {

    private static TDDataSDK uniqueInstance;

    /**
     * synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized TDDataSDK getInstance() {
        if (uniqueInstance == null) {
            uniqueInstance = new TDDataSDK();
        }
        return uniqueInstance;
    }

    /**
     * Opens the local database.
     *
     * @param dbPath  the database file
     * @param appPath the app's data folder
     */
    public void initDataSDk(String dbPath, String appPath) {
        // Passes both paths on unchanged; no other method here takes a path.
        TDDataSDKManager.getInstance().initDataSDK(dbPath, appPath);
    }

    public int addRecordFile(String name, String savePath, Client_DVR_TIME startTime, Client_DVR_TIME endTime,
                             int fileSize, String channelId, int fileType, String thumbnail) {
        // All eight values go through in the same order; swapping startTime and endTime, or the
        // int arguments fileSize and fileType, still compiles, so argument order has to be checked
        // by eye.
        return TDDataSDKManager.getInstance().addRecordFile(name, savePath, startTime, endTime, fileSize, channelId,
                fileType, thumbnail);
    }

    public ArrayList<RecodeFile> getAllRecordFiles() {
        return TDDataSDKManager.getInstance().getAllRecordFiles();
    }

    /**
     * channelIds is passed through as is; startDate and endDate are plain strings whose format is
     * decided by the manager, not checked here.
     */
    public ArrayList<RecodeFile> getSeniorSearch(String startDate, String endDate, String[] channelIds) {
        return TDDataSDKManager.getInstance().getSeniorSearch(startDate, endDate, channelIds);
    }

    public int deleteRecordFile(int index) {
        return TDDataSDKManager.getInstance().deleteRecordFile(index);
    }

    public int deleteRecordFileByPath(String path) {
        return TDDataSDKManager.getInstance().deleteRecordFileByPath(path);
    }

    public SystemConfig getSystemConfig() {
        return TDDataSDKManager.getInstance().getSystemConfig();
    }

    public int setSystemConfig(SystemConfig systemConfig) {
        return TDDataSDKManager.getInstance().setSystemConfig(systemConfig);
    }

    public List<Host> getHosts() {
        return TDDataSDKManager.getInstance().getHosts();
    }

    public Host getHostById(String hostId) {
        return TDDataSDKManager.getInstance().getHostById(hostId);
    }

    /**
     * sort is a plain int; nothing here converts it from TDDataConstants.TDHostSortType, so the
     * caller supplies the value the manager expects.
     */
    public List<Host> getAllHostsBySortType(int sort) {
        return TDDataSDKManager.getInstance().getAllHostsBySortType(sort);
    }

    public List<Channel> getAllChannels(String hostId) {
        return TDDataSDKManager.getInstance().getAllChannels(hostId);
    }

    public String getVideoDecryptWithType(int type, String deviceId) {
        return TDDataSDKManager.getInstance().getVideoDecryptWithType(type, deviceId);
    }

    /**
     * The counterpart of TDDataSDKManager.getAesEncrypt: the data SDK decrypts with its own key.
     */
    public String decryPt(String text) {
        return TDDataBusinessController.getInstance().getAesDecrypt(text);
    }
}
