/*
 * Process-wide holder for privacy settings and entry point for privacy dialogs, permission prompts
 * and policy web pages. Callers get the single instance from getInstance, set URLs, app type,
 * image ids, colors and dialog size through setters, and read them back through getters. Dialog
 * and permission calls delegate to BCWDialogUtil, and agreement status comes from AppUtil.isAuth.
 */
package com.mobile.bcwprivacy;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.ColorUtils;
import com.mobile.bcwprivacy.business.webview.view.BCWPortraitWebViewActivity;
import com.mobile.bcwprivacy.business.webview.view.BCWWebViewActivity;
import com.mobile.bcwprivacy.enumeration.BCWPermission;
import com.mobile.bcwprivacy.enumeration.BCWPrivacyUrlType;
import com.mobile.bcwprivacy.interfaces.PermissionDialogCallback;
import com.mobile.bcwprivacy.interfaces.PrivacyDialogCallback;
import com.mobile.bcwprivacy.utils.AppUtil;
import com.mobile.bcwprivacy.view.BCWDialogUtil;

public class BCWPrivacy {
    //隐私协议地址
    private String privacyUrl;
    //sdk地址
    private String sdkUrl;
    //应用类型
    private String appType;

    //用户协议
    private String userAgreementUrl;

    //个人信息
    private String nameInfoList;

    private String personInfo;

    /**
     * Zero until setDialogWidth is called; no default size is applied here.
     */
    private int dialogWidth;

    private int dialogHeight;

    /**
     * volatile lets the unlocked first check in getInstance see a fully built instance.
     */
    private static volatile BCWPrivacy singleton;

    /**
     * Image and title color ids start at -1 until set.
     */
    private int navImageId = -1;
    private int backImageId = -1;
    private int titleColorId = -1;
    //样式主色调
    private int styleColor = ColorUtils.getColor(R.color.bcw_privacy_green);
    //是否竖屏打开webView
    private boolean portraitWebView;

    public int getNavImageId() {
        return navImageId;

    }

    public void setNavImageId(int navImageId) {
        this.navImageId = navImageId;
    }

    public int getBackImageId() {
        return backImageId;
    }

    public void setBackImageId(int backImageId) {
        this.backImageId = backImageId;
    }

    public int getTitleColorId() {
        return titleColorId;
    }

    public void setTitleColorId(int textColorId) {
        this.titleColorId = textColorId;
    }

    private BCWPrivacy() {

    }

    public static BCWPrivacy getInstance() {
        // The first check skips locking once the instance exists; the second, inside the lock,
        // stops two threads that both saw null from each building one.
        if (singleton == null) {
            synchronized (BCWPrivacy.class) {
                if (singleton == null) {
                    singleton = new BCWPrivacy();
                }
            }
        }
        return singleton;
    }

    public String getUserAgreementUrl() {
        return userAgreementUrl;
    }

    public void setUserAgreementUrl(String userAgreementUrl) {
        this.userAgreementUrl = userAgreementUrl;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public String getNameInfoList() {
        return nameInfoList;
    }

    public void setNameInfoList(String nameInfoList) {
        this.nameInfoList = nameInfoList;
    }

    public String getPersonInfo() {
        return personInfo;
    }

    public void setPersonInfo(String personInfo) {
        this.personInfo = personInfo;
    }

    public void setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }

    public String getSdkUrl() {
        return sdkUrl;
    }

    public void setSdkUrl(String sdkUrl) {
        this.sdkUrl = sdkUrl;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public int getStyleColor() {
        return styleColor;
    }

    public void setStyleColor(int styleColor) {
        this.styleColor = styleColor;
    }

    public void showPrivacyDialog(Context context, PrivacyDialogCallback privacyDialogCallback) {
        // If already agreed, only the privacy version is fetched, and only when a callback exists;
        // if not agreed, the dialog is shown even with a null callback.
        if (AppUtil.isAuth(context)) {
            if (privacyDialogCallback != null) {
                BCWDialogUtil.getPrivacyVersion(context, privacyDialogCallback);
            }
        } else {
            BCWDialogUtil.showPrivacyDialog(context, privacyDialogCallback);
        }
    }

    public boolean isAgreePrivacy(Context context) {
        // Same check showPrivacyDialog uses to decide whether to show the dialog.
        return AppUtil.isAuth(context);
    }

    public void showPermissionDialog(Context context, BCWPermission bcwPermission, PermissionDialogCallback permissionDialogCallback) {
        BCWDialogUtil.showGetPermissionDialog(context, bcwPermission, permissionDialogCallback);
    }

    public boolean isGrant(BCWPermission bcwPermission){
        return BCWDialogUtil.isGranted(bcwPermission);
    }

    public void showPrivacyWebView(Context context, BCWPrivacyUrlType privacyUrlType) {
        // Both branches pass the url type as a Serializable extra under KEY_URL_TYPE and differ
        // only in the activity class; no new-task flag is added, so context should be an Activity.
        if(portraitWebView){
            Intent intent = new Intent(context, BCWPortraitWebViewActivity.class);
            intent.putExtra("KEY_URL_TYPE", privacyUrlType);
            context.startActivity(intent);
        }else {
            Intent intent = new Intent(context, BCWWebViewActivity.class);
            intent.putExtra("KEY_URL_TYPE", privacyUrlType);
            context.startActivity(intent);
        }
    }

    public void setDialogWidth(int dialogWidth) {
        this.dialogWidth = dialogWidth;
    }

    public void setDialogHeight(int dialogHeight) {
        this.dialogHeight = dialogHeight;
    }

    public int getDialogWidth() {
        return dialogWidth;
    }

    public int getDialogHeight() {
        return dialogHeight;
    }

    public boolean isPortraitWebView() {
        return portraitWebView;
    }

    public void setPortraitWebView(boolean portraitWebView) {
        this.portraitWebView = portraitWebView;
    }
}
