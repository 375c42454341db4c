package com.dranonix.hydrology_video.business.remoteplay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.mobile.basesdk.bean.HardPlayFile;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Time shaft of the recorded playback: a horizontal time scale whose middle line marks the current
 * play time, with the found record files drawn as blocks. Dragging moves the time: while moving the
 * delegate hears onMoveTimeShaftChange (the date and time labels), on release
 * onMoveTimeShaftChangeUp (the screen seeks there). The touch-down delegate (landscape control
 * frame) hears down, up and cancel.
 */
public class TimeShaftView extends View {

    /** One mark every scaleUnit seconds; a label every LABEL_EVERY marks. */
    private static final int LABEL_EVERY = 6;
    private static final int MARK_SPACE_DP = 10;

    private final Calendar curTime = Calendar.getInstance();
    /** Record blocks as [start, stop] in epoch milliseconds. */
    private final List<long[]> fileBlocks = new ArrayList<>();
    private int scaleUnit = 300;
    private boolean isOpen = true;
    private boolean isMoving;
    private float lastX;
    private final float density;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint filePaint = new Paint();
    private final Paint centerPaint = new Paint();
    private TimeShaftViewDelegate delegate;
    private onTouchDownDelegate onDownDelegate;

    public TimeShaftView(Context context) {
        this(context, null);
    }

    public TimeShaftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        linePaint.setColor(Color.GRAY);
        linePaint.setStrokeWidth(density);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(10 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        filePaint.setColor(0xFF5AAEEA);
        centerPaint.setColor(Color.RED);
        centerPaint.setStrokeWidth(2 * density);
    }

    public void setDelegate(TimeShaftViewDelegate delegate) {
        this.delegate = delegate;
    }

    public void setOnDownDelegate(onTouchDownDelegate onDownDelegate) {
        this.onDownDelegate = onDownDelegate;
    }

    /** Whether the user may drag the shaft. */
    public void setIsOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    /** Seconds between two marks. */
    public void setScaleUnit(int scaleUnit) {
        if (scaleUnit > 0) {
            this.scaleUnit = scaleUnit;
            invalidate();
        }
    }

    public void setTextPaintColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    /** A copy of the time under the middle line. */
    public Calendar getCurTimeShaftTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(curTime.getTimeInMillis());
        return calendar;
    }

    /** The play time moves on; ignored while the user drags. */
    public void updatePlayTime(Calendar calendar) {
        if (calendar == null || isMoving) {
            return;
        }
        setTime(calendar.getTimeInMillis());
    }

    /** Draws the given record files (null: none); a non-null calendar also moves the time there. */
    public void refreshTimeShaft(List<HardPlayFile> files, Calendar calendar) {
        fileBlocks.clear();
        if (files != null) {
            for (HardPlayFile file : files) {
                long start = parseTime(file.m_strStartDate, file.m_strStartTime);
                long stop = parseTime(file.m_strStopDate, file.m_strStopTime);
                if (start > 0 && stop > start) {
                    fileBlocks.add(new long[]{start, stop});
                }
            }
        }
        if (calendar != null && !isMoving) {
            setTime(calendar.getTimeInMillis());
        } else {
            invalidate();
        }
    }

    /** Clears the record blocks; the time stays. */
    public void resetTimeShaft() {
        fileBlocks.clear();
        invalidate();
    }

    /** Milliseconds per pixel of the scale. */
    float millisPerPixel() {
        return scaleUnit * 1000f / (MARK_SPACE_DP * density);
    }

    /** Moves the time by a drag of dx pixels: dragging to the right goes back in time. */
    void moveBy(float dx) {
        setTime(curTime.getTimeInMillis() - (long) (dx * millisPerPixel()));
    }

    private void setTime(long millis) {
        curTime.setTimeInMillis(millis);
        if (delegate != null) {
            delegate.onMoveTimeShaftChange(getCurTimeShaftTime());
        }
        invalidate();
    }

    /**
     * Dates as y-M-d and times as H:m:s with an optional fourth part (milliseconds); fields may
     * lack leading zeros. Returns 0 when a part is missing.
     */
    static long parseTime(String date, String time) {
        if (date == null || time == null) {
            return 0;
        }
        String[] d = date.trim().split("\\D+");
        String[] t = time.trim().split("\\D+");
        if (d.length < 3 || t.length < 3) {
            return 0;
        }
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(Integer.parseInt(d[0]), Integer.parseInt(d[1]) - 1, Integer.parseInt(d[2]),
                    Integer.parseInt(t[0]), Integer.parseInt(t[1]), Integer.parseInt(t[2]));
            if (t.length > 3) {
                calendar.set(Calendar.MILLISECOND, Integer.parseInt(t[3]));
            }
            return calendar.getTimeInMillis();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The labels show the shaft's time from the start.
        if (delegate != null) {
            delegate.onMoveTimeShaftChange(getCurTimeShaftTime());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (50 * density), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        float center = width / 2f;
        float msPerPx = millisPerPixel();
        long now = curTime.getTimeInMillis();
        long left = now - (long) (center * msPerPx);
        long right = now + (long) (center * msPerPx);
        for (long[] block : fileBlocks) {
            if (block[1] < left || block[0] > right) {
                continue;
            }
            float x1 = center + (block[0] - now) / msPerPx;
            float x2 = center + (block[1] - now) / msPerPx;
            canvas.drawRect(Math.max(0, x1), height / 3f, Math.min(width, x2), height, filePaint);
        }
        long unit = scaleUnit * 1000L;
        Calendar mark = Calendar.getInstance();
        // Marks sit on whole multiples of the unit in local time.
        long offset = mark.getTimeZone().getOffset(left);
        long first = ((left + offset) / unit + 1) * unit - offset;
        for (long t = first; t <= right; t += unit) {
            float x = center + (t - now) / msPerPx;
            mark.setTimeInMillis(t);
            int minutes = mark.get(Calendar.HOUR_OF_DAY) * 60 + mark.get(Calendar.MINUTE);
            boolean labelled = (minutes * 60L) % (scaleUnit * (long) LABEL_EVERY) == 0;
            canvas.drawLine(x, height, x, labelled ? height / 2f : height * 3 / 4f, linePaint);
            if (labelled) {
                canvas.drawText(String.format("%02d:%02d", mark.get(Calendar.HOUR_OF_DAY), mark.get(Calendar.MINUTE)),
                        x, height / 2f - 4 * density, textPaint);
            }
        }
        canvas.drawLine(center, 0, center, height, centerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isOpen) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isMoving = true;
                lastX = event.getX();
                if (onDownDelegate != null) {
                    onDownDelegate.onTouchDown();
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                moveBy(event.getX() - lastX);
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                moveBy(event.getX() - lastX);
                isMoving = false;
                if (onDownDelegate != null) {
                    onDownDelegate.onTouchUp();
                }
                if (delegate != null) {
                    delegate.onMoveTimeShaftChangeUp(getCurTimeShaftTime());
                }
                performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                isMoving = false;
                if (onDownDelegate != null) {
                    onDownDelegate.onTouchCancel();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface TimeShaftViewDelegate {
        /** The finger left the shaft at this time: play from here. */
        void onMoveTimeShaftChangeUp(Calendar calendar);

        /** The shaft's time changed (drag or play progress). */
        void onMoveTimeShaftChange(Calendar calendar);
    }

    public interface onTouchDownDelegate {
        void onTouchDown();

        void onTouchUp();

        void onTouchCancel();
    }
}
