/*
 * Builds a two-button confirm dialog whose title texts can be set before or after its views exist.
 * Each setter stores the text in a field and, once onCreate has bound the TextViews, also writes
 * it straight into the view. onCreate copies any non-empty stored text into the views, so values
 * set before the first show still appear. Both listener kinds may be set at once; on "ok" they run
 * in order, OnCloseListener first.
 */
package com.mobile.hydrology_set.wiget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mobile.hydrology_set.R;

/**
 * The settings part's confirm dialog (layout dialog_common: title_info, title, cancel, dialog_ok).
 * Views are bound in onCreate, which runs on the first show(); setTitle and setTitleInfo are called
 * after show(). "Ok" dismisses and then calls the listener that was set; "cancel" only dismisses.
 */
public class CommomDialog extends Dialog implements View.OnClickListener {

    /**
     * Kept so that text set before onCreate can be copied into the view when it is bound.
     */
    private String title;
    private String titleInfo;
    private OnCloseListener listener;
    private OnClickListenerInterface clickListenerInterface;
    /**
     * Null until onCreate binds it; the setters check this to tell whether to write through to the
     * view now.
     */
    private TextView titleTxt;
    private TextView titleInfoTxt;

    public interface OnCloseListener {
        void onClick(Dialog dialog);
    }

    public interface OnClickListenerInterface {
        void onClickCallBack(CommomDialog commomDialog);
    }

    public CommomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Returns this so that calls chain, e.g. new CommomDialog(ctx,
     * theme).setTitle(t).setListener(l).
     */
    public CommomDialog setTitle(String title) {
        this.title = title;
        if (titleTxt != null) {
            titleTxt.setText(title);
        }
        return this;
    }

    /**
     * A write-through here also makes the info line VISIBLE, which the onCreate path does not do.
     */
    public CommomDialog setTitleInfo(String titleInfo) {
        this.titleInfo = titleInfo;
        if (titleInfoTxt != null) {
            titleInfoTxt.setText(titleInfo);
            titleInfoTxt.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public CommomDialog setListener(OnCloseListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Overload of setListener; the two kinds sit in separate fields, so setting one does not clear
     * the other.
     */
    public CommomDialog setListener(OnClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        titleTxt = findViewById(R.id.title);
        titleInfoTxt = findViewById(R.id.title_info);
        findViewById(R.id.dialog_ok).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
        // A null or empty stored title leaves whatever text the layout gives.
        if (!TextUtils.isEmpty(title)) {
            titleTxt.setText(title);
        }
        if (!TextUtils.isEmpty(titleInfo)) {
            titleInfoTxt.setText(titleInfo);
        }
        // Only taps outside are blocked here; cancelability itself is not changed.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.cancel) {
            dismiss();
        } else if (viewId == R.id.dialog_ok) {
            // Dismissed before the callbacks run, so a callback that opens another dialog or
            // finishes the activity does so with this one already closing.
            dismiss();
            if (listener != null) {
                listener.onClick(this);
            }
            if (clickListenerInterface != null) {
                clickListenerInterface.onClickCallBack(this);
            }
        }
    }
}
