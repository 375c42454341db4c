/*
 * Shows one alarm's details, fetched by the presenter from the "id" intent extra, and lets the
 * user submit a judgement when the alarm is still unhandled. bindViews reads the id, finds the
 * views and builds the level list, bindListeners attaches the input filters and the character
 * counter, and initViews requests both the detail and the mission levels. Presenter callbacks fill
 * the screen and choose between the editable handling form and the read-only result. A commit
 * click is validated in judgement() before being sent, and success moves on to the success screen.
 * The activity is registered on EventBus from bindViews until onDestroy so that a sticky close
 * message can finish it.
 */
package com.example.hydrology_judgement.business.detail.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.hydrology_judgement.R;
import com.example.hydrology_judgement.business.bean.HJAlarmJudgement;
import com.example.hydrology_judgement.business.bean.HJAlarmMissionLevel;
import com.example.hydrology_judgement.business.bean.HJJudgeEventCloseMessage;
import com.example.hydrology_judgement.business.detail.contract.HJAlarmJudgementDetailContract;
import com.example.hydrology_judgement.business.detail.presenter.HJAlarmJudgementDetailPresenter;
import com.example.hydrology_judgement.business.enmu.HJJudgementStatusEnum;
import com.example.hydrology_judgement.business.success.view.HJJudgeCommitSuccessActivity;
import com.mobile.cbgauthkit.authkit.AKAuthManager;
import com.mobile.hydrology_common.base.activity.HCBaseActivity;
import com.mobile.hydrology_common.util.CheckInput;
import com.dranonix.bclphoto.BCLPhoto;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 预警判别详情界面
 **/
public class HJAlarmJudgementDetailActivity extends HCBaseActivity<HJAlarmJudgementDetailPresenter> implements HJAlarmJudgementDetailContract.View, View.OnClickListener {

    private TextView tvSiteName;
    private TextView tvAlarmLocation;
    private TextView tvAlarmType;
    private TextView tvJudgementStatus;
    private TextView tvAlarmDes;
    private BCLPhoto bpAlarmImage;

    private ConstraintLayout clHandleLayout;
    private ConstraintLayout clJudgementResultLayout;

    /**
     * Holds the last detail passed to setAlarmDetail; judgement() returns without doing anything
     * while it is still null.
     */
    private HJAlarmJudgement detail;
    /**
     * Alarm id taken from the intent; it is used to request the detail and is passed on to the
     * success screen.
     */
    private String mID;

    private TextView tvTitle;
    private View ivGoBack;
    /**
     * Prefix that formatUrl strips from picture URLs before appending them to the auth base URL.
     */
    private String HTTP_TYPE = "http://";
    private RadioGroup rbJudgementResult;
    private EditText etAlarmRename;
    private EditText etAlarmJudgeDescription;
    private TextView tvCommit;
    private LinearLayout llCommit;
    private BaseQuickAdapter<HJAlarmMissionLevel, BaseViewHolder> alarmMissionLevelAdapter;
    /**
     * Current level choice: set to the first loaded level, replaced by radio taps in the adapter,
     * and read by judgement() only for a false-alarm result.
     */
    private HJAlarmMissionLevel selectedAlarmMissionLevel;
    private ArrayList<HJAlarmMissionLevel> alarmMissionLevelList;
    private TextView tvDescriptionHint;
    private ConstraintLayout clJudgeForFalseAlarm;

    @Override
    protected HJAlarmJudgementDetailPresenter createPresenter(Bundle bundle) {
        return new HJAlarmJudgementDetailPresenter();
    }

    @Override
    protected int createContentView(Bundle bundle) {
        return R.layout.hj_activity_alarm_judgement_detail;
    }

    @Override
    protected void bindViews(Bundle bundle) {
        // The check keeps the activity from being registered twice, because EventBus throws when
        // the same subscriber registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        Intent intent = getIntent();
        mID = intent.getStringExtra("id");
        this.tvSiteName = findViewById(R.id.tv_value_site_name);
        this.tvAlarmLocation = findViewById(R.id.tv_value_alarm_location);
        this.tvAlarmType = findViewById(R.id.tv_value_alarm_type);
        this.tvJudgementStatus = findViewById(R.id.tv_value_judgement_status);
        this.tvAlarmDes = findViewById(R.id.tv_value_alarm_des);
        this.bpAlarmImage = findViewById(R.id.bp_value_alarm_image);
        clHandleLayout = findViewById(R.id.cl_handle_layout);
        clJudgementResultLayout = findViewById(R.id.cl_judgement_result_layout);
        // Both sections stay hidden until a detail arrives and setJudgementDetail shows exactly
        // one of them, so a null or failed detail leaves neither visible.
        clHandleLayout.setVisibility(View.GONE);
        clJudgementResultLayout.setVisibility(View.GONE);


        tvTitle = findViewById(R.id.txt_title);
        ivGoBack = findViewById(R.id.img_go_back);
        ivGoBack.setOnClickListener(this);

        this.rbJudgementResult = findViewById(R.id.rb_judgement_result);
        this.etAlarmRename = findViewById(R.id.et_alarm_rename);
        this.etAlarmJudgeDescription = findViewById(R.id.et_alarm_judge_description);

        this.tvCommit = findViewById(R.id.tv_judgement);
        this.llCommit = findViewById(R.id.ll_judgement);
        this.tvDescriptionHint = findViewById(R.id.tv_description_hint);
        clJudgeForFalseAlarm=findViewById(R.id.cl_judge2);
        // The adapter must exist before onGetJudgementAlarmMissionLevelSuccess runs, since that
        // callback calls it without a null check.
        initAlarmJudgeLevelList();
    }

    @Override
    protected void bindListeners(Bundle bundle) {
        tvCommit.setOnClickListener(this);
        // The emoji filter runs first and the length filter then caps the description at 50
        // characters, matching the "/50" counter below.
        etAlarmJudgeDescription.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(50)});
        etAlarmRename.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(10)});
        etAlarmJudgeDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the current length after each edit; for example, 12 typed
                // characters show "12/50".
                tvDescriptionHint.setText(String.format("%d/50", s == null ? 0 : s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initViews(Bundle bundle) {
        BarUtils.transparentStatusBar(this);
        tvTitle.setText(R.string.hj_title_alarm_judgement_list);
        // The detail and mission-level requests are independent, and their results arrive through
        // separate callbacks in either order.
        getJudgementDetail();
        if (mPresenter != null) {
            mPresenter.getJudgementAlarmMissionLevel();
        }

    }

    private void getJudgementDetail() {
        if (mPresenter != null) {
            mPresenter.getJudgementDetail(mID);
        }
    }


    @Override
    public void showLoading() {
        showMyProgressDialog();
    }

    @Override
    public void hideLoading() {
        hiddenProgressDialog();
    }

    @Override
    public void showToast(int resId) {
        ToastUtils.showShort(StringUtils.getString(resId));
    }

    @Override
    public void onGetJudgementDetailSuccess(HJAlarmJudgement detail) {
        // A null detail is ignored, so the screen keeps its empty, hidden state.
        if (detail == null) {
            return;
        }
        setAlarmJudgementDetail(detail);
    }

    @Override
    public void onJudgementSuccess() {
        // Without an id there is nothing to pass on, so the activity simply stays open.
        if (mID == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, HJJudgeCommitSuccessActivity.class);
        intent.putExtra("id", mID);
        startActivity(intent);
        // Finishing here stops the back button from returning to an already submitted form.
        finish();

    }


    @Override
    public void onGetJudgementAlarmMissionLevelSuccess(ArrayList<HJAlarmMissionLevel> missionLevelList) {
        // The list reference is stored even when it is null or empty; in that case the adapter is
        // left untouched and selectedAlarmMissionLevel stays null.
        alarmMissionLevelList = missionLevelList;
        if (missionLevelList == null || missionLevelList.isEmpty()) {
            return;
        }
        // Picking the first level as the default makes convert mark that row as checked on the
        // next bind.
        selectedAlarmMissionLevel = missionLevelList.get(0);
        alarmMissionLevelAdapter.setNewInstance(alarmMissionLevelList);
        alarmMissionLevelAdapter.notifyDataSetChanged();
    }

    private void setAlarmJudgementDetail(HJAlarmJudgement detail) {
        if (detail == null) {
            return;
        }
        setAlarmDetail(detail);
        setJudgementDetail(detail);
    }

    private void setJudgementDetail(HJAlarmJudgement detail) {
        if (detail == null) {
            return;
        }
        // The status string is compared with the enum's int value turned into a string, so only an
        // exact textual match opens the handling form; every other status, including null, shows
        // the read-only result.
        if (TextUtils.equals(detail.getAlarmMissionStatus(), "" + HJJudgementStatusEnum.UNHANDLED.getValue())) {
            showHandleLayout();
            llCommit.setVisibility(View.VISIBLE);
        } else {
            showJudgementResultLayout(detail);
            llCommit.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 显示判别结果布局
     */
    private void showJudgementResultLayout(HJAlarmJudgement detail) {
        clJudgementResultLayout.setVisibility(View.VISIBLE);
        // These views exist only inside the result section, so they are looked up here each time
        // instead of in bindViews.
        TextView tvAlarmJudgeDescription = findViewById(R.id.tv_value_alarm_judge_description);
        tvAlarmJudgeDescription.setText(getStr(detail.getAlarmJudgeDescription()));
        ConstraintLayout clJudgementResultLayout2 = findViewById(R.id.cl_judgement_result_layout_2);
        // Rename and remark are shown only for a false-alarm result; for other statuses the whole
        // second block is hidden.
        if (checkJudgeStatus(detail.getAlarmMissionStatus(), HJJudgementStatusEnum.FALSE_ALARM)) {
            clJudgementResultLayout2.setVisibility(View.VISIBLE);
            TextView tvValueAlarmRename = findViewById(R.id.tv_value_alarm_rename);
            TextView tvValueAlarmRemark = findViewById(R.id.tv_value_alarm_level);
            tvValueAlarmRename.setText(detail.getAlarmRename());
            tvValueAlarmRemark.setText(detail.getAlarmRemark());
        } else {
            clJudgementResultLayout2.setVisibility(View.GONE);
        }
    }

    private boolean checkJudgeStatus(String alarmMissionStatus, HJJudgementStatusEnum status) {
        return TextUtils.equals(alarmMissionStatus, "" + status.getValue());
    }

    private void showHandleLayout() {
        clHandleLayout.setVisibility(View.VISIBLE);
        // Choosing the false-alarm button shows the rename and level inputs, and any other choice
        // hides them; judgement() reads the group's checked id separately.
        rbJudgementResult.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                //判别为误报
                if (checkedId == R.id.rb_judgement_status_false_alarm) {
                    clJudgeForFalseAlarm.setVisibility(View.VISIBLE);
                } else {
                    clJudgeForFalseAlarm.setVisibility(View.GONE);
                }
            }
        });

    }


    private void initAlarmJudgeLevelList() {
        // The levels appear in a horizontal row, one radio button per level.
        RecyclerView RVLevel = findViewById(R.id.rv_alarm_judge_level);
        LinearLayoutManager manager = new LinearLayoutManager(HJAlarmJudgementDetailActivity.this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        RVLevel.setLayoutManager(manager);
        alarmMissionLevelAdapter = new BaseQuickAdapter<HJAlarmMissionLevel, BaseViewHolder>(R.layout.hj_item_alarm_judgement_level) {

            @Override
            protected void convert(BaseViewHolder holder, HJAlarmMissionLevel level) {
                if (level == null) {
                    return;
                }
                RadioButton radioButton = (RadioButton) holder.findView(R.id.rb);
                radioButton.setText(level.getLabel());
                // With no selection yet, each row shows only its label and gets no check listener,
                // so taps do not change selectedAlarmMissionLevel.
                if (selectedAlarmMissionLevel == null) {
                    return;
                }
                // The listener is cleared before setChecked because recycled holders keep the
                // previous row's listener, which would otherwise fire for the wrong level during
                // this programmatic update.
                radioButton.setOnCheckedChangeListener(null);
                // Levels are matched by getsId, so a row is checked only when its id equals that
                // of the stored selection.
                if (TextUtils.equals(selectedAlarmMissionLevel.getsId(), level.getsId())) {
                    radioButton.setChecked(true);
                } else {
                    radioButton.setChecked(false);
                }
                radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        if (isChecked) {
                            // Tapping a row stores its level and rebinds every row, which makes
                            // the choice single-select: with three levels, tapping the second
                            // checks row two and unchecks rows one and three.
                            selectedAlarmMissionLevel = level;
                            notifyDataSetChanged();
                        }
                    }
                });
            }
        };
        RVLevel.setAdapter(alarmMissionLevelAdapter);
    }


    private void setAlarmDetail(HJAlarmJudgement detail) {
        if (detail == null) {
            return;
        }
        this.detail = detail;
        tvSiteName.setText(getStr(detail.getStationName()));
        tvAlarmType.setText(getStr(detail.getStationAlarmTypeCaption()));
        tvAlarmDes.setText(getStr(detail.getDescription()));
        // The location is blank only when both coordinates are empty; if only one is set, the
        // output keeps the comma, for example a longitude alone gives "120.1,".
        if (TextUtils.isEmpty(detail.getLgtd()) && TextUtils.isEmpty(detail.getLttd())) {
            tvAlarmLocation.setText("");
        } else {
            String location = String.format("%s,%s", getStr(detail.getLgtd()), getStr(detail.getLttd()));
            tvAlarmLocation.setText(location);
        }
        tvJudgementStatus.setText(getStr(detail.getAlarmMissionStatusCaption()));
        String imagUrl = formatUrl(detail.getPictureUrl());
        ArrayList<Uri> uriList = new ArrayList<>();
        // The photo source always gets exactly one Uri, and it is parsed from an empty string when
        // the picture URL is missing.
        uriList.add(Uri.parse(getStr(imagUrl)));
        bpAlarmImage.setDataSource(uriList);
    }


    public String formatUrl(String pictureUrl) {

        if (AKAuthManager.getInstance().getUserInfo() == null) {
            return pictureUrl;
        }
        if (TextUtils.isEmpty(pictureUrl)) {
            return pictureUrl;
        }
        StringBuffer buffer = new StringBuffer();
        buffer.append(AKAuthManager.getInstance().getBaseUrl()).append("/");
        if (pictureUrl.startsWith(HTTP_TYPE)) {
            buffer.append(pictureUrl.substring(HTTP_TYPE.length()));
        } else {
            buffer.append(pictureUrl);
        }

        return buffer.toString();
    }

    /**
     * Turns null and empty strings into "" so that text views never receive null.
     */
    public String getStr(String str) {
        if (!TextUtils.isEmpty(str)) {
            return str;
        }
        return "";
    }

    @Override
    public void onClick(View v) {
        // Only the commit text and the back image use this listener, and any other id is ignored.
        int vid = v.getId();
        if (vid == R.id.tv_judgement) {
            judgement();
        }
        else if (vid == R.id.img_go_back) {
            onBackPressed();
        }
    }

    /**
     * 对预警进行判别
     */
    private void judgement() {
        if (detail == null) {
            return;
        }
        if (mPresenter == null) {
            return;
        }
        // level stays "" unless the result is false alarm, so other results send an empty level.
        String level = "";
        int checkedJudgeResult = getCheckedJudgeResult();
        String reName = etAlarmRename.getText().toString().trim();
        String judgeDescription = etAlarmJudgeDescription.getText().toString().trim();
        // The rename is checked against ASCII and full-width punctuation before the result type is
        // looked at, so a rename containing one of these characters blocks every kind of
        // submission.
        String reg = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）――+|{}【】‘；：”“'。，、？]";
        Pattern pattern = Pattern.compile(reg);
        Matcher matcher = pattern.matcher(reName);
        if (matcher.find()) {
            ToastUtils.showShort(R.string.hj_notice_true_reName);
            return;
        }
        // A false-alarm judgement needs a non-empty rename, and its level comes from the adapter's
        // selection, or "" if no levels have loaded.
        if (checkedJudgeResult == HJJudgementStatusEnum.FALSE_ALARM.getValue()) {
            if (TextUtils.isEmpty(reName)) {
                ToastUtils.showShort(R.string.hj_notice_empty_reName);
                return;
            }
            level = selectedAlarmMissionLevel == null ? "" : selectedAlarmMissionLevel.getValue();
        }

        // A description is required for every result type.
        if (TextUtils.isEmpty(judgeDescription)) {
            ToastUtils.showShort(R.string.hj_notice_empty_judge_description);
            return;
        }

        // The permission check comes last, so input errors are reported before a missing
        // permission.
        if (!AKAuthManager.getInstance().getUserAuthByKey("slStationAlarmJudge:handle")) {
            ToastUtils.showShort(R.string.hj_notice_no_handle_permission);
            return;
        }

        // The presenter receives the detail's own id, not mID, together with the chosen result,
        // level, rename and description.
        mPresenter.judgement(detail.getId(), checkedJudgeResult, level, reName, judgeDescription);
    }

    private int getCheckedJudgeResult() {
        int checkedId = rbJudgementResult.getCheckedRadioButtonId();
        // False alarm is the default, so both an unchecked group, where getCheckedRadioButtonId
        // returns -1, and the false-alarm button map to FALSE_ALARM.
        int result = HJJudgementStatusEnum.FALSE_ALARM.getValue();
        if (checkedId == R.id.rb_judgement_status_ignore) {
            result = HJJudgementStatusEnum.IGNORE.getValue();
        } else if (checkedId == R.id.rb_judgement_status_judgement_normal) {
            result = HJJudgementStatusEnum.HANDLED.getValue();
        }
        return result;
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    /**
     * Because the subscription is sticky, a close message posted before this activity registered
     * is still delivered when it registers, which finishes the activity at once.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void CloseEvent(HJJudgeEventCloseMessage message) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the registration in bindViews and stops close events from
        // reaching a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Returning "" drops the inserted text when CheckInput.limitInputemojiFilter flags it, while
     * returning null keeps the input as typed.
     */
    InputFilter inputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // 拦截表情输入
            if (CheckInput.limitInputemojiFilter(source.toString())) {
                return "";
            }
            return null;

        }
    };

}
