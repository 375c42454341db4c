/*
 * Shows the shared confirm dialog from the layout dialog_common, with a title, an optional info
 * line and OK and cancel buttons. OK dismisses the dialog and then notifies the OnCloseListener,
 * while cancel only dismisses it. Views are looked up in initView during onCreate. Labels and
 * titles stored before creation are applied there, but most setters write straight to the views
 * and so need the dialog to exist first. Each constructor stores a different set of values and
 * listeners, but onClick only ever calls OnCloseListener.
 */
package com.mobile.hydrology_site.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mobile.hydrology_site.R;
import com.dranonix.baselibrary.baseutil.BCLDensityUtil;

public class CommomDialog extends Dialog implements android.view.View.OnClickListener {

    private String title;
    private String content;
    private String titleInfo;
    private String positiveName;
    private String negativeName;
    private String inputHintText;
    private OnCloseListener listener;
    /**
     * Used for the dp conversions in setScrollView and for the input method service.
     */
    private Context mContext;
    private TextView titleTxt;
    private TextView contentTxt;
    private TextView submitTxt;
    private TextView cancelTxt;
    private EditText editText;
    private EditText updateEdit;
    private boolean showEditView;
    private TextView titleText;
    private View lineView;
    private TextView titleInfoTxt;
    private LinearLayout cancleLL;
    private LinearLayout sureLL;
    private ImageView selectImg;
    private LinearLayout selectIgnoreLL;

    //判断是否选择用户忽略该版本的信息
    private boolean isSelectIgnore = false;
    private boolean showUpdate;
    private ScrollView scrollView;
    private TextView currentVersionText;
    private TextView newVersionText;
    private TextView newVersionDetailText;
    private LinearLayout cancelUpdateLL;
    private LinearLayout sureUpdateLL;

    public interface OnCloseListener {
        public void onClick(Dialog dialog);
    }

    public interface OnClickEditDialogListener {
        public void onClick(Dialog dialog, String txt);
    }

    public interface OnClickUpdateVersionDialogListener {
        public void onClickCancel(Dialog dialog, boolean isSelectIgnore);

        public void onClickSure(Dialog dialog);
    }

    private OnClickEditDialogListener onClickEditDialogListener;
    private OnClickUpdateVersionDialogListener onClickUpdateVersionDialogListener;

    public CommomDialog(Context context) {
        super(context);
        mContext = context;
    }

    public CommomDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    /**
     * content shows in the title view only when no title is set.
     */
    public CommomDialog(Context context, int themeResId,String content) {
        super(context, themeResId);
        mContext = context;
        this.content = content;
    }

    /**
     * The title and listener given here are applied in initView once the dialog is created.
     */
    public CommomDialog(Context context, int themeResId, String title, OnCloseListener listener) {
        super(context, themeResId);
        mContext = context;
        this.title = title;
        this.listener = listener;
    }

    public CommomDialog(Context context, int themeResId, boolean showEditView, OnClickEditDialogListener onClickEditDialogListener) {
        super(context, themeResId);
        this.onClickEditDialogListener = onClickEditDialogListener;
        mContext = context;
        this.showEditView = showEditView;
    }

    public CommomDialog(Context context, int themeResId, boolean showUpdate, OnClickUpdateVersionDialogListener onClickUpdateVersionDialogListener) {
        super(context, themeResId);
        this.onClickUpdateVersionDialogListener = onClickUpdateVersionDialogListener;
        mContext = context;
        this.showUpdate = showUpdate;
    }

    protected CommomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    /**
     * Writes to titleTxt directly, so it must run after onCreate (for example after show()).
     * Before that, titleTxt is null and the call throws NullPointerException.
     */
    public CommomDialog setTitle(String title) {
        this.title = title;
        titleTxt.setText(title);
        return this;
    }

    public CommomDialog setInputTitle(String inputTitle) {
        this.title = inputTitle;
        if(titleText != null){
            titleText.setText(title);
        }
        return this;
    }

    /**
     * Needs the created views, as setTitle does.
     */
    public CommomDialog setTitleInfo(String titleInfo){
        this.titleInfo = titleInfo;
        titleInfoTxt.setText(titleInfo);
        return this;
    }

    public void updateTitle(String title) {
        this.title = title;
        titleTxt.setText(title);
    }

    /**
     * Stores the hint and applies it only when editText exists.
     */
    public void setInputHintText(String inputHintText) {
        this.inputHintText = inputHintText;
        if (this.editText != null) {
            this.editText.setHint(inputHintText);
        }
    }

    /**
     * Needs the created views. One-button mode hides cancel and the divider and gives OK the
     * bottom background. Two-button mode shows them again and gives OK the right-side background.
     */
    public CommomDialog setNegativeButtonShow(boolean isShow){
        if (isShow){
            cancelTxt.setVisibility(View.VISIBLE);
            submitTxt.setBackground(getContext().getResources().getDrawable(R.drawable.bg_common_dialog_right));
            lineView.setVisibility(View.VISIBLE);
        }else {
            cancelTxt.setVisibility(View.GONE);
            submitTxt.setBackground(getContext().getResources().getDrawable(R.drawable.bg_common_dialog_bottom));
            lineView.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Needs the created views. setNegativeButton only stores its label for initView to apply, so
     * it takes effect only if it is called before the dialog is first created.
     */
    public CommomDialog setPositiveButton(String name) {
        this.positiveName = name;
        submitTxt.setText(name);
        return this;
    }

    /**
     * Can be set at any time before OK is tapped, because onClick reads the field when the tap
     * happens.
     */
    public CommomDialog setListener(OnCloseListener listener) {
        this.listener = listener;
        return this;
    }

    public CommomDialog setNegativeButton(String name) {
        this.negativeName = name;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before initView, because findViewById only finds views once the
        // content is set. Touches outside the dialog then do not close it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        initView();
        setCanceledOnTouchOutside(false);
    }


    private void initView() {
        titleTxt = (TextView) findViewById(R.id.title);
        submitTxt = (TextView) findViewById(R.id.dialog_ok);
        cancelTxt = (TextView) findViewById(R.id.cancel);
        lineView = findViewById(R.id.bottom_min_line);
        titleInfoTxt = (TextView) findViewById(R.id.title_info);
        // When the locale's country is "IR", OK gets bg_common_dialog_lift and cancel gets
        // bg_common_dialog_right in place of their layout backgrounds.
        if(getContext().getResources().getConfiguration().locale.getCountry().equals("IR")){
            submitTxt.setBackground(getContext().getResources().getDrawable(R.drawable.bg_common_dialog_lift));
            cancelTxt.setBackground(getContext().getResources().getDrawable(R.drawable.bg_common_dialog_right));

        }
        submitTxt.setOnClickListener(this);
        cancelTxt.setOnClickListener(this);
        // Labels stored before creation override the layout's default texts; empty labels keep the
        // defaults.
        if (!TextUtils.isEmpty(positiveName)) {
            submitTxt.setText(positiveName);
        }
        if (!TextUtils.isEmpty(negativeName)) {
            cancelTxt.setText(negativeName);
        }

        // A title takes priority over content when both are set.
        if (!TextUtils.isEmpty(title)){
            titleTxt.setText(title);
        } else if (!TextUtils.isEmpty(content)) {
            // Content given to the three-argument constructor shows in the title view, as the
            // four-argument constructor's title does.
            titleTxt.setText(content);
        }
    }

    public void setCurrentVersion(String currentVersion) {
        if(currentVersionText != null){
            currentVersionText.setText(currentVersion);
        }
    }

    public void setNewVersion(String newVersion) {
        if(newVersionText != null){
            newVersionText.setText(newVersion);
        }
    }

    public void setNewVersionDetail(String newVersionDetail) {
        if(newVersionDetailText != null){
            newVersionDetailText.setText(newVersionDetail);
        }
        // Resizes the scroll area after the detail text changes.
        setScrollView();
    }

    /**
     * Clamps the scroll area to one of two heights: 100dp if it is already at least 100dp tall,
     * otherwise 80dp. For example, a measured 150dp becomes 100dp and a 50dp area grows to 80dp.
     * Before layout, getHeight() is 0, so a call at that point picks 80dp.
     */
    public void setScrollView(){
        if(scrollView == null){
            return;
        }
        LinearLayout.LayoutParams params=(LinearLayout.LayoutParams)scrollView.getLayoutParams();
        if(scrollView.getHeight()>=BCLDensityUtil.dip2px(mContext,100)){
             params.height= BCLDensityUtil.dip2px(mContext,100);
        }else{
            params.height= BCLDensityUtil.dip2px(mContext,80);
        }
        scrollView.setLayoutParams(params);
    }

    /**
     * 设置忽略版本的选择框是否显示
     */
    public void setSelectImgShow(boolean isShow){
        // Does nothing while selectIgnoreLL is null.
        if(selectIgnoreLL == null){
            return;
        }
        if (isShow){
            selectIgnoreLL.setVisibility(View.VISIBLE);
        }else {
            selectIgnoreLL.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Dismisses before calling the listener, so the callback runs on a dialog that is already
        // closed. Cancel never calls the listener.
        int viewId = v.getId();
        if (viewId == R.id.cancel) {
            dismiss();
        } else if (viewId == R.id.dialog_ok) {
            dismiss();
            if (listener != null) {
                listener.onClick(this);
            }
        }
    }

    private void closeSoftKeyBoard() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Needs a non-null editText to get the window token from.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
