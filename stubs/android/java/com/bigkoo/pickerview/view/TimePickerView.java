/*
 * STAND-IN for Android-PickerView (com.bigkoo.pickerview), which no registry serves: only the
 * members the app calls. The time picker is built on Android's DatePicker and TimePicker.
 */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

/**
 * A dialog with a date picker (year, month, day columns) and a time picker (hours, minutes
 * columns), as the builder's type asks. Confirm hands the picked time (seconds 0) and the view
 * given to show(View) to the listener.
 */
public class TimePickerView {
    private final TimePickerBuilder builder;
    private final Calendar date = Calendar.getInstance();
    private AlertDialog dialog;
    private DatePicker datePicker;
    private TimePicker timePicker;
    private View clickView;

    public TimePickerView(TimePickerBuilder builder) {
        this.builder = builder;
    }

    /** The time the picker opens at. */
    public void setDate(Calendar date) {
        this.date.setTimeInMillis(date.getTimeInMillis());
        if (datePicker != null) {
            applyDate();
        }
    }

    public void show(View v) {
        clickView = v;
        show();
    }

    public void show() {
        if (dialog == null) {
            createDialog();
        }
        applyDate();
        dialog.show();
    }

    private void createDialog() {
        LinearLayout content = new LinearLayout(builder.context);
        content.setOrientation(LinearLayout.VERTICAL);
        datePicker = new DatePicker(builder.context);
        timePicker = new TimePicker(builder.context);
        timePicker.setIs24HourView(true);
        boolean[] type = builder.type;
        datePicker.setVisibility(type[0] || type[1] || type[2] ? View.VISIBLE : View.GONE);
        timePicker.setVisibility(type[3] || type[4] ? View.VISIBLE : View.GONE);
        content.addView(datePicker);
        content.addView(timePicker);

        TextView title = new TextView(builder.context);
        title.setText(builder.titleText);
        title.setPadding(32, 32, 32, 16);
        if (builder.titleSize > 0) {
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.titleSize);
        }
        if (builder.titleColor != 0) {
            title.setTextColor(builder.titleColor);
        }

        dialog = new AlertDialog.Builder(builder.context)
                .setCustomTitle(title)
                .setView(content)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        returnData();
                    }
                })
                .create();
    }

    private void applyDate() {
        datePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        timePicker.setHour(date.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(date.get(Calendar.MINUTE));
    }

    /** Hands the picked time to the listener, as the confirm button does. */
    public void returnData() {
        Calendar picked = Calendar.getInstance();
        picked.clear();
        picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                builder.type[3] ? timePicker.getHour() : 0, builder.type[4] ? timePicker.getMinute() : 0, 0);
        date.setTimeInMillis(picked.getTimeInMillis());
        if (builder.listener != null) {
            builder.listener.onTimeSelect(picked.getTime(), clickView);
        }
    }
}
