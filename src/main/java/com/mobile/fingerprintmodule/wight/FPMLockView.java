/*
 * Draws a SIZE by SIZE grid of rings and records the rings a finger passes over, in the order it
 * reaches them. onTouchEvent saves each touch position in touchX/touchY, and addHit maps that
 * position through hit() to a cell index, which it appends to selected. onDraw then paints the
 * pattern from selected, error and drawing. A gesture starts only on an ACTION_DOWN that arrives
 * while the view is not locked. On ACTION_UP the indices are joined into a digit string for
 * CallBack.onFinish. The pattern stays on screen, red after setError, until resetView or the next
 * touch clears it.
 */
package com.mobile.fingerprintmodule.wight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.mobile.fingerprintmodule.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码（九宫格）控件：手指划过的点按顺序连成密码，点的编号为 0-8（从左到右、从上到下），
 * 抬起手指时通过 CallBack.onFinish 交出密码；锁定中（CallBack.isLocked）不接受绘制
 */
public class FPMLockView extends View {

    /**
     * Cell index i is at column i % SIZE and row i / SIZE, so index 5 is column 2, row 1, and the
     * indices run 0 to 8.
     */
    private static final int SIZE = 3;

    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint errorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * 已选中的点（按绘制顺序）
     */
    private final List<Integer> selected = new ArrayList<>();
    /**
     * Picks errorPaint over selectedPaint for dots and lines; setError sets it, and resetView
     * clears it, which each accepted ACTION_DOWN also does.
     */
    private boolean error;
    /**
     * True from an accepted ACTION_DOWN until ACTION_UP or ACTION_CANCEL; MOVE and UP are ignored
     * while it is false, and it also turns on the line that trails the finger.
     */
    private boolean drawing;
    /**
     * Last touch point, read by addHit for hit-testing and by onDraw as the loose end of the
     * trailing line.
     */
    private float touchX;
    private float touchY;

    private CallBack callBack;

    public interface CallBack {
        /**
         * 绘制完成
         *
         * @param password 依次划过的点的编号
         */
        void onFinish(String password);

        /**
         * 是否处于锁定状态
         */
        boolean isLocked();
    }

    public FPMLockView(Context context) {
        this(context, null);
    }

    public FPMLockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FPMLockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        normalPaint.setStyle(Paint.Style.STROKE);
        normalPaint.setStrokeWidth(2 * density);
        normalPaint.setColor(ContextCompat.getColor(context, R.color.fpm_lock_normal));
        selectedPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setColor(ContextCompat.getColor(context, R.color.fpm_lock_selected));
        errorPaint.setStyle(Paint.Style.FILL);
        errorPaint.setColor(ContextCompat.getColor(context, R.color.gesture_password_error));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(3 * density);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 显示为错误状态（红色）
     */
    public void setError() {
        error = true;
        invalidate();
    }

    /**
     * 清空绘制
     */
    public void resetView() {
        selected.clear();
        error = false;
        drawing = false;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 正方形
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        // A zero side would make the square 0 by 0, so the larger side is used instead, e.g. 900
        // by 0 becomes 900 by 900.
        if (size == 0) {
            size = Math.max(getMeasuredWidth(), getMeasuredHeight());
        }
        setMeasuredDimension(size, size);
    }

    private float cellSize() {
        // The smaller side is used so the grid fits. A 900 px view gives 300 px cells, centres at
        // 150, 450 and 750, and a ring radius of 75.
        return Math.min(getWidth(), getHeight()) / (float) SIZE;
    }

    private float centerX(int index) {
        return (index % SIZE + 0.5f) * cellSize();
    }

    private float centerY(int index) {
        return (index / SIZE + 0.5f) * cellSize();
    }

    private float radius() {
        return cellSize() / 4;
    }

    /**
     * 触点所在的点，不在任何点内时为 -1
     */
    private int hit(float x, float y) {
        for (int i = 0; i < SIZE * SIZE; i++) {
            float dx = x - centerX(i);
            float dy = y - centerY(i);
            // Compares squared distances, so a touch counts within radius times sqrt(1.5) of a
            // centre. With radius 75 that is about 92 px, well short of half the 300 px spacing,
            // so only one cell can match.
            if (dx * dx + dy * dy <= radius() * radius() * 1.5f) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false refuses the gesture, so the view gets none of its later events.
                // The invalidate at the end is skipped too.
                if (callBack != null && callBack.isLocked()) {
                    return false;
                }
                // Clears the previous pattern and any error colour before the new gesture records
                // its first point.
                resetView();
                drawing = true;
                addHit();
                break;
            case MotionEvent.ACTION_MOVE:
                if (drawing) {
                    addHit();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (drawing) {
                    // The lift point is checked once more, and drawing is cleared so the trailing
                    // line disappears on the redraw below.
                    addHit();
                    drawing = false;
                    // Cells [0, 4, 8] give "048". A lift that never touched a ring reports
                    // nothing.
                    if (!selected.isEmpty() && callBack != null) {
                        StringBuilder password = new StringBuilder();
                        for (int index : selected) {
                            password.append(index);
                        }
                        callBack.onFinish(password.toString());
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture is wiped without calling onFinish.
                resetView();
                break;
            default:
                break;
        }
        // A redraw after every accepted event keeps the trailing line under the finger.
        invalidate();
        return true;
    }

    private void addHit() {
        int index = hit(touchX, touchY);
        // Each cell is taken at most once, and passing over a selected cell again changes nothing.
        // A cell the finger jumps over between two hits is not filled in.
        if (index >= 0 && !selected.contains(index)) {
            selected.add(index);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The connecting lines take the dot colour, so the whole pattern turns red together after
        // setError.
        Paint fill = error ? errorPaint : selectedPaint;
        linePaint.setColor(fill.getColor());
        for (int i = 1; i < selected.size(); i++) {
            int from = selected.get(i - 1);
            int to = selected.get(i);
            canvas.drawLine(centerX(from), centerY(from), centerX(to), centerY(to), linePaint);
        }
        if (drawing && !selected.isEmpty()) {
            int last = selected.get(selected.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), touchX, touchY, linePaint);
        }
        // Rings are drawn after the lines so they sit on top. Selected cells also get a filled dot
        // half the ring radius.
        for (int i = 0; i < SIZE * SIZE; i++) {
            canvas.drawCircle(centerX(i), centerY(i), radius(), normalPaint);
            if (selected.contains(i)) {
                canvas.drawCircle(centerX(i), centerY(i), radius() / 2, fill);
            }
        }
    }
}
