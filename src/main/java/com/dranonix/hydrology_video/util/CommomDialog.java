/*
 * A popup dialog with a title, an optional info line, and confirm and cancel buttons, whose texts
 * and listeners come from constructors or chained setters. onCreate inflates the layout and
 * initView looks up the views. Setters that write straight to those views (setTitle, setTitleInfo,
 * updateTitle, setPositiveButton, setNegativeButtonShow) therefore need the dialog created first,
 * while setNegativeButton only stores text that initView applies later. Clicking either button
 * dismisses the dialog, and only confirm then calls the OnCloseListener. The version, hint and
 * ignore-row setters check their views for null and do nothing when a view is absent.
 */
package com.dranonix.hydrology_video.util;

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

import com.dranonix.hydrology_video.R;

public class CommomDialog extends Dialog implements View.OnClickListener {

    /**
     * Context kept for system services and dp-to-pixel conversion.
     */
    private Context mContext;
    /**
     * Text from the three-argument constructor; initView shows it in the title view only when
     * title is empty.
     */
    private String content;
    private OnCloseListener listener;
    private String positiveName;
    private String negativeName;
    private String title;
    private TextView titleTxt;
    private TextView submitTxt;
    private TextView cancelTxt;
    private boolean showEditView;
    private boolean showUpdate;
    private boolean isSelectIgnore = false;
    private EditText editText;
    private String inputHintText;
    private TextView titleText;
    private View lineView;
    private LinearLayout cancleLL;
    private LinearLayout sureLL;
    private LinearLayout cancelUpdateLL;
    private LinearLayout sureUpdateLL;
    private EditText updateEdit;
    private TextView titleInfoTxt;
    private String titleInfo;

    //升级提示用
    private TextView currentVersionText;
    private TextView newVersionText;
    private TextView newVersionDetailText;
    private LinearLayout selectIgnoreLL;
    private ImageView selectImg;
    private ScrollView scrollView;

    public CommomDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public CommomDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    public CommomDialog(Context context, int themeResId, String content) {
        super(context, themeResId);
        this.mContext = context;
        this.content = content;
    }

    /**
     * Despite the parameter name, content is stored as the title, so initView shows it in the
     * title view; the listener runs after the confirm button dismisses the dialog.
     */
    public CommomDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.title = content;
        this.listener = listener;
    }

    /**
     * Stores only the flag and the edit-dialog listener, so title and button texts stay at the
     * layout defaults until set.
     */
    public CommomDialog(Context context, int themeResId, boolean showEditView, OnClickEditDialogListener onClickEditDialogListener) {
        super(context, themeResId);
        this.onClickEditDialogListener = onClickEditDialogListener;
        this.mContext = context;
        this.showEditView = showEditView;
    }


    public CommomDialog(Context context, int themeResId, boolean showUpdate, OnClickUpdateVersionDialogListener onClickUpdateVersionDialogListener) {
        super(context, themeResId);
        this.onClickUpdateVersionDialogListener = onClickUpdateVersionDialogListener;
        this.mContext = context;
        this.showUpdate = showUpdate;
    }

    /**
     * Protected; passes cancelability and a cancel listener through to the Dialog base
     * constructor.
     */
    protected CommomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    /**
     * titleTxt is assigned only by initView during onCreate, so this needs the dialog created
     * first; the title field keeps the value as well.
     */
    public CommomDialog setTitle(String title) {
        this.title = title;
        titleTxt.setText(title);
        return this;
    }

    /**
     * Unlike setTitle, skips the view when it is null, so it can be called at any time; the title
     * field is updated either way.
     */
    public CommomDialog setInputTitle(String title) {
        this.title = title;
        if (titleText != null) {
            titleText.setText(title);
        }
        return this;
    }

    /**
     * Needs titleInfoTxt from initView, and initView never reads titleInfo, so the text is applied
     * only here.
     */
    public CommomDialog setTitleInfo(String titleInfo) {
        this.titleInfo = titleInfo;
        titleInfoTxt.setText(titleInfo);
        return this;
    }

    /**
     * 更新标题
     *
     * @param title
     */
    public void updateTitle(String title) {
        this.title = title;
        this.titleTxt.setText(title);
    }

    /**
     * 设置编辑提示语
     *
     * @param title
     */
    public void setInputHintText(String title) {
        // Stored, and applied as the edit field's hint only when that field exists at call time.
        this.inputHintText = title;
        if (editText != null) {
            editText.setHint(title);
        }
    }

    /**
     * Hiding cancel also hides the divider and switches the confirm background to the bottom
     * drawable; showing restores the right drawable. Needs the views from initView.
     */
    public CommomDialog setNegativeButtonShow(boolean show) {

        if (show) {
            cancelTxt.setVisibility(View.VISIBLE);
            submitTxt.setBackground(getContext().getResources().getDrawable(R.drawable.bg_common_dialog_right));
            lineView.setVisibility(View.VISIBLE);
        } else {
            cancelTxt.setVisibility(View.GONE);
            submitTxt.setBackground(getContext().getResources().getDrawable(R.drawable.bg_common_dialog_bottom));

            lineView.setVisibility(View.GONE);
        }
        return this;
    }

    public CommomDialog setListener(OnCloseListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 设置确认按钮文字
     * @param positiveName
     * @return
     */
    public CommomDialog setPositiveButton(String positiveName) {
        // Writes submitTxt at once, so it needs the views from initView; the stored name is also
        // what initView applies.
        this.positiveName = positiveName;
        submitTxt.setText(positiveName);
        return this;
    }

    /**
     * 设置取消按钮文字
     * @param negativeName
     * @return
     */
    public CommomDialog setNegativeButton(String negativeName) {
        // Only stored; initView copies it to the cancel button, so it takes effect only when set
        // before the dialog is first created.
        this.negativeName = negativeName;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before initView, since findViewById searches the inflated
        // layout.
        setContentView(R.layout.dialog_common);
        initView();
        // Touches outside the dialog do not close it; only the buttons dismiss it.
        setCanceledOnTouchOutside(false);
    }

    private void initView() {
        titleTxt = (TextView) findViewById(R.id.title);
        submitTxt = (TextView) findViewById(R.id.dialog_ok);
        submitTxt.setOnClickListener(this);
        cancelTxt = (TextView) findViewById(R.id.cancel);
        cancelTxt.setOnClickListener(this);
        lineView = findViewById(R.id.bottom_min_line);
        titleInfoTxt = (TextView) findViewById(R.id.title_info);

        // The locale's country code picks the button backgrounds; for "IR" the confirm and cancel
        // buttons get the left and right drawables in swapped positions.
        String tgcountry = this.getContext().getResources().getConfiguration()
                .locale.getCountry();
        if (tgcountry.equals("IR")) {
            submitTxt.setBackground(getContext().getResources().getDrawable(R.drawable.bg_common_dialog_lift));
            cancelTxt.setBackground(getContext().getResources().getDrawable(R.drawable.bg_common_dialog_right));

        }
        // Null or empty names keep the layout's default button texts.
        if (!TextUtils.isEmpty(positiveName)) {
            submitTxt.setText(positiveName);
        }
        if (!TextUtils.isEmpty(negativeName)) {
            cancelTxt.setText(negativeName);
        }

        // title takes priority over content; when both are empty the layout's default title text
        // stays.
        if (!TextUtils.isEmpty(title)) {
            titleTxt.setText(title);
        } else if (!TextUtils.isEmpty(content)) {
            // Content given to the three-argument constructor shows in the title view, as the
            // four-argument constructor's content does.
            titleTxt.setText(content);
        }
    }

    public void setCurrentVersion(String version) {
        if (currentVersionText != null) {
            currentVersionText.setText(version);
        }
    }

    public void setNewVersion(String version) {
        if (newVersionText != null) {
            newVersionText.setText(version);
        }
    }

    public void setNewVersionDetail(String detailText) {
        if (newVersionDetailText != null) {
            newVersionDetailText.setText(detailText);
        }
        // Recomputes the scroll area height after the detail text changes.
        setScrollView();
    }

    /**
     * Chooses the height from the scroll view's current measured height: 100dp or more is capped
     * to 100dp, anything less becomes 80dp. For example, 150dp becomes 100dp and 60dp becomes
     * 80dp; before layout getHeight is 0, so the result is 80dp. The cast requires the scroll
     * view's parent to be a LinearLayout.
     */
    public void setScrollView() {
        if (scrollView == null) {
            return;
        }
        LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
        if (scrollView.getHeight() >= DensityUtil.dip2px(mContext, 100)) {
            layoutParam.height = DensityUtil.dip2px(mContext, 100);
        } else {
            layoutParam.height = DensityUtil.dip2px(mContext, 80);
        }
        scrollView.setLayoutParams(layoutParam);
    }

    /**
     * Shows or hides the ignore row; does nothing when the row is null.
     */
    public void setSelectImgShow(boolean isShow) {

        if (selectIgnoreLL == null) {
            return;
        }
        if (isShow) {
            selectIgnoreLL.setVisibility(View.VISIBLE);
        } else {
            selectIgnoreLL.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Both buttons dismiss first; only confirm then calls the OnCloseListener with this
        // dialog, so the listener runs after the dialog is closed.
        int id = v.getId();
        if (id == R.id.cancel) {
            dismiss();
        } else if (id == R.id.dialog_ok) {
            dismiss();
            if (listener != null) {
                listener.onClick(this);
            }
        }
    }

    private void closeSoftKeyBoard() {
        // Hides the soft keyboard through editText's window token, so editText must be non-null.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0); //隐藏键盘
    }

    /**
     * Receives this dialog when the confirm button is clicked.
     */
    public interface OnCloseListener {
        public void onClick(Dialog dialog);
    }

    private OnClickEditDialogListener onClickEditDialogListener;

    /**
     * Callback carrying the dialog and the entered text.
     */
    public interface OnClickEditDialogListener {
        public void onClick(Dialog dialog, String content);
    }

    private OnClickUpdateVersionDialogListener onClickUpdateVersionDialogListener;

    /**
     * Update-dialog callbacks; the cancel callback also carries the selectImg flag.
     */
    public interface OnClickUpdateVersionDialogListener {
        public void onClickCancel(Dialog dialog, boolean selectImg);

        public void onClickSure(Dialog dialog);
    }
}
