/*
 * Binds each alarm judgement record to one list row. The inner ViewHolder finds the row's three
 * text views once, when it is constructed. convert then fills them with the alarm type caption,
 * the status caption and the alarm time. Null or empty text is shown as an empty string. Finally
 * it colours the status text by matching the raw status code against the values of
 * HJJudgementStatusEnum.
 */
package com.example.hydrology_judgement.business.list.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.hydrology_judgement.R;
import com.example.hydrology_judgement.business.bean.HJAlarmJudgement;
import com.example.hydrology_judgement.business.enmu.HJJudgementStatusEnum;

/**
 * desc: 研判列表adapter
 */
public class HJAlarmJudgementListAdapter extends BaseQuickAdapter<HJAlarmJudgement, HJAlarmJudgementListAdapter.ViewHolder> {

    public HJAlarmJudgementListAdapter() {
        super(R.layout.hj_item_alarm_judgement_list);
    }

    /**
     * Called by BaseQuickAdapter for each visible row, using the holder built from
     * hj_item_alarm_judgement_list.
     */
    @Override
    protected void convert(ViewHolder holder, HJAlarmJudgement item) {
        if (item == null) {
            return;
        }
        holder.tvAlarmType.setText(getStr(item.getStationAlarmTypeCaption()));
        holder.tvStatus.setText(getStr(item.getAlarmMissionStatusCaption()));
        holder.tvTime.setText(getStr(item.getAlarmTime()));

        //研判状态决定状态文字颜色
        String status = item.getAlarmMissionStatus();
        int statusColor = R.color.unhandled;
        // Each enum value is turned into its string form with + "" so it can be compared with the
        // string status. TextUtils.equals accepts null, so a null status, or any code matching
        // none of the three values, falls through to the ignore colour.
        if (TextUtils.equals(status,  HJJudgementStatusEnum.UNHANDLED.getValue() + "")) {
            statusColor = R.color.unhandled;
        } else if (TextUtils.equals(status,  HJJudgementStatusEnum.HANDLED.getValue() + "")) {
            statusColor = R.color.handled;
        } else if (TextUtils.equals(status,  HJJudgementStatusEnum.FALSE_ALARM.getValue() + "")) {
            statusColor = R.color.false_alarm;
        } else {
            statusColor = R.color.ignore;
        }
        // ColorUtils.getColor turns the chosen colour resource id into the colour int that
        // setTextColor needs.
        holder.tvStatus.setTextColor(ColorUtils.getColor(statusColor));
    }

    /**
     * Maps null and "" to "", so setText always receives a non-null string.
     */
    private String getStr(String value) {
        return !TextUtils.isEmpty(value) ? value : "";
    }

    /**
     * Holds the row's text views so convert does not look them up on every bind.
     */
    public class ViewHolder extends BaseViewHolder {
        public TextView tvAlarmType;
        public TextView tvTime;
        public TextView tvStatus;

        public ViewHolder(View view) {
            super(view);
            tvAlarmType = view.findViewById(R.id.tv_alarm_type);
            tvTime = view.findViewById(R.id.tv_time);
            tvStatus = view.findViewById(R.id.tv_status);
        }
    }

}
