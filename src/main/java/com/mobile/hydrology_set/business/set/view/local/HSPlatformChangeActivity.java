/*
 * Saved platform login entries are listed, and the user can add, edit, batch-delete them or switch
 * the active platform by logging in with another entry. onResume reloads the entries from
 * PT_LoginUtils into the adapter, and the adapter reports row clicks, long presses, edit requests
 * and check counts back through the listener methods. To switch, the user confirms a dialog; an
 * AKUser is then built from the entry, its name, IP and port are stored in SPUtils, and loginPT is
 * called with this activity as the login view. The auth manager answers through the LoginView
 * callbacks. On success, onLogin marks the chosen entry as in use, saves the list, ends the
 * previous user's session through the presenter, opens the main screen and broadcasts an alarm
 * update.
 */
package com.mobile.hydrology_set.business.set.view.local;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.mobile.cbgauthkit.authkit.AKAuthManager;
import com.mobile.cbgauthkit.bean.AKUser;
import com.mobile.cbgauthkit.contract.AuthkitContract;
import com.mobile.cbgauthkit.ptloginutils.PTLoginInfo;
import com.mobile.cbgauthkit.ptloginutils.PT_LoginUtils;
import com.mobile.cbgauthkit.util.AKUserUtils;
import com.mobile.hydrology_common.base.activity.HCBaseActivity;
import com.mobile.hydrology_common.constant.CommonMacro;
import com.mobile.hydrology_common.manager.CMMsTreeManager;
import com.mobile.hydrology_common.util.AppUtils;
import com.mobile.hydrology_set.R;
import com.mobile.hydrology_set.business.set.contract.HSPlatformChangeContract;
import com.mobile.hydrology_set.business.set.presenter.HSPlatformChangePresenter;
import com.mobile.hydrology_set.business.set.view.local.adapter.HSPlatformListAdapter;
import com.dranonix.tiandyui.view.CircleProgressBarView;
import com.mobile.hydrology_set.wiget.CommomDialog;
import com.mobile.wiget.BusinessController;
import com.dranonix.baselibrary.baseutil.BCLToastUtil;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Description: 管理平台
 */

public class HSPlatformChangeActivity extends HCBaseActivity<HSPlatformChangePresenter> implements HSPlatformChangeContract.HSPlatformChangeView,
        View.OnClickListener,
        HSPlatformListAdapter.onCheckItemChangeListener, AuthkitContract.LoginView {

    private RelativeLayout layoutTitlePTDeviceListCheck;
    private TextView btnCheckPTDeviceListCancel;
    private TextView textCheckPTDeviceListItems;
    private RelativeLayout layoutTitlePTDeviceListNormal;
    private ImageView backImgBtnPTDeviceList;
    private ListView ptManagerListView;

    private ImageView bottomImageView;
    private TextView bottomTextView;
    private LinearLayout rlManagerAdd;
    private LinearLayout llManagerChoser;//多选
    private RelativeLayout rlManagerDelete;
    private TextView llDeleteMnaager;
    /**
     * Public so that code outside this activity can reach it; showProgressBar and hideProgressBar
     * check it for null.
     */
    public CircleProgressBarView circleProgressBarView;

    /**
     * Stays null until the first showManagerList call. That call creates it and attaches it to the
     * list view.
     */
    private HSPlatformListAdapter managerListAdapter;

    /**
     * The user stored when the screen opened. After a switch, it is handed to the presenter's
     * exitLogin.
     */
    private AKUser akUser;
    /**
     * The entry confirmed in the switch dialog. onLogin matches saved entries against its id.
     */
    private PTLoginInfo ptLoginInfo;

    /**
     * Task handles where -1 means no task. onDestroy stops any handle that is not -1 and resets
     * it.
     */
    private int ptLoginfd = -1;
    private int ptGetUserLevelfd = -1;
    /**
     * The failure code that LoginFaild answers with its own platform-switch message instead of the
     * server text.
     */
    private int ERROR_LOGIN = -2;

    /**
     * Both timer fields are cancelled and cleared in onDestroy.
     */
    private TimerTask timerTask;
    private Timer inetAddressTimer;


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so entries added or edited on the update screen appear when the
        // user comes back.
        List<PTLoginInfo> ptLoginInfoList = PT_LoginUtils.getAllPTLoginInfos(this);
        showManagerList(ptLoginInfoList);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (-1 != ptLoginfd) {
            BusinessController.getInstance().stopTaskEx(ptLoginfd);
            ptLoginfd = -1;
        }
        if (-1 != ptGetUserLevelfd) {
            BusinessController.getInstance().stopTaskEx(ptGetUserLevelfd);
            ptGetUserLevelfd = -1;
        }
        if (null != timerTask) {
            timerTask.cancel();
            timerTask = null;
        }
        if (null != inetAddressTimer) {
            inetAddressTimer.cancel();
            inetAddressTimer = null;
        }
    }

    @Override
    protected HSPlatformChangePresenter createPresenter(Bundle savedInstanceState) {
        return new HSPlatformChangePresenter();
    }

    @Override
    protected int createContentView(Bundle savedInstanceState) {
        return R.layout.activity_platform_manager;
    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {
        // Only sets up the status bar here; all view lookups happen in initViews.
        mPresenter.setStatusBar(this);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        btnCheckPTDeviceListCancel.setOnClickListener(HSPlatformChangeActivity.this);
        backImgBtnPTDeviceList.setOnClickListener(HSPlatformChangeActivity.this);
        rlManagerAdd.setOnClickListener(this);
        llDeleteMnaager.setOnClickListener(this);
        llManagerChoser.setOnClickListener(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Every view field is looked up here, and the click handlers, list updates and check-mode
        // switching all use these fields.
        layoutTitlePTDeviceListCheck = findViewById(R.id.layout_title_pt_devicelist_check);
        btnCheckPTDeviceListCancel = findViewById(R.id.btn_check_pt_device_list_cancel);
        textCheckPTDeviceListItems = findViewById(R.id.text_check_pt_device_listItems);
        layoutTitlePTDeviceListNormal = findViewById(R.id.rl_pt_manager_title);
        backImgBtnPTDeviceList = findViewById(R.id.back_img_btn_pt_device_list);
        ptManagerListView = findViewById(R.id.list_pt_manager_list);

        bottomImageView = findViewById(R.id.img_pt_device_video_play);
        bottomTextView = findViewById(R.id.txt_pt_device_video_play);
        rlManagerAdd = findViewById(R.id.rl_add_manager);
        llManagerChoser = findViewById(R.id.rl_multiple_choice);//批量选择
        circleProgressBarView = findViewById(R.id.circleProgressBarView);
        rlManagerDelete = findViewById(R.id.rl_delete_manager);
        llDeleteMnaager = findViewById(R.id.ll_delete_manager); //批量删除
        akUser = AKUserUtils.getUserInfo(this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_check_pt_device_list_cancel) {

            // Cancel leaves check mode, which also clears every check.
            setViewCheckOpenShow(false);
        } else if (id == R.id.back_img_btn_pt_device_list) {
            finish();
        } else if (id == R.id.rl_add_manager) {

            // Passing a null entry asks the presenter to open the update screen for a new
            // platform.
            mPresenter.showUpdateView(HSPlatformChangeActivity.this, null);

        } else if (id == R.id.ll_delete_manager) {
            List<PTLoginInfo> ptLoginInfos = managerListAdapter.getAllCheckItemList();
            // With no checked rows, the delete button does nothing. Otherwise the user must
            // confirm before anything is removed.
            if (null != ptLoginInfos && ptLoginInfos.size() > 0) {
                final CommomDialog dialog = new CommomDialog(HSPlatformChangeActivity.this, R.style.dialog);
                dialog.show();
                dialog.setTitleInfo(getResources().getString(R.string.dialog_title));
                dialog.setTitle(getResources().getString(R.string.device_delete_dialog_message));
                dialog.setListener(new CommomDialog.OnClickListenerInterface() {

                    @Override
                    public void onClickCallBack(CommomDialog commomDialog) {
                        // Leaves check mode, then hands the rows collected before the dialog
                        // opened to the presenter for deletion.
                        setViewCheckOpenShow(false);
                        mPresenter.onClickDelete(ptLoginInfos, HSPlatformChangeActivity.this);
                    }
                });
            }
        } else if (id == R.id.rl_multiple_choice) {
            // Resets the selection title text before check mode is shown.
            textCheckPTDeviceListItems.setText(getResources().getString(R.string.pt_device_list_title_select));
            setViewCheckOpenShow(true);
        }
    }

    /**
     * true shows the selection title bar, the delete bar and the check boxes. false restores the normal title, hides
     * the delete bar and clears every check. Both paths end with notifyDataSetChanged so the rows
     * redraw.
     */
    public void setViewCheckOpenShow(boolean isCheckOpen) {
        if (isCheckOpen) {
            managerListAdapter.setCheckIsOpen(true);
            layoutTitlePTDeviceListNormal.setVisibility(View.GONE);
            layoutTitlePTDeviceListCheck.setVisibility(View.VISIBLE);
            rlManagerDelete.setVisibility(View.VISIBLE);
            managerListAdapter.notifyDataSetChanged();
        } else {
            managerListAdapter.setCheckIsOpen(false);
            layoutTitlePTDeviceListNormal.setVisibility(View.VISIBLE);
            layoutTitlePTDeviceListCheck.setVisibility(View.GONE);
            rlManagerDelete.setVisibility(View.GONE);
            managerListAdapter.clearAllCheck();
            managerListAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void showManagerList(List<PTLoginInfo> managerList) {
        // A null list is ignored and the current rows stay.
        if (managerList == null) {
            return;
        }
        // The first call creates the adapter; later calls replace its data through update.
        if (managerListAdapter == null) {
            managerListAdapter = new HSPlatformListAdapter(managerList, this);
            ptManagerListView.setAdapter(managerListAdapter);
        } else {
            managerListAdapter.update(managerList);
        }
        // The listener is set again on every call, whether the adapter is new or reused.
        managerListAdapter.setOncCheckItemChangeListener(this);
        managerListAdapter.notifyDataSetChanged();
    }

    @Override
    public void showProgressBar() {
        if (null != circleProgressBarView) {
            circleProgressBarView.showProgressBar();
        }
    }

    @Override
    public void hideProgressBar() {
        if (null != circleProgressBarView) {
            circleProgressBarView.hideProgressBar();
        }
    }

    @Override
    public void onCheckCountChange(int count) {
        // The count goes between two strings; for example, 3 gives the first string, then "3",
        // then the second string.
        textCheckPTDeviceListItems.setText(getResources().getString(R.string.pt_device_title_checkcount1) + count + getResources().getString(R.string.pt_device_title_checkcount2));
    }

    @Override
    public void isHasSelected(boolean isHasSelected) {
        // Both branches use the same icon. Only the label color changes: black when something is
        // selected, selectedtext_color when nothing is.
        if (isHasSelected) {
            bottomImageView.setImageResource(R.drawable.filemanage_btn_delete_normal);
            bottomTextView.setTextColor(getResources().getColor(R.color.black));
        } else {
            bottomImageView.setImageResource(R.drawable.filemanage_btn_delete_normal);
            bottomTextView.setTextColor(getResources().getColor(R.color.selectedtext_color));
        }
    }

    @Override
    public void showUpdateView(PTLoginInfo pt, boolean isModify) {
        // Editing is allowed when isModify is true, or when the entry is null or not in use. For
        // example, isModify false with the active entry leads to the toast instead.
        if (isModify || (!isModify && (pt == null || !pt.isUse()))) {
            mPresenter.showUpdateView(HSPlatformChangeActivity.this, pt);
        } else {
            BCLToastUtil.showToast(R.string.is_current_pt_modify);
        }
    }


    @Override
    public void onClickItem(PTLoginInfo pt) {
        // A null row does nothing. The active entry only shows a toast, because it is already the
        // current platform.
        if (pt == null) {
            return;
        }
        if ((pt != null) && pt.isUse()) {
            BCLToastUtil.showToast(R.string.is_current_pt);
        } else {
            final CommomDialog dialog = new CommomDialog(HSPlatformChangeActivity.this, R.style.dialog);
            dialog.show();
            dialog.setTitle(getResources().getString(R.string.whether_to_switch_platforms));
            dialog.setListener(new CommomDialog.OnClickListenerInterface() {
                @Override
                public void onClickCallBack(CommomDialog commomDialog) {
                    // Remembered so that onLogin can find this entry by id after the asynchronous
                    // login.
                    ptLoginInfo = pt;
                    showProgressBar();
                    // This local user is only for the new login; the akUser field keeps the
                    // previous user for exitLogin.
                    AKUser akUser = new AKUser();
                    akUser.setPlatformIP(ptLoginInfo.getServerIP());
                    akUser.setPlatformPort(ptLoginInfo.getPort());
                    akUser.setUserName(ptLoginInfo.getUserName());
                    akUser.setPassword(ptLoginInfo.getPassword());
                    akUser.setStrName(ptLoginInfo.getStrName());

                    // Saves the chosen entry's name, IP and port as login settings; the port is
                    // saved as a string.
                    SPUtils.getInstance().put("loginSettingName", ptLoginInfo.getStrName());
                    SPUtils.getInstance().put("loginSettingIp", ptLoginInfo.getServerIP());
                    SPUtils.getInstance().put("loginSettingPort", ptLoginInfo.getPort() + "");
                    AppUtils.clearNotifications();
                    // The result arrives later through the LoginView callbacks on this activity.
                    AKAuthManager.getInstance().loginPT(HSPlatformChangeActivity.this, akUser, HSPlatformChangeActivity.this);
                }
            });
        }
    }

    @Override
    public void onLogin() {
        // Only the entry whose id matches ptLoginInfo is marked in use, all others are cleared,
        // and every entry gets type 1 before the whole list is saved. For entries A, B and C with
        // B chosen, B becomes in use and A and C do not.
        List<PTLoginInfo> list = PT_LoginUtils.getAllPTLoginInfos(this);
        for (PTLoginInfo userInfo : list) {
            if (userInfo.getId().equals(ptLoginInfo.getId())) {
                userInfo.setUse(true);
            } else {
                userInfo.setUse(false);
            }
            userInfo.setType(1);
        }
        PT_LoginUtils.savePTLoginInfos(list, HSPlatformChangeActivity.this);
        // Ends the previous user's session through the presenter before moving to the main screen.
        mPresenter.exitLogin(akUser, this);
        // Opens the main screen with CLEAR_TOP, closes this screen, then broadcasts UPDATE_ALARM.
        ARouter.getInstance().build("/hydrology_main/HMMainActivity")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation();
        finish();
        Intent intent = new Intent();
        intent.setAction(CommonMacro.UPDATE_ALARM);
        sendBroadcast(intent);
    }

    @Override
    public void onLoginFail(String msg) {
        hideProgressBar();
        BCLToastUtil.showToast(msg);
    }

    @Override
    public void onLoginFail(int codeMsg) {
        hideProgressBar();
        // Shows the same fixed message whatever the code is.
        BCLToastUtil.showToast("切换平台失败");
    }


    @Override
    public void onLongClick(int position) {
        // A long press enters check mode and toggles the pressed row, so that row starts checked.
        setViewCheckOpenShow(true);
        managerListAdapter.toggleCheckItem(position);
    }

    @Override
    public void LoginSuccess() {
        // Hides the progress bar, finishes the switch through onLogin, then sets up the tree data.
        hideProgressBar();
        onLogin();
        CMMsTreeManager.getInstance().initMsTree();
    }

    @Override
    public void LoginMessage(String msg) {
        hideProgressBar();
        BCLToastUtil.showToast(msg);
    }

    @Override
    public void LoginFaild(int code, String message) {
        hideProgressBar();
        // Only ERROR_LOGIN gets the specific platform-switch message; every other code shows the
        // server's message.
        if (code == ERROR_LOGIN) {
            BCLToastUtil.showToast(getResources().getString(R.string.hs_sl_changept_msg));
        } else {
            BCLToastUtil.showToast(message);
        }
    }

    @Override
    public void openChangePasswordPage(String strOldPassword, String strNewPassword, String strUserName) {
        hideProgressBar();
        // The login stops here: a message is shown, no page opens and onLogin does not run.
        BCLToastUtil.showToast(getResources().getString(R.string.hs_sl_changept_msg_new));
    }

    @Override
    public void showVerifyCodeView(boolean show) {
        // No verification code view is shown; the call only stops the progress indicator.
        hideProgressBar();
    }

    @Override
    public void showToast(int message) {
        BCLToastUtil.showToast(message);
    }


    @Override
    public void showToast(String msg) {
        BCLToastUtil.showToast(msg);

    }

    @Override
    public void showVerifyCodeImage(String verifyCodeImageUrl, String strNewPassword) {
        // No image is shown; the call only stops the progress indicator.
        hideProgressBar();
    }

    @Override
    public void openChangePasswordPage(String strOldPassword, String strNewPassword, AKUser akUser, String strUserName) {
        // This overload is handled like LoginSuccess: onLogin runs and the tree data is set up.
        hideProgressBar();
        onLogin();
        CMMsTreeManager.getInstance().initMsTree();
    }

    @Override
    public Context getViewContext() {
        return this;
    }
}
