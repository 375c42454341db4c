/*
 * Screen that publishes an alarm to the sites passed in the intent extra "waterSites", lets the
 * user pick an alarm type from a drop-down popup, and starts or stops talk with those sites. Work
 * goes to HSPushAlarmPresenter, and results come back through the view callbacks: setTypeList
 * fills the popup, updateSiteList redraws the site rows, changeTalkViewState swaps the talk icon,
 * and the progress and toast methods give feedback. The site adapter and the presenter calls share
 * the same currWaterSites list object. On destroy the presenter stops talk and logs off the
 * devices.
 */
package com.mobile.hydrology_site.business.pushAlarm.view;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.mobile.bcwprivacy.BCWPrivacy;
import com.mobile.bcwprivacy.enumeration.BCWPermission;
import com.mobile.bcwprivacy.interfaces.PermissionDialogCallback;
import com.mobile.hydrology_common.base.activity.HCBaseActivity;
import com.mobile.hydrology_common.bean.WaterSite;
import com.mobile.hydrology_site.R;
import com.mobile.hydrology_site.bean.ResponsePushAlarmType;
import com.mobile.hydrology_site.business.pushAlarm.contract.HSPushAlarmContract;
import com.mobile.hydrology_site.business.pushAlarm.presenter.HSPushAlarmPresenter;
import com.mobile.hydrology_site.util.CommomDialog;
import com.mobile.bcwprivacy.utils.StatusBarUtil;
import com.dranonix.tiandyui.view.CircleProgressBarView;
import com.dranonix.baselibrary.baseutil.BCLDensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 推送告警界面
 */

@Route(path = "/hydrology_site/HSPushAlarmActivity")
public class HSPushAlarmActivity extends HCBaseActivity<HSPushAlarmPresenter> implements HSPushAlarmContract.HSPushAlarmView,View.OnClickListener,AdapterView.OnItemClickListener{

    private ImageView imgGoBack;
    private TextView tvTitle;
    private ListView lvPushAlarm;
    private AlarmSiteListAdapter alarmSiteListAdapter;
    private LinearLayout llAlarmType;
    private LinearLayout llPushAlarm;
    //告警类型选择框
    private PopupWindow siteTypePopupWindow;
    //告警类型选择listViews
    private ListView siteTypeListView;
    //告警类型
    private TextView tvAlarmType;
    //告警类型展开闭合的图标
    private ImageView ivAlarmType;
    private CircleProgressBarView circleProgressBarView;
    private PushAlarmSelectTypeAdapter pushAlarmSelectTypeAdapter;
    private RelativeLayout rlAlarmType;
    /**
     * Stays null until a row of the type popup is clicked, so a push made before choosing passes
     * null to the presenter.
     */
    private ResponsePushAlarmType.ContentBean selectAlarmType;
    /**
     * Set only by setTypeList; while it is null, tapping the type selector shows a failure toast
     * instead of opening the popup.
     */
    private List<ResponsePushAlarmType.ContentBean> typeList;
    private ImageView ivTalk;
    //当前对话状态
    private boolean isTalkState = true;
    //传递过来的告警站点
    private ArrayList<WaterSite> currWaterSites;
    //音频权限
    private String[] permissions = {Manifest.permission.RECORD_AUDIO};

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    protected HSPushAlarmPresenter createPresenter(Bundle savedInstanceState) {
        return new HSPushAlarmPresenter();
    }

    @Override
    protected int createContentView(Bundle savedInstanceState) {
        return R.layout.activity_push_alarm_view;
    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {
        //状态栏
        if (Build.VERSION.SDK_INT >= 19) {
            // On API 19 and up, the translucent bars are cleared and the content is laid out
            // behind a transparent status bar in light mode.
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

            StatusBarUtil.setStatusBarColor(this,Color.TRANSPARENT);
            StatusBarUtil.StatusBarLightMode(this);
        }
        // Read before initView because the site adapter and the presenter calls use this list; the
        // intent must carry extras or this line fails.
        currWaterSites = (ArrayList<WaterSite>) getIntent().getExtras().getSerializable("waterSites");

        initView();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    private void initView() {
        imgGoBack = (ImageView) findViewById(R.id.img_go_back);
        tvTitle = (TextView) findViewById(R.id.txt_title);
        lvPushAlarm = (ListView) findViewById(R.id.lv_push_alarm);
        llAlarmType = (LinearLayout) findViewById(R.id.ll_alarm_type);
        tvAlarmType = (TextView) findViewById(R.id.tv_alarm_type);
        ivAlarmType = (ImageView) findViewById(R.id.iv_alarm_type);
        llPushAlarm = (LinearLayout) findViewById(R.id.ll_push_alarm);
        rlAlarmType = (RelativeLayout) findViewById(R.id.rl_alarm_type);
        ivTalk = (ImageView) findViewById(R.id.iv_talk);
        circleProgressBarView = (CircleProgressBarView) findViewById(R.id.push_alarm_circle_progress);
        tvTitle.setText(getResources().getString(R.string.push_alarm));
        // Both adapters are built before the presenter is asked for data, because setTypeList and
        // updateSiteList use them.
        initAlarmSiteList();
        initTypeWindow();
        if (mPresenter!=null){
            mPresenter.getAlarmSiteList();
        }
        if (mPresenter!=null){
            mPresenter.getStationDevList(currWaterSites);
        }
    }


    private void initAlarmSiteList(){
        alarmSiteListAdapter = new AlarmSiteListAdapter(this,currWaterSites);
        lvPushAlarm.setAdapter(alarmSiteListAdapter);
    }

    /**
     * 初始化告警类型选择框
     */
    private void initTypeWindow() {

        getLayoutInflater();
        View pupView = LayoutInflater.from(this).inflate(R.layout.popup_type_list,null);
        siteTypeListView = (ListView) pupView.findViewById(R.id.type_listview);
        pushAlarmSelectTypeAdapter = new PushAlarmSelectTypeAdapter(this);
        siteTypeListView.setAdapter(pushAlarmSelectTypeAdapter);
        siteTypeListView.setOnItemClickListener(this);

        siteTypePopupWindow = new PopupWindow(pupView);

        siteTypePopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        siteTypePopupWindow.setWidth(ScreenUtils.getScreenWidth());
        // Height is a third of the screen plus 25 dp converted to pixels; on a 1920-pixel-tall
        // screen that is 640 pixels plus the 25 dp.
        siteTypePopupWindow.setHeight(ScreenUtils.getScreenHeight()/3 + BCLDensityUtil.dip2px(this,25));
        siteTypePopupWindow.setFocusable(true);
        siteTypePopupWindow.setOutsideTouchable(false);

        // Any dismissal, whether by an item click, the toggle or the back key, turns the arrow
        // back down.
        siteTypePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivAlarmType.setImageResource(R.drawable.alarm_select_down);
            }
        });

    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the type popup's list uses this listener. The clicked entry is marked selected and
        // every other entry is cleared, so after a click exactly one type carries the check mark
        // when the popup next opens.
        if (parent.getId() == R.id.type_listview){
                siteTypePopupWindow.dismiss();
                typeList.get(position).setSelect(true);
                selectAlarmType = typeList.get(position);
                tvAlarmType.setText(typeList.get(position).getStationAlarmTypeCaption());
                ivAlarmType.setImageResource(R.drawable.alarm_select_down);

                for (int i=0;i<typeList.size();i++){
                    if (i!=position)
                    typeList.get(i).setSelect(false);
                }
        }
    }

    public void showPopuwindow(View parent,PopupWindow popupWindow) {
        // The list is handed over again and redrawn so the check marks follow the last selection
        // before the popup appears under the anchor, shifted one pixel right.
        pushAlarmSelectTypeAdapter.updateList(typeList);
        pushAlarmSelectTypeAdapter.notifyDataSetChanged();
        popupWindow.showAsDropDown(parent,1,0);

    }


    /**
     * Uses the views looked up in initView, so it depends on bindViews having run first.
     */
    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        imgGoBack.setOnClickListener(this);
        llAlarmType.setOnClickListener(this);
        llPushAlarm.setOnClickListener(this);
        ivTalk.setOnClickListener(this);
    }

    @Override
    public void updateSiteList() {
        // Only notifies, because the adapter holds the same currWaterSites list, so changes made
        // to its items appear on redraw.
        if (alarmSiteListAdapter!=null){
            alarmSiteListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showToast(int resId) {
        ToastUtils.showShort(resId);
    }

    @Override
    public void showProgressBar() {
        circleProgressBarView.showProgressBar();
    }

    @Override
    public void hideProgressBar() {
        circleProgressBarView.hideProgressBar();
    }

    @Override
    public void setTypeList(List<ResponsePushAlarmType.ContentBean> typeList) {
            // A null result is ignored and typeList is left as it was, so the selector keeps
            // reporting failure if no list ever arrived.
            if (typeList==null){
                return;
            }
            this.typeList = typeList;
            pushAlarmSelectTypeAdapter.updateList(typeList);
            pushAlarmSelectTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public void showPushConformDialog() {

        // The dialog is shown before its title is set. Its listener passes the chosen type, which
        // may be null, and the sites to the presenter.
        final CommomDialog dialog = new CommomDialog(this, R.style.dialog);
        dialog.show();
        dialog.setTitle(getResources().getString(R.string.sure_publish_alarm_dialog));
        dialog.setListener(new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog) {
                if (mPresenter!=null)
                mPresenter.onClickPushConform(selectAlarmType,currWaterSites);
            }
        });
    }

    @Override
    public void changeTalkViewState(boolean isTalkState) {

        // The stored flag is the opposite of the reported state, and it is what the next talk tap
        // sends. Example: a reported true shows the talking icon and stores false, so the next tap
        // calls onClickTalk(false, sites).
        if (isTalkState)
            ivTalk.setImageResource(R.drawable.img_videoplay_talking);
        else
            ivTalk.setImageResource(R.drawable.videoplay_talk_selecter);
            this.isTalkState = !isTalkState;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_go_back){
                finish();
        } else if (id == R.id.ll_alarm_type){
                if (typeList ==null){
                    showToast(R.string.get_type_list_failed);
                    return;
                }
                //展示或收起告警类型选择框
                if (!siteTypePopupWindow.isShowing()){
                    // The arrow turns up before the popup shows; the dismiss listener turns it
                    // down again.
                    ivAlarmType.setImageResource(R.drawable.alarm_select_up);
                    showPopuwindow(rlAlarmType, siteTypePopupWindow);
                }
                else {
                    siteTypePopupWindow.dismiss();
                }
        } else if (id == R.id.ll_push_alarm){
                if (mPresenter!=null)
                mPresenter.onClickPushAlarm(selectAlarmType);
        } else if (id == R.id.iv_talk){

                // Talk starts or stops only after the microphone permission dialog succeeds.
                showGetAudioPremissionDialog();

        }
    }

    /**
     * 同意开启录音权限弹窗
     */
    private void showGetAudioPremissionDialog() {
        // onSuccess sends the current isTalkState and the sites to the presenter; onFailed leaves
        // the talk state and icon unchanged.
        BCWPrivacy.getInstance().showPermissionDialog(this, BCWPermission.Mic, new PermissionDialogCallback() {
            @Override
            public void onSuccess() {
                if (mPresenter!=null){
                    mPresenter.onClickTalk(isTalkState,currWaterSites);
                }
            }

            @Override
            public void onFailed() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Talk is stopped and the devices are logged off before super.onDestroy runs.
        if (mPresenter != null) {
            mPresenter.stopAllTalk();
            mPresenter.logoffAllDevice(HSPushAlarmActivity.this);
        }
        super.onDestroy();
    }
}
