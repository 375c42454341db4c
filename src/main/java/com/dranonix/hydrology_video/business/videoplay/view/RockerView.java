package com.dranonix.hydrology_video.business.videoplay.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Joystick for PTZ: a round base with a knob that follows the finger inside it. The angle of the
 * knob from the centre gives a direction (4 or 8 sectors); the listener hears the start of a
 * touch, each direction (every move, or only when it changes) and the release.
 */
public class RockerView extends View {

    public enum Direction {
        DIRECTION_LEFT, DIRECTION_RIGHT, DIRECTION_UP, DIRECTION_DOWN,
        DIRECTION_UP_LEFT, DIRECTION_UP_RIGHT, DIRECTION_DOWN_LEFT, DIRECTION_DOWN_RIGHT,
        DIRECTION_CENTER
    }

    public enum CallBackMode {
        /** every move reports its direction */
        CALL_BACK_MODE_MOVE,
        /** a direction is reported only when it changes */
        CALL_BACK_MODE_STATE_CHANGE
    }

    public enum DirectionMode {
        DIRECTION_4, DIRECTION_8
    }

    public interface OnShakeListener {
        void onStart();

        void direction(Direction direction);

        void onFinish();
    }

    /** the knob must leave this share of the base radius before a direction counts */
    private static final float DEAD_ZONE = 0.2f;

    private final Paint basePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint knobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CallBackMode callBackMode = CallBackMode.CALL_BACK_MODE_MOVE;
    private DirectionMode directionMode = DirectionMode.DIRECTION_8;
    private OnShakeListener listener;
    private Direction lastDirection = Direction.DIRECTION_CENTER;
    private float knobX = -1;
    private float knobY = -1;

    public RockerView(Context context) {
        this(context, null);
    }

    public RockerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        basePaint.setColor(Color.parseColor("#33000000"));
        knobPaint.setColor(Color.parseColor("#FF3A8EE6"));
    }

    public void setCallBackMode(CallBackMode mode) {
        this.callBackMode = mode;
    }

    public void setOnShakeListener(DirectionMode mode, OnShakeListener listener) {
        this.directionMode = mode;
        this.listener = listener;
    }

    /** Drops what the view draws with; it draws plain shapes, so only the knob goes back to the centre. */
    public void clearBitmap() {
        knobX = -1;
        knobY = -1;
        invalidate();
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = radius();
        canvas.drawCircle(cx, cy, r, basePaint);
        float x = knobX < 0 ? cx : knobX;
        float y = knobY < 0 ? cy : knobY;
        canvas.drawCircle(x, y, r / 3f, knobPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastDirection = Direction.DIRECTION_CENTER;
                if (listener != null) {
                    listener.onStart();
                }
                moveKnob(event.getX() - cx, event.getY() - cy);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveKnob(event.getX() - cx, event.getY() - cy);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                knobX = -1;
                knobY = -1;
                lastDirection = Direction.DIRECTION_CENTER;
                invalidate();
                if (listener != null) {
                    listener.onFinish();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveKnob(float dx, float dy) {
        float r = radius();
        double length = Math.hypot(dx, dy);
        if (length > r && length > 0) {
            dx = (float) (dx * r / length);
            dy = (float) (dy * r / length);
            length = r;
        }
        knobX = getWidth() / 2f + dx;
        knobY = getHeight() / 2f + dy;
        invalidate();
        if (length < r * DEAD_ZONE) {
            return;
        }
        Direction direction = directionOf(dx, dy, directionMode);
        if (callBackMode == CallBackMode.CALL_BACK_MODE_STATE_CHANGE && direction == lastDirection) {
            return;
        }
        lastDirection = direction;
        if (listener != null) {
            listener.direction(direction);
        }
    }

    /**
     * The direction of a knob offset (screen axes: y grows downwards). Eight sectors of 45 degrees
     * centred on the axes and diagonals, or four of 90 degrees centred on the axes.
     */
    static Direction directionOf(float dx, float dy, DirectionMode mode) {
        double angle = Math.toDegrees(Math.atan2(-dy, dx));
        if (angle < 0) {
            angle += 360;
        }
        if (mode == DirectionMode.DIRECTION_4) {
            if (angle >= 45 && angle < 135) {
                return Direction.DIRECTION_UP;
            } else if (angle >= 135 && angle < 225) {
                return Direction.DIRECTION_LEFT;
            } else if (angle >= 225 && angle < 315) {
                return Direction.DIRECTION_DOWN;
            }
            return Direction.DIRECTION_RIGHT;
        }
        int sector = (int) (((angle + 22.5) % 360) / 45);
        switch (sector) {
            case 0:
                return Direction.DIRECTION_RIGHT;
            case 1:
                return Direction.DIRECTION_UP_RIGHT;
            case 2:
                return Direction.DIRECTION_UP;
            case 3:
                return Direction.DIRECTION_UP_LEFT;
            case 4:
                return Direction.DIRECTION_LEFT;
            case 5:
                return Direction.DIRECTION_DOWN_LEFT;
            case 6:
                return Direction.DIRECTION_DOWN;
            default:
                return Direction.DIRECTION_DOWN_RIGHT;
        }
    }
}
