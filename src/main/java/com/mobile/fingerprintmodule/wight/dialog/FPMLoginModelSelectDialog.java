/*
 * Offers alternative login methods (fingerprint, gesture unlock, account, device verification) as
 * rows in a bottom popup and reports the chosen one to an OnSelectClick callback. init runs
 * setInflate, initViews and addListener in that order, since the later two use the view inflated
 * first. initViews dims the host Activity, configures the popup and picks the visible rows from
 * the from code and the stored fingerprint and gesture settings. Choosing a row closes the popup
 * without the cancel listener and passes a code from 1 to 4; the cancel text goes through the
 * overridden dismiss, which does call it.
 */
package com.mobile.fingerprintmodule.wight.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobile.fingerprintmodule.R;
import com.mobile.hydrology_common.util.DisplayUtil;
import com.mobile.fingerprintmodule.utils.FPMLocalInfoUtils;
import com.dranonix.bclloglibrary.core.BCLLog;

public class FPMLoginModelSelectDialog extends PopupWindow implements View.OnClickListener {

    protected Context context;
    protected View view;
    private TextView cancelTxt;
    private RelativeLayout fingerprintRl;
    private RelativeLayout gestureUnLockRl;
    private RelativeLayout userAccountRl;
    private RelativeLayout verifyDeviceRl;
    /**
     * Code passed by the caller; 1, 2 and 3 select different row sets in initViews, and any other
     * value leaves only the account row visible.
     */
    protected int from;
    private OnSelectClick mSelectClick;
    private OnCancelListener mCancelListener;

    public FPMLoginModelSelectDialog(Context context, int from, OnSelectClick mSelectClick) {
        this.context = context;
        this.from = from;
        this.mSelectClick = mSelectClick;
        init();
    }

    protected void init() {
        setInflate();
        initViews();
        addListener();
    }

    protected void setInflate() {
        if (null == context) {
            BCLLog.e("context == null");
            return;
        }
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.view_lmlogin_model_select, null);
        this.setContentView(view);
    }

    protected void initViews() {
        if (null == context) {
            BCLLog.e("context == null");
            return;
        }
        cancelTxt = (TextView) view.findViewById(R.id.txt_loginmodel_cancel);
        fingerprintRl = (RelativeLayout) view.findViewById(R.id.rl_ringerprint);
        gestureUnLockRl = (RelativeLayout) view.findViewById(R.id.rl_gesture_unlock);
        userAccountRl = (RelativeLayout) view.findViewById(R.id.rl_useraccount);
        verifyDeviceRl = (RelativeLayout) view.findViewById(R.id.rl_verify_device);

        // The cast requires an Activity context; its window is dimmed to alpha 0.4 as soon as the
        // popup is built, and the dismiss listener below restores alpha 1.0.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = 0.4f;
        ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) context).getWindow().setAttributes(lp);
        this.setFocusable(true);
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        this.setClippingEnabled(false);
        this.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.anim_menu_bottombar);// 添加动画
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setOnDismissListener(() -> {
            WindowManager.LayoutParams lp2 = ((Activity) context).getWindow().getAttributes();
            lp2.alpha = 1.0f;
            ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            ((Activity) context).getWindow().setAttributes(lp2);
        });

        // A row that no branch touches keeps the visibility set in the layout; for example with
        // from 1 and a gesture password set the gesture row is left as laid out, and with from 3
        // and fingerprint disabled so is the fingerprint row.
        if (from == 1) {
            isShowFingerPrint(false);
            if (!FPMLocalInfoUtils.isSetGesturePassword(context)) {
                isShowGesture(false);
            }
            isShowAccount(true);
        } else if (from == 2) {
            isShowGesture(false);
            if (FPMLocalInfoUtils.getFingerPrintEnable(context)) {
                isShowFingerPrint(true);
            } else {
                isShowFingerPrint(false);
            }
            isShowAccount(true);
        } else if (from == 3) {
            if (FPMLocalInfoUtils.getFingerPrintEnable(context)) {
                isShowFingerPrint(true);
            }
            if (!FPMLocalInfoUtils.isSetGesturePassword(context)) {
                isShowGesture(false);
            }
            isShowUserAccount(false);
        } else {
            isShowGesture(false);
            isShowFingerPrint(false);
            isShowAccount(true);
        }
        // Runs after every branch, so the device verification row is always hidden when the popup
        // opens, even where isShowAccount(true) or the layout would otherwise decide it.
        isShowDeviceAccount(false);
    }

    public void showBottom(View resView) {
        if (null == context) {
            BCLLog.e("context == null");
            return;
        }
        // The y offset is the navigation bar height from DisplayUtil, lifting the popup that many
        // pixels above the bottom edge.
        int navigationBarHeightIfRoom = DisplayUtil.getNavigationBarHeightIfRoom(context);
        this.showAtLocation(resView, Gravity.BOTTOM, 0, navigationBarHeightIfRoom);
    }

    protected void addListener() {
        cancelTxt.setOnClickListener(this);
        fingerprintRl.setOnClickListener(this);
        gestureUnLockRl.setOnClickListener(this);
        userAccountRl.setOnClickListener(this);
        verifyDeviceRl.setOnClickListener(this);
    }

    public void isShowFingerPrint(boolean ret) {
        if (ret) {
            fingerprintRl.setVisibility(View.VISIBLE);
        } else {
            fingerprintRl.setVisibility(View.GONE);
        }
    }

    public void isShowGesture(boolean ret) {
        if (ret) {
            gestureUnLockRl.setVisibility(View.VISIBLE);
        } else {
            gestureUnLockRl.setVisibility(View.GONE);
        }
    }

    /**
     * Shows exactly one of the account and device verification rows: true shows the account row
     * and hides the device row, false does the reverse.
     */
    public void isShowAccount(boolean ret) {

        if (ret) {
            userAccountRl.setVisibility(View.VISIBLE);
            verifyDeviceRl.setVisibility(View.GONE);
        } else {
            userAccountRl.setVisibility(View.GONE);
            verifyDeviceRl.setVisibility(View.VISIBLE);
        }
    }

    public void isShowUserAccount(boolean ret) {
        if (ret) {
            userAccountRl.setVisibility(View.VISIBLE);
        } else {
            userAccountRl.setVisibility(View.GONE);
        }
    }

    public void isShowDeviceAccount(boolean ret) {
        if (ret) {
            verifyDeviceRl.setVisibility(View.VISIBLE);
        } else {
            verifyDeviceRl.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The cancel text goes through this class's dismiss, so the cancel listener runs before
        // the popup closes.
        if (i == R.id.txt_loginmodel_cancel) {
            this.dismiss();

        } else if (i == R.id.rl_ringerprint) {
            // super.dismiss skips the override so a real selection does not also fire the cancel
            // listener; the codes are 1 fingerprint, 2 gesture, 3 account and 4 device
            // verification.
            super.dismiss();
            mSelectClick.onSelectLoginModel(1);

        } else if (i == R.id.rl_gesture_unlock) {
            super.dismiss();
            mSelectClick.onSelectLoginModel(2);

        } else if (i == R.id.rl_useraccount) {
            super.dismiss();
            mSelectClick.onSelectLoginModel(3);

        } else if (i == R.id.rl_verify_device) {
            super.dismiss();
            mSelectClick.onSelectLoginModel(4);

        }
    }

    /**
     * Any call to dismiss on this class, from the cancel text or from other code, notifies the
     * cancel listener first if one is set.
     */
    @Override
    public void dismiss() {
        if (mCancelListener != null) {
            mCancelListener.cancel();
        }
        super.dismiss();
    }


    public void setCancelListener(OnCancelListener l) {
        mCancelListener = l;
    }

    public interface OnSelectClick {
        void onSelectLoginModel(int position);
    }


    public interface OnCancelListener {
        void cancel();
    }

}
