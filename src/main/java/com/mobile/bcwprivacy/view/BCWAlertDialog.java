/*
 * Wraps an Android Dialog that shows a title, a message, and cancel and confirm buttons from one
 * layout. Each constructor fills the contents list in a fixed order and then calls init, which
 * inflates the layout, fills the views and wires both buttons to one click listener. That listener
 * closes the dialog first, then calls onOk for the confirm button or onCancel for any other view.
 * The confirm button is tinted with the BCWPrivacy style color, and the dialog cannot be cancelled
 * with back or an outside tap.
 */
package com.mobile.bcwprivacy.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.mobile.bcwprivacy.BCWPrivacy;
import com.mobile.bcwprivacy.R;

import java.util.ArrayList;
import java.util.List;

public class BCWAlertDialog {

    protected Context context;
    private Dialog dialog;
    private TextView sub;
    private TextView title;
    private TextView cancel, ok;
    /**
     * Positional: 0 is the title, 1 the message, 2 the cancel label and 3 the confirm label; init
     * reads by index, so constructors must add entries before calling it.
     */
    private List<String> contents = new ArrayList<>();
    public DialogListener listener;
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dismissed before the null check, so the buttons close the dialog even without a
            // listener.
            dialog.dismiss();
            if (listener == null) {
                return;
            }
            if (R.id.dialog_ok == v.getId()) {
                listener.onOk();
            } else {
                listener.onCancel();
            }
        }
    };

    public BCWAlertDialog(Context context, DialogListener listener, String content) {
        this.context = context;
        this.listener = listener;
        // With no title given, the library's public hint string is used as the title.
        contents.add(context.getResources().getString(R.string.bcwprivacy_public_hint));
        contents.add(content);
        init();
    }

    public BCWAlertDialog(Context context, DialogListener listener, String title, String content) {
        this.context = context;
        this.listener = listener;
        contents.add(title);
        contents.add(content);
        init();
    }

    public BCWAlertDialog(Context context, DialogListener listener, String title, String content, String cancel, String ok) {
        this.context = context;
        this.listener = listener;
        contents.add(title);
        contents.add(content);
        contents.add(cancel);
        contents.add(ok);
        init();
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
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
        dialog = new Dialog(context, R.style.BCWPrivacy_Translucent_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.bcwprivacy_dialog_ass_alert, null);

        title = view.findViewById(R.id.title_info);
        sub = view.findViewById(R.id.title);

        cancel = view.findViewById(R.id.cancel);
        ok = view.findViewById(R.id.dialog_ok);

        // A null or empty title sets the title view to GONE, so it takes no space.
        if (contents.get(0) == null || contents.get(0).equals("")) {
            title.setVisibility(View.GONE);
        } else {
            title.setText(contents.get(0));
        }
        sub.setText(contents.get(1));

        // 有四项内容时设置取消和确定按钮的文字
        if (contents.size() == 4) {
            cancel.setText(contents.get(2));
            ok.setText(contents.get(3));
        }
        // 为确定按钮设置UI
        GradientDrawable colorDrawable = (GradientDrawable) ok.getBackground();
        colorDrawable.setColor(BCWPrivacy.getInstance().getStyleColor());

        dialog.setContentView(view);
        // Back and outside taps cannot close the dialog; only the two buttons or dismiss() do.
        dialog.setCancelable(false);

        cancel.setOnClickListener(onClickListener);
        ok.setOnClickListener(onClickListener);
    }

    /**
     * Sets only the message's alignment: true aligns it left, false centers it.
     */
    public void setContextLeft(boolean flag) {
        if (flag) {
            sub.setGravity(Gravity.LEFT);
        } else {
            sub.setGravity(Gravity.CENTER);
        }
    }


    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    public interface DialogListener {
        void onOk();

        void onCancel();
    }
}
