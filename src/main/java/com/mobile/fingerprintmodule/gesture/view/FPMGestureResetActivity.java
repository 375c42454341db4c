/*
 * Lets the user change or clear an existing gesture password. onCreate registers the screen with
 * FPMActivityManager, then styles the title bar from the optional TitleBarInfo supplied by
 * FPMFingerPrintManage. It also opens the private SharedPreferences file "pattern" and wires up
 * the clicks. The back button finishes the screen, and change hands off to the manager's
 * resetGesturePwd. Clear asks for confirmation and then wipes every entry in "pattern".
 */
package com.mobile.fingerprintmodule.gesture.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mobile.fingerprintmodule.arouter.FPMARouterInterface;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.mobile.fingerprintmodule.R;
import com.mobile.fingerprintmodule.common.TitleBarInfo;
import com.mobile.fingerprintmodule.utils.FPMActivityManager;
import com.mobile.fingerprintmodule.utils.FPMFingerPrintManage;
import com.mobile.hydrology_common.util.StatusBarUtil;
import com.mobile.fingerprintmodule.wight.dialog.FPMAssAlertDialog;
import com.mobile.hydrology_common.util.DisplayUtil;

/**
 * <p>描述：此界面是手势密码设置成功后所跳到的界面，可以对已有的手势密码进行修改与清除操作</p>
 */
@Route(path = FPMARouterInterface.FPM_GESTURE_RESET)
public class FPMGestureResetActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Clickable area of the title bar's back button; ivBack is its icon, which is swapped by the
     * style setting.
     */
    private RelativeLayout mBtnTbLeft;
    // TOOl_bar
    private TextView mTvTbTitle;
    private LinearLayout mLlChange;
    private LinearLayout mLlClear;
    private ImageView ivBack;
    //     ToolBar
    private RelativeLayout titleBar;
    //sharedPreferences
    SharedPreferences sharedPreferences;
    /**
     * Created in loadData from the "pattern" preferences and used only by the clear confirmation.
     */
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initPresenter is empty; initVariables registers this screen with FPMActivityManager
        // before the layout is set.
        initPresenter();
        initVariables();
        setContentView(getLayout());
        initView();
        loadData();
        addListener();
    }

    private void initVariables() {
        FPMActivityManager.getInstance().addActivity(this);
    }

    private int getLayout() {
        return R.layout.activity_mmgesture_reset;
    }

    private void initView() {
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
        StatusBarUtil.StatusBarLightMode(this);
        ivBack = findViewById(R.id.iv_back);
        mTvTbTitle = (TextView) findViewById(R.id.tv_tb_title);
        mBtnTbLeft = (RelativeLayout) findViewById(R.id.btn_tb_left);
        mLlChange = (LinearLayout) findViewById(R.id.ll_change);
        mLlClear = (LinearLayout) findViewById(R.id.ll_clear);
        titleBar = (RelativeLayout) findViewById(R.id.title_bar);
        //设置状态栏占位
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleBar.getLayoutParams();
        TitleBarInfo titleBarBg = FPMFingerPrintManage.getInstance().getTitleBarBg();
        // Without TitleBarInfo, only a top margin the height of the status bar is applied.
        if (null != titleBarBg) {
            if (titleBarBg.getBackground() != 0) {
                titleBar.setBackgroundResource(titleBarBg.getBackground());
            }
            int statusBarHeight;
            // A configured top padding is given in dp and converted; otherwise the real status bar
            // height in px is used.
            if (titleBarBg.getPaddingTop() != 0) {
                statusBarHeight = DisplayUtil.dip2px(this, titleBarBg.getPaddingTop());
            } else {
                statusBarHeight = BarUtils.getStatusBarHeight();
            }
            titleBar.setPadding(0, statusBarHeight, 0, 0);
            // Without a configured height, the bar is 50 dp plus the top padding; for example, if
            // 50 dp converts to 150 px and the padding is 72 px, the height is 222 px.
            layoutParams.height = titleBarBg.getTitleBarHeight() != 0 ? DisplayUtil.dip2px(this,
                    titleBarBg.getTitleBarHeight()) : DisplayUtil.dip2px(this, 50) + statusBarHeight;
            // A style value of 1 selects a white title and back icon; any other value selects the
            // dark ones.
            if (titleBarBg.getStylesColor() == 1) {
                mTvTbTitle.setTextColor(ContextCompat.getColor(this, R.color.white));
                ivBack.setImageResource(R.drawable.fpm_title_white);
            } else {
                mTvTbTitle.setTextColor(ContextCompat.getColor(this, R.color.colorTextTitle));
                ivBack.setImageResource(R.drawable.fpm_title_back);
            }
            // TextView.setTextSize(float) uses sp, so the default is 15 sp.
            mTvTbTitle.setTextSize(titleBarBg.getSize() != 0 ? titleBarBg.getSize() : 15);
        } else {
            layoutParams.setMargins(0, BarUtils.getStatusBarHeight(), 0, 0);
        }
        titleBar.setLayoutParams(layoutParams);
    }

    private void addListener() {
        mBtnTbLeft.setOnClickListener(this);
        mLlClear.setOnClickListener(this);
        mLlChange.setOnClickListener(this);
    }

    private void loadData() {
        mTvTbTitle.setText(StringUtils.getString(R.string.fpm_setting_gesture_password_nopassword_tittle));
        // MODE_PRIVATE keeps the file to this app; the editor is created only when the preferences
        // object is non-null.
        sharedPreferences = getSharedPreferences("pattern", Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            editor = sharedPreferences.edit();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_tb_left) {
            finish();
        } else if (id == R.id.ll_change) {
            // The change flow is left entirely to the manager; this screen stays open.
            FPMFingerPrintManage.getInstance().resetGesturePwd();
        } else if (id == R.id.ll_clear) {
            FPMAssAlertDialog dialog = new FPMAssAlertDialog(this, new FPMAssAlertDialog.DialogListener() {
                @Override
                public void onOk() {
                    // clear removes every key in the "pattern" file, and commit writes it at once,
                    // before the screen finishes.
                    editor.clear();
                    editor.commit();
                    finish();
                    ToastUtils.showShort(StringUtils.getString(R.string.fpm_setting_gesture_password_clearsuccess));
                }

                @Override
                public void onCancel() {

                }
            }, StringUtils.getString(R.string.fpm_tips), StringUtils.getString(R.string.fpm_setting_gesture_password_issure));
            // Nothing changes until the user confirms; cancel only closes the dialog.
            dialog.show();
        }
    }

    /**
     * 初始化presenter
     */
    private void initPresenter() {
    }
}
