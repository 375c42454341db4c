/*
 * A pan-tilt-zoom control panel: it inflates a landscape or portrait layout, depending on whether
 * the screen is wider than it is tall, then wires a RockerView joystick, zoom and focus buttons,
 * close buttons and a 3D positioning box. Each input is forwarded to a MfrmPTZRockerViewDelegate
 * as a numeric command plus speed. Joystick commands are throttled to one per 200 ms, and a stop
 * (0) is sent before each new direction; zoom and focus buttons resend their code while touched
 * and send a stop on release. setDelegate must be called before any input arrives, because every
 * handler calls the delegate directly. destroyView detaches children and clears image bitmaps.
 */
package com.dranonix.hydrology_video.business.videoplay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranonix.baselibrary.baseutil.BCLScreenUtils;
import com.dranonix.hydrology_video.R;
import com.dranonix.hydrology_video.util.T;
import com.dranonix.tiandyui.view.CircleProgressBarView;

public class MfrmPTZRockerView extends LinearLayout implements PTZControlView.PTZControlViewDelegate, View.OnClickListener {
    /**
     * Last joystick direction seen by the shake listener, used to detect changes; it starts null,
     * so the first direction reported always sends a stop first.
     */
    private RockerView.Direction oldDirection;
    private MfrmPTZRockerViewDelegate delegate;
    /**
     * Speed sent with every joystick command, including the stop on direction change and the stop
     * on finish.
     */
    private int normalSpeed = 3; //云台转动速度
    /**
     * Speed sent with each zoom and focus command from the touch listener.
     */
    private int normalFocusSpeed = 2; //变倍/变焦速度
    private LinearLayout rockerViewRl;
    private RockerView rockerVertical;//摇杆
    private ImageView closeImg; //关闭按钮
    private ImageView horCloseImg; //横屏关闭按钮
    private ImageView zoomUpImg, zoomDownImg, focusUpImg, focusDownImg;
    private TextView zoomUpTxt, zoomDownTxt, focusUpTxt, focusDownTxt, zoomTxt, focusTxt;
    /**
     * Timestamps in milliseconds for the joystick throttle; a lastTime of 0 lets the next command
     * through at once.
     */
    private Long currentTime = 0l;
    private Long lastTime = 0l;
    private LinearLayout pointional3DLl;//3D定位  点击框
    private ImageView positional3DImg;//3d定位按钮
    /**
     * Defaults to false, so the 3D box only shows a toast until set3DPointState(true) is called.
     */
    private boolean is3DPoint;//true: 该设备支持3D点击;
    private Context context;
    private CircleProgressBarView circleProgressBarView;//进度条

    /**
     * Orientation is decided once here from the current screen size; later rotation does not
     * re-inflate, and setView only toggles the close buttons. At this point the field initializers
     * have left rockerViewRl and the image fields null, so only removeAllViews has an effect
     * before inflation.
     */
    public MfrmPTZRockerView(Context context, AttributeSet attributeSet, boolean isShowEscBtn) {
        super(context, attributeSet);
        this.context = context;
        this.attr = attributeSet;
        removeAllViews();
        if (null != rockerViewRl) {
            rockerViewRl.removeAllViews();
            rockerViewRl = null;
        }
        clearImageView();
        if (null != rockerVertical) {
            rockerVertical.clearBitmap();
        }

        if (BCLScreenUtils.getScreenWidth(getContext()) > BCLScreenUtils.getScreenHeight(getContext())) {
            // inflate with attachToRoot true returns the root, which is this view itself, so the
            // cast holds and rockerViewRl.findViewById searches the same tree as findViewById.
            rockerViewRl = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.include_videoplay_hor_ptz_view, this, true);
            initHorView();
        } else {
            rockerViewRl = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.include_videoplay_ptz_view, this, true);
            initViews();
        }
        addListener();
    }

    /**
     * Removes children and drops rockerViewRl, but the image and joystick fields keep their
     * references, so clearImageView and clearBitmap can still reach those views after they have
     * been removed.
     */
    public void destroyView() {
        removeAllViews();
        if (null != rockerViewRl) {
            rockerViewRl.removeAllViews();
            rockerViewRl = null;
        }
        clearImageView();
        if (null != rockerVertical) {
            rockerVertical.clearBitmap();
        }
    }

    private AttributeSet attr;

    public void setPtzViewAdjust(int width) {
        if (width > BCLScreenUtils.getScreenWidth(context)) {

            int ptzWidth = BCLScreenUtils.getScreenWidth(context) * 2 / 3;
        }
    }

    /**
     * Portrait lookups; each id here differs from its landscape twin in initHorView, and the touch
     * listener tests both sets of ids.
     */
    private void initViews() {
        rockerVertical = rockerViewRl.findViewById(R.id.rockerView_vertical);
        initrockerView(rockerVertical);
        closeImg = (ImageView) rockerViewRl.findViewById(R.id.close_img);
        horCloseImg = (ImageView) rockerViewRl.findViewById(R.id.hor_close_img);
        zoomUpImg = (ImageView) rockerViewRl.findViewById(R.id.zoomUp_img);
        zoomDownImg = (ImageView) rockerViewRl.findViewById(R.id.zoomDown_img);
        focusUpImg = (ImageView) rockerViewRl.findViewById(R.id.focusUp_img);
        focusDownImg = (ImageView) rockerViewRl.findViewById(R.id.focusDown_img);

        // Calling findViewById on this or on rockerViewRl gives the same result, because both
        // refer to this view.
        pointional3DLl = (LinearLayout) findViewById(R.id.ll_3d_positional);
        positional3DImg = (ImageView) findViewById(R.id.img_3d_positional);

        zoomUpTxt = (TextView) rockerViewRl.findViewById(R.id.zoomUp_txt);
        zoomDownTxt = (TextView) rockerViewRl.findViewById(R.id.zoomDown_txt);
        focusUpTxt = (TextView) rockerViewRl.findViewById(R.id.focusUp_txt);
        focusDownTxt = (TextView) rockerViewRl.findViewById(R.id.focusDown_txt);

        circleProgressBarView = (CircleProgressBarView) findViewById(R.id.video_ptz_circleProgressBarView);//进度条
    }

    /**
     * Landscape lookups. The close buttons here use close_hor_img and hor_hor_close_img, which the
     * touch listener routes to onClickClosePtzChangeView instead of onClickClose.
     */
    private void initHorView() {
        rockerVertical = rockerViewRl.findViewById(R.id.rockerView_hor_vertical);
        initrockerView(rockerVertical);

        closeImg = (ImageView) rockerViewRl.findViewById(R.id.close_hor_img);
        horCloseImg = (ImageView) rockerViewRl.findViewById(R.id.hor_hor_close_img);
        zoomUpImg = (ImageView) rockerViewRl.findViewById(R.id.zoomUp_hor_img);
        zoomDownImg = (ImageView) rockerViewRl.findViewById(R.id.zoomDown_hor_img);
        focusUpImg = (ImageView) rockerViewRl.findViewById(R.id.focusUp_hor_img);
        focusDownImg = (ImageView) rockerViewRl.findViewById(R.id.focusDown_hor_img);

        pointional3DLl = (LinearLayout) rockerViewRl.findViewById(R.id.ll_hor_3d_positional);
        positional3DImg = (ImageView) findViewById(R.id.img_hor_3d_positional);

        zoomUpTxt = (TextView) rockerViewRl.findViewById(R.id.zoomUp_hor_txt);
        zoomDownTxt = (TextView) rockerViewRl.findViewById(R.id.zoomDown_hor_txt);
        focusUpTxt = (TextView) rockerViewRl.findViewById(R.id.focusUp_hor_txt);
        focusDownTxt = (TextView) rockerViewRl.findViewById(R.id.focusDown_hor_txt);

        circleProgressBarView = (CircleProgressBarView) findViewById(R.id.video_ptz_circleProgressBarView);//进度条
    }

    /**
     * Shows closeImg in portrait and horCloseImg in landscape, judged again from the current
     * screen size at call time.
     */
    public void setView() {
        if (BCLScreenUtils.getScreenWidth(getContext()) > BCLScreenUtils.getScreenHeight(getContext())) {
            //横
            if (null != closeImg) {
                closeImg.setVisibility(GONE);
                horCloseImg.setVisibility(VISIBLE);
            }
        } else {
            if (null != closeImg) {//竖
                closeImg.setVisibility(VISIBLE);
                horCloseImg.setVisibility(GONE);
            }
        }

    }

    /**
     * The progress bar is looked up by the same id in both layouts; these calls need the
     * constructor to have found it.
     */
    public void showPTZCircleProgressBarView () {
        circleProgressBarView.showProgressBar();
    }

    public void hidePTZCircleProgressBarView () {
        circleProgressBarView.hideProgressBar();
    }

    /**
     * Sets the state-change callback mode with eight directions, so the listener receives a
     * Direction value rather than raw offsets; a null joystick is skipped and no command is ever
     * sent.
     */
    private void initrockerView(RockerView rockerView) {
        if (rockerView != null) {
            rockerView.setCallBackMode(RockerView.CallBackMode.CALL_BACK_MODE_STATE_CHANGE);
            rockerView.setOnShakeListener(RockerView.DirectionMode.DIRECTION_8, new RockerView.OnShakeListener() {
                @Override
                public void direction(RockerView.Direction direction) {
                    // On every direction change a 0 command goes out before the new direction, so
                    // the old movement ends first. The stop is not throttled, and lastTime is
                    // reset so the new direction also passes the 200 ms check below.
                    if (oldDirection != direction) {
                        delegate.onMoveRockerEventPTZ(0, normalSpeed);
                        oldDirection = direction;
                        lastTime = 0l;
                    }
                    currentTime = System.currentTimeMillis();
                    // Throttle at 200 ms: with lastTime 1000, a report at 1150 is dropped and one
                    // at 1250 is sent. Math.abs also lets the check pass if the clock moves
                    // backwards by more than 200 ms.
                    if (Math.abs((currentTime - lastTime)) < 200) {
                        return;
                    }
                    lastTime = currentTime;
                    // Direction codes follow the interface comment: left 1, up 2, right 3, down 4,
                    // up-left 5, up-right 6, down-right 7, down-left 8. Any other value falls to
                    // default and sends nothing beyond the stop above.
                    switch (direction) {
                        case DIRECTION_LEFT:
                            delegate.onMoveRockerEventPTZ(1, normalSpeed);
                            break;
                        case DIRECTION_RIGHT:
                            delegate.onMoveRockerEventPTZ(3, normalSpeed);
                            break;
                        case DIRECTION_UP:
                            delegate.onMoveRockerEventPTZ(2, normalSpeed);
                            break;
                        case DIRECTION_DOWN:
                            delegate.onMoveRockerEventPTZ(4, normalSpeed);
                            break;
                        case DIRECTION_UP_LEFT:
                            delegate.onMoveRockerEventPTZ(5, normalSpeed);
                            break;
                        case DIRECTION_UP_RIGHT:
                            delegate.onMoveRockerEventPTZ(6, normalSpeed);
                            break;
                        case DIRECTION_DOWN_LEFT:
                            delegate.onMoveRockerEventPTZ(8, normalSpeed);
                            break;
                        case DIRECTION_DOWN_RIGHT:
                            delegate.onMoveRockerEventPTZ(7, normalSpeed);
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onStart() {

                }

                @Override
                public void onFinish() {
                    // On release a stop is sent. oldDirection is kept, so a next gesture in the
                    // same direction sends no extra stop.
                    delegate.onMoveRockerEventPTZ(0, normalSpeed);
                }
            });
        }

    }


    public void setDelegate(MfrmPTZRockerViewDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Receives every command from this view. The codes in the trailing comments match what the
     * touch listener sends: 107 zoom up, 108 zoom down, 106 focus up, 105 focus down.
     */
    public interface MfrmPTZRockerViewDelegate {
        //1：左 2：上 3：右 4：下 5：左上 6：右上 7：右下 8：左下
        void onMoveRockerEventPTZ(int direction, int speed);

        void onClickClose();

        void onClickZoomUp(int direction, int speed);//107

        void onClickZoomDown(int direction, int speed);//108

        void onClickFocusUp(int direction, int speed);//106

        void onClickFocusDown(int direction, int speed);//105

        void setCruise(boolean isLongClick);

        void setPresetting(boolean isLongClick);

        void onClickClosePtzChangeView();//关闭按钮是切换横竖屏

        void onClick3DPositional();
    }

    /**
     * A new instance is set on each button. It returns true for every event, so the buttons
     * consume their touches and receive no click callbacks.
     */
    private class onClick implements OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // DOWN and every MOVE re-send the command, so a held finger repeats it while it moves.
            // The close buttons act on DOWN only.
            if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                if (v.getId() == R.id.zoomUp_img) {
                    delegate.onClickZoomUp(107, normalFocusSpeed);
                    zoomUpImg.setImageResource(R.drawable.zoom_up_press);
                } else if (v.getId() == R.id.zoomDown_img) {
                    delegate.onClickZoomDown(108, normalFocusSpeed);
                    zoomDownImg.setImageResource(R.drawable.zoom_down_press);
                } else if (v.getId() == R.id.focusUp_img) {
                    delegate.onClickFocusUp(106, normalFocusSpeed);
                    // The focus-up button uses the focus_down image pair for pressed and normal,
                    // and the release branch restores that same pairing; focus-down likewise uses
                    // the focus_up pair.
                    focusUpImg.setImageResource(R.drawable.focus_down_press);
                } else if (v.getId() == R.id.focusDown_img) {
                    delegate.onClickFocusDown(105, normalFocusSpeed);
                    focusDownImg.setImageResource(R.drawable.focus_up_press);
                } else if (event.getAction() == MotionEvent.ACTION_DOWN && (v.getId() == R.id.close_img || v.getId() == R.id.hor_close_img)) {
                    delegate.onClickClose();
                } else if (v.getId() == R.id.zoomUp_hor_img) {
                    delegate.onClickZoomUp(107, normalFocusSpeed);
                    zoomUpImg.setImageResource(R.drawable.zoom_up_press);
                } else if (v.getId() == R.id.zoomDown_hor_img) {
                    delegate.onClickZoomDown(108, normalFocusSpeed);
                    zoomDownImg.setImageResource(R.drawable.zoom_down_press);
                } else if (v.getId() == R.id.focusUp_hor_img) {
                    delegate.onClickFocusUp(106, normalFocusSpeed);
                    focusUpImg.setImageResource(R.drawable.focus_down_press);
                } else if (v.getId() == R.id.focusDown_hor_img) {
                    delegate.onClickFocusDown(105, normalFocusSpeed);
                    focusDownImg.setImageResource(R.drawable.focus_up_press);
                } else if (event.getAction() == MotionEvent.ACTION_DOWN && (v.getId() == R.id.close_hor_img || v.getId() == R.id.hor_hor_close_img)) {
                    delegate.onClickClosePtzChangeView();

                }
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                zoomUpImg.setImageResource(R.drawable.zoom_up);
                zoomDownImg.setImageResource(R.drawable.zoom_down);
                focusUpImg.setImageResource(R.drawable.focus_down);
                focusDownImg.setImageResource(R.drawable.focus_up);
                delegate.onMoveRockerEventPTZ(0, 2);
            }
            return true;
        }
    }

    /**
     * Touch listeners are attached only to image views that were found. The 3D box gets no null
     * check, so both layouts must contain it.
     */
    private void addListener() {

        if (null != zoomUpImg) {
            zoomUpImg.setOnTouchListener(new onClick());
        }
        if (null != zoomDownImg) {
            zoomDownImg.setOnTouchListener(new onClick());
        }
        if (null != focusUpImg) {
            focusUpImg.setOnTouchListener(new onClick());
        }
        if (null != focusDownImg) {
            focusDownImg.setOnTouchListener(new onClick());
        }
        if (null != closeImg) {
            closeImg.setOnTouchListener(new onClick());
        }
        if (null != horCloseImg) {
            horCloseImg.setOnTouchListener(new onClick());
        }

        pointional3DLl.setOnClickListener(this);
    }


    /**
     * Only the 3D box is registered with this listener. When the device lacks 3D support, a
     * device_not_support toast is shown and the delegate is not called.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_3d_positional || v.getId() == R.id.ll_hor_3d_positional) {
            if (!is3DPoint) {
                T.showShort(context, getResources().getString(R.string.device_not_support));
                return;
            }
            delegate.onClick3DPositional();
        }
    }

    /**
     * Only swaps the 3D icon between its pressed and normal images; it does not change is3DPoint.
     */
    public void isOpen3DView(boolean isOpen) {
        if (isOpen) {
            positional3DImg.setImageResource(R.drawable.img_press_3d_positional_blue);
        } else {
            positional3DImg.setImageResource(R.drawable.img_normal_3d_positional);
        }
    }


    /**
     * The PTZControlViewDelegate callbacks are empty, so this view acts only on its own joystick
     * and buttons.
     */
    @Override
    public void onTouchPTZShowLevitationBtn() {

    }

    @Override
    public void onMoveEventPTZ(int direction, int speed) {
    }

    /**
     * 设置3D 功能是否是可用的
     */
    public void set3DPointState(boolean is3DPoint) {
        this.is3DPoint = is3DPoint;
    }

    /**
     * True shows the labels and false hides them. The null checks let either layout omit any
     * label.
     */
    public void hideControlText(boolean isShow) {
        if (isShow) {
            if (null != zoomUpTxt) {
                zoomUpTxt.setVisibility(VISIBLE);
            }
            if (null != zoomDownTxt) {
                zoomDownTxt.setVisibility(VISIBLE);
            }
            if (null != focusUpTxt) {
                focusUpTxt.setVisibility(VISIBLE);
            }
            if (null != zoomUpTxt) {
                zoomUpTxt.setVisibility(VISIBLE);
            }
            if (null != focusDownTxt) {
                focusDownTxt.setVisibility(VISIBLE);
            }
            if (null != zoomTxt) {
                zoomTxt.setVisibility(VISIBLE);
            }
            if (null != focusTxt) {
                focusTxt.setVisibility(VISIBLE);
            }
        } else {
            if (null != zoomUpTxt) {
                zoomUpTxt.setVisibility(GONE);
            }
            if (null != zoomDownTxt) {
                zoomDownTxt.setVisibility(GONE);
            }
            if (null != focusUpTxt) {
                focusUpTxt.setVisibility(GONE);
            }

            if (null != focusDownTxt) {
                focusDownTxt.setVisibility(GONE);
            }
            if (null != zoomTxt) {
                zoomTxt.setVisibility(GONE);
            }
            if (null != focusTxt) {
                focusTxt.setVisibility(GONE);
            }
        }
    }

    /**
     * Clears the bitmaps of the six image buttons. A later touch restores the four zoom and focus
     * images on release, but the close buttons stay blank until they are given a new image.
     */
    public void clearImageView() {
        if (null != zoomUpImg) {
            zoomUpImg.setImageBitmap(null);
        }
        if (null != zoomDownImg) {
            zoomDownImg.setImageBitmap(null);
        }
        if (null != focusUpImg) {
            focusUpImg.setImageBitmap(null);
        }
        if (null != focusDownImg) {
            focusDownImg.setImageBitmap(null);
        }
        if (null != closeImg) {
            closeImg.setImageBitmap(null);
        }
        if (null != horCloseImg) {
            horCloseImg.setImageBitmap(null);
        }
    }
}
