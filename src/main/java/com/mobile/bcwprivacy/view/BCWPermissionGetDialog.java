/*
 * Builds a consent dialog whose body text gets two tappable, tinted phrases: the service-agreement
 * and privacy-policy texts from resources, found by searching the supplied content. Each
 * constructor stores its arguments and calls init(), which inflates the layout, fills the views
 * and wires the buttons. show() later displays the dialog and sizes its window from BCWPrivacy
 * settings, or from the screen width when none is set. Tapping a phrase reports to the listener
 * and leaves the dialog open, while either button first dismisses it and then reports onOk or
 * onCancel.
 */
package com.mobile.bcwprivacy.view;

import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mobile.bcwprivacy.BCWPrivacy;
import com.mobile.bcwprivacy.R;
import com.mobile.bcwprivacy.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取权限的 Dialog
 */
@SuppressWarnings("unused")
public class BCWPermissionGetDialog {

    private Context context;
    private Dialog dialog;
    private DialogListener listener;
    private TextView title;
    private TextView txtContent;
    private TextView ok;
    private TextView cancel;
    /**
     * Holds title, content, cancel text and ok text at indexes 0 to 3. init() applies the title
     * and button texts only when all four are present, so with fewer entries the layout's own
     * texts stay.
     */
    private List<String> contents = new ArrayList<>();
    private String allContent;

    /**
     * Sets body text only; contents stays empty, so the title and buttons keep the layout's texts.
     */
    public BCWPermissionGetDialog(Context context, DialogListener listener, String content) {
        this.context = context;
        this.listener = listener;
        this.allContent = content;
        init();
    }

    public BCWPermissionGetDialog(Context context, DialogListener listener, String title, String content) {
        this.context = context;
        this.listener = listener;
        contents.add(title);
        contents.add(content);
        this.allContent = content;
        init();
    }

    public BCWPermissionGetDialog(Context context, DialogListener listener, String title, String content, String cancel, String ok) {
        this.context = context;
        this.listener = listener;
        contents.add(title);
        contents.add(content);
        this.allContent = content;
        contents.add(cancel);
        contents.add(ok);
        init();
    }

    public interface DialogListener {
        void onOk();

        void onCancel();

        void onClickUserAgreement();//点击了用户服务协议

        void onClickPrivate();//点击了隐私政策
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
            int width = BCWPrivacy.getInstance().getDialogWidth();
            // A positive configured width wins; otherwise four fifths of the screen is used, e.g.
            // a 1080 px screen gives 864.
            if (width <= 0) {
                width = ScreenUtils.getScreenWidth(context) * 4 / 5;
            }
            int height = BCWPrivacy.getInstance().getDialogHeight();
            if (height <= 0) {
                height = WindowManager.LayoutParams.WRAP_CONTENT;
            }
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
        // Without a context or body text no Dialog is built, so dialog stays null and show(),
        // isShowing() and dismiss() do nothing or report false.
        if (context == null) {
            return;
        }
        if (allContent == null) {
            return;
        }

        // 获取Dialog布局
        dialog = new Dialog(context, R.style.BCWPrivacy_Translucent_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.bcwprivacy_dlg_get_permission, null);

        //获取控件
        title = view.findViewById(R.id.dlg_txt_title);
        txtContent = view.findViewById(R.id.dlg_txt_content);
        ok = view.findViewById(R.id.dlg_text_sure);
        cancel = view.findViewById(R.id.dlg_text_cancel);
        if (contents.size() >= 4) {
            title.setText(contents.get(0));
            cancel.setText(contents.get(2));
            ok.setText(contents.get(3));
        }

        // 设置协议内容
        String protocol = context.getResources().getString(R.string.bcwprivacy_privacy_content_protocol);
        String privacy = context.getResources().getString(R.string.bcwprivacy_privacy_content_privacy);
        // indexOf finds only the first occurrence, so if a phrase appears earlier in the body,
        // that earlier copy becomes the link; -1 means not found.
        int tmpProtocolIdx = allContent.indexOf(protocol);
        int tmpPrivacyIdx = allContent.indexOf(privacy);
        int protocolIndex = tmpProtocolIdx;
        int privacyIndex = tmpPrivacyIdx;
        int protocolLength = protocol.length();
        int privacyLength = privacy.length();
        int protocolEndIndex = protocolIndex + protocolLength;
        int privacyEndIndex = privacyIndex + privacyLength;

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(allContent);
        // Spans are added only when both phrases are found; if either is missing, neither phrase
        // becomes tappable or colored.
        if (protocolIndex >= 0 && privacyIndex >= 0) {
            stringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    ((TextView) widget).setHighlightColor(context.getResources().getColor(android.R.color.transparent));
                    if (listener != null) {
                        listener.onClickUserAgreement();
                    }
                }
            }, protocolIndex, protocolEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            stringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    ((TextView) widget).setHighlightColor(context.getResources().getColor(android.R.color.transparent));
                    if (listener != null) {
                        listener.onClickPrivate();
                    }
                }
            }, privacyIndex, privacyEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            stringBuilder.setSpan(new ForegroundColorSpan(BCWPrivacy.getInstance().getStyleColor()), protocolIndex, protocolEndIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            stringBuilder.setSpan(new ForegroundColorSpan(BCWPrivacy.getInstance().getStyleColor()), privacyIndex, privacyEndIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // LinkMovementMethod routes touches to the ClickableSpans; without it the phrases would be
        // colored but not tappable.
        txtContent.setMovementMethod(LinkMovementMethod.getInstance());
        txtContent.setText(stringBuilder);

        dialog.setContentView(view);
        // The back key can't close it, so it ends through a button or dismiss().
        dialog.setCancelable(false);


        //接口回调
        ok.setOnClickListener(onClickListener);
        cancel.setOnClickListener(onClickListener);
    }


    /**
     * Field initializers run before any constructor body, so this listener already exists when
     * init() attaches it. The view id picks onOk or onCancel after the dialog has been dismissed.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (dialog != null) {
                dialog.dismiss();
            }
            if (listener == null) {
                return;
            }
            if (R.id.dlg_text_sure == v.getId()) {
                listener.onOk();
            }
            if (R.id.dlg_text_cancel == v.getId()) {
                listener.onCancel();
            }
        }
    };


}
