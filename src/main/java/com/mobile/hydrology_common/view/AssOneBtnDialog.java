/*
 * Builds a modal notice dialog with an optional title, a body text and one button. Constructors
 * fill a positional contents list (title, body, optional button label), and init binds it into an
 * InnerDialog. InnerDialog watches focus changes and requests a new layout when its decor view was
 * laid out with zero width or height. The button dismisses the dialog and then calls onOk, or logs
 * an error if no listener was supplied.
 */
package com.mobile.hydrology_common.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.LogUtils;
import com.mobile.hydrology_common.R;

import java.util.ArrayList;
import java.util.List;

public class AssOneBtnDialog {

    private InnerDialog dialog;
    private Context context;
    private DialogListener listener;
    private List<String> contents = new ArrayList<>();

    private TextView title;
    private TextView sub;
    private Button ok;

    public AssOneBtnDialog(Context context, DialogListener listener, String sub) {
        this.context = context;
        this.listener = listener;
        // The null title slot keeps the body at index 1, so init hides the title view.
        contents.add(null);
        contents.add(sub);
        init();
    }

    public AssOneBtnDialog(Context context, DialogListener listener, String title, String sub) {
        this.context = context;
        this.listener = listener;
        contents.add(title);
        contents.add(sub);
        init();
    }

    public AssOneBtnDialog(Context context, DialogListener listener, String title, String sub, String ok) {
        this.context = context;
        this.listener = listener;
        contents.add(title);
        contents.add(sub);
        contents.add(ok);
        init();
    }

    public void show() {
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
        dialog = new InnerDialog(context, R.style.Translucent_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_ass_one_btn, null);
        title = (TextView) view.findViewById(R.id.title);
        sub = (TextView) view.findViewById(R.id.sub);
        ok = (Button) view.findViewById(R.id.ok);
        // The title is set VISIBLE explicitly in the other branch, so its shown state does not
        // depend on the layout's default.
        if (null == contents.get(0) || contents.get(0).equals("")) {
            title.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
            title.setText(contents.get(0));

        }
        sub.setText(contents.get(1));

        // A size of 3 happens only with the five-argument constructor. Otherwise the button keeps
        // the label from the layout.
        if (contents.size() == 3) {
            ok.setText(contents.get(2));
        }
        // Explicit params make the content fill the dialog width and wrap its height, instead of
        // relying on the inflated root's own params.
        dialog.setContentView(view, new ViewGroup.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT));
        // The dialog is not cancelable, so the back key does nothing and the ok button is the only
        // way to close it.
        dialog.setCancelable(false);
        ok.setOnClickListener(onClickListener);
    }

    /**
     * Inner (non-static) class, so instances are tied to the enclosing AssOneBtnDialog.
     */
    class InnerDialog extends Dialog {

        public InnerDialog(@NonNull Context context) {
            super(context);
        }

        public InnerDialog(@NonNull Context context, int themeResId) {
            super(context, themeResId);
        }

        protected InnerDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
            super(context, cancelable, cancelListener);
        }

        /**
         * Runs when the window gains focus. If the decor view still measures 0 in width or height,
         * for example 0×0, it calls requestLayout to force another measure and layout pass, and
         * logs a debug message.
         */
        @Override
        public void onWindowFocusChanged(boolean hasFocus) {
            super.onWindowFocusChanged(hasFocus);
            final Window window = getWindow();
            if (!hasFocus || window == null) {
                return;
            }
            final View decorView = window.getDecorView();
            if (decorView != null) {
                if (decorView.getHeight() == 0 || decorView.getWidth() == 0) {
                    decorView.requestLayout();
                    Log.d("onWindowFocusChanged", "布局异常，重新布局");
                }
            }
        }
    }


    public interface DialogListener {
        void onOk();
    }


    /**
     * Dismissal happens first, so the dialog closes even when the listener is null. Only a click
     * on the view with id ok calls onOk.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            dialog.dismiss();
            if (null == listener) {
                LogUtils.e("null == listener");
                return;
            }
            if (R.id.ok == view.getId()) {
                listener.onOk();
            }
        }
    };
}
