/*
 * Builds a non-cancelable two-button confirmation dialog from a title, a message and optional
 * button labels. Each constructor fills the contents list and then calls init, which inflates the
 * layout, writes the texts and routes both buttons to one shared click listener. A click dismisses
 * the dialog and then tells the listener whether ok or cancel was pressed.
 */
package com.mobile.fingerprintmodule.wight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.mobile.fingerprintmodule.R;
import com.dranonix.bclloglibrary.core.BCLLog;

import java.util.ArrayList;
import java.util.List;

public class FPMAssAlertDialog {
    public DialogListener listener;
    protected Context context;
    /**
     * Index 0 is the title and 1 the message; 2 and 3 are the cancel and ok labels, present only
     * when the six-argument constructor is used.
     */
    private List<String> contents = new ArrayList<>();
    private TextView sub, title, cancel, ok;
    private Dialog dialog;
    /**
     * The listener is read at click time, so setListener takes effect for a dialog already built,
     * and any clicked view other than dialog_ok counts as cancel.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(dialog != null) {
                dialog.dismiss();
            }
            if(listener == null) {
                BCLLog.e("null == listener");
                return;
            }
            if(R.id.dialog_ok == v.getId()) {
                listener.onOk();
            } else {
                listener.onCancel();
            }
        }
    };

    public FPMAssAlertDialog(Context context, DialogListener listener, String contents) {
        this.context = context;
        this.listener = listener;
        // The single-message constructor puts the fpm_tips string resource in the title slot.
        this.contents.add(StringUtils.getString(R.string.fpm_tips));
        this.contents.add(contents);
        init();
    }

    public FPMAssAlertDialog(Context context, DialogListener listener, String title, String contents) {
        this.context = context;
        this.listener = listener;
        this.contents.add(title);
        this.contents.add(contents);
        init();
    }

    public FPMAssAlertDialog(Context context, DialogListener listener, String title, String contents, String cancel, String ok) {
        this.context = context;
        this.listener = listener;
        this.contents.add(title);
        this.contents.add(contents);
        this.contents.add(cancel);
        this.contents.add(ok);
        init();
    }

    public interface DialogListener {
        void onOk();
        void onCancel();
    }

    public void show() {
        if(null != dialog) dialog.show();
    }

    public boolean isShowing() {
        return null != dialog && dialog.isShowing();
    }

    public void dismiss() {
        if(null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void init() {
        // With no context the dialog is never created, so show, isShowing and dismiss do nothing
        // for this instance.
        if(null == context) {
            BCLLog.e("context == null");
            return;
        }
        dialog = new Dialog(context, R.style.Translucent_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_ass_alert, null);
        title = (TextView) view.findViewById(R.id.title_info);
        sub = (TextView) view.findViewById(R.id.title);
        cancel = (TextView) view.findViewById(R.id.cancel);
        ok = (TextView) view.findViewById(R.id.dialog_ok);
        // A null or empty title hides the title view, so passing "" as the title to the
        // four-argument constructor shows only the message.
        if(null != contents.get(0) && !contents.get(0).equals("")) {
            title.setText(contents.get(0));
        } else title.setVisibility(View.GONE);
        sub.setText(contents.get(1));
        // The contents list has four entries only from the six-argument constructor; otherwise the
        // buttons keep the labels from the layout.
        if(4 == contents.size()) {
            cancel.setText(contents.get(2));
            ok.setText(contents.get(3));
        }
        dialog.setContentView(view);
        // Not cancelable, so the back key and outside taps leave it open and it closes only
        // through a button or an explicit dismiss.
        dialog.setCancelable(false);
        cancel.setOnClickListener(onClickListener);
        ok.setOnClickListener(onClickListener);
    }

    public void setContextLeft(boolean isLeft){
        sub.setGravity(isLeft ? Gravity.LEFT : Gravity.CENTER);
    }

    public void setContextText(String context) {
        sub.setText(context);
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }
}
