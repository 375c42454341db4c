/*
 * Builds the whole calendar in code in the constructor, then redraws it only through fillDays. The
 * shared state is the month calendar, always on the 1st, and the selectedDay string; setMonth,
 * monthChange and a day tap change one of them and then call fillDays. Arrow and title taps only
 * notify the listener and never move the month themselves, so the caller must call monthChange or
 * setMonth in answer. Week cells carry an Integer tag and day cells a String tag, which is how
 * onClick tells them apart.
 */
package com.dranonix.hydrology_video.business.remoteplay;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Month calendar of the recorded playback: a title row with the month between a left and a right
 * arrow, the week-day row and six weeks of days. Taps are handed to the listener: the arrows, the
 * title (with the month shown), a week-day (column and name) and a day of the shown month (its
 * position in the grid and the date as yyyy-MM-dd). The tapped day is shown selected.
 */
public class CustomCalendarByRemotePlay extends LinearLayout implements View.OnClickListener {

    /**
     * Six weeks of seven days, 42 cells, cover any month: at most six leading days plus 31 days is
     * 37.
     */
    private static final int WEEKS = 6;
    private static final int SELECTED_COLOR = 0xFF5AAEEA;

    /**
     * Both formatters use the default locale; monthFormat both names and parses months, so
     * getMonthStr and setMonth round-trip.
     */
    private final SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
    private final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /** First day of the month shown. */
    private final Calendar month = Calendar.getInstance();
    private final TextView leftRow;
    private final TextView rightRow;
    private final TextView title;
    private final TextView[] weekCells = new TextView[7];
    private final TextView[] dayCells = new TextView[WEEKS * 7];
    /**
     * The selected date as yyyy-MM-dd; it is kept across month changes and is highlighted only
     * while its month is shown.
     */
    private String selectedDay;
    /**
     * May be null; every callback below is guarded.
     */
    private onCustomCalendarClickListener listener;

    public CustomCalendarByRemotePlay(Context context) {
        this(context, null);
    }

    public CustomCalendarByRemotePlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Converts 8 dp to pixels, so a density of 2 gives 16 px padding on every side of each
        // cell.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);

        LinearLayout titleRow = new LinearLayout(context);
        leftRow = cell(context, "\u2039", pad);
        title = cell(context, "", pad);
        rightRow = cell(context, "\u203A", pad);
        titleRow.addView(leftRow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        titleRow.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        titleRow.addView(rightRow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(titleRow);
        leftRow.setOnClickListener(this);
        rightRow.setOnClickListener(this);
        title.setOnClickListener(this);

        String[] weekdays = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays();
        LinearLayout weekRow = new LinearLayout(context);
        for (int i = 0; i < 7; i++) {
            // getShortWeekdays is indexed from Calendar.SUNDAY, which is 1, so i = 0 names Sunday
            // and i = 6 names Saturday, matching the grid's Sunday start.
            weekCells[i] = cell(context, weekdays[Calendar.SUNDAY + i], pad);
            // The Integer tag marks this as a week cell for onClick and gives the column reported
            // to onWeekClick.
            weekCells[i].setTag(i);
            weekCells[i].setOnClickListener(this);
            weekRow.addView(weekCells[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(weekRow);

        for (int w = 0; w < WEEKS; w++) {
            LinearLayout row = new LinearLayout(context);
            for (int d = 0; d < 7; d++) {
                TextView day = cell(context, "", pad);
                day.setOnClickListener(this);
                // Cells are stored row by row, so the third row's fourth cell is index 2 * 7 + 3 =
                // 17, the position onDayClick reports.
                dayCells[w * 7 + d] = day;
                row.addView(day, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(row);
        }
        // Opens on the current month, reusing the same parse path as any later setMonth call.
        setMonth(getMonthStr(new Date()));
    }

    private static TextView cell(Context context, String text, int pad) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setPadding(pad, pad, pad, pad);
        view.setTextColor(Color.BLACK);
        view.setText(text);
        return view;
    }

    public void setCustomCalendarClickListener(onCustomCalendarClickListener listener) {
        this.listener = listener;
    }

    /** The month of date as this calendar names it (yyyy-MM). */
    public String getMonthStr(Date date) {
        return monthFormat.format(date);
    }

    /** Shows the month named yyyy-MM; an unreadable name leaves the calendar as it is. */
    public void setMonth(String monthStr) {
        try {
            month.setTime(monthFormat.parse(monthStr));
        } catch (ParseException e) {
            // A parse failure returns before fillDays, so the month and the grid stay as they
            // were.
            return;
        }
        // Keeps the month on the 1st so monthChange never clamps: adding a month to Jan 31 would
        // land on the last day of February, but Jan 1 lands on Feb 1.
        month.set(Calendar.DAY_OF_MONTH, 1);
        fillDays();
    }

    /** Moves the shown month by the given number of months. */
    public void monthChange(int change) {
        // A negative change moves back, and crossing a year works because Calendar rolls the year,
        // e.g. January minus 1 gives December of the year before.
        month.add(Calendar.MONTH, change);
        fillDays();
    }

    private void fillDays() {
        title.setText(getMonthStr(month.getTime()));
        String today = dayFormat.format(new Date());
        // Works on a copy so walking through the 42 days leaves the month untouched; the grid
        // starts on the Sunday on or before the 1st, so a 1st on Wednesday (DAY_OF_WEEK 4) moves
        // back 1 - 4 = -3 days.
        Calendar day = (Calendar) month.clone();
        // The grid starts on the Sunday on or before the 1st.
        day.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - day.get(Calendar.DAY_OF_WEEK));
        for (TextView cell : dayCells) {
            // Cells of neighbouring months show no text, get a null tag and are not clickable, so
            // onClick ignores them.
            boolean inMonth = day.get(Calendar.MONTH) == month.get(Calendar.MONTH);
            String date = dayFormat.format(day.getTime());
            cell.setText(inMonth ? String.valueOf(day.get(Calendar.DAY_OF_MONTH)) : "");
            cell.setTag(inMonth ? date : null);
            cell.setClickable(inMonth);
            // Today is compared as a yyyy-MM-dd string, so the time of day plays no part.
            cell.setTextColor(date.equals(today) ? Color.RED : Color.BLACK);
            cell.setBackgroundColor(inMonth && date.equals(selectedDay) ? SELECTED_COLOR : Color.TRANSPARENT);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    @Override
    public void onClick(View view) {
        // Arrows and title are matched by identity first because the title has no tag; after them
        // the tag type decides between a week cell and a day cell.
        if (view == leftRow) {
            if (listener != null) {
                listener.onLeftRowClick();
            }
        } else if (view == rightRow) {
            if (listener != null) {
                listener.onRightRowClick();
            }
        } else if (view == title) {
            if (listener != null) {
                listener.onTitleClick(title.getText().toString(), month.getTime());
            }
        } else if (view.getTag() instanceof Integer) {
            if (listener != null) {
                listener.onWeekClick((Integer) view.getTag(), ((TextView) view).getText().toString());
            }
        } else if (view.getTag() instanceof String) {
            // The selection is stored and redrawn before the listener is told, so the highlight is
            // already shown when onDayClick runs.
            selectedDay = (String) view.getTag();
            fillDays();
            if (listener != null) {
                // Finds the tapped cell's grid position by identity in dayCells.
                for (int i = 0; i < dayCells.length; i++) {
                    if (dayCells[i] == view) {
                        listener.onDayClick(i, selectedDay);
                    }
                }
            }
        }
    }

    public interface onCustomCalendarClickListener {
        void onLeftRowClick();

        void onRightRowClick();

        void onTitleClick(String date, Date currentDate);

        void onWeekClick(int position, String weekString);

        void onDayClick(int position, String dateString);
    }
}
