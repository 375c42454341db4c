/*
 * Lets the user drag out a rectangle inside fixed bounds and reports it to a delegate when the
 * finger lifts. onTouchEvent keeps the press point in downX/downY and reshapes the shared rect on
 * each move, onDraw strokes that rect in red, and on release set3Dloc hands the rect and the press
 * and release points to the delegate before the state is cleared. A press within one second of the
 * previous release is ignored, and isStop then keeps the following moves and release inert.
 */
package com.dranonix.hydrology_video.business.videoplay.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.mobile.basesdk.bean.LocationPoint;

/**
 * 3D定位画面
 */
public class Device3DView extends View {

    private Mfrm3DViewDelegate delegate;

    private Context context;

    /**
     * Bounds from the constructor, in view pixels and inclusive: a touch exactly at maxRight is
     * accepted, one pixel beyond it is not.
     */
    private int maxRight;
    private Paint mPaint = null;
    /**
     * The selection being drawn; it starts empty so nothing is stroked before a press.
     */
    private Rect rect = new Rect(0, 0, 0, 0);
    private int downX = 0;
    private int downY = 0;
    private int maxBottom;
    private boolean isStop = false;
    private int maxTop;
    private int maxLeft;
    /**
     * Time of the last release in System.currentTimeMillis milliseconds; zero at start, so the
     * first press is always accepted.
     */
    private long lastCall_draw_Time = 0;
    private final long DOUBLE_CLICK_TIME_DELAY = 1000;

    private int upX = 0, upY = 0;

    public Device3DView(Context context, int maxLeft, int maxTop, int maxRight, int maxBottom) {
        super(context);
        mPaint = new Paint();
        this.context = context;
        this.maxLeft = maxLeft;
        this.maxTop = maxTop;
        this.maxBottom = maxBottom;
        this.maxRight = maxRight;
        mPaint.setAntiAlias(true); // 抗锯齿
        mPaint.setStyle(Paint.Style.STROKE);// 空心
        mPaint.setStrokeWidth(5);
        mPaint.setAlpha(100); // 透明处理
        mPaint.setColor(Color.RED);
    }

    public void setDelegate(Mfrm3DViewDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制一个矩形
        canvas.drawRect(rect, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int moveX = (int) event.getX();
        int moveY = (int) event.getY();

        // 超出可绘制区域的事件（抬起除外）不处理
        if ((moveX < maxLeft || moveX > maxRight || moveY > maxBottom || moveY < maxTop) && event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //在上次抬起后1000ms内不能继续画图
                long curTime = System.currentTimeMillis();
                // Example: a release at 10000 ms and a press at 10800 ms gives 800 <= 1000, so the
                // press is dropped; a press at 11001 ms is accepted.
                if ((curTime - lastCall_draw_Time) <= DOUBLE_CLICK_TIME_DELAY) {
                    return true;
                }

                isStop = false;
                rect.left = moveX;
                rect.top = moveY;
                rect.right = rect.left;
                rect.bottom = rect.top;
                downX = moveX;
                downY = moveY;
                invalidate(rect);
                break;


            case MotionEvent.ACTION_MOVE:

                if (isStop) {
                    return true;
                }

                // In each of the four branches below, the press point becomes one corner and the
                // pointer the opposite one, so left stays at or below right and top at or below
                // bottom; if the pointer is level with the press point on either axis, no branch
                // matches and the rect keeps its last shape.
                Rect currRect = new Rect(rect.left, rect.top, rect.right,
                        rect.bottom);

                // 鼠标向右下移动
                if (moveX > downX && moveY > downY) {
                    rect.left = downX;
                    rect.top = downY;
                    rect.right = moveX;
                    rect.bottom = moveY;
                }

                // 鼠标向右上移动
                if (moveX > downX && moveY < downY) {
                    rect.left = downX;
                    rect.bottom = downY;
                    rect.right = moveX;
                    rect.top = moveY;
                }

                // 鼠标向左下移动
                if (moveX < downX && moveY > downY) {
                    rect.right = downX;
                    rect.top = downY;
                    rect.left = moveX;
                    rect.bottom = moveY;
                }

                // 鼠标向左上移动
                if (moveX < downX && moveY < downY) {
                    rect.right = downX;
                    rect.bottom = downY;
                    rect.left = moveX;
                    rect.top = moveY;
                }

                // Repainting the old rect joined with the new point covers both outlines. Example:
                // old rect (10,10,50,50), move to (30,30): rect becomes (10,10,30,30) while the
                // repainted area stays (10,10,50,50), so the old edges are erased.
                currRect.union(moveX, moveY);
                invalidate(currRect);
                break;

            case MotionEvent.ACTION_UP:
                // Recorded for ignored presses too, so repeated quick taps keep extending the
                // one-second hold-off.
                lastCall_draw_Time = System.currentTimeMillis();

                boolean wasStopped = isStop;
                isStop = true;

                upX = moveX;
                upY = moveY;
                // set3Dloc reads downX, downY and rect, so it must run before they are reset
                // below. It is skipped after a swallowed press, whose start point is (0,0).
                if (!wasStopped) {
                    set3Dloc(moveX, moveY);
                }
                downX = 0;
                downY = 0;
                // The delegate received this same Rect instance, so one that keeps it sees it
                // emptied here and must copy it.
                rect.setEmpty();
                invalidate();
                break;
        }
        return true;
    }

    /**
     * 鼠标选区的结束位置
     *
     * @param endX
     * @param endY
     */
    private void set3Dloc(int endX, int endY) {
        LocationPoint locationStart = new LocationPoint();
        LocationPoint locationEnd = new LocationPoint();

        // Start and end are the raw press and release points, not the ordered corners of rect, so
        // start may lie right of or below end; the end may also be outside the bounds, since
        // releases are not filtered.
        locationStart.setXP(downX);
        locationStart.setYP(downY);

        // 2.结束位置的绝对坐标
        locationEnd.setXP(endX);
        locationEnd.setYP(endY);

        if(delegate!=null) {
            delegate.onClickSet3DPoint(rect, locationStart, locationEnd);
        }

    }


    public interface Mfrm3DViewDelegate {
        public void onClickSet3DPoint(Rect rect, LocationPoint locationStart, LocationPoint locationEnd);
    }
}
