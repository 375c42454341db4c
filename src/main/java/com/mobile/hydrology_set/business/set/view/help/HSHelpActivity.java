/*
 * Shows the help and about screen: the app name with its version, the rounded app icon, and links
 * to the user agreement, the privacy statement and the logout notes. For a Chinese locale it also
 * shows a filing number that opens a web page on tap and copies itself on long press. The
 * agreement and privacy pages open through the BCWPrivacy library, the logout notes go through the
 * presenter, and the filing page opens HSLoadHtmlActivity with its filing tag. Tapping the icon
 * five times within 1.5 seconds brings up a confirmation dialog that leads to
 * HSMsTreeListActivity. bindListeners dereferences fields that are assigned only in initViews.
 */
package com.mobile.hydrology_set.business.set.view.help;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.mobile.bcwprivacy.BCWPrivacy;
import com.mobile.bcwprivacy.enumeration.BCWPrivacyUrlType;
import com.mobile.hydrology_common.base.activity.HCBaseActivity;
import com.mobile.hydrology_common.util.AppUtils;
import com.mobile.hydrology_set.R;
import com.mobile.hydrology_set.business.mstree.view.HSMsTreeListActivity;
import com.mobile.hydrology_set.business.set.contract.HSSetContract;
import com.mobile.hydrology_set.business.set.presenter.HSHelpPresenter;
import com.dranonix.baselibrary.baseutil.BCLDensityUtil;

/**
 * @Description : 帮助界面
 */
public class HSHelpActivity extends HCBaseActivity<HSHelpPresenter> implements HSSetContract.HSSetView, View.OnClickListener, View.OnLongClickListener {
    /**
     * Found with the same layout id as relativelayout_helpabout_qrcode, so both fields refer to
     * one container.
     */
    private RelativeLayout imgLogoRL;
    private RelativeLayout imgRl;
    /**
     * 版本显示
     */
    private TextView versionText;
    private RelativeLayout mHelpaboutUserAgreementRelativelayout;
    private RelativeLayout mHelpaboutPrivacyStatementRelativelayout;
    private RelativeLayout mHelpaboutLogoutInstructionsRelativelayout;
    /**
     * 二维码图片
     */
    protected ImageView downloadQRCode;
    /**
     * 二维码布局
     */
    private RelativeLayout relativelayout_helpabout_qrcode;
    private ImageView imgBack;
    private TextView tv_title;
    /**
     * Number of icon taps that opens the tree-list dialog; see clickFiveTimes.
     */
    private static final int MAX_ONCLICK_COUNT = 5;
    /**
     * Taps counted in the current series; reset to 0 each time the count reaches
     * MAX_ONCLICK_COUNT.
     */
    private int onClickLogoCount = 0;
    /**
     * Wall-clock time in ms of the first tap in the current series.
     */
    private long mFirstTime;
    /**
     * Holds the latest dialog so its button listeners can dismiss it; each call to
     * showFiveTimesDialog replaces it.
     */
    private Dialog msTreeListDialog;
    /**
     * Filing number shown after the localized label, and copied to the clipboard on long press.
     */
    private String FILING_VALUE = "津ICP备05006376号-10A";
    private LinearLayout llFiling;

    @Override
    protected HSHelpPresenter createPresenter(Bundle savedInstanceState) {
        return new HSHelpPresenter();
    }

    @Override
    protected int createContentView(Bundle savedInstanceState) {
        return R.layout.fragment_helpabout;
    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {
        // Only the status bar is set up here; all view lookups happen in initViews.
        mPresenter.setStatusBar(this);
    }

    /**
     * app版本
     */
    public void addNewVersion() {
        //app版本
        versionText.setText(getResources().getString(R.string.help_app_name) + "   " + AppUtils.getVersionName(getApplicationContext()));
        versionText.setGravity(Gravity.CENTER);
    }

    //PIC
    public void setImgLogo() {
        // Clears the containers before the icon is placed; imgLogoRL and
        // relativelayout_helpabout_qrcode name the same container.
        imgLogoRL.removeAllViews();
        imgRl.removeAllViews();
        relativelayout_helpabout_qrcode.removeAllViews();
        imgLogoRL.setBackgroundColor(getResources().getColor(R.color.white));

        // The icon box is 60 dp square, converted to pixels for this device; the top margin of 200
        // is in raw pixels.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(BCLDensityUtil.dip2px(getApplicationContext(), 60.0F),
                BCLDensityUtil.dip2px(getApplicationContext(), 60.0F));
        layoutParams.setMargins(0, 200, 0, 0);

        RequestOptions requestOptions = new RequestOptions();
        int cornerSize = 30;
        // Glide rounds the icon's corners with a radius of 30 pixels.
        requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(cornerSize));

        // Loads the app icon, not a QR code, into downloadQRCode.
        Glide.with(this)
                .load(R.mipmap.icon)
                .apply(requestOptions)
                .into(downloadQRCode);

        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // Places the icon at the top of the container, using the size and margin set above.
        relativelayout_helpabout_qrcode.addView(downloadQRCode, layoutParams);

    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        imgBack.setOnClickListener(this);
        mHelpaboutUserAgreementRelativelayout.setOnClickListener(this);
        mHelpaboutPrivacyStatementRelativelayout.setOnClickListener(this);
        mHelpaboutLogoutInstructionsRelativelayout.setOnClickListener(this);
        downloadQRCode.setOnClickListener(this);
        llFiling.setOnClickListener(this);
        llFiling.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.relativelayout_helpabout_user_agreement) {
            //用户协议页
            BCWPrivacy.getInstance().showPrivacyWebView(HSHelpActivity.this, BCWPrivacyUrlType.BCWUserAgreementUrl);
        } else if (i == R.id.relativelayout_helpabout_privacy_statement) {
            //隐私声明页
            BCWPrivacyUrlType.BCWAgreementNameList.setCode(6);
            // The line before gives the agreement-list constant code 6; because it is a shared
            // static constant, that code stays set for every later use.
            BCWPrivacy.getInstance().showPrivacyWebView(HSHelpActivity.this, BCWPrivacyUrlType.BCWAgreementNameList);
        } else if (i == R.id.relativelayout_helpabout_logout_instructions) {
            //注销说明
            if (mPresenter != null) {
                // The presenter opens the logout notes; the value 2 and the application context
                // are passed straight through to it.
                mPresenter.onClickOpenNew(this, getApplicationContext(), 2);
            }
        } else if (i == R.id.img_back) {
            finish();
        } else if (i == R.id.img_qrcodepic) {
            // Each icon tap counts toward the five-tap dialog.
            clickFiveTimes();
        } else if (i == R.id.ll_filing) {
            onClickLLFiling();
        }
    }

    private void onClickLLFiling() {
        Intent intent = new Intent(this, HSLoadHtmlActivity.class);
        intent.putExtra("tag", HSLoadHtmlActivity.TAG_FILING);
        startActivity(intent);
    }

    private void clickFiveTimes() {
        // The start time is taken only on the first tap of a series.
        if (onClickLogoCount == 0) {
            mFirstTime = System.currentTimeMillis();
        }
        onClickLogoCount++;
        //点击了5次
        if (onClickLogoCount >= MAX_ONCLICK_COUNT) {
            onClickLogoCount = 0;
            // Example: first tap at 0 ms and fifth at 1200 ms gives 1200 ≤ 1500, so the dialog
            // shows. A fifth tap at 2000 ms returns silently, and because the count is already 0
            // the next tap starts a new series.
            if (System.currentTimeMillis() - mFirstTime > 1500) {
                return;
            }
            showFiveTimesDialog();
        }
    }

    private void showFiveTimesDialog() {
        // A new dialog is built on every call, replacing the one the button listeners dismiss.
        msTreeListDialog = new Dialog(this, R.style.dialog);
        msTreeListDialog.setContentView(R.layout.dlg_exit_login);
        // Touches outside the dialog do not close it.
        msTreeListDialog.setCanceledOnTouchOutside(false);
        TextView tvTitle = msTreeListDialog.findViewById(R.id.txt_title);
        tvTitle.setText(StringUtils.getString(R.string.hs_see_ms_tree_list));
        // The title width is fixed at 230 dp, converted to pixels, and applied only if the view
        // already has layout params.
        int width = BCLDensityUtil.dip2px(getApplicationContext(), 230);
        ViewGroup.LayoutParams params = tvTitle.getLayoutParams();
        if (params != null) {
            params.width = width;
            tvTitle.setLayoutParams(params);
        }

        TextView tvSure = msTreeListDialog.findViewById(R.id.dlg_sure);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msTreeListDialog.dismiss();
                Intent intent = new Intent(HSHelpActivity.this, HSMsTreeListActivity.class);
                startActivity(intent);
            }
        });

        TextView tvCancel = msTreeListDialog.findViewById(R.id.dlg_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msTreeListDialog.dismiss();
            }
        });
        msTreeListDialog.show();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Every view field used by bindListeners and by the setup calls below is assigned here.
        downloadQRCode = findViewById(R.id.img_qrcodepic);
        tv_title = findViewById(R.id.text_title);
        versionText = findViewById(R.id.txt_helpabout_aboutus);
        imgLogoRL = findViewById(R.id.relativelayout_helpabout_qrcode);
        imgRl = findViewById(R.id.imgRl);
        relativelayout_helpabout_qrcode = findViewById(R.id.relativelayout_helpabout_qrcode);
        imgBack = findViewById(R.id.img_back);
        // 用户协议
        mHelpaboutUserAgreementRelativelayout = findViewById(R.id.relativelayout_helpabout_user_agreement);
        // 隐私声明
        mHelpaboutPrivacyStatementRelativelayout = findViewById(R.id.relativelayout_helpabout_privacy_statement);
        // 注销声明
        mHelpaboutLogoutInstructionsRelativelayout = findViewById(R.id.relativelayout_helpabout_logout_instructions);
        tv_title.setText(getResources().getString(R.string.mainframe_main_helpabout));
        // initFiling assigns llFiling, and setImgLogo uses the containers found above, so these
        // calls must follow the lookups.
        initFiling();
        addNewVersion();
        setImgLogo();
    }

    private void initFiling() {
        llFiling = findViewById(R.id.ll_filing);
        // The filing row shows only when the language environment equals zh-CN, ignoring case; any
        // other value hides it.
        String language = AppUtils.getLanguageEnv(this).trim();
        if (language != null && language.equalsIgnoreCase("zh-CN")) {
            TextView tvFiling = findViewById(R.id.tv_filing_value);
            tvFiling.setText(StringUtils.getString(R.string.hs_filing_label) + FILING_VALUE);
            llFiling.setVisibility(View.VISIBLE);
        } else {
            llFiling.setVisibility(View.GONE);
        }
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public boolean onLongClick(View v) {
        int i = v.getId();
        if (i == R.id.ll_filing) {
            // Copies the bare number, without the label shown on screen.
            ClipboardUtils.copyText(FILING_VALUE);
            ToastUtils.showLong(R.string.hs_already_copy);
            // Returning true consumes the long press, so the tap handler for ll_filing does not
            // also run.
            return true;
        }
        return false;
    }
}
