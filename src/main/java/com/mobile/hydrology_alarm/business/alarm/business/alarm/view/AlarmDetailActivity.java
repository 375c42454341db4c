/*
 * Shows one alarm's station name, type, time and description and opens video playback for it.
 * Callers use one of two static start methods: the first hands the alarm id and time to the alarm
 * service route, while the second passes a full alarm record either to a new or rebuilt task or,
 * when a detail page already exists, through EventBus. The activity reads the record from its
 * intent in initViews and registers for EventBus there, and both paths end in refreshData.
 */
package com.mobile.hydrology_alarm.business.alarm.business.alarm.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.TaskStackBuilder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.mobile.cbgauthkit.authkit.AKAuthManager;
import com.mobile.hydrology_alarm.R;
import com.mobile.hydrology_alarm.business.alarm.business.alarm.contract.HAAlarmContract;
import com.mobile.hydrology_alarm.business.alarm.business.alarm.presenter.HAAlarmDetailPresenter;
import com.mobile.hydrology_common.base.activity.HCBaseActivity;
import com.mobile.router_manager.arouterservice.IAlarmService;
import com.mobile.router_manager.arouterservice.IHomeService;
import com.mobile.router_manager.bean.alarm.AlarmListResponseBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Title：AlarmDetailActivity
 * Description：告警详情页
 */
public class AlarmDetailActivity extends HCBaseActivity<HAAlarmDetailPresenter>
        implements HAAlarmContract.IHAAlarmDetailView {


    public static final String TAG = "AlarmDetailActivity";
    private TextView tvAlarmpictureBottomAlarmnameTitle,tvAlarmpictureBottomAlarmtimeName;
    private TextView txtAlarmDescription, txtAlarmSitename, txtAlarmTime, txtAlarmType, txtAlarmSiteName, txtAlarmArea;
    private TextView alarmDescription, alarmArea,tv_title;
    private ConstraintLayout alarmType;
    private ImageView imgAlarmpictureBottomLeft;
    private RelativeLayout mIv_back,rlPlayBack;

    /**
     * Static, so every instance shares it; it holds the value from the most recent start call, not
     * from this instance's intent, and is forwarded to playback.
     */
    public  static boolean isFromList;

    /**
     * Alarm record on display; when the intent lacks it, refreshData and playback only log.
     */
    private AlarmListResponseBean.ContentBean contentBean;

    /**
     * 从消息跳入
     * @param context
     * @param sid
     * @param dtTime
     */
    public static void startAlarmDetailActivity(Context context, String sid, String dtTime,boolean isFromList)
    {
        // Stores the flag, then resolves the alarm service through ARouter and lets it open the
        // detail by id and time; nothing happens when the service cannot be found.
        AlarmDetailActivity.isFromList=isFromList;
        IAlarmService service = (IAlarmService) ARouter.getInstance().build("/hydrology_alarm/AlarmServiceImpl").navigation(context);
        if (service != null){
            service.goAlarmDetailActivity(sid, dtTime,isFromList);
        }
    }

    /**
     * 从列表跳入最好用这个
     * @param context
     * @param contentBean
     */
    public static void startAlarmDetailActivity(Context context, AlarmListResponseBean.ContentBean contentBean,boolean isFromList)
    {
        // Needs the home service to know whether the main activity is alive; without the service
        // the call only logs and returns.
        AlarmDetailActivity.isFromList=isFromList;
        IHomeService iHomeService = (IHomeService) ARouter.getInstance().build("/hydrology_main/HomeServiceImpl").navigation();
        if (iHomeService == null){
            LogUtils.e("iHomeService==null");
            return;
        }

        // With the main activity alive and the app in the foreground, the current task is reused.
        // Otherwise a new task is built with the main activity under the detail, so Back from the
        // detail leads to the main screen.
        if (iHomeService.isMainActivityExitInStack() && AppUtils.isAppForeground() ){
            //如果通知和详情页都干掉了，则重新启动一个任务栈，如果通知页打开了，详情页没打开则对原有任务栈进行操作，
            if (ActivityUtils.isActivityExistsInStack(AlarmDetailActivity.class)){
                // An existing detail page receives the record through onRefreshData and redraws in
                // place instead of stacking a second page.
                EventBus.getDefault().post(contentBean);
            }else{
                Intent intent = new Intent();
                intent.putExtra("AlarmDetailActivity", contentBean);
                intent.setClass(context, AlarmDetailActivity.class);
                // NEW_TASK lets the start work from a context that is not an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

        }else {
            Intent intent = new Intent();
            intent.putExtra("AlarmDetailActivity",contentBean);
            intent.setClass(context, AlarmDetailActivity.class);
            TaskStackBuilder.create(context)
                    .addNextIntentWithParentStack(new Intent(context, iHomeService.getMainActivityClassInstance()))
                    .addNextIntent(intent).startActivities();
        }
    }

    @Override
    protected HAAlarmDetailPresenter createPresenter(Bundle savedInstanceState) {
        return new HAAlarmDetailPresenter();
    }

    @Override
    protected int createContentView(Bundle bundle) {
        return R.layout.activity_alarm_detail;
    }

    @Override
    protected void bindViews(Bundle bundle) {

        //透明状态栏
        BarUtils.transparentStatusBar(getWindow());

        txtAlarmSiteName = (TextView) findViewById(R.id.txt_alarm_site_name);
        txtAlarmSitename = (TextView) findViewById(R.id.txt_alarm_sitename);
        alarmType = (ConstraintLayout) findViewById(R.id.alarm_type);
        tvAlarmpictureBottomAlarmnameTitle= (TextView) findViewById(R.id.tv_alarmpicture_bottom_alarmname_title);
        txtAlarmType = (TextView) findViewById(R.id.txt_alarm_type);
        tvAlarmpictureBottomAlarmtimeName= (TextView) findViewById(R.id.tv_alarmpicture_bottom_alarmtime_name);
        txtAlarmTime = (TextView) findViewById(R.id.txt_alarm_time);
        alarmDescription = (TextView) findViewById(R.id.alarm_description);
        txtAlarmDescription = (TextView) findViewById(R.id.txt_alarm_description);
        rlPlayBack = (RelativeLayout) findViewById(R.id.rl_play_back);
        imgAlarmpictureBottomLeft = (ImageView) findViewById(R.id.img_alarmpicture_bottom_left);
        mIv_back =  findViewById(R.id.rl_alarm_back);
        tv_title= (TextView) findViewById(R.id.text_alarm_title);
        tv_title.setText(getResources().getString(R.string.alarm_detail));

    }

    @Override
    protected void bindListeners(Bundle bundle) {

        mIv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        rlPlayBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Playback needs the video playback permission key; without it the user sees the
                // permission message and nothing opens.
                if (!AKAuthManager.getInstance().getUserAuthByKey("devVideoChannel:videoPlayback")){
                    ToastUtils.showShort(AKAuthManager.getInstance().getNoAuthMessageByKey("devVideoChannel:videoPlayback"));
                    return;
                }
                if (contentBean == null){
                    LogUtils.e("contentBean == null");
                    return;
                }

                // Playback is located by route and receives the station code, alarm time, device
                // id, alarm sid and the shared isFromList flag.
                ARouter.getInstance()
                        .build("/hydrology_video/AlarmPlayBackActivity")
                        .withString("stcd", contentBean.getStcd())
                        .withString("dtTime", contentBean.getAlarmTime())
                        .withBoolean("isFromList", isFromList)
                        .withString("sDeviceId",contentBean.getsDeviceId())
                        .withString("sid",contentBean.getSid())
                        .navigation();
            }
        });
    }

    @Override
    protected void initViews(Bundle bundle) {

        // The record is read under the key used by the second start method. Registration follows
        // the first draw, so records posted later reach this instance through onRefreshData.
        contentBean = (AlarmListResponseBean.ContentBean)getIntent().getSerializableExtra("AlarmDetailActivity");
        refreshData();

        //注册订阅者
        EventBus.getDefault().register(this);
    }

    /**
     * Copies the record into the four text fields; the fields stay as they are when no record is
     * held.
     */
    private void refreshData() {
        if (contentBean == null){
            LogUtils.e("contentBean == null");
            return;
        }
        txtAlarmSitename.setText(contentBean.getStationName());
        txtAlarmType.setText(contentBean.getStationAlarmTypeName());
        txtAlarmTime.setText(contentBean.getAlarmTime());
        txtAlarmDescription.setText(contentBean.getDescription());
    }

    //注册订阅
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshData(AlarmListResponseBean.ContentBean contentBean){
        // A null event is logged and ignored, so the record already shown is kept.
        if (contentBean == null){
            LogUtils.e("contentBean == null");
            return;
        }
        // Delivered on the main thread, so the views can be set directly; replacing the record
        // also changes what playback opens.
        this.contentBean = contentBean;
        refreshData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in initViews, so a destroyed page no longer receives records posted
        // by the start method.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public Context getViewContext() {
        return this;
    }
}
