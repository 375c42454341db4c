/*
 * Shows a non-cancelable notice listing which privacy documents changed, with each listed item
 * tinted and tappable to open a web page for that document. The constructor only builds the empty
 * dialog and wires both buttons. Callers then set the update flags and call show(), which rebuilds
 * the title and body from the flags each time, so flags changed before a later show() take effect.
 * getUpdateContent() writes one line per set flag, and setClickableSpan() searches that text for
 * the same resource strings to place the links. Button taps go to PrivacyDialogCallback as onAgree
 * or onDisagree.
 */
package com.mobile.bcwprivacy.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.mobile.bcwprivacy.BCWPrivacy;
import com.mobile.bcwprivacy.R;
import com.mobile.bcwprivacy.enumeration.BCWPrivacyUrlType;
import com.mobile.bcwprivacy.interfaces.PrivacyDialogCallback;
import com.dranonix.bclloglibrary.core.BCLLog;

/**
 * 隐私协议更新弹框
 */
public class BCWUpdatePermissionDialog implements View.OnClickListener {
    private final PrivacyDialogCallback privacyDialogCallback;
    private Context context;
    private Dialog dialog;
    private TextView title;
    private TextView txtContent;
    private TextView cancel;
    private TextView ok;
    private String allContent;

    /**
     * Each flag adds one line to the body on the next show(); all default to false, which leaves
     * only the header text.
     */
    private boolean isPolicyUpdate;//隐私政策更新
    private boolean isServiceAgreementUpdate;//服务协议更新
    private boolean isPolicySdkUpdate;//第三方sdk政策更新
    private boolean isPrivacyPermissionUpdate;//权限和隐私政策更新
    private boolean isPersonInfoUpdate;//个人信息清单更新
    private boolean isPrivacyNameListUpdate;//协议名单更新


    public BCWUpdatePermissionDialog(Context context, PrivacyDialogCallback privacyDialogCallback) {
        this.context = context;
        this.privacyDialogCallback = privacyDialogCallback;
        init();
    }


    public void show() {
        if (dialog != null) {
            // The content is built here rather than in init() because the flags are set after
            // construction. A fresh builder on each call means spans from an earlier show() don't
            // pile up.
            initContent();
            dialog.show();
            // The width is four fifths of the screen, e.g. 1080 px gives 864, with the height
            // wrapping the content; no configured size is consulted here.
            int width = ScreenUtils.getScreenWidth() * 4 / 5;
            int height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    private void init() {
        // With no context, dialog stays null, and show(), isShowing() and dismiss() do nothing or
        // report false.
        if (context == null) {
            return;
        }
        // 获取Dialog布局
        dialog = new Dialog(context, R.style.BCWPrivacy_Translucent_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dlg_update_permission_dialog, null);

        //获取控件
        title = view.findViewById(R.id.dlg_txt_title);
        txtContent = view.findViewById(R.id.dlg_txt_content);
        cancel = view.findViewById(R.id.dlg_text_cancel);
        ok = view.findViewById(R.id.dlg_text_sure);

        dialog.setContentView(view);
        dialog.setCancelable(false);

        //接口回调
        cancel.setOnClickListener(this);
        ok.setOnClickListener(this);
    }


    private void initContent() {
        allContent = getUpdateContent();
        setTitleText(StringUtils.getString(R.string.bcwprivacy_tips_privacy_update_title));
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(allContent);
        // Each call searches for its own document's text; a type whose line wasn't added usually
        // finds nothing and adds no span.
        setClickableSpan(stringBuilder, BCWPrivacyUrlType.BCWPrivacyUrl);
        setClickableSpan(stringBuilder, BCWPrivacyUrlType.BCWUserAgreementUrl);
        setClickableSpan(stringBuilder, BCWPrivacyUrlType.BCWSDKUrl);

        setClickableSpan(stringBuilder, BCWPrivacyUrlType.BCWPermissionUrl);
        setClickableSpan(stringBuilder, BCWPrivacyUrlType.BCWPersonalInfoList);
        setClickableSpan(stringBuilder, BCWPrivacyUrlType.BCWAgreementNameList);

        txtContent.setMovementMethod(LinkMovementMethod.getInstance());
        txtContent.setText(stringBuilder);

    }

    private void setClickableSpan(SpannableStringBuilder stringBuilder, BCWPrivacyUrlType type) {
        if (stringBuilder != null
                && type != null
                && !TextUtils.isEmpty(allContent)
        ) {
            if (context == null) {
                return;
            }
            // Maps each type to the same resource string that getUpdateContent() appends for it,
            // so the two lists must stay in step or a listed line loses its link.
            int key = -1;
            if (type == BCWPrivacyUrlType.BCWPrivacyUrl) {
                key = R.string.bcwprivacy_tips_content_privacy_one;
            } else if (type == BCWPrivacyUrlType.BCWUserAgreementUrl) {
                key = R.string.bcwprivacy_tips_content_user_argment;
            } else if (type == BCWPrivacyUrlType.BCWSDKUrl) {
                key = R.string.bcwprivacy_tips_other_privacy;
            } else if (type == BCWPrivacyUrlType.BCWPermissionUrl) {
                key = R.string.bcwprivacy_tips_permission_privacy;
            } else if (type == BCWPrivacyUrlType.BCWPersonalInfoList) {
                key = R.string.bcwprivacy_tips_personal_info_list;
            } else if (type == BCWPrivacyUrlType.BCWAgreementNameList) {
                key = R.string.bcwprivacy_tips_content_privacy;
            }
            if (key == -1) {
                return;
            }
            String str = StringUtils.getString(key);
            // Only the first occurrence is linked, so if the header already contains a document's
            // text, the link lands there instead of on the listed line. Example: with a
            // 20-character header, the newline sits at index 20 and the first listed line starts
            // at 21.
            int startIndex = allContent.indexOf(str);
            int endIndex = startIndex + str.length();
            // The second check rejects an empty resource string, which indexOf would report as
            // found at 0.
            if (startIndex >= 0 && endIndex > startIndex) {
                stringBuilder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (context == null) {
                            return;
                        }
                        ((TextView) widget).setHighlightColor(context.getResources().getColor(android.R.color.transparent));
                        // The tapped type travels as the KEY_URL_TYPE extra on the intent returned
                        // by BCWDialogUtil.
                        Intent intent = BCWDialogUtil.getWebViewIntent(context);
                        intent.putExtra("KEY_URL_TYPE", type);
                        context.startActivity(intent);
                    }
                }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringBuilder.setSpan(new ForegroundColorSpan(BCWPrivacy.getInstance().getStyleColor()), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }

        }
    }

    private String getUpdateContent() {
        // Lines follow this fixed order whatever order the setters were called in. For example,
        // with only the policy and personal-info flags set, the text is the header, a newline, the
        // privacy line, a newline, then the personal-info line.
        StringBuffer content = new StringBuffer();
        content.append(StringUtils.getString(R.string.bcwprivacy_tips_privacy_update_content));

        if (isPolicyUpdate()) {
            content.append("\n").append(StringUtils.getString(R.string.bcwprivacy_tips_content_privacy_one));
        }
        if (isServiceAgreementUpdate()) {
            content.append("\n").append(StringUtils.getString(R.string.bcwprivacy_tips_content_user_argment));

        }
        if (isPolicySdkUpdate()) {
            content.append("\n").append(StringUtils.getString(R.string.bcwprivacy_tips_other_privacy));

        }
        if (isPrivacyPermissionUpdate()) {
            content.append("\n").append(StringUtils.getString(R.string.bcwprivacy_tips_permission_privacy));

        }
        if (isPersonInfoUpdate()) {
            content.append("\n").append(StringUtils.getString(R.string.bcwprivacy_tips_personal_info_list));
        }

        if (isPrivacyNameListUpdate()) {
            content.append("\n").append(StringUtils.getString(R.string.bcwprivacy_tips_content_privacy));
        }

        return content.toString();
    }


    private void setTitleText(String content) {
        // An empty title string is logged and the layout's existing title is kept.
        if (TextUtils.isEmpty(content)) {
            BCLLog.e("TextUtils.isEmpty(content)");
            return;
        }
        title.setText(content);
    }


    public boolean isPolicyUpdate() {
        return isPolicyUpdate;
    }

    public void setPolicyUpdate(boolean policyUpdate) {
        isPolicyUpdate = policyUpdate;
    }

    public boolean isServiceAgreementUpdate() {
        return isServiceAgreementUpdate;
    }

    public void setServiceAgreementUpdate(boolean serviceAgreementUpdate) {
        isServiceAgreementUpdate = serviceAgreementUpdate;
    }

    public boolean isPolicySdkUpdate() {
        return isPolicySdkUpdate;
    }

    public void setPolicySdkUpdate(boolean policySdkUpdate) {
        isPolicySdkUpdate = policySdkUpdate;
    }

    public boolean isPrivacyPermissionUpdate() {
        return isPrivacyPermissionUpdate;
    }

    public void setPrivacyPermissionUpdate(boolean privacyPermissionUpdate) {
        isPrivacyPermissionUpdate = privacyPermissionUpdate;
    }

    public boolean isPersonInfoUpdate() {
        return isPersonInfoUpdate;
    }

    public void setPersonInfoUpdate(boolean personInfoUpdate) {
        isPersonInfoUpdate = personInfoUpdate;
    }

    public boolean isPrivacyNameListUpdate() {
        return isPrivacyNameListUpdate;
    }

    public void setPrivacyNameListUpdate(boolean privacyNameListUpdate) {
        isPrivacyNameListUpdate = privacyNameListUpdate;
    }

    /**
     * Neither branch dismisses the dialog; closing it after agree or disagree is left to the
     * callback's owner through dismiss().
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.dlg_text_cancel) {
            if (privacyDialogCallback != null) {
                privacyDialogCallback.onDisagree();
            }
        } else if (id == R.id.dlg_text_sure) {
            if (privacyDialogCallback != null) {
                privacyDialogCallback.onAgree();
            }
        }
    }
}
