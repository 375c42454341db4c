/*
 * Screen for dispatching an inspection order to a handler. It reads an InspectionProcessParam from
 * the launching intent and shows its code. Picking a handler opens the person list with request
 * code 100; the returned person triggers a phone lookup that fills the phone field. Commit sends
 * the remark, the person and the typed phone through the presenter, which closes this screen on
 * success.
 */
package com.mobile.widget.widget_inspection.business.reportdispatch.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.mobile.hydrology_common.base.activity.HCBaseActivity;
import com.mobile.hydrology_common.util.CheckInput;
import com.mobile.widget.widget_inspection.R;
import com.mobile.widget.widget_inspection.bean.IKInspectionPersonBean;
import com.mobile.widget.widget_inspection.bean.InspectionProcessParam;
import com.mobile.widget.widget_inspection.business.addinspection.utils.SoftHideKeyBoardUtil;
import com.mobile.widget.widget_inspection.business.reportdispatch.contract.IKInspectionProcessContract;
import com.mobile.widget.widget_inspection.business.reportdispatch.presenter.IKInspectionProcessPresent;

import java.util.List;

public class IKInspectionProcessController extends HCBaseActivity<IKInspectionProcessPresent> implements IKInspectionProcessContract.IKInspectionProcessView, View.OnClickListener {

    private RelativeLayout rlBack;
    private TextView tvAssign;
    private TextView tvOrderNum;
    private LinearLayout llDealPerson;
    private TextView tvDealPerson;
    private EditText etRemark;
    private EditText etPhoneNum;
    private TextView tvDescriptionHint;


    /**
     * Read from the intent extra "inspectionProcessParam". When it is absent, the order number
     * stays blank and commit does nothing.
     */
    private InspectionProcessParam inspectionProcessParam;
    /**
     * Set only by a returned pick from the person list. While it is null, the presenter answers a
     * commit with its select-person message.
     */
    private IKInspectionPersonBean ikInspectionPersonBean;

    @Override
    protected IKInspectionProcessPresent createPresenter(Bundle savedInstanceState) {
        return new IKInspectionProcessPresent();
    }

    @Override
    protected int createContentView(Bundle savedInstanceState) {
        return R.layout.ik_activity_report_dispatch;
    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {
        SoftHideKeyBoardUtil.assistActivity(this);
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        tvOrderNum = (TextView) findViewById(R.id.tv_order_num);
        llDealPerson = (LinearLayout) findViewById(R.id.ll_deal_person);
        tvDealPerson = (TextView) findViewById(R.id.tv_deal_person);
        etRemark = (EditText) findViewById(R.id.et_remark);
        etPhoneNum = (EditText) findViewById(R.id.et_input_phone_num);
        tvAssign = (TextView) findViewById(R.id.tv_commit);
        tvDescriptionHint = (TextView) findViewById(R.id.tv_description_hint);



        // Returning "" drops the whole inserted chunk when the emoji check flags it. Returning
        // null keeps the input unchanged.
        InputFilter limitFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int i, int i1, Spanned spanned, int i2, int i3) {
                if (CheckInput.limitInputemojiFilter(source.toString())){
                    return "";
                }else{
                    return null;
                }
            }
        };

        // Emoji filter first, then a 50-character cap, matching the "/50" counter below.
        InputFilter[] descriptionFilters = {limitFilter, new CheckInput.LimitCharLengthFilter(50)};
        etRemark.setFilters(descriptionFilters);
        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The count comes from the field's full text. For example, 12 characters shows
                // "12/50".
                tvDescriptionHint.setText(String.format("%d/50", etRemark.getText().toString().length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The phone field uses the same emoji filter with a 20-character cap. Its format is
        // validated later by the presenter.
        InputFilter[] phoneNumFilters = {limitFilter, new CheckInput.LimitCharLengthFilter(20)};
        etPhoneNum.setFilters(phoneNumFilters);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        rlBack.setOnClickListener(this);
        tvAssign.setOnClickListener(this);
        llDealPerson.setOnClickListener(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        BarUtils.transparentStatusBar(this);
        initVariables();
        ClickUtils.applyPressedBgDark(rlBack);
        if (inspectionProcessParam == null){
            return;
        }
        tvOrderNum.setText(inspectionProcessParam.getCode());
    }

    private void initVariables() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null){
            return;
        }
        inspectionProcessParam = (InspectionProcessParam) bundle.getSerializable("inspectionProcessParam");
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_back){
            finish();
        }else if (id == R.id.tv_commit){
            if (inspectionProcessParam == null){
                return;
            }
            // The remark is copied into the param before the empty check, so the param holds the
            // current text even when the commit is rejected.
            inspectionProcessParam.setsComment(etRemark.getText().toString());
            // Only the remark is checked here. The person and the phone are checked by
            // inspectionSend.
            if (StringUtils.isEmpty(etRemark.getText().toString())){
                showMessage(getResources().getString(R.string.ik_add_inspection_please_input_hint));
                return;
            }
            if (mPresenter != null){
                mPresenter.inspectionSend(inspectionProcessParam, ikInspectionPersonBean, etPhoneNum.getText().toString());
            }
        }else if (id == R.id.ll_deal_person){
            // Request code 100 must match the check in onActivityResult.
            startActivityForResult(new Intent(this, IKInspectionPersonListController.class), 100);
        }
    }

    @Override
    public Context getViewContext() {
        return null;
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void processSuccess() {
        //处理成功后结束当前activity
        finish();
    }

    @Override
    public void finishRefreshOrLoad(boolean isSuccess) {

    }

    @Override
    public void showPersonList(boolean isLoadMore, List<IKInspectionPersonBean> personList) {

    }

    /**
     * Overwrites whatever the user typed. An empty string from the presenter clears the field.
     */
    @Override
    public void refreshPhoneNum(String phoneNum) {
        etPhoneNum.setText(phoneNum);
    }

    /**
     * Handles only request 100 with non-null data; data is null when the list screen is left with
     * back. The returned person is stored for commit and its name is shown. queryPhoneNum then
     * fills the phone field through refreshPhoneNum.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && data != null){
            Bundle bundle = data.getExtras();
            if (bundle == null){
                return;
            }
            ikInspectionPersonBean = (IKInspectionPersonBean) bundle.getSerializable("IKInspectionPersonBean");
            tvDealPerson.setText(ikInspectionPersonBean.getUserName());
            if (mPresenter != null){
                mPresenter.queryPhoneNum(ikInspectionPersonBean);
            }
        }
    }
}
