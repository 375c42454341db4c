/*
 * Static entry points for three flows that share the web view launcher and the BCWPrivacy style
 * color. showPrivacyDialog shows a consent dialog whose text links open the user agreement or
 * privacy page; confirming saves consent and records current policy versions, and refusing saves
 * the refusal and exits the app. showGetPermissionDialog explains a permission, requests it
 * through PermissionUtils and, on denial, offers the system settings page. getPrivacyVersion
 * fetches the policy version list and either stores it silently or, with a callback, compares it
 * to stored versions and shows BCWUpdatePermissionDialog when any type rose.
 */
package com.mobile.bcwprivacy.view;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.mobile.bcwprivacy.BCWPrivacy;
import com.mobile.bcwprivacy.R;
import com.mobile.bcwprivacy.business.webview.contract.BCWWebViewContract;
import com.mobile.bcwprivacy.business.webview.model.BCWWebViewModel;
import com.mobile.bcwprivacy.business.webview.view.BCWPortraitWebViewActivity;
import com.mobile.bcwprivacy.business.webview.view.BCWWebViewActivity;
import com.mobile.bcwprivacy.enumeration.BCWPermission;
import com.mobile.bcwprivacy.enumeration.BCWPrivacyUrlType;
import com.mobile.bcwprivacy.interfaces.PermissionDialogCallback;
import com.mobile.bcwprivacy.interfaces.PrivacyDialogCallback;
import com.mobile.bcwprivacy.network.bean.BCWPrivacyInfo;
import com.mobile.bcwprivacy.utils.AppUtil;
import com.mobile.bcwprivacy.utils.ScreenUtils;

import java.util.ArrayList;

public class BCWDialogUtil {

    /**
     * Braces are escaped because replaceAll takes a regex; the pattern matches the literal
     * {projectName} placeholder.
     */
    private static final String PROJECT_NAME_PLACEHOLDER = "\\{projectName\\}";

    /**
     * Replaces every placeholder with the app name; null passes through unchanged.
     */
    static String replaceProjectName(String content) {
        if (content != null) {
            content = content.replaceAll(PROJECT_NAME_PLACEHOLDER, AppUtils.getAppName());
        }
        return content;
    }

    /**
     * Chooses the portrait or default web view activity from the BCWPrivacy flag; callers add the
     * KEY_URL_TYPE extra that selects the page.
     */
    static Intent getWebViewIntent(Context context) {
        if (BCWPrivacy.getInstance().isPortraitWebView()) {
            return new Intent(context, BCWPortraitWebViewActivity.class);
        } else {
            return new Intent(context, BCWWebViewActivity.class);
        }
    }

    /**
     * Builds and shows the first-run consent dialog; callback may be null, and onAgree or
     * onDisagree is called after the dialog is dismissed.
     */
    public static void showPrivacyDialog(Context context, PrivacyDialogCallback callback) {

        View privacyDialogView = LayoutInflater.from(context).inflate(R.layout.bcwprivacy_dialog_privacy, null);
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();

        // The dialog is shown before its window is changed, and setting the content on the window
        // replaces the AlertDialog's own layout; clearing FLAG_ALT_FOCUSABLE_IM lets the window
        // interact with the input method.
        alertDialog.show();
        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.bcwprivacy_dlg_bg);
        alertDialog.getWindow().setContentView(privacyDialogView);
        //设置dialog的窗口大小
        int width = BCWPrivacy.getInstance().getDialogWidth();
        // A zero or negative configured width falls back to four fifths of the screen width,
        // multiplied before the integer division: 1080 * 4 / 5 = 864.
        if (width <= 0) {
            width = ScreenUtils.getScreenWidth(context) * 4 / 5;
        }
        int height = BCWPrivacy.getInstance().getDialogHeight();
        if (height <= 0) {
            // Dividing by 1.7 gives a double, which intValue truncates: a 2340-pixel screen gives
            // 1376.
            height = Double.valueOf(ScreenUtils.getScreenHeight(context) / 1.7).intValue();
        }
        alertDialog.getWindow().setLayout(width, height);

        TextView privacyTextView = privacyDialogView.findViewById(R.id.dlg_txt_content);
        TextView confirmBtn = privacyDialogView.findViewById(R.id.dlg_text_sure);
        TextView exitAPP = privacyDialogView.findViewById(R.id.dlg_text_cancel);
        // The confirm button's background drawable is recolored with the style color and then set
        // back on the button.
        GradientDrawable drawable = (GradientDrawable) confirmBtn.getBackground();
        drawable.setColor(BCWPrivacy.getInstance().getStyleColor());
        confirmBtn.setBackground(drawable);
        String content = StringUtils.getString(R.string.bcwprivacy_privacy_content);
        content = replaceProjectName(content);
        String protocol = StringUtils.getString(R.string.bcwprivacy_privacy_content_protocol);
        String privacy = StringUtils.getString(R.string.bcwprivacy_privacy_content_privacy);

        // Each link covers the first occurrence of its phrase in the text, from its start index to
        // one past its end: a phrase of length 4 at index 10 spans 10 to 14.
        int protocolIndex = content.indexOf(protocol);
        int privacyIndex = content.indexOf(privacy);
        int protocolLength = protocolIndex + protocol.length();
        int privacyLength = privacyIndex + privacy.length();

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);

        // Opens the user agreement page in the web view activity chosen by getWebViewIntent; the
        // privacy span below does the same with the privacy type.
        ClickableSpan userAgreementSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = getWebViewIntent(context);
                intent.putExtra("KEY_URL_TYPE", BCWPrivacyUrlType.BCWUserAgreementUrl);
                context.startActivity(intent);
            }
        };

        spannableStringBuilder.setSpan(userAgreementSpan, protocolIndex, protocolLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = getWebViewIntent(context);
                intent.putExtra("KEY_URL_TYPE", BCWPrivacyUrlType.BCWPrivacyUrl);
                context.startActivity(intent);
            }
        };

        spannableStringBuilder.setSpan(privacySpan, privacyIndex, privacyLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Covers the whole text so the ClickableSpans draw without underline; the two color spans
        // that follow paint the link ranges in the style color.
        spannableStringBuilder.setSpan(new NoUnderlineSpan(), 0, spannableStringBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(BCWPrivacy.getInstance().getStyleColor()), protocolIndex, protocolLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(BCWPrivacy.getInstance().getStyleColor()), privacyIndex, privacyLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        privacyTextView.setMovementMethod(LinkMovementMethod.getInstance());
        privacyTextView.setText(spannableStringBuilder);

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Consent is saved first; getPrivacyVersion with a null callback then stores the
                // fetched versions as the baseline without showing the update dialog.
                AppUtil.saveAuth(context, true);
                getPrivacyVersion(context, null);
                if (null != alertDialog) {
                    alertDialog.dismiss();
                }
                if (callback != null) {
                    callback.onAgree();
                }
            }
        });

        exitAPP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refusal is stored as false, the callback is told, and the app then exits through
                // AppUtils.exitApp.
                AppUtil.saveAuth(context, false);
                if (null != alertDialog) {
                    alertDialog.dismiss();
                }
                if (callback != null) {
                    callback.onDisagree();
                }
                AppUtils.exitApp();
            }
        });

        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back key events with repeat count 0 are consumed, so back does not close the
                // dialog; with outside-touch cancel also off, only the two buttons leave it.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    return true;
                }
                return false;
            }
        });
        alertDialog.setCanceledOnTouchOutside(false);

    }


    /**
     * Calls onSuccess at once when the permission is already granted; otherwise shows an
     * explanation dialog whose confirm starts the system request and whose cancel calls onFailed.
     */
    public static void showGetPermissionDialog(Context context, BCWPermission permission, PermissionDialogCallback callback) {
        boolean granted = isGranted(permission);
        if (granted) {
            if (callback != null) {
                callback.onSuccess();
            }
            return;
        }
        // A permission matched by no branch keeps this empty text, leaving only the newline and
        // the agreement line.
        String content = "";
        if (permission == BCWPermission.Camera) {
            content = replaceProjectName(StringUtils.getString(R.string.bcwprivacy_camera_permission_content));
        } else if (permission == BCWPermission.Mic) {
            content = replaceProjectName(StringUtils.getString(R.string.bcwprivacy_audio_permission_content));
        } else if (permission == BCWPermission.LocationForWifi) {
            content = replaceProjectName(StringUtils.getString(R.string.bcwprivacy_location_for_wifi_permission_content));
        } else if (permission == BCWPermission.LocationForMap) {
            content = replaceProjectName(StringUtils.getString(R.string.bcwprivacy_location_for_map_permission_content));
        } else if (permission == BCWPermission.Storage) {
            content = replaceProjectName(StringUtils.getString(R.string.bcwprivacy_storage_permission_content));
        } else if (permission == BCWPermission.PHONE) {
            content = replaceProjectName(StringUtils.getString(R.string.bcwprivacy_phone_permission_content));
        } else if (permission == BCWPermission.CALL_PHONE) {
            content = replaceProjectName(StringUtils.getString(R.string.bcwprivacy_call_phone_permission_content));
        } else if (permission == BCWPermission.StorageAndCamera) {
            content = replaceProjectName(StringUtils.getString(R.string.bcwprivacy_storage_and_camera_permission_content));
        }
        // The explanation is followed on a new line by the shared agreement-and-privacy string.
        String allContent = content
                + "\n"
                + StringUtils.getString(R.string.bcwprivacy_get_permission_agreement_and_privacy);
        BCWPermissionGetDialog permissionGetDialog = new BCWPermissionGetDialog(context, new BCWPermissionGetDialog.DialogListener() {
            @Override
            public void onOk() {
                requestPermission(context, permission, callback);
            }

            @Override
            public void onCancel() {
                if (callback != null) {
                    callback.onFailed();
                }
            }

            // Both link callbacks open the web view activity with the privacy or user agreement
            // type.
            @Override
            public void onClickPrivate() {
                Intent intent = getWebViewIntent(context);
                intent.putExtra("KEY_URL_TYPE", BCWPrivacyUrlType.BCWPrivacyUrl);
                context.startActivity(intent);
            }

            @Override
            public void onClickUserAgreement() {
                Intent intent = getWebViewIntent(context);
                intent.putExtra("KEY_URL_TYPE", BCWPrivacyUrlType.BCWUserAgreementUrl);
                context.startActivity(intent);
            }
        }, allContent);
        permissionGetDialog.show();

    }

    /**
     * Maps each BCWPermission to the permission names passed to PermissionUtils: library group
     * constants for most, single Manifest permissions for LocationForMap, PHONE and CALL_PHONE,
     * and two groups for StorageAndCamera. A value matched by no branch yields null.
     */
    private static String[] getPermissionStr(BCWPermission permission) {
        String[] permissionStr = null;
        if (permission == BCWPermission.Camera) {
            permissionStr = new String[]{PermissionConstants.CAMERA};
        } else if (permission == BCWPermission.Mic) {
            permissionStr = new String[]{PermissionConstants.MICROPHONE};
        } else if (permission == BCWPermission.LocationForWifi) {
            permissionStr = new String[]{PermissionConstants.LOCATION};
        } else if (permission == BCWPermission.LocationForMap) {
            permissionStr = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        } else if (permission == BCWPermission.Storage) {
            permissionStr = new String[]{PermissionConstants.STORAGE};
        } else if (permission == BCWPermission.PHONE) {
            permissionStr = new String[]{Manifest.permission.READ_PHONE_STATE};
        } else if (permission == BCWPermission.CALL_PHONE) {
            permissionStr = new String[]{Manifest.permission.CALL_PHONE};
        } else if (permission == BCWPermission.StorageAndCamera) {
            permissionStr = new String[]{PermissionConstants.STORAGE, PermissionConstants.CAMERA};
        }
        return permissionStr;
    }

    /**
     * Passes the mapped array to PermissionUtils.isGranted; the same array is used for the request
     * below.
     */
    public static boolean isGranted(BCWPermission permission) {
        return PermissionUtils.isGranted(getPermissionStr(permission));
    }

    /**
     * A grant calls onSuccess; a denial does not call the callback here but opens the settings
     * dialog, which reports onFailed only if cancelled.
     */
    private static void requestPermission(Context context, BCWPermission permission, PermissionDialogCallback callback) {
        PermissionUtils permissionUtils = PermissionUtils.permission(getPermissionStr(permission)).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onDenied() {
                showNotAllowPermissionDialog(context, permission, callback);

            }
        });
        // request() starts the system prompt; the result arrives through the callback above.
        permissionUtils.request();
    }

    /**
     * Shows a BCWAlertDialog with the denial message for the permission and with cancel and
     * settings buttons; settings opens the app's system details page without calling the callback,
     * and cancel calls onFailed.
     */
    private static void showNotAllowPermissionDialog(Context context, BCWPermission permission, PermissionDialogCallback callback) {
        String content = "";
        if (permission == BCWPermission.Camera) {
            content = StringUtils.getString(R.string.bcwprivacy_camera_permission_request);
        } else if (permission == BCWPermission.Mic) {
            content = StringUtils.getString(R.string.bcwprivacy_audio_permission_request);
        } else if (permission == BCWPermission.LocationForWifi) {
            content = StringUtils.getString(R.string.bcwprivacy_location_for_wifi_permission_request);
        } else if (permission == BCWPermission.LocationForMap) {
            content = StringUtils.getString(R.string.bcwprivacy_location_for_map_permission_request);
        } else if (permission == BCWPermission.Storage) {
            content = StringUtils.getString(R.string.bcwprivacy_storage_permission_request);
        } else if (permission == BCWPermission.PHONE) {
            content = StringUtils.getString(R.string.bcwprivacy_phone_permission_request);
        } else if (permission == BCWPermission.CALL_PHONE) {
            content = StringUtils.getString(R.string.bcwprivacy_call_phone_permission_request);
        } else if (permission == BCWPermission.StorageAndCamera) {
            content = StringUtils.getString(R.string.bcwprivacy_storage_and_camera_permission_request);
        }
        BCWAlertDialog alertDialog = new BCWAlertDialog(context, new BCWAlertDialog.DialogListener() {
            @Override
            public void onOk() {
                jumpSysPermissionView(context);
            }

            @Override
            public void onCancel() {
                if (callback != null) {
                    callback.onFailed();
                }
            }
        }, StringUtils.getString(R.string.bcwprivacy_get_permission_request), content, StringUtils.getString(R.string.bcwprivacy_public_cancel), StringUtils.getString(R.string.bcwprivacy_permission_setting));
        alertDialog.show();

    }

    /**
     * Opens the system app details screen for this package through a package: URI, where the user
     * can grant permissions by hand.
     */
    static void jumpSysPermissionView(final Context context) {
        Uri packageURI = Uri.parse("package:" + context.getPackageName());
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
        context.startActivity(intent);
    }


    /**
     * Paints spanned text with the paint's link color and turns the underline off.
     */
    static class NoUnderlineSpan extends UnderlineSpan {
        @Override
        public void updateDrawState(TextPaint p) {
            p.setColor(p.linkColor);
            p.setUnderlineText(false);
        }
    }

    /**
     * Runs the version check for six policy types and shows BCWUpdatePermissionDialog with one
     * flag per changed type, or calls hasAgree when none rose. Each check saves the fetched
     * version at once, so versions are stored before the user answers the dialog.
     */
    private static void showUpdatePrivacyDialog(Context context, ArrayList<BCWPrivacyInfo> result,
                                                PrivacyDialogCallback callback) {
        boolean privacyChanged = AppUtil.updatePrivacyVersionByUrlType(context,
                BCWPrivacyUrlType.BCWPrivacyUrl, result);
        boolean serviceAgreementChanged = AppUtil.updatePrivacyVersionByUrlType(context,
                BCWPrivacyUrlType.BCWUserAgreementUrl, result);
        boolean policySdkChanged = AppUtil.updatePrivacyVersionByUrlType(context,
                BCWPrivacyUrlType.BCWSDKUrl, result);
        boolean privacyPermissionChanged = AppUtil.updatePrivacyVersionByUrlType(context,
                BCWPrivacyUrlType.BCWPermissionUrl, result);
        boolean personInfoChanged = AppUtil.updatePrivacyVersionByUrlType(context,
                BCWPrivacyUrlType.BCWPersonalInfoList, result);
        boolean privacyNameListChanged = AppUtil.updatePrivacyVersionByUrlType(context,
                BCWPrivacyUrlType.BCWAgreementNameList, result);
        // Combined only after all six calls, so short-circuiting cannot skip a save: if privacy
        // rose, the other five are still stored.
        boolean changed = privacyChanged || serviceAgreementChanged
                || policySdkChanged || privacyPermissionChanged
                || personInfoChanged || privacyNameListChanged;
        if (changed) {
            BCWUpdatePermissionDialog updatePermissionDialog = new BCWUpdatePermissionDialog(context, callback);
            updatePermissionDialog.setPolicyUpdate(privacyChanged);
            updatePermissionDialog.setServiceAgreementUpdate(serviceAgreementChanged);
            updatePermissionDialog.setPolicySdkUpdate(policySdkChanged);
            updatePermissionDialog.setPrivacyPermissionUpdate(privacyPermissionChanged);
            updatePermissionDialog.setPersonInfoUpdate(personInfoChanged);
            updatePermissionDialog.setPrivacyNameListUpdate(privacyNameListChanged);
            updatePermissionDialog.show();
        } else {
            if (callback != null) {
                callback.hasAgree();
            }
        }
    }

    /**
     * Fetches the policy version list through BCWWebViewModel. With a callback, versions are
     * compared and the update dialog may show; with null, all six versions are stored and nothing
     * is reported.
     */
    public static void getPrivacyVersion(Context context, PrivacyDialogCallback callback) {
        new BCWWebViewModel().getPrivacyVersionIn3Seconds(context, new BCWWebViewContract.GetPrivateVersionCallback() {
            @Override
            public void onSuccess(ArrayList<BCWPrivacyInfo> result) {
                if (callback != null) {
                    showUpdatePrivacyDialog(context, result, callback);
                } else {
                    // Taken when the callback is null, as after consent in showPrivacyDialog;
                    // return values are dropped and only the stored versions change.
                    AppUtil.updatePrivacyVersionByUrlType(context,
                            BCWPrivacyUrlType.BCWPrivacyUrl, result);
                    AppUtil.updatePrivacyVersionByUrlType(context,
                            BCWPrivacyUrlType.BCWUserAgreementUrl, result);
                    AppUtil.updatePrivacyVersionByUrlType(context,
                            BCWPrivacyUrlType.BCWSDKUrl, result);
                    AppUtil.updatePrivacyVersionByUrlType(context,
                            BCWPrivacyUrlType.BCWPermissionUrl, result);
                    AppUtil.updatePrivacyVersionByUrlType(context,
                            BCWPrivacyUrlType.BCWPersonalInfoList, result);
                    AppUtil.updatePrivacyVersionByUrlType(context,
                            BCWPrivacyUrlType.BCWAgreementNameList, result);
                }
            }

            @Override
            public void onFailed() {
                // A failed fetch is reported as hasAgree, the same as finding no change; stored
                // versions stay as they were.
                if (callback != null) {
                    callback.hasAgree();
                }
            }
        });
    }
}
