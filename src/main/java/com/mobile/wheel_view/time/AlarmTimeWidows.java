/*
 * Keeps the range in two Calendars, start and end, and lets one pair of date and time wheels edit
 * whichever of them editStart selects. Wheel listeners write straight into that calendar and then
 * refresh both labels, so switching fields must change editStart before moving the wheels, or the
 * listeners would copy the new field's values into the old one. Views exist only after
 * initPopupContent, which is why the methods that may run earlier check for null views.
 */
package com.mobile.wheel_view.time;

import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.mobile.hydrology_common.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Time range filter popup: a start and an end time, picked on wheels (Android's date and time
 * spinners) one field at a time. Confirm hands both to the delegate as "yyyy-MM-dd HH:mm"; reset
 * goes back to the default range, startDaysAgo days ago 00:00 to today 23:59.
 */
public class AlarmTimeWidows extends PartShadowPopupView implements View.OnClickListener {
    private static final String FORMAT_IN = "yyyy-MM-dd HH:mm:ss";
    private static final String FORMAT_OUT = "yyyy-MM-dd HH:mm";

    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    private int startDaysAgo;
    private boolean editStart = true;
    private TimePopWindowsDelegate delegate;

    private TextView tvStart;
    private TextView tvEnd;
    private DatePicker datePicker;
    private TimePicker timePicker;

    public AlarmTimeWidows(Context context) {
        super(context);
        // Fills both calendars before any view exists; with startDaysAgo still 0, the range is
        // today 00:00 to today 23:59.
        resetRange();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.wheel_alarm_time_window;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        tvStart = findViewById(R.id.wheel_tv_start_time);
        tvEnd = findViewById(R.id.wheel_tv_end_time);
        datePicker = findViewById(R.id.wheel_date_picker);
        timePicker = findViewById(R.id.wheel_time_picker);
        timePicker.setIs24HourView(true);
        tvStart.setOnClickListener(this);
        tvEnd.setOnClickListener(this);
        findViewById(R.id.wheel_tv_reset).setOnClickListener(this);
        findViewById(R.id.wheel_tv_confirm).setOnClickListener(this);
        // The date wheel starts on start's date; the listener writes each change into whichever
        // calendar current() returns at that moment.
        datePicker.init(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH),
                (view, year, month, day) -> {
                    current().set(year, month, day);
                    showTimes();
                });
        timePicker.setOnTimeChangedListener((view, hour, minute) -> {
            current().set(Calendar.HOUR_OF_DAY, hour);
            current().set(Calendar.MINUTE, minute);
            showTimes();
        });
        selectField(true);
    }

    /** Days before today the default range starts. */
    public AlarmTimeWidows setStartDaysAgo(int startDaysAgo) {
        this.startDaysAgo = startDaysAgo;
        resetRange();
        // Does nothing before initPopupContent because tvStart is still null; the wheels are not
        // moved here.
        showTimes();
        return this;
    }

    /** The range to show, "yyyy-MM-dd HH:mm:ss"; a value that does not parse is left as it was. */
    public void setmTime(String startTime, String endTime) {
        SimpleDateFormat format = new SimpleDateFormat(FORMAT_IN, Locale.CHINA);
        try {
            // If startTime fails to parse, the exception skips the next line, so endTime is not
            // applied even when valid; if only endTime fails, start has already changed.
            start.setTime(format.parse(startTime));
            end.setTime(format.parse(endTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (datePicker != null) {
            // Moves the wheels to the new values of the field being edited, but only once the
            // views exist.
            selectField(editStart);
        }
    }

    public void setDelegate(TimePopWindowsDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.wheel_tv_start_time) {
            selectField(true);
        } else if (id == R.id.wheel_tv_end_time) {
            selectField(false);
        } else if (id == R.id.wheel_tv_reset) {
            // Recomputes the default from the current startDaysAgo, e.g. with 7 on the 10th of a
            // month: start the 3rd 00:00, end the 10th 23:59.
            resetRange();
            selectField(true);
        } else if (id == R.id.wheel_tv_confirm) {
            if (delegate != null) {
                SimpleDateFormat format = new SimpleDateFormat(FORMAT_OUT, Locale.CHINA);
                // Seconds are dropped on the way out. The popup stays open, and the delegate gets
                // the pair even when end is earlier than start.
                delegate.onClickFilterConfirm(format.format(start.getTime()), format.format(end.getTime()));
            }
        }
    }

    private Calendar current() {
        return editStart ? start : end;
    }

    private void resetRange() {
        start.setTimeInMillis(System.currentTimeMillis());
        // Calendar.add rolls across month and year ends, so 3 days back from March 2 gives
        // February 27, or February 28 in a leap year.
        start.add(Calendar.DATE, -startDaysAgo);
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        end.setTimeInMillis(System.currentTimeMillis());
        end.set(Calendar.HOUR_OF_DAY, 23);
        end.set(Calendar.MINUTE, 59);
        end.set(Calendar.SECOND, 0);
    }

    /** Puts the wheels on the start or the end time. */
    private void selectField(boolean isStart) {
        // Set before the wheels move, because updateDate and setHour fire the listeners, which
        // must write into the newly chosen calendar.
        editStart = isStart;
        Calendar c = current();
        // All five values are read before touching the wheels, since setHour fires the time
        // listener with the picker's old minute and writes it into the calendar; setMinute then
        // restores the minute from the saved local.
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        datePicker.updateDate(year, month, day);
        timePicker.setHour(hour);
        timePicker.setMinute(minute);
        tvStart.setSelected(isStart);
        tvEnd.setSelected(!isStart);
        showTimes();
    }

    private void showTimes() {
        if (tvStart == null) {
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat(FORMAT_OUT, Locale.CHINA);
        tvStart.setText(format.format(start.getTime()));
        tvEnd.setText(format.format(end.getTime()));
    }

    public interface TimePopWindowsDelegate {
        void onClickFilterConfirm(String startTime, String endTime);
    }
}
