/*
 * Keeps one shared, ordered registry of device objects, builds new entries by reflection on
 * separately packaged device classes, and drives their logon and logoff from a background loop
 * that ticks about once a second. The creators insert at the front of the list. Except for the MS
 * kind, which logs on at once, they set the loop state to 2 so the loop thread logs every device
 * on and then retries periodically. Most list reads and writes hold the ReentrantLock, while the
 * synchronized setter guards the loop state. setContext should be called before devices are
 * created or broadcasts sent, and startUp must run for the loop to act on state changes. Native
 * messages arrive through MainNotifyFun and are routed to one device by its logon fd or sent to
 * all of them.
 */
package com.mobile.basesdk.businness;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.mobile.opensdk.bean.TDEnumeration;
import com.mobile.basesdk.config.TDConstants;
import com.dranonix.bclloglibrary.core.BCLLog;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

public class TDDeviceManage {

    /**
     * Registry of all device objects, shared by every instance because it is static. New and
     * promoted entries sit at index 0, and the trimming step removes from the tail. Because the
     * list is copy-on-write, the unlocked scan in getDeviceInfoByFd and the executor's contains
     * check read a snapshot without a ConcurrentModificationException.
     */
    public static volatile List<TDDeviceBaseInfo> deviceInfoList = new CopyOnWriteArrayList<>();

    /**
     * Created lazily in logonAllDevice as a single-thread pool, so DDNS devices of the MY_VIDEO
     * sub type log on one after another, off the loop thread.
     */
    public ExecutorService executorService;

    /**
     * Application context handed to each created device and used for broadcasts; it stays null
     * until setContext is called.
     */
    public Context context;

    public static TDDeviceManage instance = null;

    /**
     * Guards iteration and mutation of deviceInfoList. Because it is reentrant, a thread that
     * already holds it can call the lookup methods without blocking itself.
     */
    public ReentrantLock lock = new ReentrantLock();

    public boolean threadRunning = false; //线程状态

    /**
     * Loop state read by the background thread on each tick. 3 logs everything off and then rests
     * at 0. 2 logs everything on and moves to 4. 4 repeats the logon pass every eleventh tick. 0
     * and 1 only run the trimming check.
     */
    public volatile int threadLoopType = 1;

    /**
     * Once true, each device created afterwards gets notification enabled; setNotifyEnable never
     * switches it back off.
     */
    public boolean notifyEnable;

    /**
     * Tick counters advanced only by the loop thread, each reset to 0 when its action fires.
     */
    public static int logonRetryTicks = 0;
    public static int rarelyUsedCheckTicks;

    /**
     * Sleep per tick in milliseconds, so a tick lasts at least a second plus the work done in it.
     */
    public static final int LOOP_INTERVAL = 1000;
    public static final int RELOGON_TICK_LIMIT = 10;
    public static final int RARELY_USED_CHECK_TICK_LIMIT = 5;
    /**
     * Online count above which the tail of the list is cut back to this many entries.
     */
    public static final int MAX_LOGON_DEVICE_COUNT = 20;

    /**
     * 单例
     */
    public static TDDeviceManage getInstance() {
        // Lazily creates the shared manager on the first call and returns that same object
        // afterwards.
        if (instance == null) {
            instance = new TDDeviceManage();
        }
        return instance;
    }

    private void openThread() {
        // Set on the caller's thread before the new thread starts, so a later startUp call sees it
        // and opens no second loop.
        threadRunning = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (threadRunning) {

                    // A logoff request is handled before the logon checks in the same tick, and
                    // setting 0 afterwards stops periodic relogon until a creator sets 2 again.
                    if (threadLoopType == 3) {
                        logoffAllDevice();
                        threadLoopType = 0;
                    }

                    if (threadLoopType == 2) {
                        logonAllDevice();
                        // Re-checking under the same monitor as setThreadLoopType keeps a 3 that
                        // arrived during the logon pass from being overwritten by 4, so that
                        // logoff still runs on the next tick.
                        synchronized (TDDeviceManage.this) {
                            if (threadLoopType == 2) {
                                threadLoopType = 4;
                            }
                        }
                    }

                    // The && short-circuits, so logonRetryTicks advances only in state 4. The
                    // comparison uses the value before the increment, so the pass runs when the
                    // counter reads 10, on the 11th tick in this state, and the counter then
                    // restarts from 0.
                    if (threadLoopType == 4 && logonRetryTicks++ >= RELOGON_TICK_LIMIT) {
                        logonAllDevice();
                        logonRetryTicks = 0;
                    }

                    // Runs in every loop state. With the limit 5 and the post-increment it fires
                    // on every 6th tick and runs inline on this loop thread before the sleep.
                    if (rarelyUsedCheckTicks++ >= RARELY_USED_CHECK_TICK_LIMIT) {
                        startCheckRarelyUsedDeviceThread();
                        rarelyUsedCheckTicks = 0;
                    }

                    // An interrupt is only printed; the loop carries on while threadRunning stays
                    // true.
                    try {
                        Thread.sleep(LOOP_INTERVAL);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    private void sendBroadCast(int event, String did) {
        // Sends an app-wide broadcast carrying the device id and an event code under the action
        // set below. The context must already be set, or the call below throws a
        // NullPointerException.
        Intent intent = new Intent();
        intent.putExtra("deviceId", did);
        intent.putExtra("event", event);
        intent.setAction("dranonix.intent.action.DEVICE_MESSAGE");
        context.sendBroadcast(intent);
    }

    private void startCheckRarelyUsedDeviceThread() {
        // Only online entries are counted, but the trim below removes by position, whatever the
        // online state. Example: 25 entries, 22 of them online, gives 22 > 20, so indices 24 down
        // to 20 are logged off, reported offline and removed, leaving the first 20 entries.
        int length = getCurLogonDeviceCount();

        if (length <= MAX_LOGON_DEVICE_COUNT) {
            return;
        }
        lock.lock();
        try {
            // Working from the tail keeps devices that were added recently or promoted by
            // updateDeviceInfoIndex, since both go to index 0.
            int index = deviceInfoList.size() - 1;
            while (index >= MAX_LOGON_DEVICE_COUNT) {
                TDDeviceBaseInfo tdDeviceBaseInfo = deviceInfoList.get(index);
                tdDeviceBaseInfo.logoffDevice();
                tdDeviceBaseInfo.notifyDeviceLogonStatus(TDConstants.TDDeviceLogonStatus.TDDeviceLogonOffline.getValue());
                deviceInfoList.remove(tdDeviceBaseInfo);
                index--;
            }
        } finally {
            lock.unlock();
        }
    }

    public void MainNotifyFun(int iFd, int iMsgType, String msg, int msgLength, Object object) {

        TDDeviceBaseInfo tdDeviceBaseInfo = null;

        // Each single-device type is delivered to the device whose logon fd equals iFd. A message
        // for an fd with no matching device is dropped, and types 28 and 48 also log the miss.
        // Types not listed here are ignored.
        switch (iMsgType) {
            case 3:
                tdDeviceBaseInfo = getDeviceInfoByFd(iFd);
                if (tdDeviceBaseInfo == null)
                    return;
                break;

            case 4:
                tdDeviceBaseInfo = getDeviceInfoByFd(iFd);
                if (tdDeviceBaseInfo == null)
                    return;
                break;

            case 5:
                tdDeviceBaseInfo = getDeviceInfoByFd(iFd);
                if (tdDeviceBaseInfo == null)
                    return;
                break;

            case 28:
                tdDeviceBaseInfo = getDeviceInfoByFd(iFd);
                if (tdDeviceBaseInfo == null) {
                    BCLLog.e("tdDeviceBaseInfo == null");
                    return;
                }
                break;

            case 47:
                tdDeviceBaseInfo = getDeviceInfoByFd(iFd);
                if (tdDeviceBaseInfo == null)
                    return;
                break;

            case 79:
                tdDeviceBaseInfo = getDeviceInfoByFd(iFd);
                if (tdDeviceBaseInfo == null)
                    return;
                break;

            case 80:
                tdDeviceBaseInfo = getDeviceInfoByFd(iFd);
                if (tdDeviceBaseInfo == null)
                    return;
                break;

            case 48:
                tdDeviceBaseInfo = getDeviceInfoByFd(iFd);
                if (tdDeviceBaseInfo == null) {
                    BCLLog.e("tdDeviceBaseInfo == null");
                    return;
                }
                break;

            // 广播给所有设备
            case 49:
            case 50:
            case 69:
            case 70:
            case 71:
            case 72:
                // Holding the lock keeps the list fixed for the whole fan-out. A null entry
                // returns at once, so entries after it do not receive the message.
                lock.lock();
                try {
                    for (TDDeviceBaseInfo info : deviceInfoList) {
                        if (info == null)
                            return;
                        info.sendMainMessage(iMsgType, msg, msgLength);
                    }
                } finally {
                    lock.unlock();
                }
                return;

            default:
                return;
        }

        // Reached only from the single-device cases after their null checks, so tdDeviceBaseInfo
        // is set here.
        tdDeviceBaseInfo.sendMainMessage(iMsgType, msg, msgLength);

    }


    public boolean checkExistP2PDeviceInfo(String strDeviceId) {
        // Linear scan for an exact id match that skips null entries. strDeviceId must be non-null,
        // since equals is called on it. Entries of any connection kind can match.
        lock.lock();
        try {
            for (TDDeviceBaseInfo device : deviceInfoList) {
                if (device == null)
                    continue;
                if (strDeviceId.equals(device.getDeviceId()))
                    return true;
            }
        } finally {
            lock.unlock();
        }

        return false;
    }

    public void destroyDevice(String m_strDeviceId) {
        // destroy runs before the device leaves the list and outside the lock, so other threads
        // can still find the device during teardown.
        TDDeviceBaseInfo tdDeviceBaseInfo = getDeviceInfo(m_strDeviceId);
        if (tdDeviceBaseInfo == null) {
            return;
        }
        tdDeviceBaseInfo.destroy();
        lock.lock();
        try {
            deviceInfoList.remove(tdDeviceBaseInfo);
        } finally {
            lock.unlock();
        }
    }

    public TDDeviceBaseInfo getAddressDevice(String address, int port) {
        // Only entries whose runtime class name contains TDDDNSDeviceInfo are candidates. A match
        // also needs the same address (TextUtils.equals treats two nulls as equal), the same port
        // and an online flag of 1. The first such entry is returned, otherwise null.
        lock.lock();
        try {
            for (TDDeviceBaseInfo deviceInfo : deviceInfoList) {
                if (deviceInfo.getClass().getName().contains("TDDDNSDeviceInfo")) {
                    if (TextUtils.equals(deviceInfo.getStrAddress(), address) && deviceInfo.getPort() == port && deviceInfo.getIsOnline() == 1) {
                        return deviceInfo;
                    }
                }
            }
        } finally {
            lock.unlock();
        }
        return null;
    }

    public int getCurLogonDeviceCount() { //获取当前已登录的设备数量
        if (deviceInfoList == null) {
            return 0;
        }
        // Counts entries whose online flag is exactly 1; any other value is not counted.
        int count = 0;
        lock.lock();
        try {
            for (TDDeviceBaseInfo device : deviceInfoList) {
                if (device.getIsOnline() == 1) {
                    count++;
                }
            }
        } finally {
            lock.unlock();
        }

        return count;
    }

    /****************************************
     * 功能:获取设备Info
     * 参数:设备Id
     * 返回值:设备Info
     ****************************************/
    public TDDeviceBaseInfo getDeviceInfo(String strDeviceId) {

        // Returns the first entry with an equal id. Entries with a null id are skipped, but a null
        // entry ends the search with null. A null strDeviceId matches nothing and yields null.
        lock.lock();
        try {
            for (TDDeviceBaseInfo device : deviceInfoList) {
                if (device == null)
                    return null;

                if (device.getDeviceId() == null)
                    continue;

                if (device.getDeviceId().equals(strDeviceId)) {
                    return device;
                }
            }
        } finally {
            lock.unlock();
        }

        return null;
    }

    /****************************************
     * 功能:获取设备Info
     * 参数:DeviceId
     * 返回值:设备Info
     ****************************************/
    public TDDeviceBaseInfo getDeviceInfoByDeviceId(String strDeviceId) {
        // Same search as getDeviceInfo, but a null or empty id is rejected before the lock is
        // taken.
        if (TextUtils.isEmpty(strDeviceId))
            return null;

        lock.lock();
        try {
            for (TDDeviceBaseInfo device : deviceInfoList) {
                if (device == null)
                    return null;

                if (device.getDeviceId() == null)
                    continue;

                if (device.getDeviceId().equals(strDeviceId)) {
                    return device;
                }
            }
        } finally {
            lock.unlock();
        }

        return null;
    }

    /****************************************
     * 功能:获取设备Info
     * 参数:Fd
     * 返回值:设备Info
     ****************************************/
    public TDDeviceBaseInfo getDeviceInfoByFd(int fd) {
        // tryLock avoids waiting while another thread holds the lock, for instance during a logon
        // pass. In that case the loop scans the copy-on-write snapshot without the lock. Either
        // path returns the first entry whose logon fd equals fd, or null.
        if (lock.tryLock()) {
            try {
                for (TDDeviceBaseInfo tempDeviceInfo : deviceInfoList) {
                    if (tempDeviceInfo.getLogonFd() == fd) {
                        return tempDeviceInfo;
                    }
                }
            } finally {
                lock.unlock();
            }
        } else {
            for (TDDeviceBaseInfo tempDeviceInfo : deviceInfoList) {
                if (tempDeviceInfo.getLogonFd() == fd) {
                    return tempDeviceInfo;
                }
            }
        }

        return null;
    }

    public int getLogonFdByDeviceId(String strDeviceId) {
        // Returns -1 for a null id, an empty list or no match; otherwise it returns the matched
        // device's current logon fd.
        if (strDeviceId == null) {
            BCLLog.e("hostId == null");
            return -1;
        }

        if (deviceInfoList == null || deviceInfoList.size() == 0) {
            BCLLog.e("deviceInfoArr == null || deviceInfoArr.size() == 0");
            return -1;
        }
        lock.lock();
        try {
            for (TDDeviceBaseInfo tempDeviceInfo : deviceInfoList) {
                if (tempDeviceInfo == null)
                    continue;
                if (tempDeviceInfo.getDeviceId().equals(strDeviceId)) {
                    return tempDeviceInfo.getLogonFd();
                }
            }
        } finally {
            lock.unlock();
        }

        return -1;
    }

    public void logOnDeviceById(String strDeviceId) {
        // Logs on only the first entry whose id equals strDeviceId and leaves the loop state
        // unchanged.
        lock.lock();
        try {
            for (TDDeviceBaseInfo tempDeviceInfo : deviceInfoList) {
                if (tempDeviceInfo.getDeviceId().equals(strDeviceId)) {
                    tempDeviceInfo.logonDevice();
                    break;
                }
            }
        } finally {

            lock.unlock();
        }
    }

    public void logoffAllDevice() {
        if (deviceInfoList == null || deviceInfoList.size() == 0) {
            BCLLog.e("deviceInfoArr == null || deviceInfoArr.size() == 0");
            return;
        }
        // Each device is logged off and then an offline event with its id is broadcast, all under
        // the lock. The devices stay in the list, so a later logon pass can reconnect them.
        lock.lock();
        try {
            for (TDDeviceBaseInfo deviceInfo : deviceInfoList) {
                deviceInfo.logoffDevice();
                sendBroadCast(TDConstants.TDDeviceLogonStatus.TDDeviceLogonOffline.getValue(), deviceInfo.getDeviceId());
            }
        } finally {
            lock.unlock();
        }

    }

    /**
     * 退出所有P2P设备
     */
    public void logoffAllP2PDevice() {
        // Unlike logoffAllDevice, only entries whose add type equals the P2P value are logged off,
        // and no broadcast is sent.
        if (deviceInfoList == null || deviceInfoList.size() == 0) {
            BCLLog.e("deviceInfoArr == null || deviceInfoArr.size() == 0");
            return;
        }
        lock.lock();
        try {
            for (TDDeviceBaseInfo deviceInfo : deviceInfoList) {
                if (deviceInfo.getiAddType() == com.mobile.basesdk.config.Enum.ConnType.P2P.getValue()) {
                    deviceInfo.logoffDevice();
                }
            }
        } finally {
            lock.unlock();
        }

    }

    public void logoffDeviceById(String strDeviceId) {
        // Stops at the first id match and leaves the device in the list.
        lock.lock();
        try {
            for (TDDeviceBaseInfo tempDeviceInfo : deviceInfoList) {
                if (tempDeviceInfo.getDeviceId().equals(strDeviceId)) {
                    tempDeviceInfo.logoffDevice();
                    break;
                }
            }
        } finally {
            lock.unlock();
        }
    }

    public void logoffDeviceByServerId(String serverId) {
        // Every P2P device is logged off, not only those tied to serverId; devices whose server id
        // equals serverId also have it cleared to an empty string first.
        if (serverId == null || "".equals(serverId)) {
            BCLLog.e("serverId == null");
            return;
        }
        lock.lock();
        try {
            for (TDDeviceBaseInfo device : deviceInfoList) {
                if (device.getiAddType() == com.mobile.basesdk.config.Enum.ConnType.P2P.getValue()) {
                    if (device.getServerId().equals(serverId)) {
                        device.setServerId("");
                    }
                    device.logoffDevice();
                }
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * 退出P2P设备
     */
    public void logoffP2PDevice() {
        // Same effect as logoffAllP2PDevice, without the empty-list check and log line.
        lock.lock();
        try {
            for (TDDeviceBaseInfo device : deviceInfoList) {
                if (device.getiAddType() == com.mobile.basesdk.config.Enum.ConnType.P2P.getValue()) {
                    device.logoffDevice();
                }
            }

        } finally {
            lock.unlock();
        }
    }

    public void logonAllDevice() {
        if (deviceInfoList == null || deviceInfoList.size() == 0) {
            BCLLog.e("deviceInfoArr == null || deviceInfoArr.size() == 0");
            return;
        }

        // DDNS devices of the MY_VIDEO sub type are queued on the single-thread executor, so this
        // method does not wait for them and they log on in list order. Every other device logs on
        // synchronously while the lock is held.
        lock.lock();
        try {
            for (final TDDeviceBaseInfo info : deviceInfoList) {
                if (info.getiAddType() == TDEnumeration.ConnType.DDNS.getValue() && info.getiSubConnType() == TDEnumeration.SubConnTypeEnum.MY_VIDEO.getValue()) {
                    if (executorService == null) {
                        executorService = Executors.newFixedThreadPool(1);
                    }
                    executorService.execute(new Runnable() {
                        @Override
                        public void run() {
                            // The task runs later, so it first checks that the device is still
                            // registered; a device removed in the meantime by destroyDevice or the
                            // trim is skipped.
                            if (deviceInfoList.contains(info)) {
                                info.logonDevice();
                            }
                        }
                    });
                } else {
                    info.logonDevice();
                }
            }
        } finally {
            lock.unlock();
        }
    }

//---pragma mark--- SDK 对外接口

    /**
     * 创建阿里云设备
     *
     * @param strDeviceId 设备ID
     * @return 创建成功，返回设备信息对象，失败返回nil
     */
    public TDDeviceBaseInfo sdkCreateAliPDevice(String strDeviceId) {
        // Returns null for an empty id and the existing object for a known id, so repeated calls
        // never add a second entry with the same id.
        if (TextUtils.isEmpty(strDeviceId)) {
            BCLLog.e("tag", "strDeviceId == nil || [strDeviceId isEqualToString:@");
            return null;
        }
        TDDeviceBaseInfo tdDeviceBaseInfo = getDeviceInfo(strDeviceId);
        if (tdDeviceBaseInfo != null) {
            return tdDeviceBaseInfo;
        }
        try {
            // Loading the class by name lets this class build without the Ali module. If that
            // class or its one-String constructor is missing, the exception is printed and null is
            // returned.
            Class aClass = Class.forName("com.mobile.tdalisdk.TDAliDeviceInfo");
            Constructor constructor = aClass.getConstructor(String.class);
            tdDeviceBaseInfo = (TDDeviceBaseInfo) constructor.newInstance(strDeviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (tdDeviceBaseInfo == null)
            return null;
        tdDeviceBaseInfo.setLogonFd(-1);
        tdDeviceBaseInfo.setDeviceId(strDeviceId);
        tdDeviceBaseInfo.setContext(context);
        tdDeviceBaseInfo.setiAddType(TDEnumeration.ConnType.ALI.getValue());
        if (notifyEnable) {
            tdDeviceBaseInfo.setBlNotifyEnable(true);
        }
        lock.lock();
        try {
            // Inserting at index 0 puts the new device last in line for trimming.
            deviceInfoList.add(0, tdDeviceBaseInfo);
        } finally {
            lock.unlock();
        }

        // Logon is left to the loop thread, whose next tick logs on every device, not only this
        // one. Nothing happens until startUp has been called.
        setThreadLoopType(2);
        return tdDeviceBaseInfo;
    }

    /**
     * 创建域名登录的设备对象，子账号管理模式
     *
     * @param strDeviceId      设备标识符
     * @param address          域名（或IP地址）
     * @param port             端口号
     * @param username         用户名
     * @param password         密码
     * @param subConnType      子账号类型
     * @param accountUsername  子账号用户名
     * @param accountPassword  子账号密码
     * @param isNeedTimingSync 是否需要对时
     * @return 创建成功，返回设备信息对象，失败返回nil
     */
    public TDDeviceBaseInfo sdkCreateDDNSDevice(String strDeviceId, String address, int port, String username, String password, int subConnType, String accountUsername, String accountPassword, boolean isNeedTimingSync) {
        // Address, username and password must be non-empty. A missing id is built as address + ":"
        // + port, so address "host" with port 80 gives "host:80", and a second call with the same
        // pair returns the first object.
        TDDeviceBaseInfo tdDeviceBaseInfo = null;
        if (address == null || "".equals(address)) {
            BCLLog.e("strAddress == null");
            return null;
        }

        if (username == null || "".equals(username)) {
            BCLLog.e("userName == null");
            return null;
        }

        if (password == null || "".equals(password)) {
            BCLLog.e("password == null");
            return null;
        }

        if (strDeviceId == null || "".equals(strDeviceId)) {
            strDeviceId = address + ":" + port;
        }

        if (getDeviceInfo(strDeviceId) != null) {
            return getDeviceInfo(strDeviceId);
        }
        try {
            Class aClass = Class.forName("com.mobile.tdddnssdk.TDDDNSDeviceInfo");
            // The DDNS object is built from address and port through its (String, int)
            // constructor. A missing module yields null, as for the Ali kind.
            Constructor constructor = aClass.getConstructor(new Class[]{String.class, int.class});
            tdDeviceBaseInfo = (TDDeviceBaseInfo) constructor.newInstance(address, port);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (tdDeviceBaseInfo == null)
            return null;
        tdDeviceBaseInfo.setDeviceId(strDeviceId);
        tdDeviceBaseInfo.setPort(port);
        tdDeviceBaseInfo.setStrAddress(address);
        tdDeviceBaseInfo.setPassword(password);
        tdDeviceBaseInfo.setUsername(username);
        tdDeviceBaseInfo.setiAddType(TDEnumeration.ConnType.DDNS.getValue());
        tdDeviceBaseInfo.setiSubConnType(subConnType);
        // Sub-account credentials are stored only for the MY_VIDEO sub type and only when
        // non-empty. The same sub type makes logonAllDevice queue this device's logon on the
        // executor.
        if (subConnType == TDEnumeration.SubConnTypeEnum.MY_VIDEO.getValue()) {
            if (accountUsername != null && accountUsername.length() > 0) {
                tdDeviceBaseInfo.setAccountUsername(accountUsername);
            }
            if (accountPassword != null && accountPassword.length() > 0) {
                tdDeviceBaseInfo.setAccountPassword(accountPassword);
            }
        }
        tdDeviceBaseInfo.setContext(context);

        if (notifyEnable) {
            tdDeviceBaseInfo.setBlNotifyEnable(true);
        }
        lock.lock();
        try {
            deviceInfoList.add(0, tdDeviceBaseInfo);
        } finally {
            lock.unlock();
        }

        setThreadLoopType(2);
        tdDeviceBaseInfo.setNeedTiming(isNeedTimingSync);
        return tdDeviceBaseInfo;
    }

    /**
     * 创建域名登录的设备对象，设备端本身管理的账号密码（非子账号登录模式）
     *
     * @param strDeviceId      设备标识符
     * @param strAddress       域名（或IP地址）
     * @param port             端口号
     * @param userName         用户名
     * @param password         密码
     * @param isNeedTimingSync 是否需要对时
     * @return 创建成功，返回设备信息对象，失败返回nil
     */
    public TDDeviceBaseInfo sdkCreateDDNSDevice(String strDeviceId, String strAddress, int port, String userName, String password, boolean isNeedTimingSync) {
        // Uses the IP_DOMAIN sub type with no sub-account credentials, so logonAllDevice logs this
        // device on synchronously.
        return sdkCreateDDNSDevice(strDeviceId, strAddress, port, userName, password, TDEnumeration.SubConnTypeEnum.IP_DOMAIN.getValue(), null, null, isNeedTimingSync);
    }

    /**
     * 创建微视ES设备
     *
     * @param deviceId          当前设备ID
     * @param tokenServerIP     微视ES Token服务器的IP地址
     * @param devicePuid        设备的PUID
     * @param deviceAccount     设备账号
     * @param devicePassword    设备登录密码
     * @param tokenServerPort   微视ESToken服务器端口
     * @param deviceChannelNo   通道号
     * @param deviceConnectType 网络优化类型
     * @return 成功时返回创建的设备信息对象，失败时返回nil
     */
    public TDDeviceBaseInfo sdkCreateMSDevice(String deviceId, String tokenServerIP, String devicePuid, String deviceAccount, String devicePassword, int tokenServerPort, int deviceChannelNo, int deviceConnectType) {
        TDDeviceBaseInfo tdDeviceBaseInfo = null;
        // No argument checks happen here. deviceId must be non-null, because
        // checkExistP2PDeviceInfo calls equals on it.
        if (checkExistP2PDeviceInfo(deviceId)) {
            return getDeviceInfo(deviceId);
        }
        try {
            Class aClass = Class.forName("com.mobile.tdmssdk.TDMSDeviceInfo");
            // The eight-argument constructor receives every parameter in signature order, so the
            // id reaches the object there rather than through setDeviceId.
            Constructor constructor = aClass.getConstructor(new Class[]{String.class, String.class, String.class, String.class, String.class, int.class, int.class, int.class});
            tdDeviceBaseInfo = (TDDeviceBaseInfo) constructor.newInstance(deviceId, tokenServerIP, devicePuid, deviceAccount, devicePassword, tokenServerPort, deviceChannelNo, deviceConnectType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (tdDeviceBaseInfo == null)
            return tdDeviceBaseInfo;

        tdDeviceBaseInfo.setiAddType(TDEnumeration.ConnType.MS.getValue());
        tdDeviceBaseInfo.setContext(context);

        if (notifyEnable) {
            tdDeviceBaseInfo.setBlNotifyEnable(true);
        }
        lock.lock();
        try {
            deviceInfoList.add(0, tdDeviceBaseInfo);
        } finally {
            lock.unlock();
        }

        // Unlike the other creators, this one logs on right away on the caller's thread and leaves
        // the loop state alone.
        tdDeviceBaseInfo.logonDevice();
        return tdDeviceBaseInfo;
    }

    /**
     * 创建P2P设备
     *
     * @param strDeviceId 设备ID，为空时使用UUID
     * @param serverId    连接该设备时的中心服务器ID
     * @param strUuid     P2P设备的UUID
     * @param strUserName P2P设备登录用户名
     * @param strPassword P2P设备登录密码
     * @return 成功返回设备信息，失败返回nil
     */
    public TDDeviceBaseInfo sdkCreateP2PDevice(String strDeviceId, String serverId, String strUuid, String strUserName, String strPassword) {
        TDDeviceBaseInfo tdDeviceBaseInfo = null;
        // UUID, username and password must be non-empty. An empty device id falls back to the
        // UUID, which is also stored as the product id, so UUID "abc" with no id gives the id
        // "abc".
        if (strUuid == null || "".equals(strUuid)) {
            BCLLog.e("productId == null");
            return null;
        }

        if (strUserName == null || "".equals(strUserName)) {
            BCLLog.e("userName == null");
            return null;
        }

        if (strPassword == null || "".equals(strPassword)) {
            BCLLog.e("password == null");
            return null;
        }

        if (strDeviceId == null || "".equals(strDeviceId)) {
            strDeviceId = strUuid;
        }

        if (checkExistP2PDeviceInfo(strDeviceId)) {
            return getDeviceInfo(strDeviceId);
        }

        try {
            // Built through the no-argument constructor and then configured by setters; a missing
            // P2P module makes the method return null.
            Class aClass = Class.forName("com.mobile.tdp2psdk.TDDeviceInfo");
            tdDeviceBaseInfo = (TDDeviceBaseInfo) aClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (tdDeviceBaseInfo == null)
            return null;
        tdDeviceBaseInfo.setDeviceId(strDeviceId);
        tdDeviceBaseInfo.setProductId(strUuid);
        tdDeviceBaseInfo.setUsername(strUserName);
        tdDeviceBaseInfo.setPassword(strPassword);
        // This is the value that logoffDeviceByServerId compares against.
        tdDeviceBaseInfo.setServerId(serverId);
        tdDeviceBaseInfo.setiAddType(TDEnumeration.ConnType.P2P.getValue());
        tdDeviceBaseInfo.setContext(context);


        if (notifyEnable) {
            tdDeviceBaseInfo.setBlNotifyEnable(true);
        }
        lock.lock();
        try {
            deviceInfoList.add(0, tdDeviceBaseInfo);
        } finally {
            lock.unlock();
        }
        // As with the Ali and DDNS creators, logon waits for the loop thread's next tick.
        setThreadLoopType(2);

        return tdDeviceBaseInfo;
    }

    public void setContext(Context context) {
        // Stores the context only; devices created earlier keep the context they were given.
        this.context = context;
    }

    public void setNotifyEnable(boolean notifyEnable) {
        // After the flag has become true, further calls do nothing, so notification cannot be
        // switched off here.
        if (this.notifyEnable) {
            return;
        }
        this.notifyEnable = notifyEnable;
        if (deviceInfoList == null) {
            BCLLog.e("deviceInfoArr == null");
            return;
        }
        lock.lock();
        try {
            // Each listed device gets notification switched on and its current online state sent
            // again, so a listener learns states reached before this call.
            for (int i = 0; i < deviceInfoList.size(); i++) {
                TDDeviceBaseInfo tempDeviceInfo = deviceInfoList.get(i);
                tempDeviceInfo.setBlNotifyEnable(true);
                tempDeviceInfo.notifyDeviceLogonStatus(tempDeviceInfo.getIsOnline());
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Synchronized on this manager so that the loop thread's check-and-set from 2 to 4 cannot
     * interleave with a new state.
     */
    public synchronized void setThreadLoopType(int loopType) {
        this.threadLoopType = loopType;
    }

    public void startUp() {
        // Prevents a second loop thread once openThread has set threadRunning.
        if (threadRunning) {
            return;
        }
        openThread();
    }

    public void updateDeviceInfoIndex(String strDeviceId) {
        // Moves the matching device to index 0 so the trim keeps it; an entry already at index 0
        // stays where it is. Example: with ids A, B, C, a call for C gives C, A, B. The loop
        // breaks right after the move, so the shifted indices are never revisited.
        if (strDeviceId == null || "".equals(strDeviceId)) {
            BCLLog.e("deviceId == null");
            return;
        }
        lock.lock();
        try {
            for (int i = 0; i < deviceInfoList.size(); i++) {
                TDDeviceBaseInfo tempDeviceInfo = deviceInfoList.get(i);
                if (tempDeviceInfo.getDeviceId().equals(strDeviceId) && i != 0) {
                    deviceInfoList.remove(tempDeviceInfo);
                    deviceInfoList.add(0, tempDeviceInfo);
                    break;
                }
            }
        } finally {
            lock.unlock();
        }
    }
}
