/*
 * Divides the padded width into five equal cells and draws a star centred in each. selectedNumber,
 * shared by touch handling and drawing, decides how many stars are lit. Touch events map the
 * finger's x position to a cell, store the new count, redraw and notify. An up event also runs
 * performClick, so the view still counts as clicked.
 */
package com.mobile.widget.widget_inspection.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of five stars. A tap (or drag) on a star selects it and the stars before it, and tells
 * the listener; setSelectedNumber sets the stars shown without telling it.
 */
public class RatingBar extends View {

    private static final int STAR_COUNT = 5;
    private static final int COLOR_ON = Color.parseColor("#F5A623");
    private static final int COLOR_OFF = Color.parseColor("#D8D8D8");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private float selectedNumber;
    private OnStarChangeListener onStarChangeListener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public interface OnStarChangeListener {
        void onStarChanged(float score, int rating);
    }

    public void setOnStarChangeListener(OnStarChangeListener onStarChangeListener) {
        this.onStarChangeListener = onStarChangeListener;
    }

    public void setSelectedNumber(int selectedNumber) {
        // Out-of-range values are clamped to 0..5, so 7 shows five stars and -1 shows none; unlike
        // a touch, this can set zero.
        this.selectedNumber = Math.max(0, Math.min(STAR_COUNT, selectedNumber));
        invalidate();
    }

    public float getSelectedNumber() {
        return selectedNumber;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            int width = getWidth() - getPaddingLeft() - getPaddingRight();
            if (width > 0) {
                // The rating is the cell index plus one. With 500 px of content width and no
                // padding each cell is 100 px, so x=250 gives 2.5, truncated to 2, rating 3. A
                // drag past either edge is clamped to 1 or 5 on the next line.
                int rating = (int) ((event.getX() - getPaddingLeft()) / ((float) width / STAR_COUNT)) + 1;
                rating = Math.max(1, Math.min(STAR_COUNT, rating));
                // Only a change of star redraws and calls the listener, so a drag inside one star
                // reports once.
                if (rating != (int) selectedNumber) {
                    selectedNumber = rating;
                    invalidate();
                    if (onStarChangeListener != null) {
                        onStarChangeListener.onStarChanged(selectedNumber, rating);
                    }
                }
            }
            if (action == MotionEvent.ACTION_UP) {
                performClick();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STAR_COUNT;
        // Half the smaller of cell width and content height, shrunk to 90% to leave a gap between
        // stars; a cell of 100 and a height of 60 give a radius of 27.
        float radius = Math.min(cell, getHeight() - getPaddingTop() - getPaddingBottom()) / 2f * 0.9f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < STAR_COUNT; i++) {
            float cx = getPaddingLeft() + cell * i + cell / 2f;
            star.reset();
            for (int p = 0; p < 10; p++) {
                // Ten points alternate between outer and inner (0.4 of the radius) vertices, 36
                // degrees apart, starting straight up; y is subtracted because screen y grows
                // downward.
                double angle = Math.PI / 2 + p * Math.PI / 5;
                float r = p % 2 == 0 ? radius : radius * 0.4f;
                float x = cx + (float) (r * Math.cos(angle));
                float y = cy - (float) (r * Math.sin(angle));
                if (p == 0) {
                    star.moveTo(x, y);
                } else {
                    star.lineTo(x, y);
                }
            }
            star.close();
            paint.setColor(i < selectedNumber ? COLOR_ON : COLOR_OFF);
            canvas.drawPath(star, paint);
        }
    }
}
