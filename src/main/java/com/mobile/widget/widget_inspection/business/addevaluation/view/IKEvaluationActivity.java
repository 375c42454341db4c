/*
 * Screen where the user writes a comment of up to 50 characters, picks a star rating and submits
 * the evaluation through the presenter. The process and inspection IDs come from the launching
 * Intent. initViews relies on the views found in bindViews. On success it posts a sticky event and
 * closes, so a screen that subscribes afterwards still receives the refresh signal.
 */
package com.mobile.widget.widget_inspection.business.addevaluation.view;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.mobile.hydrology_common.base.activity.HCBaseActivity;
import com.mobile.hydrology_common.util.CheckInput;
import com.mobile.widget.widget_inspection.R;
import com.mobile.widget.widget_inspection.bean.IKEventInspectionMessage;
import com.mobile.widget.widget_inspection.business.addevaluation.contract.IKEvaluationContract;
import com.mobile.widget.widget_inspection.business.addevaluation.presenter.IKEvaluationPresenter;
import com.mobile.widget.widget_inspection.business.addinspection.utils.SoftHideKeyBoardUtil;
import com.mobile.widget.widget_inspection.widget.RatingBar;

import org.greenrobot.eventbus.EventBus;

public class IKEvaluationActivity extends HCBaseActivity<IKEvaluationPresenter> implements View.OnClickListener, IKEvaluationContract.IKEvaluationView {


    /**
     * These defaults are replaced in initVariables by getStringExtra, which gives null when an
     * extra is absent.
     */
    private String processId = "";
    private String inspectionId = "";

    private ImageView imgBack;
    private EditText etDescription;
    private TextView tvDescriptionHint;
    private RatingBar rbStar;
    private TextView tvStarValue;
    private TextView tvCommit;

    @Override
    protected IKEvaluationPresenter createPresenter(Bundle savedInstanceState) {
        return new IKEvaluationPresenter();
    }

    @Override
    protected int createContentView(Bundle savedInstanceState) {
        return R.layout.ik_activity_evaluation;
    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {
        imgBack = findViewById(R.id.img_back);
        etDescription = findViewById(R.id.et_description);
        tvDescriptionHint = findViewById(R.id.tv_description_hint);
        rbStar = findViewById(R.id.rb_star);
        tvStarValue = findViewById(R.id.tv_star_value);
        tvCommit = findViewById(R.id.tv_commit);
        SoftHideKeyBoardUtil.assistActivity(this);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        imgBack.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        BarUtils.transparentStatusBar(this);
        initVariables();
        // The first filter drops the whole inserted chunk when CheckInput reports emoji in it:
        // returning "" rejects the chunk and null accepts it unchanged. The second filter caps the
        // length at 50, matching the counter's "/50".
        InputFilter[] inputFilters = new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence charSequence, int i, int i1, Spanned spanned, int i2, int i3) {
                        if (CheckInput.limitInputemojiFilter(charSequence.toString())) {
                            return "";
                        }
                        return null;
                    }
                },
                new CheckInput.LimitCharLengthFilter(50)};
        etDescription.setFilters(inputFilters);
        etDescription.setFilters(inputFilters);

        etDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter uses the field's full length after the change. For example, typing a
                // third character shows "3/50", and pasting text counts all of it.
                tvDescriptionHint.setText(String.format("%d/50", etDescription.getText().toString().length()));

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        rbStar.setOnStarChangeListener(new RatingBar.OnStarChangeListener() {
            @Override
            public void onStarChanged(float score, int rating) {
                // The score is truncated to an int, so a score of 3.5 shows as 3.
                tvStarValue.setText(StringUtils.getString(R.string.ik_evaluation_comment_star, (int) score));
            }
        });
        // Five stars is the default. The label is set directly so it shows 5 even if a
        // programmatic change does not notify the listener.
        rbStar.setSelectedNumber(5);
        tvStarValue.setText(StringUtils.getString(R.string.ik_evaluation_comment_star, 5));
    }

    private void initVariables() {
        processId = getIntent().getStringExtra("processId");
        inspectionId = getIntent().getStringExtra("inspectionId");
    }

    @Override
    public void onClick(View v) {
        // Clicks are told apart by view ID, since one listener serves both the back button and the
        // submit button.
        int i = v.getId();
        if (i == R.id.img_back) {
            finish();
        } else if (i == R.id.tv_commit) {
            if (mPresenter == null) {
                return;
            }
            // The text is trimmed, so a comment of only spaces is sent as an empty string. The
            // rating is cast to an int before it is passed on.
            mPresenter.commitEvaluationOperation(processId, inspectionId, etDescription.getText().toString().trim(), (int) rbStar.getSelectedNumber());
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void showToast(int strId) {
        ToastUtils.showShort(strId);
    }

    @Override
    public void onEvaluationSuccess() {
        // The event is sticky so it stays on the default bus after this screen finishes, and a
        // subscriber that registers later still receives it.
        EventBus.getDefault().postSticky(new IKEventInspectionMessage());
        finish();
    }

    @Override
    public Context getViewContext() {
        // The activity itself serves as the context the presenter contract asks for.
        return this;
    }
}
