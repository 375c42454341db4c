/*
 * Lays out up to sixteen video panes in a square grid inside an absolute layout and lets the user
 * select, drag-swap, pinch-zoom and pan them, with a few floating buttons drawn over the grid. The
 * constructor builds all sixteen pane holders once; setScreenViewLayout sets the pixel size, and
 * setScreenNum sizes and positions the first N panes, or only the selected pane when N is 1. Every
 * pane's touches go through onTouch, which feeds the nested OnGestureListener and
 * ScaleGestureListener; all three share the outer flags isOpenZoom, isDoubleFinger and isLongPress
 * and the selected index iIndexNum. Results reach the host through VideoScreenViewDelegate, which
 * must be set with setDelegate before touches, clicks or PTZ calls, because most of those paths
 * call it without a null check.
 */
package com.dranonix.hydrology_video.business.videoplay.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobile.basesdk.bean.LocationPoint;
import com.mobile.common.vo.SurfaceViewEx;
import com.mobile.wiget.BusinessController;
import com.dranonix.baselibrary.baseutil.BCLDensityUtil;
import com.dranonix.baselibrary.baseutil.BCLScreenUtils;
import com.dranonix.bclloglibrary.core.BCLLog;
import com.dranonix.hydrology_video.R;
import com.dranonix.hydrology_video.util.T;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Serves as the touch listener of every pane, the click listener of every floating button, and the
 * delegate of the splash, PTZ, rocker and 3D sub-views, turning their callbacks into
 * VideoScreenViewDelegate calls tagged with the selected pane index.
 */
public class VideoScreenView extends LinearLayout implements View.OnTouchListener, View.OnClickListener,
        SplashView.MdlgSplashViewDelegate, PTZControlView.PTZControlViewDelegate, PTZRockerControlView.PTZRockerControlViewDelegate,
        Device3DView.Mfrm3DViewDelegate
{

    /**
     * 双击
     **/
    private boolean isDoubleClick;
    /**
     * Set on each touch by isDoubleClick(View): true when the touched pane is the same one as the
     * previous touch, which doubleClickView remembers.
     */
    private boolean isClickSameView;
    /**
     * 标记是否正在长按
     **/
    private boolean isLongPress;
    private View doubleClickView = null;
    /**
     * Fed by onTouch only when one pane is shown, the selected pane's stored status is 2 and the
     * color-adjust flag is off.
     */
    private ScaleGestureDetector mScaleGestureDetector;
    /**
     * 震动
     **/
    private Vibrator vibrator = null;
    /**
     * inflate with a non-null root attaches the layout to this view and returns that root, so this
     * field refers to this same LinearLayout.
     */
    protected View view;
    /**
     * 系统信息
     **/
    private Context context;
    private AttributeSet attr;
    protected VideoScreenViewDelegate delegate;
    /**
     * 显示分屏数
     **/
    protected int iScreenNum = 4;
    /**
     * 历史分屏数
     **/
    protected int iBeforeNum = 4;
    /**
     * PTZ控制面板历史分屏数
     **/
    protected int iPTZBeforeNum = 4;
    /**
     * 历史坐标位置x
     **/
    protected int iBeforePoistionx = 1;
    /**
     * 历史坐标位置y
     **/
    protected int iBeforePoistiony = 1;
    /**
     * 坐标点
     **/
    private int[] poistionxy = new int[2];
    /**
     * 用户 Demo: 创建一个视频画面和画面控件,由于每一个窗口需要监听,所以需要设置每一个窗口需要单独的监听器
     */
    private VideoplayHolder[] videoplayScreens = new VideoplayHolder[16];
    private SplashView[] mdlgSplashViews = new SplashView[16];
    /**
     * 当前选择的窗口索引
     **/
    private int iIndexNum;
    /**
     * 滑动
     **/
    private OnGestureListener scrollGestureListener;
    private GestureDetector scrollGestureDetector;
    /**
     * Raw screen coordinates of the finger at touch down or long press; moveView measures its 3dp
     * and 10dp drag thresholds from this point.
     */
    private int xRawPosition;
    private int yRawPosition;
    /**
     * Finger position inside the pane at touch down or long press, subtracted in moveView so the
     * pane keeps the same point under the finger.
     */
    private int xDownPosition = 0;
    private int yDownPosition = 0;
    private int mX_pre;
    private int mY_pre;
    /**
     * 多窗口移动模式所在坐标（整个关联屏幕）
     **/
    private int[] videoPlayPosition = new int[2];
    /**
     * 视频控件大小，尺寸
     */
    private int iScreenWidth;
    private int iScreenHight;

    private int scaleWidth;
    private int scaleHight;
    private AbsoluteLayout videoWindownAL;
    /**
     * 悬浮Button ID
     **/
    private final int FULL_SCREEN = 100;
    private final int SET_DEFINITION = 101;
    private final int SET_COLOR = 102;
    private final int HARDWARE_DECODE = 104;
    private final int SHOW_SMART_LINE = 110;
    /**
     * 悬浮Button 组
     **/
    private ImageView[] videoplaylevitationIV = new ImageView[9];
    /**
     * 悬浮button 定时器
     **/
    private Timer levitationBtnTimer;
    private final int DELAY_GONE = 3000;
    /**
     * 判断是否打开PTZ面板
     **/
    private boolean isOpenPTZ = false;
    /**
     * PTZ控制摇杆
     **/
    private PTZRockerControlView ptzRockerControlView;
    /**
     * 标记是否多指操作
     **/
    private boolean isDoubleFinger = false;
    /**
     * 标记是否打开放大
     **/
    private boolean isOpenZoom = false;
    /**
     * Toggled by the HARDWARE_DECODE click, which reports the new value to the host.
     */
    private boolean isHardWare;
    private ScaleGestureListener scaleGestureListener;
    /***标记是否在竖屏下进入颜色设置界面**/
    private boolean isLandColorAdjust = false;
    private Device3DView device3DView;
    /**
     * 是否显示3D图，用于锁定视频窗口的移动
     **/
    private boolean isShow3DView = false;
    /**
     * Looked up from BusinessController by the selected pane's frame id each time
     * showLevitationBtn runs; it decides the smart-line icon and is the view ZoomMove clamps.
     */
    private SurfaceViewEx surfaceViewEx;

    /**
     * context and attrs are stored before initViews because initViews builds every child view from
     * them.
     */
    public VideoScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        attr = attrs;
        setFocusable(true);
        initViews();
    }

    /**
     * 函数功能：
     * 1、初始化控件组件
     */
    private void initViews()
    {
        view = LayoutInflater.from(context).inflate(R.layout.include_videoplay_videoscreen_view, this);
        /***初始化主界面的控件**/
        videoWindownAL = (AbsoluteLayout) view.findViewById(R.id.absolutelay_videowindown);
        videoWindownAL.getLayoutParams();
        /***初始化视频播放界面**/
        initVideoPlayWindow();
        /***初始化视频播放界面所有按钮**/
        creatLevitationIV();
        // Both listeners start out targeting pane 0, the selection initVideoPlayWindow leaves;
        // setScreenNum(1) points them at the selected pane later, with this view as the container
        // whose size bounds panning.
        scrollGestureListener = new OnGestureListener(videoplayScreens[iIndexNum].videoplayGroupSV, this);
        /****滑动监听器**/
        scrollGestureDetector = new GestureDetector(context, scrollGestureListener);
        scaleGestureListener = new ScaleGestureListener(iIndexNum, videoplayScreens[iIndexNum].videoplayGroupSV);
        /******缩放监听器****/
        mScaleGestureDetector = new ScaleGestureDetector(context, scaleGestureListener);
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        //监听ui控件回调事件
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                videoWindownAL.getLocationOnScreen(videoPlayPosition);
            }
        });
        // The rocker is created once here; closedPtz hides it and removes it from the layout.
        ptzRockerControlView = new PTZRockerControlView(context, attr);
        ptzRockerControlView.setDelegate(this);
    }

    /**
     * 函数功能：
     * 1、获取PTZ打开状态
     */
    public boolean getIsPTZOpen() {
        return isOpenPTZ;
    }

    /**
     * 函数功能：
     * 1、设置视频窗口布局
     */
    public void setScreenViewLayout(int weight, int hight) {
        iScreenWidth = weight;
        iScreenHight = hight;
        ViewGroup.LayoutParams lp;
        if (videoWindownAL.getLayoutParams() != null) {
            lp = videoWindownAL.getLayoutParams();
            lp.width = iScreenWidth;
            lp.height = iScreenHight;
        } else {
            lp = new ViewGroup.LayoutParams(iScreenWidth, iScreenHight);
        }
        videoWindownAL.setLayoutParams(lp);
        if (!isOpenPTZ)
            setScreenNum(iScreenNum);
    }

    /**
     * 函数功能：
     * 1、初始化悬浮Button组
     */
    private void creatLevitationIV() {
        // Each button is added to the layout before its layout params are read, because addView
        // gives the child default params and getLayoutParams would otherwise return null.
        for (int i = 0; i < videoplaylevitationIV.length; i++) {
            videoplaylevitationIV[i] = new ImageView(context);
            //设置可见性
            (videoplaylevitationIV[i]).setVisibility(View.GONE);
            videoWindownAL.addView(videoplaylevitationIV[i]);
            ViewGroup.LayoutParams lp = (videoplaylevitationIV[i]).getLayoutParams();
            //设置按钮尺寸
            lp.width = BCLDensityUtil.dip2px(context, 24);
            lp.height = BCLDensityUtil.dip2px(context, 24);
            (videoplaylevitationIV[i]).setLayoutParams(lp);
            //设置窗口ID
            (videoplaylevitationIV[i]).setId(FULL_SCREEN + i);
            //设置Button点击事件
            (videoplaylevitationIV[i]).setOnClickListener(this);
        }
        // Index 0 is the full-screen toggle, index 1 the definition button and index 2 the
        // smart-line button; changeFullScreenImg later swaps index 0's image.
        videoplaylevitationIV[0].setImageResource(R.drawable.img_remoteplay_fullscreen);
        videoplaylevitationIV[1].setImageResource(R.mipmap.video_btn_clarity_normal);

        //智能划线
        videoplaylevitationIV[2].setImageResource(R.drawable.img_smart_line_nomal);
        // Overrides the id FULL_SCREEN + 2 given in the loop, so a click on this button goes to
        // the SHOW_SMART_LINE case of onClick.
        videoplaylevitationIV[2].setId(110);
    }

    /**
     * 函数功能：
     * ·设置当前视频播放窗口号
     */
    public void setIndextNum(int num) {
        // No range check is made here; the callers must pass a pane index from 0 to 15.
        iIndexNum = num;
    }

    /**
     * 函数功能：
     * 1、显示窗口动画动画
     */
    public void showAnimation(int index) {
        // Any splash still on the pane is removed first so a pane never holds two splashes; the
        // new splash reports its end through onSetAnimationEnd, which removes it.
        if (index >= 0 && index < 16) {
            if (videoplayScreens[index].mdlgSplashView != null) {
                videoplayScreens[index].videoPlayRelativeLayout.removeView(videoplayScreens[index].mdlgSplashView);
                videoplayScreens[index].mdlgSplashView = null;
            }
            videoplayScreens[index].mdlgSplashView = new SplashView(context);
            videoplayScreens[index].mdlgSplashView.setDelegate(this);
            videoplayScreens[index].videoPlayRelativeLayout.addView(videoplayScreens[index].mdlgSplashView);
            videoplayScreens[index].mdlgSplashView.showAnimation(index);
        }
    }

    /**
     * Toggles the 3D view: when it is shown, the call removes it and shows the full-screen button
     * again; otherwise it adds a Device3DView the size of the whole layout and hides all buttons.
     * Either way the host is told the new state.
     */
    public void showDevice3DView() {
        if(isShow3DView){
            //关闭
            close3DView();
            //重新显示按钮
            showLevitation();
        }else{
            isShow3DView = true;
            //创建
            device3DView = new Device3DView(context, videoWindownAL.getLeft(), videoWindownAL.getTop(), iScreenWidth, iScreenHight);
            videoWindownAL.addView(device3DView);
            device3DView.setDelegate(this);

            // The layout params exist only after addView above, which is why the size is set
            // afterwards.
            ViewGroup.LayoutParams lp = device3DView.getLayoutParams();
            lp.width = iScreenWidth;
            lp.height = iScreenHight;
            device3DView.setLayoutParams(lp);
            device3DView.setVisibility(VISIBLE);
            hideLevitation();
        }
        delegate.isOpen3DView(isShow3DView);
    }

    /**
     * 函数功能：
     * 1、显示全屏按钮
     */
    public void showLevitation() {
        // Shows only the full-screen button; the other buttons are shown through
        // showLevitationBtn.
        if (videoplaylevitationIV[0].getVisibility() != View.VISIBLE)
            videoplaylevitationIV[0].setVisibility(View.VISIBLE);
    }

    /**
     * The flag is cleared even when no 3D view exists, so closedPtz can call this whatever the
     * current state is.
     */
    private void close3DView() {
        isShow3DView = false;
        if (device3DView != null) {
            videoWindownAL.removeView(device3DView);
            device3DView.destroyDrawingCache();
            device3DView = null;
        }
    }

    /**
     * 函数功能：
     * 1、初始化窗口
     */
    private void initVideoPlayWindow() {
        // Builds sixteen identical pane trees: an outer RelativeLayout with 1dp padding and this
        // touch listener, holding a bottom-aligned channel-name bar and, above it, a group with
        // the video frame, status text, record icon, flow text and a centered LinearLayout. Sizes
        // and positions are left to setScreenNum.
        for (int i = 0; i < 16; i++) {
            videoplayScreens[i] = new VideoplayHolder();
            //创建播放窗口
            videoplayScreens[i].videoPlayRelativeLayout = new RelativeLayout(context);
            int iTopPadding = BCLDensityUtil.dip2px(context, 1);
            videoplayScreens[i].videoPlayRelativeLayout.setPadding(iTopPadding, iTopPadding, iTopPadding, iTopPadding);
            videoplayScreens[i].channelTextRelativeLayout = new RelativeLayout(context);
            videoplayScreens[i].channelTextRelativeLayout.setVisibility(View.GONE);
            videoplayScreens[i].channelTV = new TextView(context);
            //初始化layout
            videoplayScreens[i].linearLayoutGroup = new LinearLayout(context);
            videoplayScreens[i].linearLayoutGroup.setOrientation(LinearLayout.VERTICAL);
            /***控制layout内部控件居中显示**/
            videoplayScreens[i].linearLayoutGroup.setGravity(Gravity.CENTER);
            videoplayScreens[i].relativeLayoutGroup = new RelativeLayout(context);
            videoplayScreens[i].videoplayGroupSV = new FrameLayout(context);
            videoplayScreens[i].textGroupTV = new TextView(context);
            int groupTextSize = BCLDensityUtil.dip2px(context, 4);
            videoplayScreens[i].textGroupTV.setTextSize(groupTextSize);
            videoplayScreens[i].recordGroupImg = new ImageView(context);
            videoplayScreens[i].recordGroupImg.setVisibility(View.GONE);
            // Ids 200 to 215 are what BusinessController.getSurfaceViewEx is queried with; the id
            // belongs to the holder, so it moves with the holder when panes are swapped.
            videoplayScreens[i].videoplayGroupSV.setId(200 + i);
            //视频实时流量显示
            videoplayScreens[i].flowTV = new TextView(context);
            videoplayScreens[i].typeVideoplayOnline = 0;
            // Selection is reset to pane 0 while building, which the gesture listeners rely on
            // right after this method returns.
            iIndexNum = 0;
            // The listener is on the outer layout, so onTouch receives that view as v, and every
            // comparison against videoPlayRelativeLayout identifies the touched pane.
            videoplayScreens[i].videoPlayRelativeLayout.setOnTouchListener(this);
            videoplayScreens[i].relativeLayoutGroup.addView(videoplayScreens[i].videoplayGroupSV);
            videoplayScreens[i].relativeLayoutGroup.addView(videoplayScreens[i].textGroupTV);
            videoplayScreens[i].relativeLayoutGroup.addView(videoplayScreens[i].recordGroupImg);
            videoplayScreens[i].relativeLayoutGroup.addView(videoplayScreens[i].flowTV);
            /**通道名**/
            videoplayScreens[i].channelTextRelativeLayout.addView(videoplayScreens[i].channelTV);
            RelativeLayout.LayoutParams channelTextLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            channelTextLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            videoplayScreens[i].videoPlayRelativeLayout.addView(videoplayScreens[i].channelTextRelativeLayout, channelTextLayoutParams);

            videoplayScreens[i].relativeLayoutGroup.addView(videoplayScreens[i].linearLayoutGroup);

            /**通道名放到底部**/
            videoplayScreens[i].channelTextRelativeLayout.setId(1000 + i);
            RelativeLayout.LayoutParams layoutGroupParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            layoutGroupParams.addRule(RelativeLayout.ABOVE, 1000 + i);

            videoplayScreens[i].videoPlayRelativeLayout.addView(videoplayScreens[i].relativeLayoutGroup, layoutGroupParams);

            // All sixteen panes stay in the layout for the whole life of the view; setScreenNum
            // only changes their visibility, size and position.
            videoWindownAL.addView(videoplayScreens[i].videoPlayRelativeLayout);
        }
    }

    /**
     * 函数功能：得到可移动画面控件数组
     */
    public FrameLayout[] getShowScreenSurfaceView() {
        // One pane gives an array with just the selected frame; otherwise the first iScreenNum
        // frames in slot order, e.g. four panes give the frames of slots 0 to 3.
        FrameLayout[] viewGroups = null;
        if (iScreenNum == 1) {
            viewGroups = new FrameLayout[1];
            viewGroups[0] = videoplayScreens[iIndexNum].videoplayGroupSV;
        } else {
            viewGroups = new FrameLayout[iScreenNum];
            for (int i = 0; i < iScreenNum; i++) {
                viewGroups[i] = videoplayScreens[i].videoplayGroupSV;
            }
        }
        return viewGroups;
    }

    /**
     * 函数功能：
     * 1、得视频播放界面控件
     */
    public FrameLayout getScreenSurfaceView(int index) {
        // Negative indices and indices above 16 are logged and give null.
        if (index < 0 || index > 16) {
            BCLLog.e("index < 0 || index > UIMacro.MAX_VIDEO_SCREEN_NUM");
            return null;
        }
        return videoplayScreens[index].videoplayGroupSV;
    }

    /**
     * 函数功能：
     * 1、获得当前选择的窗口控件
     */
    public FrameLayout getCurSurfaceView() {
        return videoplayScreens[iIndexNum].videoplayGroupSV;
    }

    /**
     * 函数功能：
     * 1、得当前选择的窗口视频类型
     */
    public int getVideoplayOnline() {
        // Returns the status last stored by setPlayStatus for the selected pane; 0 is the value
        // each pane starts with.
        return videoplayScreens[iIndexNum].typeVideoplayOnline;
    }

    /**
     * 函数功能：
     * 1、得当前选择的窗口索引
     */
    public int getCurSelectScreenNum() {
        return iIndexNum;
    }

    /**
     * 函数功能：
     * 1、进入全屏切换按钮
     * 2、退出全屏切换按钮
     */
    public void changeFullScreenImg(boolean flag) {
        // true puts one icon on button 0 and shows buttons 1 and 2; false puts the other icon on
        // button 0 and hides buttons 1 and 2.
        if (flag) {
            videoplaylevitationIV[0].setImageResource(R.drawable.enterfs_white_with_shadow);
            videoplaylevitationIV[1].setVisibility(View.VISIBLE);
            videoplaylevitationIV[2].setVisibility(VISIBLE);
        } else {
            videoplaylevitationIV[0].setImageResource(R.drawable.video_btn_enterfs);
            videoplaylevitationIV[1].setVisibility(View.GONE);
            videoplaylevitationIV[2].setVisibility(GONE);
        }
    }

    /**
     * 函数功能：
     * 1、进入全屏切换按钮
     * 2、退出全屏切换按钮
     */
    public void changeFullScreenLevitation(boolean flag) {
        // Cancelling the timer first stops a pending hide from removing the button placed here.
        // Its X is width - 50dp - 5px, e.g. 1920 - 150 - 5 = 1765 at density 3.
        if (flag) {
            if (levitationBtnTimer != null) {
                levitationBtnTimer.cancel();
                levitationBtnTimer = null;
            }
            /**进入全屏之前清除按钮事件任务**/
            videoplaylevitationIV[0].setVisibility(View.VISIBLE);
            videoplaylevitationIV[0].setX(iScreenWidth - BCLDensityUtil.dip2px(context, 50) - 5);
            videoplaylevitationIV[0].setY(5);
            videoplaylevitationIV[0].bringToFront();
        } else {
            videoplaylevitationIV[0].setVisibility(View.GONE);
        }
    }

    /**
     * 函数功能：
     * 1、进入PTZ控制面板
     * 2、获取当前通道索引
     */
    public void PTZControl() {
        // Works only when the selected pane's status is 2. A second call while PTZ is open closes
        // it through closedPtz.
        if (videoplayScreens[iIndexNum].typeVideoplayOnline != 2)
            return;
        // When opening, the assignment saves the current count in iPTZBeforeNum so closedPtz can
        // restore it later. Only a multi-window layout has to be collapsed to the selected window first.
        if (!isOpenPTZ && (iPTZBeforeNum = iScreenNum) != 1)
        {
            // Runs while isOpenPTZ is still false, so setScreenNum does not close PTZ; the host is
            // told the new count and the selected index.
            setScreenNum(1);
            delegate.onDoubleClickScreenView(iScreenNum, getCurSelectScreenNum());
        }
        if (!isOpenPTZ) {
            /***竖屏进入PTZ**/
            if (BCLScreenUtils.getScreenWidth(context) < BCLScreenUtils.getScreenHeight(context)) {
                delegate.showPtzView();
                isOpenPTZ = true;
                hideLevitation();
                delegate.setPTZIsOpen(true);
            } else {
                isOpenPTZ = true;
                /**横屏进入PTZ**/
                delegate.setPTZIsOpen(true);
            }
        } else {
            closedPtz();
        }

    }

    public void setColorAdjustStatus(boolean isColorAdjused) {
        isLandColorAdjust = isColorAdjused;
    }
    /**
     * 函数功能：
     * 1、视频窗口显示分屏
     */
    public void setScreenNum(int screenNum) {
        // Counts outside 1 to 16 are ignored and change nothing.
        if (screenNum <= 0 || screenNum > 16) {
            return;
        }

        // startIndex is 0 for a grid and the selected index for one pane, so the loop below lays
        // out slots startIndex to startIndex + n - 1. The PTZ close further down runs after
        // iScreenNum is updated; closedPtz clears isOpenPTZ before calling back into this method,
        // so that nested call does not close PTZ again.
        int startIndex = 0;
        clearSurfViewColor();

        if (iScreenNum != 1)
            iBeforeNum = iScreenNum;
        iScreenNum = screenNum;
        if (screenNum != 1)
        {
            if(iScreenNum <= iIndexNum) iIndexNum = 0;//当选中窗口超出屏幕数时，置为0
            // Panes beyond the new count are hidden and moved back to the origin so a later larger
            // count starts from clean positions.
            for (int i = iScreenNum; i < 16; i++)
            {
                videoplayScreens[i].videoPlayRelativeLayout.setVisibility(View.GONE);
                videoplayScreens[i].videoPlayRelativeLayout.setX(0);
                videoplayScreens[i].videoPlayRelativeLayout.setY(0);
                videoplayScreens[i].videoplayGroupSV.setVisibility(View.GONE);
            }
        }else
        {
            // One-pane mode keeps the selected holder in place and hides all others, so the pane
            // being played is the one that fills the area.
            startIndex = iIndexNum;
            for (int i = 0; i < 16; i++) {
                if (startIndex != i) {
                    videoplayScreens[i].videoPlayRelativeLayout.setVisibility(View.GONE);
                    videoplayScreens[i].videoPlayRelativeLayout.setX(0);
                    videoplayScreens[i].videoPlayRelativeLayout.setY(0);
                    videoplayScreens[i].videoplayGroupSV.setVisibility(View.GONE);
                }
            }
        }

        //如果正在进行PTZ控制，则将其关闭
        if (isOpenPTZ)
            closedPtz();

        // Columns and rows both equal the integer square root, e.g. 9 panes on a 1080 x 720 area
        // give 3 columns, each pane 360 x 240 before the 2px gap is taken off.
        int iColsGroup = (int) Math.sqrt(iScreenNum);
        /****视频尺寸-宽 只相对于单个窗口**/
        int videoWindowsX = iScreenWidth / iColsGroup;
        /****视频尺寸-高 只相对于单个窗口**/
        int videoWindowsY = iScreenHight / iColsGroup;

        for (int i = startIndex; i < (iScreenNum + startIndex); ++i) {
            int viewLocation = i - startIndex;
            // Slot number to grid cell: for slot 4 of 9 at 360 x 240, column 4 % 3 = 1 and row 4 /
            // 3 = 1, so X = 361 and Y = 241; the +1 offset and the -2 size leave a 1px gap on each
            // side.
            float tempTranslationX = viewLocation % iColsGroup * videoWindowsX + 1;
            float tempTranslationY = viewLocation / iColsGroup * videoWindowsY + 1;
            videoplayScreens[i].videoPlayRelativeLayout.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams lp = videoplayScreens[i].videoPlayRelativeLayout.getLayoutParams();
            lp.width = videoWindowsX - 2;
            lp.height = videoWindowsY - 2;
            videoplayScreens[i].videoPlayRelativeLayout.setX(tempTranslationX);
            videoplayScreens[i].videoPlayRelativeLayout.setY(tempTranslationY);
            videoplayScreens[i].videoPlayRelativeLayout.setLayoutParams(lp);

            ViewGroup.LayoutParams relativeLayoutGroupLayoutParams = videoplayScreens[i].relativeLayoutGroup.getLayoutParams();
            relativeLayoutGroupLayoutParams.width = LayoutParams.MATCH_PARENT;
            relativeLayoutGroupLayoutParams.height = LayoutParams.MATCH_PARENT;

            videoplayScreens[i].relativeLayoutGroup.setLayoutParams(relativeLayoutGroupLayoutParams);

            ViewGroup.LayoutParams channelTextRelativeLayoutParams = videoplayScreens[i].channelTextRelativeLayout.getLayoutParams();
            channelTextRelativeLayoutParams.width = LayoutParams.MATCH_PARENT;
            channelTextRelativeLayoutParams.height = LayoutParams.WRAP_CONTENT;
            videoplayScreens[i].channelTextRelativeLayout.setLayoutParams(channelTextRelativeLayoutParams);
            videoplayScreens[i].channelTextRelativeLayout.setBackgroundResource(R.color.black);


            int channelTVSize = BCLDensityUtil.dip2px(context, 4);

            videoplayScreens[i].channelTV.setTextSize(channelTVSize);
            //横屏大多窗口显示
            if (BCLScreenUtils.getScreenWidth(context) > BCLScreenUtils.getScreenHeight(context)) {
                //横屏显示窗口通道名
                videoplayScreens[i].channelTV.setPadding(BCLDensityUtil.dip2px(context, 50), 0, 0, 0);
            } else {
                videoplayScreens[i].channelTV.setPadding(0, 0, 0, 0);
                videoplayScreens[i].channelTV.setX((float) 0);
            }
            videoplayScreens[i].channelTV.setTextColor(context.getResources().getColor(R.color.gray));
            videoplayScreens[i].channelTV.setY(0);
            videoplayScreens[i].channelTV.setSingleLine(true);

            videoplayScreens[i].videoplayGroupSV.setVisibility(View.VISIBLE);
            videoplayScreens[i].videoplayGroupSV.setBackgroundColor(getResources().getColor(R.color.empty));
            ViewGroup.LayoutParams viewLp = videoplayScreens[i].videoplayGroupSV.getLayoutParams();
            /***调试时注意下这里视频尺寸**/
            viewLp.width = LayoutParams.MATCH_PARENT;
            viewLp.height = LayoutParams.MATCH_PARENT;
            videoplayScreens[i].videoplayGroupSV.setLayoutParams(viewLp);
            videoplayScreens[i].videoplayGroupSV.setX(0);
            videoplayScreens[i].videoplayGroupSV.setY(0);
            // In one-pane mode pan and zoom act on this pane's video frame, with this view as the
            // container whose size bounds the panning.
            if (iScreenNum == 1) {
                scrollGestureListener.setTargetView(videoplayScreens[i].videoplayGroupSV, this);
                scaleGestureListener.setTargetView(videoplayScreens[i].videoplayGroupSV);
            }

            ViewGroup.LayoutParams tvLp = videoplayScreens[i].textGroupTV.getLayoutParams();
            tvLp.width = LayoutParams.MATCH_PARENT;
            tvLp.height = LayoutParams.MATCH_PARENT;
            videoplayScreens[i].textGroupTV.setLayoutParams(tvLp);
            int groupTextSize = BCLDensityUtil.dip2px(context, 6);
            videoplayScreens[i].textGroupTV.setTextSize(groupTextSize);
            videoplayScreens[i].textGroupTV.setX(0);
            videoplayScreens[i].textGroupTV.setTextColor(context.getResources().getColor(R.color.gray));
            videoplayScreens[i].textGroupTV.setY(0);
            videoplayScreens[i].textGroupTV.setGravity(Gravity.CENTER);
            ViewGroup.LayoutParams layoutParams = videoplayScreens[i].flowTV.getLayoutParams();
            layoutParams.width = LayoutParams.MATCH_PARENT;
            layoutParams.height = LayoutParams.MATCH_PARENT;
            videoplayScreens[i].flowTV.setLayoutParams(layoutParams);
            videoplayScreens[i].flowTV.setX(0);
            videoplayScreens[i].flowTV.setTextColor(context.getResources().getColor(R.color.device_videoplay_flowtv));
            videoplayScreens[i].flowTV.setY(0);
            //视频显示窗口分屏显示
            if (iScreenNum == 1) {
                videoplayScreens[i].textGroupTV.setPadding(0, BCLDensityUtil.dip2px(context, 10), 0, 0);
                videoplayScreens[i].flowTV.setX(videoWindowsX * 19 / 24 - groupTextSize);
                videoplayScreens[i].flowTV.setY(videoWindowsY * 6 / 7 - groupTextSize);
                videoplayScreens[i].flowTV.setTextSize(15);
            } else if (iScreenNum == 4)
            {
                videoplayScreens[i].textGroupTV.setPadding(0, BCLDensityUtil.dip2px(context, 10), 0, 0);
                videoplayScreens[i].flowTV.setX(videoWindowsX * 3 / 4 - groupTextSize);
                videoplayScreens[i].flowTV.setY(videoWindowsY * 3 / 4 - groupTextSize);
                videoplayScreens[i].flowTV.setTextSize(15);
            } else if (iScreenNum == 9) {
                videoplayScreens[i].textGroupTV.setPadding(0, BCLDensityUtil.dip2px(context, 10), 0, 0);
                videoplayScreens[i].flowTV.setX(videoWindowsX * 3 / 4 - groupTextSize);
                videoplayScreens[i].flowTV.setY(videoWindowsY * 5 / 8 - groupTextSize);
                videoplayScreens[i].flowTV.setTextSize(12);
            } else if (iScreenNum == 16) {
                videoplayScreens[i].textGroupTV.setPadding(0, BCLDensityUtil.dip2px(context, 0), 0, 0);
                videoplayScreens[i].flowTV.setTextSize(10);
                videoplayScreens[i].flowTV.setX(videoWindowsX * 5 / 8 - groupTextSize);
                videoplayScreens[i].flowTV.setY(videoWindowsY * 5 / 8 - groupTextSize);
            } else if (BCLScreenUtils.getScreenWidth(context) > BCLScreenUtils.getScreenHeight(context)) {

            } else {
                /**竖屏状态竖屏流量显示**/
                videoplayScreens[i].flowTV.setX(videoWindowsX * 15 / 16 - groupTextSize);
                videoplayScreens[i].flowTV.setY(videoWindowsY * 15 / 16 - groupTextSize);
                videoplayScreens[i].flowTV.setTextSize(200);
            }
            // Square record icon of 23dp with a 10px offset from the pane's top left corner;
            // setRecordStatus controls whether it is visible.
            ViewGroup.LayoutParams im = videoplayScreens[i].recordGroupImg.getLayoutParams();
            im.height = im.width = BCLDensityUtil.dip2px(context, 23);
            videoplayScreens[i].recordGroupImg.setLayoutParams(im);
            videoplayScreens[i].recordGroupImg.setY(10);
            videoplayScreens[i].recordGroupImg.setX(10);
            videoplayScreens[i].recordGroupImg.setImageResource(R.drawable.video_img_record_status);
            videoplayScreens[i].videoPlayRelativeLayout.setBackgroundResource(R.drawable.videoplay_shape_normal);
        }

        // The loop gave every visible pane the normal border; the selected pane then gets the
        // highlighted one.
        videoplayScreens[iIndexNum].videoPlayRelativeLayout.setBackgroundResource(R.drawable.videoplay_shape_move);
        //竖屏
        if (BCLScreenUtils.getScreenWidth(context) < BCLScreenUtils.getScreenHeight(context)) {
            hideLevitation();
            showLevitationBtn();
            topLevitation();
        }
    }

    /**
     * 函数功能：
     * 1、获取分屏数
     */
    public int getScreenCount() {
        return iScreenNum;
    }

    /**
     * 改变视频窗口边框
     */
    public void onClickNumSreccn(int index) {
        // Indices outside the visible panes are ignored; otherwise this moves the highlight and
        // the selection to the given pane without telling the host.
        if (index < 0 || index >= iScreenNum) return;
        for (int i = 0; i < iScreenNum; i++) {
            if (i != index) {
                videoplayScreens[i].videoPlayRelativeLayout.setBackgroundResource(R.drawable.videoplay_shape_normal);
            } else {
                videoplayScreens[i].videoPlayRelativeLayout.setBackgroundResource(R.drawable.videoplay_shape_move);
                iIndexNum = i;
            }
        }
    }

    /**
     * 函数功能：
     * 1、播放索引
     * 2、播放状态
     * 3、状态文字
     */
    public void setPlayStatus(int _iNum, int _typeVideoplayOnline, String _szStatusTV) {
        // -1 only shows a toast. Status 5 updates the status text but keeps the stored status, and
        // any status other than 2 closes an open PTZ, whatever pane index it is for.
        if (_iNum == -1) {
            T.showLong(context, getResources().getString(R.string.device_videoplay_stop_play_failed));
            return;
        }
        if (_typeVideoplayOnline != 5)
            videoplayScreens[_iNum].typeVideoplayOnline = _typeVideoplayOnline;

        videoplayScreens[_iNum].textGroupTV.setText(_szStatusTV);
        //断开视频时
        if (_typeVideoplayOnline != 2 && isOpenPTZ)
            closedPtz();
    }

    /**
     * 设置通道名
     */
    public void setChannelText(int index, String tvChannel) {
        videoplayScreens[index].channelTV.setText(tvChannel);
    }

    /**
     * 视频窗口显示流量
     */
    public void showFlow(int index, String tvFlow) {
        // Flow text is shown only while the pane's stored status is 1 or 2 and is cleared
        // otherwise, so a stale rate does not stay on a stopped pane.
        if (index < 0 || index > 16) return;
        if (videoplayScreens[index].typeVideoplayOnline != 2 && videoplayScreens[index].typeVideoplayOnline != 1)
            videoplayScreens[index].flowTV.setText("");
        else
            videoplayScreens[index].flowTV.setText(tvFlow);
    }

    /**
     * 函数功能：
     * 1、视频窗口录像状态显示
     */
    public void setRecordStatus(Boolean _visible, int _iNum) {
        // A null flag is ignored, leaving the icon as it is.
        if (_visible == null) {
            return;
        }
        if (_visible)
            videoplayScreens[_iNum].recordGroupImg.setVisibility(View.VISIBLE);
        else
            videoplayScreens[_iNum].recordGroupImg.setVisibility(View.GONE);
    }

    /**
     * 函数功能：
     * 1、视频画面悬浮按钮事件回调
     * 执行动作：
     * 1、悬浮按钮点击事件
     */
    @Override
    public void onClick(View v) {
        // Ids are FULL_SCREEN + array index, with the smart-line button moved to SHOW_SMART_LINE
        // in creatLevitationIV.
        switch (v.getId()) {
            case FULL_SCREEN: {
                // Same sequence as setFullScreenState: tell the host, hide buttons, clear
                // color-adjust mode, close PTZ, then lay out again at the current count.
                delegate.onClickFullScreen();
                hideLevitation();
                if (isLandColorAdjust) isLandColorAdjust = !isLandColorAdjust;
                closedPtz();
                setScreenNum(iScreenNum);
                break;
            }
            case SET_DEFINITION: {
                //清晰度设置
                delegate.onClickSetDefinition();
                break;
            }

            case SET_COLOR: {
                //颜色设置
                delegate.onClickVideoParamSetting();
                break;
            }
            //硬件解码
            case HARDWARE_DECODE:
                // Both branches flip the flag and report the new value, so each click switches
                // between the two decoding modes.
                if (isHardWare) {
                    //切换到软解
                    isHardWare = !isHardWare;
                    delegate.onClickHardwareDecode(isHardWare);
                } else {
                    //硬解码
                    isHardWare = !isHardWare;
                    delegate.onClickHardwareDecode(isHardWare);
                }
                break;
            //智能划线
            case SHOW_SMART_LINE:
                delegate.setSmartLine();
                break;
        }
    }

    /**
     * 函数功能：
     * 关闭PTZ炫控制面板
     * 1、隐藏PTZ控制面板
     * 2、恢复视窗分屏显示
     */
    public void closedPtz() {
        // Does nothing when PTZ is closed. The flag is cleared before setScreenNum so that call
        // does not come back here, and the count saved by PTZControl is restored and reported to
        // the host.
        if (!isOpenPTZ) return;
        close3DView();
        ptzRockerControlView.hidePTZControlView();
        ptzRockerControlView.setVisibility(View.GONE);
        videoWindownAL.removeView(ptzRockerControlView);
        isOpenPTZ = false;
        delegate.setPTZIsOpen(false);
        delegate.hidePtzView();
        hideLevitation();
        setScreenNum(iPTZBeforeNum);
        delegate.onDoubleClickScreenView(iPTZBeforeNum, getCurSelectScreenNum());
    }

    /**
     * 函数功能：
     * 1、视频控件回调
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //双击监听
        isDoubleClick(v);
        //只有一个视频窗口时开放缩放
        if (mScaleGestureDetector != null && iScreenNum == 1 && videoplayScreens[iIndexNum].typeVideoplayOnline == 2 && !isLandColorAdjust) {
            // Pinch zoom runs only with one pane, the selected pane's status 2 and color-adjust
            // mode off.
            mScaleGestureDetector.onTouchEvent(event);
        }
        // In grid mode the touched pane's position is recorded on every event.
        if (iScreenNum != 1) {
            iBeforePoistionx = (int) (v.getX());
            iBeforePoistiony = (int) (v.getY());
        }

        // Among the overridden callbacks only onDoubleTap returns true, so the event that
        // completes a double tap ends here and never reaches the drag code.
        if (scrollGestureDetector.onTouchEvent(event)) {
            return true;
        }
        // With two fingers down the pan listener takes the current pinch scale, so its pan limits
        // follow the zoom.
        if (event.getPointerCount() != 1)
            //事件分发到双指滑动监听器
            if (event.getPointerCount() == 2) {
                scrollGestureListener.setScale(scaleGestureListener.getScale());
            }

        // getAction is not masked, so only the second finger's down matches ACTION_POINTER_2_DOWN
        // below.
        final int action = event.getAction();
        //获取距离起始点的X坐标
        final int xAsixOffset = (int) (event.getX());
        //获取距离起始点的Y坐标
        final int yAsixOffset = (int) (event.getY());
        //获取组件距离屏幕左边位置
        final int xL = videoPlayPosition[0];
        //获取Y方向制定的坐标
        final int yL = videoPlayPosition[1];
        // In one-pane mode every event stops here until a long press sets isLongPress, so a single
        // pane can be dragged only after a long press; the flag is cleared again only by the
        // ACTION_DOWN branch below.
        if (!isLongPress) {
            if (iScreenNum == 1) {
                isDoubleClick = false;
                return true;
            }
        }
        switch (action) {
            // A touch down selects the pane and records its position and the finger's raw and
            // local coordinates, which moveView and exchangeView measure from.
            case MotionEvent.ACTION_DOWN:
                //显示出边框
                showMoveView(v);
                //组件横向移动的位置
                (poistionxy)[0] = (int) (v.getX());
                //组件纵向移动的位置
                (poistionxy)[1] = (int) v.getY();
                xRawPosition = (int) event.getRawX();
                yRawPosition = (int) event.getRawY();
                /**记录按下的位置**/
                xDownPosition = xAsixOffset;
                yDownPosition = yAsixOffset;
                isLongPress = false;
                break;
            // Dragging is skipped while zoomed or while more than one finger is down.
            case MotionEvent.ACTION_MOVE:
                if (isDoubleClick) return true;
                if (!isOpenZoom && !isDoubleFinger)
                    moveView(v, event, xL, yL);
                break;
            // A release or cancel clears the multi-finger flag, reselects the pane and lets
            // exchangeView either swap it with the pane under its center or return it to its
            // start.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isDoubleClick) {
                    isDoubleClick = false;
                    return true;
                }
                isDoubleFinger = false;
                showMoveView(v);
                exchangeView(v);
                break;
            case MotionEvent.ACTION_POINTER_2_DOWN://多指操作
                isDoubleFinger = true;
                break;
        }
        return true;
    }

    /**
     * 双击
     */
    private void isDoubleClick(View v) {
        // Remembers the last touched pane so the next touch can be compared against it.
        if (v.equals(doubleClickView)) {
            isClickSameView = true;
        } else {
            isClickSameView = false;
            doubleClickView = v;
        }
    }

    //缩放后移动画面
    private void ZoomMove(int xL, int yL) {
        // Keeps the surface within the layout: X is clamped to the range from layout width - view
        // width up to 0, e.g. a 2160px view in a 1080px layout at -500 moved by +700 gives 200,
        // clamped to 0.
        if (surfaceViewEx != null && videoWindownAL != null) {
            ViewGroup.LayoutParams layoutParams = videoWindownAL.getLayoutParams();
            int maxTranX = layoutParams.width - surfaceViewEx.getWidth();
            int maxTranY = layoutParams.height - surfaceViewEx.getHeight();

            int viewX = (int) surfaceViewEx.getX() + xL;
            int viewY = (int) surfaceViewEx.getY() + yL;
            if (viewX >= 0) viewX = 0;
            if (viewY >= 0) viewY = 0;
            if (viewX <= maxTranX) viewX = maxTranX;
            if (viewY <= maxTranY) viewY = maxTranY;

            surfaceViewEx.setX(viewX);
            surfaceViewEx.setY(viewY);
        }
    }

    /**
     * 函数功能：
     * 1、视频悬浮按钮点击暂停定时器事件显示
     */
    public void showLivitationNoClose() {
        // Shows the buttons and then cancels the timer that showLevitationBtn just started, so
        // they stay until something hides them.
        showLevitationBtn();
        if (levitationBtnTimer != null) {
            levitationBtnTimer.cancel();
            levitationBtnTimer = null;
        }
        topLevitation();
    }

    /**
     * 函数功能：
     * 1、视频悬浮按钮点击事件显示
     */
    private void showLevitationBtn() {
        // Cancels any pending hide, shows the buttons chosen by getShowLevitation, positions them,
        // updates the smart-line icon and starts a new hide timer.
        if (levitationBtnTimer != null) {
            levitationBtnTimer.cancel();
            levitationBtnTimer = null;
        }
        List<Integer> showlevitation = getShowLevitation();
        if (showlevitation == null) {
            return;
        }

        for (int i = 0; i < showlevitation.size(); ++i) {
            videoplaylevitationIV[showlevitation.get(i)].setVisibility(View.VISIBLE);
            videoplaylevitationIV[showlevitation.get(i)].bringToFront();
            //竖屏
            if (BCLScreenUtils.getScreenWidth(context) < BCLScreenUtils.getScreenHeight(context)) {
                // In portrait the buttons sit 24dp plus 55px above the bottom edge, and button 0
                // is 40dp from the right edge.
                videoplaylevitationIV[showlevitation.get(i)].setY(iScreenHight - BCLDensityUtil.dip2px(context, 24) - 55);
                videoplaylevitationIV[0].setX(iScreenWidth - BCLDensityUtil.dip2px(context, 40));
            }

        }
        // Buttons 1 and 2 sit 105dp and 150dp from the right edge, e.g. X = 1080 - 315 = 765 and
        // 1080 - 450 = 630 at density 3.
        videoplaylevitationIV[1].setX(iScreenWidth - BCLDensityUtil.dip2px(context, 105));
        videoplaylevitationIV[2].setX(iScreenWidth - BCLDensityUtil.dip2px(context, 150));

        // The smart-line icon follows the surface of the selected pane, found by its frame id (200
        // + original index).
        surfaceViewEx = BusinessController.getInstance().getSurfaceViewEx(videoplayScreens[iIndexNum].videoplayGroupSV.getId());
        if (surfaceViewEx != null && surfaceViewEx.isOpenSmartLine())
            videoplaylevitationIV[2].setImageResource(R.drawable.img_smart_line_press);
        else videoplaylevitationIV[2].setImageResource(R.drawable.img_smart_line_nomal);


        // The task runs on the timer thread, so the hide is posted to the UI thread with
        // runOnUiThread; this requires the context to be an Activity.
        levitationBtnTimer = new Timer();
        levitationBtnTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLevitation();
                        if (levitationBtnTimer != null) {
                            levitationBtnTimer.cancel();
                            levitationBtnTimer = null;
                        }
                    }
                });
            }
        }, DELAY_GONE);

    }

    /**
     * 函数功能
     * 1、悬浮按钮生命周期到隐藏状态
     */
    public void hideLevitation() {
        // Hides all nine buttons, including those never shown.
        for (int i = 0; i < videoplaylevitationIV.length; i++) {
            if ((videoplaylevitationIV[i]).getVisibility() != View.GONE) {
                (videoplaylevitationIV[i]).setVisibility(View.GONE);
            }
        }
    }

    /**
     * 置顶悬浮窗口
     */
    public void topLevitation() {
        // Raises the current button set above the panes again after a pane was brought to the
        // front.
        List<Integer> showlevitation = getShowLevitation();
        if (showlevitation == null) return;
        for (int i = 0; i < showlevitation.size(); ++i) {
            (videoplaylevitationIV[showlevitation.get(i)]).bringToFront();
        }
    }

    /**
     * 函数功能：
     * 1、获取要显示的悬浮Button
     */
    public List<Integer> getShowLevitation() {
        // Index 0 is included in portrait or when it is already visible; indices 1 and 2 are
        // included only in portrait, with one pane, the selected pane's status 1 or 2, and PTZ
        // closed. In portrait with four panes the result is [0].
        List<Integer> array = new ArrayList<Integer>();
        boolean isPortrait = BCLScreenUtils.getScreenWidth(context) < BCLScreenUtils.getScreenHeight(context);
        if (isPortrait || videoplaylevitationIV[0].getVisibility() == View.VISIBLE)
            array.add(0);
        /***如果没有屏幕数据流播放则隐藏控件**/
        if (isPortrait && iScreenNum == 1 && (videoplayScreens[iIndexNum].typeVideoplayOnline == 2 || videoplayScreens[iIndexNum].typeVideoplayOnline == 1) && !isOpenPTZ) {
            array.add(1);
        }
        /***如果没有屏幕数据流播放则隐藏控件**/
        if (isPortrait && iScreenNum == 1 && (videoplayScreens[iIndexNum].typeVideoplayOnline == 2 || videoplayScreens[iIndexNum].typeVideoplayOnline == 1) && !isOpenPTZ)
            array.add(2);
        return array;
    }

    /**
     * 函数功能
     * 1、竖屏到横屏窗口点击事件处理
     */
    public void setFullScreenState() {
        // Same steps as the FULL_SCREEN click, for hosts that switch orientation from outside.
        delegate.onClickFullScreen();
        hideLevitation();
        if (isLandColorAdjust) isLandColorAdjust = !isLandColorAdjust;
        closedPtz();
        setScreenNum(iScreenNum);
    }

    /**
     * 函数功能
     * 1、交换视频窗口布局
     */
    public void exchangeView(View v) {
        //获取横坐标永恒量即中心点
        final int x = (int) (v.getX()) + v.getWidth() / 2;
        //获取纵坐标永恒量即中心点
        final int y = (int) (v.getY()) + v.getHeight() / 2;
        // In landscape a drop whose center is within 20dp of the top is treated as a drop at the
        // top edge: no swap happens and status 3 is reported instead of 2.
        int topMin = 0;
        //横竖屏拖拽动作销毁
        if (BCLScreenUtils.getScreenWidth(context) > BCLScreenUtils.getScreenHeight(context))
            topMin = BCLDensityUtil.dip2px(context, 20);
        int tempChildNum = -1;
        boolean isPTZMove = true;
        // Finds the dragged pane's slot among the visible panes and keeps its highlight.
        for (int i = 0; i < iScreenNum; i++) {
            //获取Layout成员索引
            if (v.equals(videoplayScreens[i].videoPlayRelativeLayout))
            {
                //记录当前视图索引值
                videoplayScreens[i].videoPlayRelativeLayout.setBackgroundResource(R.drawable.videoplay_shape_move);
                tempChildNum = i;
            }
        }
        // Any visible pane whose rectangle strictly contains the dragged pane's center takes the
        // dragged pane's start position while the dragged pane takes its place. Dragging slot 0's
        // center into slot 3 gives host call (0, 3), swaps the array entries and selects 3.
        for (int i = 0; i < iScreenNum; i++) {
            //判断是否在指定区域
            if (getIsInView(v, x, y, i))
            {
                //不让将视图拖到消失区
                if (y <= topMin)
                    break;
                //将当前选定的视图定位到点X的坐标
                v.setX(videoplayScreens[i].videoPlayRelativeLayout.getX());
                //将当前选定的视图定位到点Y的坐标
                v.setY(videoplayScreens[i].videoPlayRelativeLayout.getY());
                //将目标视图放到当前视图位置
                videoplayScreens[i].videoPlayRelativeLayout.setX((int) (poistionxy[0]));
                videoplayScreens[i].videoPlayRelativeLayout.setY((int) (poistionxy[1]));
                //视图已划入目标选择区域中则不需要处理视图频道
                isPTZMove = false;
                // tempChildNum stays -1 only when the dragged view is not among the visible panes;
                // then positions move but holders are not swapped.
                if (tempChildNum != -1) {
                    VideoplayHolder tempView = new VideoplayHolder();

                    //交换窗口
                    tempView = videoplayScreens[tempChildNum];
                    videoplayScreens[tempChildNum] = videoplayScreens[i];
                    videoplayScreens[i] = tempView;
                    if (delegate != null)
                        delegate.onMoveChangeScreenView(iIndexNum, i);
                    iIndexNum = i;
                }
            }
        }

        // No target was hit, so the pane returns to the position recorded at touch down.
        if (isPTZMove) {//没有划入目标区域则返回原位
            v.setX((int) (poistionxy[0]));
            v.setY((int) (poistionxy[1]));
        }
        // Panes with stored status 0 report nothing; others report 3 when the drop ended in the
        // top band and 2 otherwise.
        if (videoplayScreens[iIndexNum].typeVideoplayOnline != 0) {
            if (y <= topMin) {//超出范围解码器退出
                delegate.onMoveUpDestroy(3, iIndexNum);
            } else {
                delegate.onMoveUpDestroy(2, iIndexNum);
            }
        }
        //清除窗口背景色
        clearSurfViewColor();
    }

    /**
     * Clears the background of all sixteen video frames, not only the visible ones.
     */
    private void clearSurfViewColor() {
        for (int i = 0; i < videoplayScreens.length; i++) {
            videoplayScreens[i].videoplayGroupSV.setBackgroundDrawable(null);
        }
    }

    /**
     * 函数功能
     * 1、移动画面窗口
     */
    public void moveView(View v, MotionEvent event, final int xL, final int yL) {
        // Moves the pane only after the finger travels more than 3dp from its start, placing it at
        // raw position - layout origin - finger offset, e.g. raw X 600, origin 0, offset 100 gives
        // X 500. In one-pane mode only Y follows the finger.
        final int xRawPositionTemp = (int) event.getRawX();
        final int yRawPositionTemp = (int) event.getRawY();
        //获取横向容差
        final int x = (int) (v.getX()) + v.getWidth() / 2;
        //获取纵向容差
        final int y = (int) (v.getY()) + v.getHeight() / 2;
        int tempMax = -1;
        if ((Math.abs(xRawPositionTemp - xRawPosition) > BCLDensityUtil.dip2px(context, 3)) || (Math.abs(yRawPositionTemp - yRawPosition) > BCLDensityUtil.dip2px(context, 3))) {
            if (iScreenNum != 1)
                v.setX(xRawPositionTemp - xL - xDownPosition);
            v.setY(yRawPositionTemp - yL - yDownPosition);
        }
        //摆放窗口优先级
        if ((Math.abs(xRawPositionTemp - xRawPosition) > BCLDensityUtil.dip2px(context, 10)) || (Math.abs(yRawPositionTemp - yRawPosition) > BCLDensityUtil.dip2px(context, 10))) {
            for (int i = 0; i < 16; i++)
            {
                //优先判断手指点是否在View中
                if (getIsInView(v, x, y, i))
                    videoplayScreens[i].videoPlayRelativeLayout.setBackgroundResource(R.drawable.videoplay_shape_d);
                else if (!v.equals(videoplayScreens[i].videoPlayRelativeLayout))
                    videoplayScreens[i].videoPlayRelativeLayout.setBackgroundResource(R.drawable.videoplay_shape_normal);
                if (v.equals(videoplayScreens[i].videoPlayRelativeLayout))
                    tempMax = i;
            }

            // While a pane with stored status other than 0 is dragged, the host receives 1 while
            // its center is in the top band (20dp in landscape, 0 in portrait) and 0 otherwise.
            if (videoplayScreens[tempMax].typeVideoplayOnline != 0) {
                int movaMax = 0;
                //横竖屏拖拽动作销毁
                if (BCLScreenUtils.getScreenWidth(context) > BCLScreenUtils.getScreenHeight(context))
                    movaMax = BCLDensityUtil.dip2px(context, 20);
                if (y <= movaMax)
                    delegate.onMoveUpDestroy(1, tempMax);
                if (y > movaMax)
                    delegate.onMoveUpDestroy(0, tempMax);
            }
        }
    }

    /**
     * 函数功能：
     * 1、视频窗口选择画面
     * 2、窗口框样式设置
     * 执行动作：
     * 1、点击视频窗口
     */
    public void showMoveView(View v) {
        // Selects the pane v across all sixteen slots; in grid mode a pane whose status is not 2
        // gets the no-video border and an empty frame background.
        for (int i = 0; i < 16; i++) {
            if (!v.equals(videoplayScreens[i].videoPlayRelativeLayout)) {
                videoplayScreens[i].videoPlayRelativeLayout.setBackgroundResource(R.drawable.videoplay_shape_normal);
            } else {
                if (videoplayScreens[i].typeVideoplayOnline != 2 && iScreenNum != 1) {
                    videoplayScreens[i].videoPlayRelativeLayout.setBackgroundResource(R.drawable.videoplay_shape_move_no_video);
                    videoplayScreens[i].videoplayGroupSV.setBackgroundResource(R.color.empty);
                } else
                    videoplayScreens[i].videoPlayRelativeLayout.setBackgroundResource(R.drawable.videoplay_shape_move);
                iIndexNum = i;
            }
        }
        // The touched pane is raised above the other panes, then the buttons are raised above it,
        // and the host is told the new selection.
        v.bringToFront();
        topLevitation();
        delegate.onClickScreenView(iIndexNum);
    }

    /**
     * 函数功能：
     * 1、判断当前视图在矩形内
     */
    public boolean getIsInView(View v, int x, int y, int out) {
        // Returns false for the pane itself, so the dragged pane is never its own target; the
        // bounds are strict, so a center exactly on an edge counts as outside.
        if (v == null) {
            return false;
        }
        //判断是否在指定区域
        return (!v.equals(videoplayScreens[out].videoPlayRelativeLayout)) & (x > videoplayScreens[out].videoPlayRelativeLayout.getX()) & (x < videoplayScreens[out].videoPlayRelativeLayout.getX() + videoplayScreens[out].videoPlayRelativeLayout.getWidth()) & (y > videoplayScreens[out].videoPlayRelativeLayout.getY()) & (y < videoplayScreens[out].videoPlayRelativeLayout.getY() + videoplayScreens[out].videoPlayRelativeLayout.getHeight());
    }


    /**
     * 函数功能：
     * 1、双击PTZ面板事件回调
     */
    @Override
    public void onTouchPTZShowLevitationBtn() {
        //竖屏
        if (BCLScreenUtils.getScreenWidth(context) < BCLScreenUtils.getScreenHeight(context)) {
            // In portrait the buttons are only raised; in landscape they are raised when PTZ is
            // open and the host is asked to toggle its button view.
            topLevitation();
        } else {
            if (isOpenPTZ) {
                topLevitation();
            }
            delegate.onClickChangeLevitationView();
        }
    }

    @Override
    public void onMoveEventPTZ(int cmd, int step) {
        // Rocker movement is forwarded together with the selected pane index.
        if (delegate != null)
            delegate.onMoveEventPTZ(iIndexNum, cmd, step);
    }

    public void setOritation(int oritation) {
        ptzRockerControlView.setOritation(oritation);
    }

    /**
     * 智能划线设置回调
     *
     * @param isOpen 是否打开
     */
    public void setSmartImgBtn(boolean isOpen) {
        // Updates only the smart-line button's icon to match the given state.
        if (videoplaylevitationIV != null && videoplaylevitationIV.length >= 2 && videoplaylevitationIV[2] != null) {
            if (isOpen)
                videoplaylevitationIV[2].setImageResource(R.drawable.img_smart_line_press);
            else videoplaylevitationIV[2].setImageResource(R.drawable.img_smart_line_nomal);
        }
    }

    @Override
    public void onClickSet3DPoint(Rect mSurfaceViewRect, LocationPoint mTargetPoint, LocationPoint mCurPoint) {
        // The host gets the full layout size instead of the rectangle passed in.
        if (delegate != null)
            delegate.onClickSet3DPoint(iScreenWidth, iScreenHight, mTargetPoint, mCurPoint);
    }

    public void setDelegate(VideoScreenViewDelegate delegate) {
        this.delegate = delegate;
    }

    /******************************** ListenerClass **********************************/
    public class VideoplayHolder {
        /****播放框 视频框与通道框的RelativeLayout**/
        public RelativeLayout videoPlayRelativeLayout;
        /****视频框控制layout**/
        public RelativeLayout relativeLayoutGroup;
        /****视频通道名放到视频底部**/
        public RelativeLayout channelTextRelativeLayout;
        /****通道名视图**/
        public TextView channelTV;
        /****文本layout- 状态文字 重连，桥登陆等显示控制**/
        public LinearLayout linearLayoutGroup;
        /****流量显示**/
        public TextView flowTV;
        /****界面图**/
        public FrameLayout videoplayGroupSV;
        /**
         * Status text centered over the frame; setPlayStatus writes it.
         */
        public TextView textGroupTV;
        public ImageView recordGroupImg;
        /**
         * The splash currently shown on this pane, or null; showAnimation and onSetAnimationEnd
         * keep at most one at a time.
         */
        public SplashView mdlgSplashView;
        /****视频是否在播放的状态**/
        public int typeVideoplayOnline;
    }

    /**
     * 滑动监听
     */
    public class OnGestureListener extends GestureDetector.SimpleOnGestureListener {

        //临时变量  最终的缩放倍数
        private float scale = 1.0f;
        //临时变量 宽的偏移量
        private float distanceXTemp = 0.0f;
        //临时变量 高的偏移量
        private float distanceYTemp = 0.0f;
        //画面缩放后的实际宽度
        private float viewWidthReal = 0.0f;
        //画面缩放后的实际高度
        private float viewHeightReal = 0.0f;
        //画面缩放前的缩放后的实际宽度
        private float viewWidthRealTemp = 0.0f;
        //画面缩放前的缩放后的实际高度
        private float viewHeightRealTemp = 0.0f;
        /**
         * Container whose width and height bound the panning; the outer view passes itself.
         */
        private ViewGroup viewGroup;

        /**
         * false makes the next onDown recompute the pan limits and sizes; closeZoomBig resets it
         * after a zoom is closed.
         */
        private boolean isCalculate = false;
        //画面宽度，不缩放的情况下
        private int viewWidthNormal = 0;
        //画面高度，不缩放的情况下
        private int viewHeightNormal = 0;
        //画面外部容器宽度
        private int groupWidth = 0;
        //画面外部容器高度
        private int groupHeight = 0;
        //左边能偏移的最多值 即偏移到画面大小等于容器大小
        private float maxTranslationLeft = 0.0f;
        //顶边能偏移的最多值
        private float maxTranslationTop = 0.0f;
        //右边能偏移的最多值
        private float maxTranslationRight = 0.0f;
        //底边能偏移的最多值
        private float maxTranslationBottom = 0.0f;

        private ViewGroup targetView;
        //画面是否占满整个容器
        private boolean isFullGroup = true;

        /**
         * view is the video frame that gets translated; viewGroup is the container used for
         * limits.
         */
        OnGestureListener(ViewGroup view, ViewGroup viewGroup) {
            targetView = view;
            this.viewGroup = viewGroup;
        }

        void setTargetView(ViewGroup targetView, ViewGroup viewGroup) {
            this.targetView = targetView;
            this.viewGroup = viewGroup;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Limits start as the frame's distance to each container edge, e.g. a frame from 0 to
            // 1078 in a 1080px container gives left 0 and right 2; the unscaled size is also
            // captured here for setScale.
            if (!isCalculate) {//只在开始时计算一次
                isCalculate = true;
                //计算允许的滑动范围
                maxTranslationLeft = targetView.getLeft();
                maxTranslationTop = targetView.getTop();
                maxTranslationRight = viewGroup.getWidth() - targetView.getRight();
                maxTranslationBottom = viewGroup.getHeight() - targetView.getBottom();

                viewWidthNormal = targetView.getWidth();
                viewHeightNormal = targetView.getHeight();
                viewWidthRealTemp = viewWidthReal = viewWidthNormal;
                viewHeightReal = viewHeightRealTemp = viewHeightNormal;
                groupWidth = viewGroup.getWidth();
                groupHeight = viewGroup.getHeight();
            }
            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Only one pane and no zoom: a horizontal travel over 20px with horizontal speed
            // higher than vertical asks the host to switch, 0 for a rightward fling and 1 for a
            // leftward one. Returns false in every case.
            if (iScreenNum != 1)
                return false;//多画屏返回false
            int offset = (int) (e2.getX() - e1.getX());
            if (isOpenZoom) {
                return false;
            }
            if (Math.abs(offset) > 20) {
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    if (velocityX > 0) {
                        delegate.onMoveToLeftOrRightScreen(0);
                        return false;
                    } else {
                        delegate.onMoveToLeftOrRightScreen(1);
                        return false;
                    }
                }
            }
            return false;
        }

        /**
         * Recomputes the scaled size and the pan limits. If the scaled picture is still narrower
         * than the container, limits shrink by half the growth; otherwise they equal half the
         * growth minus the opposite edge gap, e.g. width 1000 at left 0 in 1080 at scale 2 gives
         * left 420 and right 500. An offset beyond the new limit is pulled back by half the size
         * change.
         */
        void setScale(float scale) {
            //计算放大后的宽高
            viewWidthReal = viewWidthNormal * scale;
            viewHeightReal = viewHeightNormal * scale;
            //画面缩放后的实际的宽小于外层容器的宽，即画面无法左右移动
            if (viewWidthReal < groupWidth) {
                if (isFullGroup) {//原来偏移是归0情况
                    distanceXTemp = 0;
                    targetView.setTranslationX(0);
                }
                //根据缩放后的宽度，重新计算可偏移的距离
                maxTranslationLeft = targetView.getLeft() - (viewWidthReal - viewWidthNormal) / 2;
                maxTranslationRight = viewGroup.getWidth() - targetView.getRight() - (viewWidthReal - viewWidthNormal) / 2;

                if (scale > this.scale && distanceXTemp < 0 && -distanceXTemp > maxTranslationLeft) {//往左边偏移过大
                    float distance = (viewWidthReal - viewWidthRealTemp) / 2;
                    targetView.setTranslationX(targetView.getTranslationX() + distance);
                    distanceXTemp = distanceXTemp + distance;
                } else if (scale > this.scale && distanceXTemp > 0 && distanceXTemp > maxTranslationRight) {//往右边偏移过大
                    float distance = (viewWidthReal - viewWidthRealTemp) / 2;
                    targetView.setTranslationX(targetView.getTranslationX() - distance);
                    distanceXTemp = distanceXTemp - distance;
                }
            } else {//正常缩放
                maxTranslationLeft = (viewWidthReal - viewWidthNormal) / 2 - (viewGroup.getWidth() - targetView.getRight());
                maxTranslationRight = (viewWidthReal - viewWidthNormal) / 2 - targetView.getLeft();

                if (scale < this.scale && distanceXTemp < 0 && -distanceXTemp > maxTranslationLeft) {//往左边偏移过大
                    float distance = (viewWidthRealTemp - viewWidthReal) / 2;
                    targetView.setTranslationX(targetView.getTranslationX() + distance);
                    distanceXTemp = distanceXTemp + distance;
                } else if (scale < this.scale && distanceXTemp > 0 && distanceXTemp > maxTranslationRight) {//往右边偏移过大
                    float distance = (viewWidthRealTemp - viewWidthReal) / 2;
                    targetView.setTranslationX(targetView.getTranslationX() - distance);
                    distanceXTemp = distanceXTemp - distance;
                }
            }

            if (viewHeightReal < groupHeight) {
                //根据缩放后的高度，重新计算可偏移的距离
                maxTranslationTop = targetView.getTop() - (viewHeightReal - viewHeightNormal) / 2;
                maxTranslationBottom = viewGroup.getHeight() - targetView.getBottom() - (viewHeightReal - viewHeightNormal) / 2;
                if (isFullGroup) {//原来偏移是归0的
                    distanceYTemp = 0;
                    targetView.setTranslationY(0);
                }
                if (scale > this.scale && distanceYTemp < 0 && -distanceYTemp > maxTranslationTop) {//往上边偏移过大
                    float distance = (viewHeightReal - viewHeightRealTemp) / 2;
                    targetView.setTranslationY(targetView.getTranslationY() + distance);
                    distanceYTemp = distanceYTemp + distance;
                } else if (scale > this.scale && distanceYTemp > 0 && distanceYTemp > maxTranslationBottom) {//往下边偏移过大
                    float distance = (viewHeightReal - viewHeightRealTemp) / 2;
                    targetView.setTranslationY(targetView.getTranslationY() - distance);
                    distanceYTemp = distanceYTemp - distance;
                }
            } else {
                maxTranslationTop = (viewHeightReal - viewHeightNormal) / 2 - (viewGroup.getHeight() - targetView.getBottom());
                maxTranslationBottom = (viewHeightReal - viewHeightNormal) / 2 - targetView.getTop();

                if (scale < this.scale && distanceYTemp < 0 && -distanceYTemp > maxTranslationTop) {//往上边偏移过大
                    float distance = (viewHeightRealTemp - viewHeightReal) / 2;
                    targetView.setTranslationY(targetView.getTranslationY() + distance);
                    distanceYTemp = distanceYTemp + distance;
                } else if (scale < this.scale && distanceYTemp > 0 && distanceYTemp > maxTranslationBottom) {//往下边偏移过大
                    float distance = (viewHeightRealTemp - viewHeightReal) / 2;
                    targetView.setTranslationY(targetView.getTranslationY() - distance);
                    distanceYTemp = distanceYTemp - distance;
                }
            }

            // The previous size and scale are saved last because the checks above compare the new
            // scale with this.scale and the new size with the old one.
            viewWidthRealTemp = viewWidthReal;
            viewHeightRealTemp = viewHeightReal;
            this.scale = scale;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Pans only while zoomed with one finger. GestureDetector reports the previous
            // position minus the current one, so the values are negated to follow the finger, and
            // each axis pans only when the scaled picture is larger than the container.
            if (!isDoubleFinger) {
                if (isOpenZoom) {//缩放状态才响应滑动
                    distanceX = -distanceX;
                    distanceY = -distanceY;
                    //根据缩放后(缩放前)的宽高判断
                    if (!isFullGroup && !(scale > 1.0f)) {
                        translationXOnScrollEvent(distanceX);
                        translationYOnScrollEvent(distanceY);
                    } else {
                        if (viewWidthReal > groupWidth) {
                            translationXOnScrollEvent(distanceX);
                        }
                        if (viewHeightReal > groupHeight) {
                            translationYOnScrollEvent(distanceY);
                        }
                    }
                }
            }
            return false;
        }

        /**
         * Ignored while zoomed. In one-pane mode it vibrates and records the pane's position so
         * exchangeView can return it; in all cases it records the finger offsets and sets
         * isLongPress so onTouch starts dragging.
         */
        @Override
        public void onLongPress(MotionEvent e) {
            //长按手动切换到拖动模式
            if (isOpenZoom)
                return;
            if (iScreenNum == 1 && !isDoubleClick) {
                vibrator.vibrate(300);
                poistionxy[0] = (int) videoplayScreens[iIndexNum].videoPlayRelativeLayout.getX();
                poistionxy[1] = (int) videoplayScreens[iIndexNum].videoPlayRelativeLayout.getY();
            }
            //标记手指按下的X坐标
            xDownPosition = (int) e.getX();
            //标记手指按下的Y坐标
            yDownPosition = (int) e.getY();
            xRawPosition = (int) e.getRawX();
            yRawPosition = (int) e.getRawY();
            //标记手指长按此屏
            isLongPress = true;
        }

        /**
         * Adds the step while the total stays within the limit, otherwise clamps to it, e.g. left
         * limit 420 at -400 with a step of -50 gives -420.
         */
        private void translationXOnScrollEvent(float distanceX) {
            if ((distanceX < 0 && Math.abs(distanceXTemp + distanceX) < maxTranslationLeft) ||
                    (distanceX > 0 && distanceXTemp + distanceX < maxTranslationRight)) {
                distanceXTemp += distanceX;
                targetView.setTranslationX(distanceXTemp);
            } else {
                if (distanceX < 0 && Math.abs(distanceXTemp + distanceX) > maxTranslationLeft) {//X轴往左边移动
                    distanceXTemp = -maxTranslationLeft;
                    targetView.setTranslationX(distanceXTemp);
                }
                if (distanceX > 0 && (distanceXTemp + distanceX) > maxTranslationRight) {//X轴往右边移动
                    distanceXTemp = maxTranslationRight;
                    targetView.setTranslationX(distanceXTemp);
                }
            }
        }

        private void translationYOnScrollEvent(float distanceY) {
            // Same clamping as the X axis, using the top and bottom limits.
            if ((distanceY < 0 && Math.abs(distanceYTemp + distanceY) < maxTranslationTop) ||
                    (distanceY > 0 && distanceYTemp + distanceY < maxTranslationBottom)) {    distanceYTemp = distanceYTemp + distanceY;
                targetView.setTranslationY(distanceYTemp);
            } else {
                if (distanceY < 0 && Math.abs(distanceYTemp + distanceY) > maxTranslationTop) {//y轴移动到底部
                    distanceYTemp = -maxTranslationTop;
                    targetView.setTranslationY(distanceYTemp);
                }
                if (distanceY > 0 && (distanceYTemp + distanceY) > maxTranslationBottom) {//y轴向顶部移动
                    distanceYTemp = maxTranslationBottom;
                    targetView.setTranslationY(distanceYTemp);
                }
            }
        }

        /**
         * In portrait a confirmed tap shows the buttons unless PTZ is open; in landscape the host
         * toggles its own buttons.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            //竖屏
            if (BCLScreenUtils.getScreenWidth(context) < BCLScreenUtils.getScreenHeight(context)) {
                if (!isOpenPTZ)//竖屏PTZ展开状态，点击界面不能收起PTZ
                    showLevitationBtn();
            } else {
                delegate.onClickChangeLevitationView();
            }
            return super.onSingleTapConfirmed(e);//把单击的事件交给父类处理
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Builds the rectangle the scaled picture covers inside the container and clicks the
            // frame only when the tap falls in it. At scale 1 with width 1000 at left 0 in 1080,
            // left is 0 and right is 1000.
            float left, top, right, bottom;
            if (viewWidthReal > groupWidth) {//画面大于容器
                left = 0;
            } else {//画面小于容器，未放大画面的左边的点的坐标 加上 放大后那边到未放大的边上的差值
                left = targetView.getLeft() - (viewWidthReal - viewWidthNormal) / 2;
            }

            if (viewHeightReal > groupHeight) {//画面大于容器
                top = 0;
            } else {//画面小于容器，缩放画面的上边的点的坐标 加上 放大后那边到未放大的边的差值
                top = targetView.getTop() - (viewHeightReal - viewHeightNormal) / 2;
            }

            if (viewWidthReal > groupWidth) {//画面大于容器
                right = groupWidth;
            } else {//画面小于容器，缩放画面的右边的点的坐标 减去 放大后那边到未放大的边的差值
                right = viewGroup.getWidth() - (viewGroup.getWidth() - targetView.getRight()
                        - (viewWidthReal - viewWidthNormal) / 2);
            }
            if (viewHeightReal > groupHeight) {//画面大于容器
                bottom = groupHeight;
            } else {//画面小于容器，缩放画面的下边的点的坐标 减去 放大后那边到未放大的边的差值
                bottom = viewGroup.getHeight() - (viewGroup.getHeight() - targetView.getBottom() - (viewHeightReal - viewHeightNormal) / 2);
            }

            RectF rectF = new RectF(
                    left,
                    top,
                    right,
                    bottom
            );
            if (rectF.contains(e.getX(), e.getY())) {//点击位置在画面实态内才会响应点击事件
                targetView.performClick();
            }
            return super.onSingleTapUp(e);
        }

        public boolean isFullGroup() {
            return isFullGroup;
        }

        void setFullGroup(boolean fullGroup) {
            isFullGroup = fullGroup;
        }

        void setIsCalculate(boolean isCalculate) {
            this.isCalculate = isCalculate;
        }
    }

    /********************************** end ******************************************/

    /***
     * 放大缩小手势监听
     */
    public class ScaleGestureListener implements ScaleGestureDetector.OnScaleGestureListener {
        int flag = 0;
        private float scale = 1.0f;
        private float scaleTemp = 1.0f;
        //设置当前layout number
        int index;
        private ViewGroup targetView;

        public ScaleGestureListener(int index, ViewGroup targetView) {
            this.index = index;
            this.targetView = targetView;
        }

        void setTargetView(ViewGroup targetView) {
            this.targetView = targetView;
        }

        /**
         * Multiplies the scale saved at the end of the previous pinch by this event's factor and
         * clamps it to 1.0 to 4.0, e.g. 2 x 1.1 = 2.2, and 2 x 2.5 = 5 clamps to 4.
         */
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            isDoubleFinger = true;
            scale = scaleTemp * detector.getScaleFactor();
            if (scale < 1.0f) {
                scale = 1.0f;
            } else if (scale > 4.0f) {
                scale = 4.0f;
            }
            targetView.setScaleX(scale);
            targetView.setScaleY(scale);
            return false;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }

        /**
         * 放大操作结束状态切换
         */
        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            // A pinch that ends above 1.0 enables zoom mode and panning; the final scale becomes
            // the base for the next pinch.
            isDoubleFinger = false;
            if (scale <= 1.0f) {
                isOpenZoom = false;
            } else if (scale > 1.0f) {
                isOpenZoom = true;
            }
            scaleTemp = scale;
        }

        float getScale() {
            return scale;
        }

        /**
         * Resets both scales and the frame's visual scale to 1.0.
         */
        void closeScale(){
            scale = 1.0f;
            scaleTemp = 1.0f;
            targetView.setScaleX(1.0f);
            targetView.setScaleY(1.0f);
        }
    }

    /**
     * Does nothing when not zoomed. Otherwise it resets the pinch scale, lets setScale(1.0f) pull
     * the pan back within limits, and makes the next onDown recompute the limits. Returns true in
     * both cases.
     */
    public boolean closeZoomBig() {
        if (!isOpenZoom) return true;
        isOpenZoom = false;
        scaleGestureListener.closeScale();
        scrollGestureListener.setScale(1.0f);
        scrollGestureListener.setIsCalculate(false);
        return true;
    }

    /**
     * Hides all sixteen video frames but keeps the pane borders and positions.
     */
    public void closeViedoScreen() {
        for (int i = 0; i < videoplayScreens.length; i++) {
            videoplayScreens[i].videoplayGroupSV.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSetAnimationEnd(int index) {
        // Removes the finished splash from the pane it was shown on; out-of-range indices and
        // panes without a splash are ignored.
        if (index >= 0 && index < 16 && videoplayScreens[index].mdlgSplashView != null) {
            videoplayScreens[index].videoPlayRelativeLayout.removeView(videoplayScreens[index].mdlgSplashView);
            videoplayScreens[index].mdlgSplashView = null;
        }
    }

    /**
     * Callbacks through which this view reports to its host. onMoveUpDestroy gets 0 or 1 while a
     * pane is dragged and 2 or 3 when it is released, where 1 and 3 mean the pane center is in the
     * top band; the second argument is a pane index.
     */
    public interface VideoScreenViewDelegate {
        //设置PTZ打开
        void setPTZIsOpen(boolean isOpen);

        //执行执行PTZ控制面板初始化操作-用于执行本地初始化参与
        void showPtzView();

        void hidePtzView();

        //移动-锁屏回调
        void onMoveUpDestroy(int type, int i);

        /**
         * Called from onFling with 0 for a rightward fling and 1 for a leftward one.
         */
        void onMoveToLeftOrRightScreen(int what);

        //移动到其它窗口，窗口发生交换
        void onMoveChangeScreenView(int fromViewNum, int toViewNum);
        //点击窗口
        void onClickScreenView(int i);

        //点击隐藏竖屏悬浮按钮或显式悬浮按钮
        void onClickChangeLevitationView();

        //设置分屏
        void onDoubleClickScreenView(int oldScreenNum, int oldIndexNum);

        //进入全屏
        void onClickFullScreen();

        //清晰度标清 高清 流畅选择
        void onClickSetDefinition();

        //硬解码标识
        void onClickHardwareDecode(boolean isHardWareDecode);

        //设置画质调节
        void onClickVideoParamSetting();

        //设置智能连线高亮
        void setSmartLine();

        int getStreamType();

        /**
         * index is the selected pane at the moment the rocker moves.
         */
        void onMoveEventPTZ(int index, int cmd, int step);
        /**
         * 点击3D图选点后回调，用来显示相应的标记
         * @param tragetPoint   目标点
         * @param curPoint 相机位置点
         */
        void onClickSet3DPoint(int fullSarfaceViewWidth, int fullSarfaceViewHight, LocationPoint tragetPoint, LocationPoint curPoint);
        boolean getPTZAuth(int index);

        /**
         * Called after each toggle in showDevice3DView with the new state.
         */
        void isOpen3DView(boolean isShow3DView);
    }


}
