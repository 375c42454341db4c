/*
 * Stand-in for the native data SDK (libTDData JNI). Its local database is no device, so that part
 * is a small working replacement on Android's SQLite over the easycloud.db file that the app
 * copies at start: hosts and their channels, record files and snapshots, the system config and
 * the stored video passwords. The data SDK's web and cloud tasks (account, alarms, sharing,
 * platform queries) need the vendor's service library, which does not exist here: they answer
 * -1 (no task) or no data, and no task ever reports back.
 */
package com.mobile.tddatasdk.business;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.StatFs;
import android.util.Base64;

import com.mobile.basesdk.bean.Client_DVR_TIME;
import com.mobile.common.po.DownloadRecordInfo;
import com.mobile.common.vo.RecodeFile;
import com.mobile.common.vo.SystemConfig;
import com.mobile.tddatasdk.bean.Channel;
import com.mobile.tddatasdk.bean.DirectoryServerCfg;
import com.mobile.tddatasdk.bean.Host;
import com.mobile.tddatasdk.bean.RemoteConfigInfo;
import com.mobile.tddatasdk.bean.SmartIpcInfo;
import com.mobile.tddatasdk.sdk.TDDataConstants;
import com.mobile.wiget.callback.MessageCallBackController;

import java.io.File;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public class TDDataBusinessController {

    /** Minimum free space, in MB, that a new recording needs. */
    private static final long RECORD_MIN_FREE_MB = 100;

    private static TDDataBusinessController instance;
    private SQLiteDatabase db;
    private String webServer;
    private int ipType;
    private int areaCode;

    public static synchronized TDDataBusinessController getInstance() {
        if (instance == null) {
            instance = new TDDataBusinessController();
        }
        return instance;
    }

    /**
     * Opens the database file (created with its tables when it is missing or empty).
     *
     * @param dbPath  the database file
     * @param appPath the app's data folder (unused here)
     * @return 0 on success, -1 when the file cannot be opened
     */
    public synchronized int initDB(String dbPath, String appPath) {
        try {
            if (db != null && db.isOpen()) {
                db.close();
            }
            File file = new File(dbPath);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            db = SQLiteDatabase.openOrCreateDatabase(file, null);
            createTables(db);
            return 0;
        } catch (RuntimeException e) {
            db = null;
            return -1;
        }
    }

    /**
     * The schema of easycloud.db; the shipped file holds the same tables, so this only fills a
     * new or empty file.
     */
    public static void createTables(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS host (id TEXT PRIMARY KEY, caption TEXT, conn_type INTEGER,"
                + " sub_conn_type INTEGER, dev_type_id INTEGER, dev_type_caption TEXT, product_id TEXT,"
                + " product_key TEXT, device_name TEXT, address TEXT, owner_id TEXT, owner_caption TEXT,"
                + " create_time INTEGER, use_count INTEGER DEFAULT 0, share INTEGER DEFAULT 0,"
                + " bind_status INTEGER DEFAULT 0)");
        db.execSQL("CREATE TABLE IF NOT EXISTS channel (id TEXT PRIMARY KEY, host_id TEXT, num INTEGER,"
                + " caption TEXT, idx INTEGER, thumbnail TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS record_file (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT,"
                + " save_path TEXT, start_time TEXT, end_time TEXT, size INTEGER, channel_id TEXT,"
                + " type INTEGER, thumbnail TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS system_config (id INTEGER PRIMARY KEY, alarm_push INTEGER,"
                + " screenshots_number INTEGER, split_snap INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS video_decrypt (type INTEGER, device_id TEXT, password TEXT,"
                + " PRIMARY KEY (type, device_id))");
        // a database file from before split_snap was kept gets the column
        Cursor c = db.rawQuery("PRAGMA table_info(system_config)", null);
        boolean hasSplitSnap = false;
        try {
            while (c.moveToNext()) {
                hasSplitSnap |= "split_snap".equals(c.getString(c.getColumnIndexOrThrow("name")));
            }
        } finally {
            c.close();
        }
        if (!hasSplitSnap) {
            db.execSQL("ALTER TABLE system_config ADD COLUMN split_snap INTEGER DEFAULT 0");
        }
        db.execSQL("INSERT OR IGNORE INTO system_config (id, alarm_push, screenshots_number, split_snap) VALUES (1, 1, 1, 0)");
    }

    private SQLiteDatabase db() {
        if (db == null) {
            throw new IllegalStateException("initDB was not called");
        }
        return db;
    }

    public void sdkSetWebServer(String serverAddr) {
        webServer = serverAddr;
    }

    public void sdkSetIpType(int ipType) {
        this.ipType = ipType;
    }

    public void setAreaCode(int areaCode) {
        this.areaCode = areaCode;
    }

    // ---------------------------------------------------------------- hosts

    private static ContentValues hostValues(Host host) {
        ContentValues v = new ContentValues();
        v.put("id", host.getStrId());
        v.put("caption", host.getStrCaption());
        v.put("conn_type", host.getiConnType());
        v.put("sub_conn_type", host.getiSubConnType());
        v.put("dev_type_id", host.getiDevTypeId());
        v.put("dev_type_caption", host.getStrDevTypeCaption());
        v.put("product_id", host.getStrProductId());
        v.put("product_key", host.getProductKey());
        v.put("device_name", host.getDeviceName());
        v.put("address", host.getStrAddress());
        v.put("owner_id", host.getStrOwnerId());
        v.put("owner_caption", host.getOwnerCaption());
        v.put("create_time", host.getCreateTime());
        v.put("use_count", host.getUseCount());
        v.put("share", host.isShare() ? 1 : 0);
        v.put("bind_status", host.getBindStatus());
        return v;
    }

    private Host readHost(Cursor c) {
        Host host = new Host();
        host.setStrId(c.getString(c.getColumnIndexOrThrow("id")));
        host.setStrCaption(c.getString(c.getColumnIndexOrThrow("caption")));
        host.setiConnType(c.getInt(c.getColumnIndexOrThrow("conn_type")));
        host.setiSubConnType(c.getInt(c.getColumnIndexOrThrow("sub_conn_type")));
        host.setiDevTypeId(c.getInt(c.getColumnIndexOrThrow("dev_type_id")));
        host.setStrDevTypeCaption(c.getString(c.getColumnIndexOrThrow("dev_type_caption")));
        host.setStrProductId(c.getString(c.getColumnIndexOrThrow("product_id")));
        host.setProductKey(c.getString(c.getColumnIndexOrThrow("product_key")));
        host.setDeviceName(c.getString(c.getColumnIndexOrThrow("device_name")));
        host.setStrAddress(c.getString(c.getColumnIndexOrThrow("address")));
        host.setStrOwnerId(c.getString(c.getColumnIndexOrThrow("owner_id")));
        host.setOwnerCaption(c.getString(c.getColumnIndexOrThrow("owner_caption")));
        host.setCreateTime(c.getLong(c.getColumnIndexOrThrow("create_time")));
        host.setUseCount(c.getInt(c.getColumnIndexOrThrow("use_count")));
        host.setShare(c.getInt(c.getColumnIndexOrThrow("share")) != 0);
        host.setBindStatus(c.getInt(c.getColumnIndexOrThrow("bind_status")));
        host.setChannels(getAllChannels(host.getStrId()));
        return host;
    }

    private List<Host> queryHosts(String selection, String[] args, String orderBy) {
        List<Host> hosts = new ArrayList<>();
        Cursor c = db().query("host", null, selection, args, null, null, orderBy);
        try {
            while (c.moveToNext()) {
                hosts.add(readHost(c));
            }
        } finally {
            c.close();
        }
        return hosts;
    }

    /**
     * @return 0 when the host was added, -1 when it could not be (e.g. its id exists)
     */
    public int addLocalP2PHost(Host host) {
        if (host == null || host.getStrId() == null) {
            return -1;
        }
        return db().insert("host", null, hostValues(host)) == -1 ? -1 : 0;
    }

    public int updateHostInfo(Host host) {
        if (host == null || host.getStrId() == null) {
            return -1;
        }
        return db().update("host", hostValues(host), "id = ?", new String[]{host.getStrId()}) > 0 ? 0 : -1;
    }

    public int modifyLocalP2pDeviceEx2(Host host) {
        return updateHostInfo(host);
    }

    public int modifyLocalDDNSDevice(Host host) {
        return updateHostInfo(host);
    }

    public void refershCacheHost(Host host) {
        updateHostInfo(host);
    }

    public List<Host> getAllCachHost() {
        return getHosts();
    }

    public List<Host> getHosts() {
        return queryHosts(null, null, "create_time");
    }

    public List<Host> getAllHostsBySortType(TDDataConstants.TDHostSortType sortType) {
        String orderBy;
        if (sortType == TDDataConstants.TDHostSortType.TDHostSortName) {
            orderBy = "caption COLLATE NOCASE";
        } else if (sortType == TDDataConstants.TDHostSortType.TDHostSortUseCount) {
            orderBy = "use_count DESC";
        } else {
            orderBy = "create_time";
        }
        return queryHosts(null, null, orderBy);
    }

    public Host getHostById(String hostId) {
        if (hostId == null) {
            return null;
        }
        List<Host> hosts = queryHosts("id = ?", new String[]{hostId}, null);
        return hosts.isEmpty() ? null : hosts.get(0);
    }

    /**
     * Deletes the host and its channels.
     *
     * @return 0 when the host was deleted, -1 when there was none
     */
    public long deleteLocalHost(String hostId) {
        if (hostId == null) {
            return -1;
        }
        SQLiteDatabase d = db();
        d.beginTransaction();
        try {
            int n = d.delete("host", "id = ?", new String[]{hostId});
            d.delete("channel", "host_id = ?", new String[]{hostId});
            d.setTransactionSuccessful();
            return n > 0 ? 0 : -1;
        } finally {
            d.endTransaction();
        }
    }

    public int deleteAllLocalHost() {
        SQLiteDatabase d = db();
        d.beginTransaction();
        try {
            d.delete("host", null, null);
            d.delete("channel", null, null);
            d.setTransactionSuccessful();
            return 0;
        } finally {
            d.endTransaction();
        }
    }

    /**
     * Deletes the hosts of the Ali connection type (TDEnumeration.ConnType.ALI) and their channels.
     */
    public int deleteAllLocalAliHost() {
        SQLiteDatabase d = db();
        String ali = String.valueOf(com.mobile.opensdk.bean.TDEnumeration.ConnType.ALI.getValue());
        d.beginTransaction();
        try {
            d.delete("channel", "host_id IN (SELECT id FROM host WHERE conn_type = ?)", new String[]{ali});
            d.delete("host", "conn_type = ?", new String[]{ali});
            d.setTransactionSuccessful();
            return 0;
        } finally {
            d.endTransaction();
        }
    }

    // ---------------------------------------------------------------- channels

    /**
     * Adds channels to a host; a channel whose id exists is replaced.
     *
     * @return 0 on success, -1 when the host id or the list is missing
     */
    public long addChannels(String hostId, Channel[] channels) {
        if (hostId == null || channels == null) {
            return -1;
        }
        SQLiteDatabase d = db();
        d.beginTransaction();
        try {
            for (Channel channel : channels) {
                ContentValues v = new ContentValues();
                v.put("id", channel.getStrId());
                v.put("host_id", hostId);
                v.put("num", channel.getiNum());
                v.put("caption", channel.getStrCaption());
                v.put("idx", channel.getIndex());
                v.put("thumbnail", channel.getImagePath());
                d.insertWithOnConflict("channel", null, v, SQLiteDatabase.CONFLICT_REPLACE);
            }
            d.setTransactionSuccessful();
            return 0;
        } finally {
            d.endTransaction();
        }
    }

    public List<Channel> getAllChannels(String hostId) {
        List<Channel> channels = new ArrayList<>();
        if (hostId == null) {
            return channels;
        }
        Cursor c = db().query("channel", null, "host_id = ?", new String[]{hostId}, null, null, "idx, num");
        try {
            while (c.moveToNext()) {
                Channel channel = new Channel();
                channel.setStrId(c.getString(c.getColumnIndexOrThrow("id")));
                channel.setHostId(hostId);
                channel.setiNum(c.getInt(c.getColumnIndexOrThrow("num")));
                channel.setStrCaption(c.getString(c.getColumnIndexOrThrow("caption")));
                channel.setIndex(c.getInt(c.getColumnIndexOrThrow("idx")));
                channel.setImagePath(c.getString(c.getColumnIndexOrThrow("thumbnail")));
                channels.add(channel);
            }
        } finally {
            c.close();
        }
        return channels;
    }

    public int modifyChannelCaption(String channelId, String caption) {
        ContentValues v = new ContentValues();
        v.put("caption", caption);
        return db().update("channel", v, "id = ?", new String[]{channelId}) > 0 ? 0 : -1;
    }

    /**
     * Moves the channel at position index of a host to newIndex.
     */
    public int updateChannelIndex(String hostId, int index, int newIndex) {
        ContentValues v = new ContentValues();
        v.put("idx", newIndex);
        return db().update("channel", v, "host_id = ? AND idx = ?",
                new String[]{hostId, String.valueOf(index)}) > 0 ? 0 : -1;
    }

    public int updateChannelThumbnail(String hostId, int index, String thumbnail) {
        ContentValues v = new ContentValues();
        v.put("thumbnail", thumbnail);
        return db().update("channel", v, "host_id = ? AND idx = ?",
                new String[]{hostId, String.valueOf(index)}) > 0 ? 0 : -1;
    }

    /**
     * Names the channels of a host that have no caption after their number ("host caption-N").
     */
    public void syncChannelName(String hostId) {
        Host host = getHostById(hostId);
        if (host == null) {
            return;
        }
        for (Channel channel : getAllChannels(hostId)) {
            if (channel.getStrCaption() == null || channel.getStrCaption().isEmpty()) {
                modifyChannelCaption(channel.getStrId(), host.getStrCaption() + "-" + channel.getiNum());
            }
        }
    }

    // ---------------------------------------------------------------- record files and snapshots

    /**
     * Adds a recording (type 0) or a snapshot (type 1) to the album.
     *
     * @return 0 on success, -1 on failure
     */
    public int addRecordFile(String name, String savePath, Client_DVR_TIME startTime, Client_DVR_TIME endTime,
                             int fileSize, String channelId, int fileType, String thumbnail) {
        if (savePath == null || startTime == null) {
            return -1;
        }
        ContentValues v = new ContentValues();
        v.put("name", name);
        v.put("save_path", savePath);
        v.put("start_time", startTime.client_DVR_TIME_To_String());
        v.put("end_time", (endTime == null ? startTime : endTime).client_DVR_TIME_To_String());
        v.put("size", fileSize);
        v.put("channel_id", channelId);
        v.put("type", fileType);
        v.put("thumbnail", thumbnail);
        return db().insert("record_file", null, v) == -1 ? -1 : 0;
    }

    /**
     * @return every record, newest first; the index of each is its record id
     */
    public ArrayList<RecodeFile> getAllRecordFiles() {
        return queryRecords(null, null);
    }

    private ArrayList<RecodeFile> queryRecords(String selection, String[] args) {
        ArrayList<RecodeFile> list = new ArrayList<>();
        Cursor c = db().query("record_file", null, selection, args, null, null, "start_time DESC, id DESC");
        try {
            while (c.moveToNext()) {
                RecodeFile file = new RecodeFile();
                int id = c.getInt(c.getColumnIndexOrThrow("id"));
                file.setIndex(id);
                file.setStrId(String.valueOf(id));
                file.setStrFileName(c.getString(c.getColumnIndexOrThrow("name")));
                file.setStrSavePath(c.getString(c.getColumnIndexOrThrow("save_path")));
                String[] start = c.getString(c.getColumnIndexOrThrow("start_time")).split(" ");
                file.setStrStartDate(start[0]);
                file.setStrStartTime(start.length > 1 ? start[1] : "");
                String[] end = c.getString(c.getColumnIndexOrThrow("end_time")).split(" ");
                file.setStrEndDate(end[0]);
                file.setStrEndTime(end.length > 1 ? end[1] : "");
                file.setiFileSize(c.getInt(c.getColumnIndexOrThrow("size")));
                file.setiFileType(c.getInt(c.getColumnIndexOrThrow("type")));
                file.setStrChannelId(c.getString(c.getColumnIndexOrThrow("channel_id")));
                file.setStrImage(c.getString(c.getColumnIndexOrThrow("thumbnail")));
                list.add(file);
            }
        } finally {
            c.close();
        }
        return list;
    }

    /**
     * Records whose start lies between the two times ("yyyy-MM-dd HH:mm:ss", either may be empty)
     * and, when channel ids are given, that belong to one of them.
     */
    public ArrayList<RecodeFile> searchRecordFiles(String startTime, String endTime, String[] channelIds) {
        StringBuilder where = new StringBuilder("1 = 1");
        List<String> args = new ArrayList<>();
        if (startTime != null && !startTime.isEmpty()) {
            where.append(" AND start_time >= ?");
            args.add(startTime);
        }
        if (endTime != null && !endTime.isEmpty()) {
            where.append(" AND start_time <= ?");
            args.add(endTime);
        }
        if (channelIds != null && channelIds.length > 0) {
            where.append(" AND channel_id IN (");
            for (int i = 0; i < channelIds.length; i++) {
                where.append(i == 0 ? "?" : ", ?");
                args.add(channelIds[i]);
            }
            where.append(")");
        }
        return queryRecords(where.toString(), args.toArray(new String[0]));
    }

    /**
     * @param index the record id
     * @return 0 when the record was deleted, -1 when there was none
     */
    public int deleteRecordFile(int index) {
        return db().delete("record_file", "id = ?", new String[]{String.valueOf(index)}) > 0 ? 0 : -1;
    }

    public int deleteRecordFileByPath(String path) {
        if (path == null) {
            return -1;
        }
        return db().delete("record_file", "save_path = ?", new String[]{path}) > 0 ? 0 : -1;
    }

    /**
     * Drops the records whose file no longer exists.
     */
    public void checkFileSize() {
        for (RecodeFile file : getAllRecordFiles()) {
            if (file.getStrSavePath() == null || !new File(file.getStrSavePath()).exists()) {
                deleteRecordFile(file.getIndex());
            }
        }
    }

    /**
     * @param val the folder type to check (unused: all files go to the app's folder)
     * @return whether the storage has room for a new recording
     */
    public boolean checkRecordSizeCanSave(int val) {
        try {
            File dir = db == null ? null : new File(db.getPath()).getParentFile();
            if (dir == null) {
                return true;
            }
            StatFs stat = new StatFs(dir.getPath());
            return stat.getAvailableBytes() / (1024 * 1024) >= RECORD_MIN_FREE_MB;
        } catch (RuntimeException e) {
            return true;
        }
    }

    // ---------------------------------------------------------------- system config

    public SystemConfig getSystemConfig() {
        Cursor c = db().query("system_config", null, "id = 1", null, null, null, null);
        try {
            SystemConfig config = new SystemConfig();
            if (c.moveToFirst()) {
                config.setAlarm_push(c.getInt(c.getColumnIndexOrThrow("alarm_push")));
                config.setScreenshots_number(c.getInt(c.getColumnIndexOrThrow("screenshots_number")));
                config.split_snap = c.getInt(c.getColumnIndexOrThrow("split_snap"));
            }
            return config;
        } finally {
            c.close();
        }
    }

    public int setSystemConfig(SystemConfig config) {
        if (config == null) {
            return -1;
        }
        ContentValues v = new ContentValues();
        v.put("id", 1);
        v.put("alarm_push", config.getAlarm_push());
        v.put("screenshots_number", config.getScreenshots_number());
        v.put("split_snap", config.split_snap);
        return db().insertWithOnConflict("system_config", null, v, SQLiteDatabase.CONFLICT_REPLACE) == -1 ? -1 : 0;
    }

    // ---------------------------------------------------------------- stored video passwords

    public int setVideoDecrypt(int type, String deviceId, String password) {
        ContentValues v = new ContentValues();
        v.put("type", type);
        v.put("device_id", deviceId);
        v.put("password", password);
        return db().insertWithOnConflict("video_decrypt", null, v, SQLiteDatabase.CONFLICT_REPLACE) == -1 ? -1 : 0;
    }

    public String getVideoDecrypt(int type, String deviceId) {
        Cursor c = db().query("video_decrypt", new String[]{"password"}, "type = ? AND device_id = ?",
                new String[]{String.valueOf(type), deviceId}, null, null, null);
        try {
            return c.moveToFirst() ? c.getString(0) : "";
        } finally {
            c.close();
        }
    }

    // ---------------------------------------------------------------- web and cloud tasks (no service library)

    public String getAllFavoriteGroup() {
        return null;
    }

    public long addDDNSHost(Host host, MessageCallBackController callBack) {
        return -1;
    }

    public int addFavoriteGroup(String groupName, String groupTag) {
        return -1;
    }

    public int addFavoriteGroupChannel(String groupId, String channelId) {
        return -1;
    }

    public int addFavoriteGroupChannelEx(String groupId, String channelId, String caption) {
        return -1;
    }

    public int addFavoriteGroupEx(String groupName, int groupType, String groupTag) {
        return -1;
    }

    public int addFavouriteGroupWithNameAndTag(String groupId, String groupName, String groupTag) {
        return -1;
    }

    public long addFeedback(String a, String b, String c, String d, String e, String f, String g, int h, MessageCallBackController callBack) {
        return -1;
    }

    public long addHostById(Host host, MessageCallBackController callBack) {
        return -1;
    }

    public int addRemoteConfig(RemoteConfigInfo info) {
        return -1;
    }

    public int changeAreaIp(int areaId, String serverIp) {
        return -1;
    }

    public long checkIdentityCodeForEasyLive(String a, String b, String c, MessageCallBackController callBack) {
        return -1;
    }

    public int clearDownRecordCfg(String iotId, int recordType) {
        return -1;
    }

    public long deleteAlarms(String alarmIds, MessageCallBackController callBack) {
        return -1;
    }

    public int deleteDownRecordById(String id) {
        return -1;
    }

    public int deleteFavoriteGroup(String groupId) {
        return -1;
    }

    public int deleteFavoriteGroupChannel(String groupId, String channelId) {
        return -1;
    }

    public long deleteHost(String hostId, MessageCallBackController callBack) {
        return -1;
    }

    public int deleteRemoteConfigByDevId(String iotDevId) {
        return -1;
    }

    public String deviceFindPwd(String deviceId) {
        return null;
    }

    public long disShareHostChannelToUser(String shareId, MessageCallBackController callBack) {
        return -1;
    }

    /**
     * AES with the data SDK's built-in key: the key is part of the vendor library, so there is
     * no answer here.
     */
    public String getAesEncrypt(String text) {
        return null;
    }

    /**
     * The counterpart of getAesEncrypt, with the same built-in key: no answer here.
     */
    public String getAesDecrypt(String text) {
        return null;
    }

    public long getAlarmInfoByAlarmId(String alarmId, MessageCallBackController callBack) {
        return -1;
    }

    public long getAlarmInfoByHostList(List<Host> hosts, int queryType, List<Channel> channels, int page, int pageSize, String beginTime, String endTime, MessageCallBackController callBack) {
        return -1;
    }

    public long getCloudSynIdentifycodeByEmail(String a, String b, int c, int d, int e, MessageCallBackController callBack) {
        return -1;
    }

    public void getDirectoryServerInfo(DirectoryServerCfg cfg) {
    }

    public long getDownLoadurl(int a, int b, MessageCallBackController callBack) {
        return -1;
    }

    public ArrayList<DownloadRecordInfo> getDownRecordByFileName(String fileName) {
        return new ArrayList<>();
    }

    public ArrayList<DownloadRecordInfo> getDownRecordById(String iotId, int recordType) {
        return new ArrayList<>();
    }

    public Host getHostInfoByQRcode(String qrCode) {
        return null;
    }

    public long getIdentifycodeByPhone(String a, String b, int c, int d, int e, String f, MessageCallBackController callBack) {
        return -1;
    }

    public long getLastestVersion(int a, int b, MessageCallBackController callBack) {
        return -1;
    }

    public long getMaintenance(MessageCallBackController callBack) {
        return -1;
    }

    public long getOwnerByDn(String a, String b, String c, MessageCallBackController callBack) {
        return -1;
    }

    public long getPersonInfoByConnectInfo(int a, String b, MessageCallBackController callBack) {
        return -1;
    }

    public String getQrCodeEx(String deviceCode, String factoryCode, String userName, String password) {
        return null;
    }

    public List<RemoteConfigInfo> getRemoteConfigsByDevId(String iotDevId) {
        return new ArrayList<>();
    }

    public String getShareAuthSingle(String shareId) {
        return null;
    }

    public long getShareChannelList(String deviceId, MessageCallBackController callBack) {
        return -1;
    }

    public long getShareHostChannelUserInfo(String deviceId, MessageCallBackController callBack) {
        return -1;
    }

    public String getSipUserid() {
        return null;
    }

    public String getWiFiInfo(String wifiName) {
        return null;
    }

    public int islogin() {
        return -1;
    }

    public long loginEx(String a, String b, String c, int d, int e, String f, String g, String h, String i, String j, int k, String l, String m, MessageCallBackController callBack) {
        return -1;
    }

    public long loginWithCaptcha(String a, String b, String c, String d, String e, String f, String g, String h, String i, int j, String k, String l, String m, MessageCallBackController callBack) {
        return -1;
    }

    public int logoutEx() {
        return -1;
    }

    /**
     * The MD5 digest of the text's UTF-8 bytes, Base64-encoded without line breaks.
     */
    public String md5ToBase64Code(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            return Base64.encodeToString(digest, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    public long modifyDDNSHost(Host host, MessageCallBackController callBack) {
        return -1;
    }

    public int modifyFavoriteGroup(String groupId, String groupName) {
        return -1;
    }

    public long modifyLocalP2PHost(Host host, MessageCallBackController callBack) {
        return -1;
    }

    public long modifyPassword(String oldPassword, String newPassword, MessageCallBackController callBack) {
        return -1;
    }

    public long modifyUsername(String username, MessageCallBackController callBack) {
        return -1;
    }

    public int ptGetItemByIdEx(String a, String b, MessageCallBackController callBack) {
        return -1;
    }

    public long ptGetObjsByAreaId(String a, String b, MessageCallBackController callBack) {
        return -1;
    }

    public long ptGetRecTemplate(String a, String b, String c, String d, int e, MessageCallBackController callBack) {
        return -1;
    }

    public long ptGetRecTemplateEx(String a, String b, String c, String d, int e, String f, int g, MessageCallBackController callBack) {
        return -1;
    }

    public long ptQueryAreaChannelNum(String a, MessageCallBackController callBack) {
        return -1;
    }

    public int ptQueryDevTree(String a, MessageCallBackController callBack) {
        return -1;
    }

    public int ptQueryObjByParentId(String a, String b, String c, long d, String e, MessageCallBackController callBack) {
        return -1;
    }

    public long resetPassword(String a, String b, MessageCallBackController callBack) {
        return -1;
    }

    public int sdkMakeQrcodePicture(String filePath, String content) {
        return -1;
    }

    public int searchFinishedResponse(SmartIpcInfo info) {
        return -1;
    }

    public int setLogConfig(int logFlag, int level) {
        return -1;
    }

    public int setShareAuth(String shareAuth) {
        return -1;
    }

    public int setWiFiInfo(String wifiName, String wifiPassword, boolean useId) {
        return -1;
    }

    public long shareHostChannelToUser(String a, String b, String c, MessageCallBackController callBack) {
        return -1;
    }

    public long signAlarmsAsReaded(String alarmIds, MessageCallBackController callBack) {
        return -1;
    }

    public int startSearchSmartIPCByDeviceCodeEx(int a, String b, String c, String d, String e, String f, MessageCallBackController callBack) {
        return -1;
    }

    public int startSearchSmartIPCByDeviceCodeOldEx(int a, String b, String c, String d, String e, String f, MessageCallBackController callBack) {
        return -1;
    }

    public void stopSearchSmartIPC(int searchId) {
    }

    public long synchronizedAndBindDevice(MessageCallBackController callBack) {
        return -1;
    }

    public long testOnline(MessageCallBackController.MessageCallBackControllerListener listener) {
        return -1;
    }

    public int unpackageFile(String sourcePath, String outputPath, int fileType) {
        return -1;
    }

    public int updateDownRecordCfg(DownloadRecordInfo info) {
        return -1;
    }

    public int updateRemoteConfig(RemoteConfigInfo info) {
        return -1;
    }

    public long uploadBindAliSuccessDevice(String a, String b, String c, String d, MessageCallBackController callBack) {
        return -1;
    }

    public long userRegiste(String a, String b, int c, String d, String e, String f, MessageCallBackController callBack) {
        return -1;
    }

    public int startTask(long fd) {
        return -1;
    }

    public void stopTaskEx(long fd) {
    }
}
