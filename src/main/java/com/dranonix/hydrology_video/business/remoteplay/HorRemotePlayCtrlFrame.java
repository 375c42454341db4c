/*
 * Landscape control overlay for remote playback whose panels share one visibility and auto-hide
 * after a delay. The frame starts GONE. setAdapter supplies the title, time-axis and bottom views,
 * and the reset and clear methods swap content in the time-axis and date boxes. Showing the panels
 * starts a Timer, and its task posts WHAT_HIDE_VIEW to a Handler so the panels are hidden on the
 * handler's thread after DELAY_TIME. The single timer field is shared by every path: each restart
 * cancels the old timer first, and null means no hide is pending. Touches on the time axis pause
 * the countdown until the finger lifts, and locking hides the panels and blocks the toggle.
 */
package com.dranonix.hydrology_video.business.remoteplay;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dranonix.hydrology_video.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * @ClassName: HorRemotePlayCtrlFrame
 * @Description: 横屏 远程回放 控制框
 */
public class HorRemotePlayCtrlFrame extends RelativeLayout implements View.OnTouchListener  , TimeShaftView.onTouchDownDelegate {
    /**
     * Set by resetTimeShaftRightView, which also registers this frame for the axis's touch down,
     * up and cancel callbacks.
     */
    TimeShaftView timeShaftView;
    private Context context;
    private View view;
    private LayoutInflater layoutInflater;
    private RelativeLayout horRemotePlayTitleRl; // 横屏远程回放 上部控制框 离屏
    private RelativeLayout horRemotePlayLeftRl; // 横屏远程回放 左侧控制框 离屏/挂屏
    private ImageView horRemotePlayLeftImg; // 横屏远程回放 左侧控制框 挂屏
    private RelativeLayout horRemotePlayRightRl; // 横屏远程回放 右侧控制框 离屏/挂屏
    private ImageView horRemotePlayRightImg; // 横屏远程回放 右侧控制框 挂屏
    private LinearLayout horRemotePlayTimeShaftRl; // 横屏远程回放 下部控制框 离屏
    private RelativeLayout horRemotePlayTimeShaftLeftRl; // 横屏远程回放 下部控制框 时间按钮 离屏
    private RelativeLayout horRemotePlayTimeShaftRightRl; // 横屏远程回放 下部控制框 时间轴 离屏
    private RelativeLayout horRemotePlayDatePickBoxRl; // 横屏远程回放 离屏/挂屏 选择日期时间对话框
    private RelativeLayout horRemotePlayBottomRl; // 横屏远程回放 离屏/挂屏 底部view 放置日期、图标、全屏按钮
    private final int WHAT_HIDE_VIEW = 1;

    /**
     * Only one countdown is active at a time; null means no hide is pending.
     */
    private Timer timer; // 定时器
    private LocalTimerTask task; // 定时器任务
    private LocalHandler localHandler;// 消息机制

    private HorRemotePlayCtrlFrameAdapter adapter; // 适配器

    /**
     * While true, onClickChangeLevitationView returns early and date-box touches do not restart
     * the countdown.
     */
    private boolean isLocked = false; // 画面锁定

    /**
     * In milliseconds, so the panels hide 10 s after the last restart.
     */
    private final int DELAY_TIME = 10000;// 延时消失时间


    public HorRemotePlayCtrlFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
        addListener();
        // The handler belongs to the thread that builds the view, so hiding runs there rather than
        // on the Timer thread, which must not touch views.
        localHandler = new LocalHandler();
    }

    /**
     * 控制框可见状态回调
     */
    public interface OnVisibilityStatusChangeListener {
        void onContentHide();

        void onContentShow();
    }

    private OnVisibilityStatusChangeListener onVisibilityStatusChangeListener;

    public void setOnVisibilityStatusChangeListener(OnVisibilityStatusChangeListener onVisibilityStatusChangeListener) {
        this.onVisibilityStatusChangeListener = onVisibilityStatusChangeListener;
    }

    public void setAdapter(HorRemotePlayCtrlFrameAdapter adapter) {
        this.adapter = adapter;
        // Each call adds the adapter's views again; calling it twice would show duplicates.
        horRemotePlayTitleRl.addView(adapter.getTitleView());
        // An empty listener makes the area clickable, so taps on it are consumed instead of
        // reaching views underneath.
        horRemotePlayTitleRl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        horRemotePlayTimeShaftRl.addView(adapter.getTimeShaftView());
        horRemotePlayBottomRl.addView(adapter.getBottomView());
        horRemotePlayBottomRl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    private void initView() {
        layoutInflater = LayoutInflater.from(context);
        view = layoutInflater.inflate(R.layout.widget_hor_remoteplay_frame, this);
        horRemotePlayTitleRl = (RelativeLayout) view.findViewById(R.id.layout_widget_hor_play_frame_title);
        horRemotePlayLeftRl = (RelativeLayout) view.findViewById(R.id.layout_widget_hor_play_frame_left);
        horRemotePlayLeftImg = (ImageView) view.findViewById(R.id.img_widget_hor_play_frame_left);
        horRemotePlayRightRl = (RelativeLayout) view.findViewById(R.id.layout_widget_hor_play_frame_right);
        horRemotePlayRightImg = (ImageView) view.findViewById(R.id.img_widget_hor_play_frame_right);
        horRemotePlayTimeShaftRl = (LinearLayout) view.findViewById(R.id.layout_widget_hor_play_frame_bottom1);
        horRemotePlayTimeShaftLeftRl = (RelativeLayout) view.findViewById(R.id.layout_widget_hor_play_frame_timeshaft_left);
        horRemotePlayTimeShaftRightRl = (RelativeLayout) view.findViewById(R.id.layout_widget_hor_play_frame_timeshaft_right);
        horRemotePlayDatePickBoxRl = (RelativeLayout) view.findViewById(R.id.layout_widget_hor_play_frame_left_center_box);

        horRemotePlayBottomRl = (RelativeLayout) view.findViewById(R.id.layout_widget_hor_play_frame_bottom2);
        // This hides the whole frame. setVisibilityInSide only changes the inner panels, not the
        // frame itself.
        setVisibility(RelativeLayout.GONE);// hor_widget刚进来默认隐藏，点击时显示
    }

    private void addListener() {
        view.setOnTouchListener(this);
        horRemotePlayDatePickBoxRl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A down on the date box while unlocked and visible restarts the countdown only if
                // one is already pending. Returning false lets the box's children still get the
                // touch.
                if (!isLocked) { // 非锁定状态
                    if (getVisibilityInSide() == VISIBLE) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN: {
                                setVisibilityInSide(View.VISIBLE);
                                // 仅在计时进行中时重新开始计时
                                if (null != timer) {
                                    timer.cancel();
                                    timer = null;
                                    timer = new Timer();
                                    task = new LocalTimerTask();
                                    timer.schedule(task, DELAY_TIME);
                                }
                            }
                            break;
                            case MotionEvent.ACTION_MOVE:
                                break;
                            default:
                                break;
                        }
                    }
                }
                return false;
            }
        });
    }

    /**
     * Always restarts a full 10 s countdown and shows the panels, without checking isLocked.
     */
    public void onUse() {
        if(null != timer) {
            timer.cancel();
        }
        timer = new Timer();
        task = new LocalTimerTask();
        timer.schedule(task, DELAY_TIME);
        setVisibilityInSide(View.VISIBLE);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * All six panels take the same state. The listener hears onContentHide only for GONE;
     * INVISIBLE is reported as onContentShow.
     */
    public void setVisibilityInSide(int visibility) {
        horRemotePlayTitleRl.setVisibility(visibility);
        horRemotePlayLeftRl.setVisibility(visibility);
        horRemotePlayRightRl.setVisibility(visibility);
        horRemotePlayTimeShaftRl.setVisibility(visibility);
        horRemotePlayBottomRl.setVisibility(visibility);
        horRemotePlayDatePickBoxRl.setVisibility(visibility);
        if(onVisibilityStatusChangeListener != null){
            if(visibility == GONE) {
                onVisibilityStatusChangeListener.onContentHide();
            } else {
                onVisibilityStatusChangeListener.onContentShow();
            }
        }
    }

    /**
     * The bottom panel stands for all the panels, since setVisibilityInSide always sets them
     * together.
     */
    public int getVisibilityInSide() {
        return horRemotePlayBottomRl.getVisibility();
    }

    public ImageView getLeftSuspendView() {
        return horRemotePlayLeftImg;
    }

    public ImageView getRightSuspendView() {
        return horRemotePlayRightImg;
    }

    /*********************************************************************************************************************
     ************************************************
     * 横屏远程回放控制框 时间轴锁定
     ***********************
     * ***********************************************/

    /**
     * 是否画面锁定
     */

    public boolean isLocked() {
        return isLocked;
    }

    /**
     * 画面锁定
     */
    public void setFrameLockOnHide() {
        // Hiding here leaves any pending timer running; when it fires it only hides the
        // already-hidden panels again.
        isLocked = true;
        setVisibilityInSide(View.GONE);
    }

    /**
     * 解锁
     */
    public void setFrameUnlock() {
        // Unlocking does not show the panels; the next toggle or touch does.
        isLocked = false;
    }

    /*********************************************************************************************************************
     ************************************************
     * 横屏远程回放控制框 内部控件 重置视图
     ***********************
     * ***********************************************/
    public void resetTimeShaftLeftView(View view) {
        // Adds without removing, so call the matching clear method first to replace the content.
        horRemotePlayTimeShaftLeftRl.addView(view);
    }

    public void clearTimeShaftLeftView() {
        horRemotePlayTimeShaftLeftRl.removeAllViews();
    }

    public void resetTimeShaftRightView(View view) { // 时间轴
        horRemotePlayTimeShaftRightRl.addView(view);
        // The view must be a TimeShaftView, or this cast throws.
        this.timeShaftView = (TimeShaftView) view;
        this.timeShaftView.setOnDownDelegate(this);
    }

    public void clearTimeShaftRightView() {
        horRemotePlayTimeShaftRightRl.removeAllViews();
    }

    public void resetDatePickLeftView(View view) { // 选择日期
        horRemotePlayDatePickBoxRl.addView(view);
    }

    public void clearDatePickLeftView() {
        horRemotePlayDatePickBoxRl.removeAllViews();
    }

    @Override
    public void onTouchDown() {
        if(null != timer) {
            timer.cancel();
            timer = null;
            this.task = null;
        }
    }

    @Override
    public void onTouchUp() {
        if(null != timer) {
            timer.cancel();
            timer = null;
            this.task = null;
        }
        setVisibilityInSide(View.VISIBLE);
        timer = new Timer();
        task = new LocalTimerTask();
        timer.schedule(task, DELAY_TIME);
    }

    @Override
    public void onTouchCancel() {
        if(null != timer) {
            timer.cancel();
            timer = null;
            this.task = null;
        }
        setVisibilityInSide(View.VISIBLE);
        timer = new Timer();
        task = new LocalTimerTask();
        timer.schedule(task, DELAY_TIME);
    }

    /**
     * Toggles the panels. Hidden panels are shown with a new countdown; visible panels are hidden
     * and the countdown is dropped so it cannot fire later.
     */
    public void onClickChangeLevitationView() {
        if(isLocked) {
            return;
        }
        if(getVisibilityInSide() == GONE || getVisibilityInSide() == INVISIBLE) {
            setVisibilityInSide(View.VISIBLE);
            if(null != timer) {
                timer.cancel();
            }
            timer = new Timer();
            task = new LocalTimerTask();
            timer.schedule(task, DELAY_TIME);
        } else {
            setVisibilityInSide(GONE);
            if(null != timer) {
                timer.cancel();
                timer = null;
                task = null;
            }
        }
    }

    /**
     * 延时消失任务
     */
    private class LocalTimerTask extends TimerTask {
        @Override
        public void run() {
            // Runs on the Timer's background thread, so it only posts a message instead of
            // changing views.
            localHandler.sendEmptyMessage(WHAT_HIDE_VIEW);
        }
    }

    /**
     * 消息机制
     */
    private class LocalHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case WHAT_HIDE_VIEW:
                    // Hides the panels and clears the timer, so later code sees that no hide is
                    // pending.
                    setVisibilityInSide(View.GONE);
                    if (null != timer) {
                        timer.cancel();
                        timer = null;
                        task = null;
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
