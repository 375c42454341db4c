/*
 * Builds a modal confirmation dialog with a title, a body text and two buttons. Each constructor
 * fills a positional contents list and then calls init, which inflates the layout and binds the
 * list entries to the views. A tap on either button dismisses the dialog and then reports through
 * DialogListener: the dialog_ok view triggers onOk, and any other clicked view triggers onCancel.
 */
package com.mobile.hydrology_common.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.mobile.hydrology_common.R;

import java.util.ArrayList;
import java.util.List;

public class AssAlertDialog {

    private Dialog dialog;
    private Context context;
    private DialogListener listener;
    /**
     * Positional: index 0 is the title, 1 is the body, and 2 and 3, when present, are the cancel
     * and ok labels. It is filled before init reads it.
     */
    private List<String> contents = new ArrayList<>();

    private TextView title;
    private TextView sub;
    private TextView cancel;
    private TextView ok;

    public AssAlertDialog(Context context, DialogListener listener, String sub) {
        this.context = context;
        this.listener = listener;
        // The null placeholder keeps the body at index 1 and makes init hide the title.
        this.contents.add(null);
        this.contents.add(sub);
        init();
    }

    public AssAlertDialog(Context context, DialogListener listener, String title, String sub) {
        this.context = context;
        this.listener = listener;
        this.contents.add(title);
        this.contents.add(sub);
        init();
    }

    public AssAlertDialog(Context context, DialogListener listener, String title, String sub, String cancel, String ok) {
        this.context = context;
        this.listener = listener;
        this.contents.add(title);
        this.contents.add(sub);
        this.contents.add(cancel);
        this.contents.add(ok);
        init();
    }

    public void show() {
        // The dialog is null only if init never ran. Every constructor calls init, so show works
        // right after construction.
        if (null == dialog) return;
        dialog.show();
    }

    public boolean isShowing() {
        return null != dialog && dialog.isShowing();
    }

    public void dismiss() {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void init() {
        dialog = new Dialog(context, R.style.Translucent_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_ass_alert, null);
        title = (TextView) view.findViewById(R.id.title_info);
        sub = (TextView) view.findViewById(R.id.title);
        cancel = (TextView) view.findViewById(R.id.cancel);
        ok = (TextView) view.findViewById(R.id.dialog_ok);

        // A null or empty title collapses the title view with GONE, so it also takes no layout
        // space.
        if (null == contents.get(0) || contents.get(0).equals("")) {
            title.setVisibility(View.GONE);
        } else {
            title.setText(contents.get(0));
        }

        sub.setText(contents.get(1));

        // Only the six-argument constructor adds four entries. With two entries the buttons keep
        // the labels from the layout.
        if (contents.size() == 4) {
            cancel.setText(contents.get(2));
            ok.setText(contents.get(3));
        }

        dialog.setContentView(view);
        // The back key cannot close the dialog, so only the two buttons can close it.
        dialog.setCancelable(false);
        cancel.setOnClickListener(onClickListener);
        ok.setOnClickListener(onClickListener);
    }

    /**
     * Changes only the body text alignment. It can be called before or after show, because sub is
     * bound during construction.
     */
    public void setContextLeft(boolean isLeft) {
        sub.setGravity(isLeft ? Gravity.LEFT : Gravity.CENTER);
    }

    public interface DialogListener {
        void onOk();

        void onCancel();
    }

    /**
     * The dialog is dismissed before the listener check, so a tap closes it even when no listener
     * was given.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            dialog.dismiss();
            if (null == listener) return;
            if (R.id.dialog_ok == view.getId()) {
                listener.onOk();
            } else {
                listener.onCancel();
            }
        }
    };
}
