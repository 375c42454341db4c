/*
 * Screen where the user types a comment and sends an inspection back. The parameter object and
 * fromType come from the launching intent's extras. The comment field is filtered and counted as
 * the user types. Tapping the return button copies the text into the parameter object and hands it
 * to the presenter, which calls back showMessage, the progress methods or processSuccess. On
 * success a toast is shown and the screen closes.
 */
package com.mobile.widget.widget_inspection.business.inspectionback.view;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.mobile.hydrology_common.base.activity.HCBaseActivity;
import com.mobile.hydrology_common.util.CheckInput;
import com.mobile.widget.widget_inspection.R;
import com.mobile.widget.widget_inspection.bean.InspectionProcessParam;
import com.mobile.widget.widget_inspection.business.addinspection.utils.SoftHideKeyBoardUtil;
import com.mobile.widget.widget_inspection.business.inspectionback.contract.IKInspectionBackContract;
import com.mobile.widget.widget_inspection.business.inspectionback.presenter.IKInspectionBackPresent;

public class IKInspectionBackController extends HCBaseActivity<IKInspectionBackPresent>
        implements IKInspectionBackContract.IKInspectionBackView,View.OnClickListener {
    private RelativeLayout rlBack;
    private EditText etRemark;
    private TextView tvReturn;
    private TextView tvDescriptionHint;
    private InspectionProcessParam inspectionProcessParam;
    /**
     * Read with Bundle.getInt, so it is 0 when the extra is absent.
     */
    private int fromType;

    @Override
    protected IKInspectionBackPresent createPresenter(Bundle savedInstanceState) {
        return new IKInspectionBackPresent();
    }

    @Override
    protected int createContentView(Bundle savedInstanceState) {
        return R.layout.ik_activity_report_back;
    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {
        SoftHideKeyBoardUtil.assistActivity(this);
        rlBack= findViewById(R.id.rl_back);
        etRemark= findViewById(R.id.et_remark);
        tvReturn= findViewById(R.id.tv_return);
        tvDescriptionHint= findViewById(R.id.tv_description_hint);

        InputFilter emojiFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Returning an empty string drops the typed chunk when CheckInput flags it.
                // Returning null keeps the input unchanged, as InputFilter defines.
                if (CheckInput.limitInputemojiFilter(source.toString())) {
                    return "";
                }
                return null;
            }
        };
        // Filters run in array order, so the 50-character limit filter only sees text that passed
        // the emoji filter. The counter below shows the same 50 ceiling.
        CheckInput.LimitCharLengthFilter limitFilter = new CheckInput.LimitCharLengthFilter(50);
        InputFilter[] filters = {emojiFilter, limitFilter};
        etRemark.setFilters(filters);

        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Counts the whole field after each change, e.g. 12 typed characters show 12/50.
                // It reads etRemark rather than the callback's own CharSequence.
                tvDescriptionHint.setText(String.format("%d/50", etRemark.getText().toString().length()));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        rlBack.setOnClickListener(this);
        tvReturn.setOnClickListener(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        BarUtils.transparentStatusBar(this);
        initVariables();
        ClickUtils.applyPressedBgDark(rlBack);
    }

    private void initVariables() {
        Bundle bundle = getIntent().getExtras();
        // Without extras, inspectionProcessParam stays null and fromType stays 0.
        if(bundle == null)return;
        inspectionProcessParam = (InspectionProcessParam) bundle.getSerializable("inspectionProcessParam");
        fromType = bundle.getInt("fromType");
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.rl_back){
            // The back row closes the screen without sending anything.
            finish();
        }else if(id == R.id.tv_return){
            // The raw text is stored first and validated later by the presenter, which answers an
            // empty comment with a message and sends nothing.
            inspectionProcessParam.setsComment(etRemark.getText().toString());
            if(mPresenter != null){
                mPresenter.inspectionSend(inspectionProcessParam, fromType);
            }
        }
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void processSuccess() {
        // Shows the success toast, then closes the screen, and sets no result for the caller.
        showMessage(StringUtils.getString(R.string.ik_inspection_back_success));
        finish();
    }

    @Override
    public Context getViewContext() {
        return this;
    }
}
