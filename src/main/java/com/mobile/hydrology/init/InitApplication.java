/*
 * Application subclass that sets up the app's libraries when the process starts. onCreate stores
 * the singleton, starts routing and turns on logging switches. It runs the third-party set-up
 * (maps, device cloud, crash reporting, push, crash guard) only when AKUserUtils.isAuth returns
 * true, then configures the privacy screen, auth kit, photo loader and log files. The device-cloud
 * step fills the static CommonMacro paths, creates their folders, copies a bundled database from a
 * raw resource when it is absent, and then starts the data and device SDKs on those paths.
 */
package com.mobile.hydrology.init;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.huawei.HuaWeiRegister;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.baidu.mapapi.SDKInitializer;
import com.blankj.utilcode.util.ColorUtils;
import com.mobile.basesdk.config.TDConstants;
import com.mobile.bcwprivacy.BCWPrivacy;
import com.mobile.cbgauthkit.authkit.AKAuthManager;
import com.mobile.cbgauthkit.util.AKUserUtils;
import com.mobile.easysdk.sdk.TDEasySDK;
import com.mobile.hydrology.R;
import com.mobile.hydrology.imageloader.BCLPhotoGlideImageLoader;
import com.mobile.hydrology_common.constant.CommonMacro;
import com.mobile.tddatasdk.sdk.TDDataSDK;
import com.tencent.bugly.crashreport.CrashReport;
import com.dranonix.baselibrary.baseutil.BCLLogUtil;
import com.dranonix.baselibrary.config.ApplicationConfigHelper;
import com.dranonix.bclloglibrary.core.BCLLog;
import com.dranonix.bclnocrash.BCLNoCrash;
import com.dranonix.bclphoto.image.BCLPhotoImage;
import com.dranonix.network.HttpUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class InitApplication extends Application {
    /**
     * Tag for the Log.e calls in doInit and FilePathInit.
     */
    private String TAG = InitApplication.class.getSimpleName();

    /**
     * Assigned in onCreate; getInstance returns null until then.
     */
    private static InitApplication instance;
    //小米推送
    private String XIAOMIID = "YOUR_XIAOMI_APP_ID";
    /**
     * Passed together with XIAOMIID to MiPushRegister.register in initCloudChannel.
     */
    private String XIAOMIKEY = "YOUR_XIAOMI_APP_KEY";

    public static InitApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is assigned before any init step, so code reached from those steps can call
        // getInstance.
        instance = this;
        initArouter();
        //初始化日志输出
        ApplicationConfigHelper.mApplication = this;
        // Logging for the utility logger and the HTTP layer is switched on unconditionally.
        BCLLogUtil.LOG_SWITCH = true;
        HttpUtil.isLog(true);

        // When isAuth returns false, maps, device cloud, crash reporting, push and the crash guard
        // are not started in onCreate.
        if (AKUserUtils.isAuth(this)){
            initThirdSDK();
        }
        // These four steps run on every start, whatever the check above returned.
        initBCWPrivacy();
        initAuthKit();
        initBCLPhoto();
        initBCLLog();
    }

    /**
     * Log-to-file and a seven-day save setting are configured before init, so the logger starts
     * with them.
     */
    private void initBCLLog() {
        BCLLog.getLogPrintConfig().setLog2FileSwitch(true);
        BCLLog.getLogPrintConfig().setSaveDays(7);
        BCLLog.init(this, true);
    }

    private void initBCLPhoto() {
        // Registers the Glide-based loader, through which BCLPhotoImage then draws images.
        BCLPhotoImage.setImageLoader(new BCLPhotoGlideImageLoader());
    }

    private void initAuthKit() {
        // Gives the auth manager the application context.
        AKAuthManager.getInstance().setmContext(this);
    }

    /**
     * Only the style colour and the app type are marked required by the notes below; the other
     * settings are optional.
     */
    private void initBCWPrivacy() {
        //字体颜色 必填
        BCWPrivacy.getInstance().setStyleColor(ColorUtils.getColor(R.color.app_blue));
        //统计类型 必填
        BCWPrivacy.getInstance().setAppType(BCW_PRIVACY_APP_TYPE);
        //是否竖屏 非必填 默认不强制设置1
        BCWPrivacy.getInstance().setPortraitWebView(true);
        //返回按钮图片ID 非必填
        BCWPrivacy.getInstance().setBackImageId(R.drawable.app_ic_privacy_back);
        // nav背景ID 非必填
        BCWPrivacy.getInstance().setNavImageId(R.drawable.img_title_bg);
        //标题颜色 非必填
        BCWPrivacy.getInstance().setTitleColorId(R.color.common_title_bg);
    }

    /**
     * Static constant, so it already holds its value when initBCWPrivacy passes it to setAppType.
     */
    private static final String BCW_PRIVACY_APP_TYPE = "1001";


    /**
     * Order matters at the end: initCrash sets up Bugly before initNoCrash installs a listener
     * that posts caught crashes to Bugly.
     */
    public void initThirdSDK() {
        //初始化百度地图
        SDKInitializer.initialize(this);
        //初始化云视通
        doInit(this, R.raw.easycloud);
        //初始化crash统计
        initCrash();
        //初始化推送
        initCloudChannel(this);
        //初始化防崩溃
        initNoCrash();

    }

    private void initNoCrash() {
        BCLNoCrash.getInstance().init(this, false);
        // Each crash the guard intercepts is forwarded to Bugly as a caught exception.
        BCLNoCrash.getInstance().install(new BCLNoCrash.OnCrashListener() {
            @Override
            public void onCrash(Thread t, Throwable e) {
                //上报错误信息给Bugly
                CrashReport.postCatchedException(e);
            }
        });
    }

    /**
     * 初始化推送
     */
    private void initCloudChannel(final Context applicationContext) {
        // 创建notificationChannel
        initNotifyChannel();
        // The notification channel is created first, then the push SDK is initialized before its
        // service is fetched and registered.
        PushServiceFactory.init(applicationContext);
        final CloudPushService pushService = PushServiceFactory.getCloudPushService();
        // Registration reports back asynchronously and its result is only logged: the device ID on
        // success, the error code and message on failure.
        pushService.register(applicationContext, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                BCLLog.d("hydrology", "init cloudchannel success");
                BCLLog.d("deviceId", pushService.getDeviceId());
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                BCLLog.d("hydrology", "init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
            }
        });
        // 小米通道
        MiPushRegister.register(this, XIAOMIID, XIAOMIKEY);
        // 华为通道
        HuaWeiRegister.register(this);
    }

    /**
     * 初始化路由
     */
    private void initArouter() {
        // ARouter needs log and debug mode opened before init for them to take effect.
        ARouter.openLog();                     // 打印日志
        ARouter.openDebug();                   // 开启调试模式
        ARouter.init(InitApplication.this);
    }

    /**
     * 创建推送的notificationChannel
     */
    private void initNotifyChannel() {
        // 适配Android 8的Oreo系统
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notification channels exist only from API 26 (Oreo), so older devices skip this
            // whole block.
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Runs on every start; creating a channel whose ID already exists does not add a
            // second channel.
            NotificationChannel mChannel = new NotificationChannel("1", "notification channel",
                    NotificationManager.IMPORTANCE_HIGH);

            mChannel.setDescription("notification description");
            mChannel.enableLights(true);
            // Sets the notification light color for notifications posted to this channel, if the device supports this feature.
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(true);
            // Android reads the array as alternating wait and vibrate durations in milliseconds:
            // wait 100, vibrate 200, wait 300, and so on.
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200,
                    400});
            notificationManager.createNotificationChannel(mChannel);
        }
    }

    /**
     * 初始化crash统计
     */
    public void initCrash() {
        // 获取CrashHandler对象
        CrashHandler crashHandler = CrashHandler.getInstance();
        // 注册crash捕获类
        crashHandler.init(this);
        Context context = getApplicationContext();
        // 获取当前包名
        String packageName = context.getPackageName();
        // 获取当前进程名
        String processName = getProcessName(android.os.Process.myPid());
        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Bugly uploads only from the main process, whose name equals the package name; a process
        // named "<package>:remote" would not upload, and a null name counts as the main process.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        //对BugLy（腾讯统计sdk）进行初始化
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", true, strategy);
    }

    /**
     * Reads the first line of /proc/<pid>/cmdline, which holds the process name, and returns null
     * if anything throws.
     */
    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid
                    + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                // cmdline ends with NUL bytes; trim strips them too, since it removes every
                // character up to U+0020, so the name can match the package name.
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            // The reader is closed in finally whether the read succeeded or threw.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
            }
        }
        // Reached only when reading threw.
        return null;
    }

    /**
     * Every path is stored in a static CommonMacro field that FilePathInit, DBInit and the data
     * SDK read, so the paths are set before those steps run.
     */
    public void doInit(Application application, int resid) {
        // 初始化项目应用存储路径
        CommonMacro.APP_PATH = application.getExternalFilesDir(null).getAbsolutePath() + "/";
        // Environment.getDataDirectory is "/data", so this gives "/data/data/<package>/".
        CommonMacro.DATABASE_PATH = Environment.getDataDirectory().getAbsolutePath() + "/data/" + application.getPackageName() + "/";
        CommonMacro.CLOUD_CA_PATH = CommonMacro.DATABASE_PATH + "ca-bundle.crt";
        CommonMacro.RECORDFILE_PATH = CommonMacro.APP_PATH + "RecordFile/";
        CommonMacro.PICTURE_PATH = CommonMacro.APP_PATH + "Picture/";
        CommonMacro.IMAGE_PATH = CommonMacro.APP_PATH + "Image/";
        CommonMacro.QRCODE_IMAGE_PATH = CommonMacro.APP_PATH + "QRcodeImage/";
        CommonMacro.LOG_MESSAGE_PATH = CommonMacro.APP_PATH + "LogMeaasge/";
        CommonMacro.ADVERTISING_PATH = CommonMacro.APP_PATH + "Advertising/";
        CommonMacro.CRASH_MESSAGE_PATH = CommonMacro.APP_PATH + "CrashMeaasge/";
        CommonMacro.CRASH_MESSAGE_BUSSINESS_PATH = CommonMacro.APP_PATH + "BusinessJNI/";
        CommonMacro.CRASH_MESSAGE_SWDECODE_PATH = CommonMacro.APP_PATH + "SWDecodeJNI/";
        CommonMacro.CRASH_MESSAGE_HWDECODE_PATH = CommonMacro.APP_PATH + "HWDecodeJNI/";
        CommonMacro.FACE_PICTURE_PATH = CommonMacro.APP_PATH + "Face/";
        CommonMacro.TEMP_PATH = CommonMacro.APP_PATH + "FaceComparison/";
        CommonMacro.FACE_DEPLOMENT_PIC_PATH = CommonMacro.APP_PATH + "FacedEmploy/";
        CommonMacro.DOWNLOAD_HISTORY_PIC_PATH = CommonMacro.APP_PATH + "DownloadHistoryPicture/";
        CommonMacro.SHARE_HISTORY_PIC_PATH = CommonMacro.APP_PATH + "ShareHistoryPicture/";
        // Folder and database failures are only logged; SDK initialization below still runs.
        if (!FilePathInit()) {
            Log.e(TAG, "!FilePathInit()");
        }
        if (!DBInit(resid)) {
            Log.e(TAG, "!DBInit()");
        }
        // Opens the database that DBInit copied, with APP_PATH as the app folder.
        TDDataSDK.getInstance().initDataSDk(CommonMacro.DATABASE_PATH + "easycloud.db", CommonMacro.APP_PATH);

        TDEasySDK.getInstance().initCurl(this);

        // The list passed to initEasySDK holds a single init type.
        ArrayList<TDConstants.SDK_INIT_TYPE> sdkInitTypes = new ArrayList<>();
        sdkInitTypes.add(TDConstants.SDK_INIT_TYPE.TD_SDK_INIT_TYPE_MS);
        TDEasySDK.getInstance().initEasySDK(this, "relay.device-link.example", "YOUR_EASYSDK_KEY", sdkInitTypes, 0);
    }

    /**
     * Copies the raw resource to DATABASE_PATH + "easycloud.db" only when that file does not
     * exist, so an existing database is never overwritten.
     */
    private boolean DBInit(int resid) {
        String databaseFilename = CommonMacro.DATABASE_PATH + "easycloud.db";
        File dbFile = new File(databaseFilename);
        if (dbFile.exists()) {
            return true;
        }

        // 以包名创建数据库目录
        File dirFile = new File(CommonMacro.DATABASE_PATH);
        // mkdir makes only this last folder and its result is not checked; if the folder is
        // missing, the FileOutputStream below throws and the failure path runs.
        dirFile.mkdir();

        InputStream is = this.getResources().openRawResource(resid);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(databaseFilename);
            byte[] buffer = new byte[2048];
            int count = 0;
            // Copies 2048-byte blocks until read returns -1; for example, a 5000-byte resource is
            // written as 2048, 2048 and 904 bytes.
            while ((count = is.read(buffer)) > 0) {
                fos.write(buffer, 0, count);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // The partly written file is removed so that the exists check does not treat it as
            // complete on the next start.
            dbFile.delete();
            return false;
        } finally {
            try {
                // fos 在创建失败时为 null
                if (fos != null) {
                    fos.flush();
                    fos.close();
                }
                is.close();
            } catch (IOException e) {
                // A close failure also returns false, even though the copy loop finished.
                return false;
            }
        }
        return true;
    }

    /**
     * Returns false only when an exception is thrown; mkdir results are ignored, so a folder that
     * could not be made still yields true.
     */
    public boolean FilePathInit() {
        try {
            // APP_PATH is created first because mkdir makes a single level and the other folders
            // sit inside it.
            File existDir = new File(CommonMacro.APP_PATH);
            if (!existDir.exists()) {
                existDir.mkdir();
            }

            existDir = new File(CommonMacro.RECORDFILE_PATH);
            if (!existDir.exists()) {
                existDir.mkdir();
            }

            existDir = new File(CommonMacro.PICTURE_PATH);
            if (!existDir.exists()) {
                existDir.mkdir();
            }

            existDir = new File(CommonMacro.IMAGE_PATH);
            if (!existDir.exists()) {
                existDir.mkdir();
            }

            existDir = new File(CommonMacro.QRCODE_IMAGE_PATH);
            if (!existDir.exists()) {
                existDir.mkdir();
            }

            existDir = new File(CommonMacro.LOG_MESSAGE_PATH);
            if (!existDir.exists()) {
                existDir.mkdir();
            }

            //崩溃日志存放路径  用户上传崩溃时，需要崩溃日志，方便我们抓取崩溃地点，修改bug
            existDir = new File(CommonMacro.CRASH_MESSAGE_PATH);
            if (!existDir.exists()) {
                existDir.mkdir();
            }
            existDir = new File(CommonMacro.CRASH_MESSAGE_BUSSINESS_PATH);
            if (!existDir.exists()) {
                existDir.mkdir();
            }
            existDir = new File(CommonMacro.CRASH_MESSAGE_SWDECODE_PATH);
            if (!existDir.exists()) {
                existDir.mkdir();
            }
            existDir = new File(CommonMacro.CRASH_MESSAGE_HWDECODE_PATH);
            if (!existDir.exists()) {
                existDir.mkdir();
            }
            //临时文件夹
            existDir = new File(CommonMacro.TEMP_PATH);
            if (!existDir.exists()) {
                existDir.mkdir();
            }
            existDir = new File(CommonMacro.FACE_DEPLOMENT_PIC_PATH);
            if (!existDir.exists()) {
                existDir.mkdir();
            }
            existDir = new File(CommonMacro.DOWNLOAD_HISTORY_PIC_PATH);
            if (!existDir.exists()) {
                existDir.mkdir();
            }
            existDir = new File(CommonMacro.SHARE_HISTORY_PIC_PATH);
            if (!existDir.exists()) {
                existDir.mkdir();
            }

        } catch (Exception ex) {
            Log.e(TAG, "error " + ex.getMessage());
            ex.printStackTrace();
            return false;
        }
        return true;
    }
}
