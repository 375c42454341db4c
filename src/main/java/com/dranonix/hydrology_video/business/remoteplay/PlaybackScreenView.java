/*
 * Lays out up to sixteen video tiles in an absolute-position container as a 1, 4, 9 or 16 grid. It
 * turns touches on those tiles into selection, drag-to-swap, pinch zoom with panning, and showing
 * or hiding of floating overlay buttons. Each tile is a VideoplayHolder in videoplayScreens;
 * iIndexNum marks the selected tile and iScreenNum the grid size, and setScreenNum reads both to
 * place tiles. Touches enter through onTouch, which feeds a ScaleGestureDetector (single screen
 * only) and a GestureDetector before its own drag handling in moveView and exchangeView. Results
 * go out through PlaybackScreenViewDelegate, and setScreenViewLayout supplies the pixel size every
 * tile size is derived from.
 */
package com.dranonix.hydrology_video.business.remoteplay;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobile.common.vo.SurfaceViewEx;
import com.mobile.wiget.BusinessController;
import com.dranonix.baselibrary.baseutil.BCLScreenUtils;
import com.dranonix.hydrology_video.R;
import com.dranonix.hydrology_video.business.videoplay.view.SplashView;
import com.dranonix.hydrology_video.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as touch listener for every tile, click listener for the floating buttons, and receiver of
 * SplashView animation-end callbacks.
 */
public class PlaybackScreenView extends LinearLayout implements View.OnTouchListener,
        View.OnClickListener,SplashView.MdlgSplashViewDelegate{
    /**
     * creatLevitationIV gives the three floating buttons ids FULL_SCREEN + 0, + 1 and + 2, and
     * onClick switches on these constants.
     */
    private final int FULL_SCREEN = 100;//全屏
    private final int SET_DEFINITION = 101;//设置清晰度
    private final int HARDWARE_DECODE = 104;//设置硬解码

    protected View view;
    private Context context;
    private ScaleGestureDetector mScaleGestureDetector;
    private SurfaceViewEx surfaceViewEx;

    /**
     * Fixed pool of sixteen tiles, created once in initVideoPlayWindow; exchangeView swaps entries
     * after a drag so that an entry's index tracks its grid slot.
     */
    private VideoplayHolder[] videoplayScreens = new VideoplayHolder[16];
    private SplashView[] mdlgSplashViews = new SplashView[16];

    public int getiScreenNum() {
        return iScreenNum;
    }

    //记录当前屏幕数量(初始为1)
    protected int iScreenNum =1;
    public int getiIndexNum() {
        return iIndexNum;
    }

    /**
     * Selected tile index, and the tile shown alone when iScreenNum is 1. It is updated by
     * showMoveView on touch and by exchangeView after a swap, and setScreenNum resets it to 0 when
     * it falls outside a smaller grid.
     */
    private int iIndexNum;//记录点击的屏幕
    protected int iBeforeNum = 4;//点击之前的屏幕位置
    //记录渲染摄像头信息控件的位置
    protected int iBeforePoistionx = 1, iBeforePoistiony = 1;
    /**
     * Tile's left and top when the drag started, set on ACTION_DOWN and on a single-screen long
     * press; exchangeView puts the displaced tile there, or snaps the dragged tile back to it.
     */
    private int[] poistionxy = new int[2];//记录每个屏幕的左上角的位置
    /**
     * Finger offset inside the tile at press time; moveView subtracts it so the tile keeps its
     * position relative to the finger.
     */
    private int xDownPosition = 0;//moveView按下去时相对view的位置
    private int yDownPosition = 0;
    //记录moveView按下时间人相对桌面所处的的位置
    private int xRawPosition;
    /**
     * Together with xRawPosition, the raw screen point of the press; moveView measures its 3dp and
     * 10dp thresholds from it.
     */
    private int yRawPosition;

    /**
     * Container that all tiles and floating buttons are added to; its on-screen origin is stored
     * in videoPlayPosition and refreshed on every touch.
     */
    private AbsoluteLayout videoWindownAL;//显示视频的界面
    private int iScreenWidth;
    private int iScreenHight;
    private int[] videoPlayPosition = new int[2];//记录videoWindownAL窗口的位置
    /**
     * Width and height of the zoomed picture as of the last finished pinch; onScale scales from
     * these, onScaleEnd commits the new values, and the container size is the unzoomed base.
     */
    private int scaleWidth,scaleHight;//记录图像缩放时的宽度

    /**
     * Index 0 is the full-screen button; index 1 is the one getShowLevitation adds for a single
     * playing screen.
     */
    private ImageView[] videoplaylevitationIV = new ImageView[3];//悬浮界面
    /**
     * Milliseconds before the timer from showLevitationBtn hides the buttons.
     */
    private final int DELAY_GONE = 3000;//延时消失

    /**
     * Pending auto-hide timer; it is cancelled and replaced whenever the buttons are shown again,
     * so only the latest countdown hides them.
     */
    private Timer levitationBtnTimer;//控制悬浮按钮消失定时器

    /**
     * 是否为双指
     */
    private boolean isDoubleFinger = false;

    /**
     * 是否为双击
     */
    private boolean isDoubleClick = false;
    /**
     * 是否开启电子放大
     */
    private boolean isOpenZoom = false;

    //长按时的振动器
    private Vibrator vibrator = null;

    /**
     * When true, getShowLevitation leaves out button 1.
     */
    private boolean isPtVersion;//是否为平台版本

    public void setIsPtVersion(boolean isPtVersion) {
        this.isPtVersion = isPtVersion;
    }

    /**
     * Callbacks the view raises. onMoveUpDestroy receives type 0 or 1 from moveView during a drag
     * and type 2 or 3 from exchangeView on release, together with a tile index.
     */
    public interface PlaybackScreenViewDelegate {
        void onClickFullScreen();//全屏
        void onClickSetDefinition();//设置清晰度
        void onClickHardwareDecode();//硬解码
        void onClickChangeLevitationView();//单击隐藏或显示
        void onClickScreenView(int iIndexNum);//点击窗口
        void onDoubleClickScreenView(int iIndexNum, int iScreenNum);//双击切换窗口
        void onMoveChangeScreenView(int iOldNum, int iNewNum);//交换窗口
        boolean isAlarmPlayForDoubleClick();//判断播放接口双击是不是警情播放接口
        void onMoveUpDestroy(int iDestroyType, int index);//移动到关闭窗口去
    }

    protected PlaybackScreenView.PlaybackScreenViewDelegate delegate;


    /**
     * Inflates the layout and builds all tiles and buttons immediately, so the tile views exist
     * before setScreenViewLayout or setScreenNum is called.
     */
    public PlaybackScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.setFocusable(true);
        initViews();
    }


    /**
     * The container must be found before tiles and buttons are added to it. Buttons are added
     * after the tiles, so they come later in the container's drawing order.
     */
    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.include_videoplay_videoscreen_view, this);
        videoWindownAL = view.findViewById(R.id.absolutelay_videowindown);
        // This runs before the view is attached; onTouch reads the location again on every event,
        // and that value is what the drag math uses.
        videoWindownAL.getLocationOnScreen(videoPlayPosition);//记录videoWindownAL窗口的位置
        initVideoPlayWindow();//初始化播放窗口
        creatLevitationIV();//初始化悬浮按钮

        //手势监听
        doubleTouchGD = new GestureDetector(context, new OnGestureListener());
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * Sets the container to the given pixel size and re-lays out the current grid, since each
     * tile's size is derived from these values. Example: 1080 x 810 with four screens gives 540 x
     * 405 slots, each tile 2px smaller.
     */
    public void setScreenViewLayout(int width, int hight) {

        iScreenWidth = width;
        iScreenHight = hight;

        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(iScreenWidth, iScreenHight);
        videoWindownAL.setLayoutParams(layoutParams);
        setScreenNum(iScreenNum);
    }

    /**
     * 创建悬浮按钮
     */
    private void creatLevitationIV() {
        // Each button is added to the container hidden, sized to 30dp, and given id FULL_SCREEN +
        // i so onClick can tell them apart.
        for (int i = 0; i < videoplaylevitationIV.length; i++) {
            videoplaylevitationIV[i] = new ImageView(context);
            videoplaylevitationIV[i].setVisibility(GONE);
            videoWindownAL.addView(videoplaylevitationIV[i]);
            ViewGroup.LayoutParams layoutParams = videoplaylevitationIV[i].getLayoutParams();
            layoutParams.width = DensityUtil.dip2px(context, 30);
            layoutParams.height = DensityUtil.dip2px(context, 30);
            videoplaylevitationIV[i].setLayoutParams(layoutParams);
            videoplaylevitationIV[i].setId(FULL_SCREEN + i);
            videoplaylevitationIV[i].setOnClickListener(this);
        }

        //全屏
        videoplaylevitationIV[0].setImageResource(R.drawable.enterfs_white_with_shadow);

    }

    private void initVideoPlayWindow() {
        // Every tile is a RelativeLayout with a bottom channel-name strip and, above it, a group
        // holding the video FrameLayout, a centered status text and a hidden recording icon.
        for (int i = 0; i < videoplayScreens.length; i++) {
            videoplayScreens[i] = new VideoplayHolder();
            videoplayScreens[i].videoPlayRelativeLayout = new RelativeLayout(context);
            int padding =  DensityUtil.dip2px(context, 1);
            videoplayScreens[i].videoPlayRelativeLayout.setPadding(padding,padding,padding,padding);
            videoplayScreens[i].channelTextRelativeLayout = new RelativeLayout(context);
            videoplayScreens[i].channelTV = new TextView(context);
            videoplayScreens[i].relativeLayoutGroup = new RelativeLayout(context);
            videoplayScreens[i].videoplayGroupSV = new FrameLayout(context);
            videoplayScreens[i].textGroupTV = new TextView(context);
            videoplayScreens[i].recordGroupImg = new ImageView(context);
            videoplayScreens[i].recordGroupImg.setVisibility(GONE);
            // ScaleGestureListener and closeZoomBig pass the id 300 + i to
            // BusinessController.getSurfaceViewEx to find the surface drawn in this container; the
            // id travels with the holder when tiles are swapped.
            videoplayScreens[i].videoplayGroupSV.setId(300 + i);
            videoplayScreens[i].typeVideoplayOnline = 0;
            iIndexNum = 0;

            // All tiles share this view as touch listener, so onTouch receives the tile's outer
            // layout as v.
            videoplayScreens[i].videoPlayRelativeLayout.setOnTouchListener(this);//设置点击事件
            videoplayScreens[i].relativeLayoutGroup.addView(videoplayScreens[i].videoplayGroupSV);
            videoplayScreens[i].relativeLayoutGroup.addView(videoplayScreens[i].textGroupTV);
            videoplayScreens[i].relativeLayoutGroup.addView(videoplayScreens[i].recordGroupImg);
            videoplayScreens[i].channelTextRelativeLayout.addView(videoplayScreens[i].channelTV);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);//让RelativeLayout处于底部
            videoplayScreens[i].videoPlayRelativeLayout.addView(videoplayScreens[i].channelTextRelativeLayout, params);
            // The strip needs an id so the next LayoutParams can place the video group ABOVE it.
            videoplayScreens[i].channelTextRelativeLayout.setId(1000 + i);
            RelativeLayout.LayoutParams ps = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            ps.addRule(RelativeLayout.ABOVE, videoplayScreens[i].channelTextRelativeLayout.getId());//让RelativeLayout处于通道控件的上方
            videoplayScreens[i].videoPlayRelativeLayout.addView(videoplayScreens[i].relativeLayoutGroup, ps);

            videoWindownAL.addView(videoplayScreens[i].videoPlayRelativeLayout);

            mdlgSplashViews[i] = new SplashView(context);
        }
    }

    /**
     * Returns the video containers currently on screen: the selected one alone in single-screen
     * mode, otherwise entries 0 to iScreenNum - 1 in grid order.
     */
    public FrameLayout[] getShowScreenSurfaceView() {
        FrameLayout[] frameLayouts = new FrameLayout[iScreenNum];

        if (iScreenNum==1){
            frameLayouts[0]=videoplayScreens[iIndexNum].videoplayGroupSV;
        }else {
            for (int i = 0; i < iScreenNum; i++) {
                frameLayouts[i] = videoplayScreens[i].videoplayGroupSV;
            }
        }

        return frameLayouts;
    }

    public FrameLayout getCurSurfaceView() {
        return videoplayScreens[iIndexNum].videoplayGroupSV;
    }

    /**
     * Callers must pass 0 to 15, since the array has sixteen entries.
     */
    public FrameLayout getCurSurfaceView(int index) {
        return videoplayScreens[index].videoplayGroupSV;
    }


    public int getVideoplayOnline() {
        return videoplayScreens[iIndexNum].typeVideoplayOnline;
    }

    public int getCurSelectScreenNum(){
        return iIndexNum;
    }
    /**
     * 改变全屏悬浮按钮
     *
     * @param showLevitation 是否显示悬浮
     */

    public void changeFullScreenLevitation(boolean showLevitation) {
        if (BCLScreenUtils.getScreenWidth(context) > BCLScreenUtils.getScreenHeight(context)) {
            videoplaylevitationIV[0].setImageResource(R.drawable.video_btn_enterfs);
        } else {
            videoplaylevitationIV[0].setImageResource(R.drawable.video_btn_enterfs);
        }

        // Shows only the full-screen button, 50dp plus 5px from the right edge and 5px from the
        // top. Any pending auto-hide timer is cancelled first, so the button stays visible until
        // hidden explicitly.
        if (showLevitation) {
            if (levitationBtnTimer != null) {
                levitationBtnTimer.cancel();
                levitationBtnTimer = null;
            }
            videoplaylevitationIV[0].setVisibility(VISIBLE);
            videoplaylevitationIV[0].setX(iScreenWidth - DensityUtil.dip2px(context, 50) - 5);
            videoplaylevitationIV[0].setY(5);

        } else {
            videoplaylevitationIV[0].setVisibility(GONE);
        }
    }

    /**
     * 设置一屏，四屏，九分屏，十六分屏
     *
     * @param iNum 屏幕个数
     */
    public void setScreenNum(int iNum) {
        // The count is stored before validation, so getScreenCount returns it even when the method
        // returns early below.
        iScreenNum = iNum;
        int start_i = 0;
        // Single screen lays out only the selected tile, starting the loop at iIndexNum. A grid
        // lays out tiles 0 to iNum - 1 after dropping any zoom; the selection moves to 0 if it
        // would fall outside the grid, e.g. tile 5 selected when switching to 4 screens.
        if (iScreenNum==1){
            start_i = iIndexNum;
        }else {
            closeZoomBig();
            if (iNum <= iIndexNum) {//如果点的屏幕位置比转换后的屏幕个数大，则将位置移到首位
                iIndexNum = 0;
            }
        }


        if (iNum < 0 || iNum > 16)
            return;
        // Tiles per row and column: 4 gives 2, 9 gives 3, 16 gives 4. The layout below expects one
        // of the square counts 1, 4, 9 or 16.
        int iNumSingle = (int) Math.sqrt((double) iNum);
        int wScreen = iScreenWidth / iNumSingle;//每个窗口的宽度
        int hScreen = iScreenHight / iNumSingle;//每个窗口的高度


        // All sixteen tiles are hidden and moved to the origin first, so tiles from a larger
        // previous grid do not stay visible.
        for (int i = 0; i < 16; i++) {
            videoplayScreens[i].videoPlayRelativeLayout.setVisibility(View.GONE);
            videoplayScreens[i].videoPlayRelativeLayout.setX(0);
            videoplayScreens[i].videoPlayRelativeLayout.setY(0);
            videoplayScreens[i].videoplayGroupSV.setVisibility(View.GONE);
        }
        //布局显示屏幕窗口
        for (int k = start_i; k < start_i + iNum; k++) {
            int pos = k - start_i;//窗口在布局中的序号
            // Slot position with a 1px inset, matching the 2px size reduction below. Example: 4
            // screens on 1080 x 810, slot 3 gives x = 3 % 2 * 540 + 1 = 541 and y = 3 / 2 * 405 +
            // 1 = 406, size 538 x 403.
            float x = pos % iNumSingle * wScreen+1;  //x坐标
            float y = pos / iNumSingle * hScreen+1;  //y坐标
            videoplayScreens[k].videoPlayRelativeLayout.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams11 = videoplayScreens[k].videoPlayRelativeLayout.getLayoutParams();
            layoutParams11.width = wScreen-2;
            layoutParams11.height = hScreen-2;

            videoplayScreens[k].videoPlayRelativeLayout.setX(x);
            videoplayScreens[k].videoPlayRelativeLayout.setY(y);
            videoplayScreens[k].videoPlayRelativeLayout.setLayoutParams(layoutParams11);

            ViewGroup.LayoutParams layoutParams = videoplayScreens[k].relativeLayoutGroup.getLayoutParams();
            layoutParams.width = LayoutParams.MATCH_PARENT;
            layoutParams.height = LayoutParams.MATCH_PARENT;
            videoplayScreens[k].relativeLayoutGroup.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams paramschannel = videoplayScreens[k].channelTextRelativeLayout.getLayoutParams();
            paramschannel.width = LayoutParams.MATCH_PARENT;
            paramschannel.height = LayoutParams.WRAP_CONTENT;
            videoplayScreens[k].channelTextRelativeLayout.setLayoutParams(paramschannel);
            videoplayScreens[k].channelTextRelativeLayout.setBackgroundResource(R.color.black);
            int sizechannel = DensityUtil.dip2px(context, 4);

            videoplayScreens[k].channelTV.setTextSize(sizechannel);
            videoplayScreens[k].channelTV.setX(0);
            videoplayScreens[k].channelTV.setTextColor(context.getResources().getColor(R.color.gray));
            videoplayScreens[k].channelTV.setY(0);
            videoplayScreens[k].channelTV.setSingleLine(true);
            //布局屏幕窗口中的控件

            videoplayScreens[k].videoplayGroupSV.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams sv = videoplayScreens[k].videoplayGroupSV.getLayoutParams();
            sv.width = LayoutParams.MATCH_PARENT;
            sv.height = LayoutParams.MATCH_PARENT;
            videoplayScreens[k].videoplayGroupSV.setLayoutParams(sv);

            videoplayScreens[k].videoplayGroupSV.setX(0);
            videoplayScreens[k].videoplayGroupSV.setY(0);

            // The loop runs once in single-screen mode, so one detector bound to the selected
            // tile's index replaces any earlier one.
            if (iScreenNum==1) {//确保只注册一个
                mScaleGestureDetector = new ScaleGestureDetector(videoplayScreens[k].videoplayGroupSV.getContext(), new ScaleGestureListener(k));
            }

            ViewGroup.LayoutParams paramstext = videoplayScreens[k].textGroupTV.getLayoutParams();
            paramstext.width = LayoutParams.MATCH_PARENT;
            paramstext.height = LayoutParams.MATCH_PARENT;
            videoplayScreens[k].textGroupTV.setLayoutParams(paramstext);
            int sizetext = DensityUtil.dip2px(context, 6);
            videoplayScreens[k].textGroupTV.setTextSize(sizetext);
            videoplayScreens[k].textGroupTV.setX(0);
            videoplayScreens[k].textGroupTV.setTextColor(context.getResources().getColor(R.color.gray));
            videoplayScreens[k].textGroupTV.setY(0);

            videoplayScreens[k].textGroupTV.setGravity(Gravity.CENTER);

            ViewGroup.LayoutParams recordIvLayoutParams = videoplayScreens[k].recordGroupImg.getLayoutParams();
            recordIvLayoutParams.height = recordIvLayoutParams.width = DensityUtil.dip2px(context, 15);
            videoplayScreens[k].recordGroupImg.setLayoutParams(recordIvLayoutParams);
            videoplayScreens[k].recordGroupImg.setY(0);
            videoplayScreens[k].recordGroupImg.setY(0);
            videoplayScreens[k].recordGroupImg.setImageResource(R.drawable.video_img_record_status);

            videoplayScreens[k].videoPlayRelativeLayout.setBackgroundResource(R.drawable.videoplay_shape_normal);

        }
        // The selected tile gets the highlight border after the loop set every laid-out tile to
        // the normal one.
        videoplayScreens[iIndexNum].videoPlayRelativeLayout.setBackgroundResource(R.drawable.videoplay_shape_move);

        // In portrait the buttons are hidden, shown again (which restarts the auto-hide timer) and
        // raised above the tiles.
        if (BCLScreenUtils.getScreenWidth(context)<BCLScreenUtils.getScreenHeight(context)){
            hideLevitation();
            showLevitationBtn();
            topLevitation();
        }
    }

    public int getScreenCount(){
        return iScreenNum;
    }

    /**
     * 设置窗口的播放状态及提示文字
     */
    public void setPlayStatus(int videoScreenNum, int statusType, String groupName) {
        // Other methods test statusType: a nonzero value enables button 1 and the onMoveUpDestroy
        // calls, and 2 enables pinch zoom and the plain highlight in showMoveView.
        videoplayScreens[videoScreenNum].typeVideoplayOnline=statusType;
        videoplayScreens[videoScreenNum].textGroupTV.setText(groupName);
    }

    /**
     * 设置视频通道名
     * @param index
     * @param channelName
     */
    public void setPlayChannelText(int index, String channelName){
        videoplayScreens[index].channelTV.setText(channelName);
    }

    public int getPlayStatus(int videoScreenNum) {
        return videoplayScreens[videoScreenNum].typeVideoplayOnline;
    }

    /**
     * 当前视频是否在录像
     * @param isRecord
     */
    public void setRecordStatus(Boolean isRecord) {
        // A null argument leaves the icon as it is; otherwise only the selected tile's icon
        // changes.
        if (isRecord == null) return;
        if(isRecord){
            videoplayScreens[iIndexNum].recordGroupImg.setVisibility(View.VISIBLE);
        }else {
            videoplayScreens[iIndexNum].recordGroupImg.setVisibility(View.GONE);
        }
    }



    /**
     * 按钮点击响应事件
     *
     * @param v 按钮
     */
    @Override
    public void onClick(View v) {
        // The buttons carry ids 100 to 102. Full screen also hides every floating button after
        // notifying the delegate.
        switch (v.getId()) {
            case FULL_SCREEN://全屏
                delegate.onClickFullScreen();
                hideLevitation();
                break;
            case SET_DEFINITION://设置清晰度
                delegate.onClickSetDefinition();
                break;
            case HARDWARE_DECODE://硬解码
                delegate.onClickHardwareDecode();
                break;
        }
    }

    /**
     * 触摸屏幕
     *
     * @param v 按下的窗口
     * @param event 按下的事件
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //判断是否为双击
        isDoubleClick(v);

        int xLeftView = 0;//MotionEvent获取的x
        int yTopView = 0;//MotionEvent获取的y
        // Refreshed on every event so the drag math uses the container's current screen origin.
        videoWindownAL.getLocationOnScreen(videoPlayPosition);
        // Pinch zoom runs only for a single screen whose tile has status 2, and it sees every
        // event before the gesture detector.
        if (mScaleGestureDetector != null&&iScreenNum == 1 && videoplayScreens[iIndexNum].typeVideoplayOnline == 2) {
            mScaleGestureDetector.onTouchEvent(event);
        }

        //如果按下摄像头控件
        if (iScreenNum != 1) {
            iBeforePoistionx = (int) v.getX();
            iBeforePoistiony = (int) v.getY();
        }

        // The gesture detector reports taps, long press and scroll. When it marks the event
        // handled, as for a double tap, the drag handling below is skipped.
        if (doubleTouchGD.onTouchEvent(event)) {
            return true;
        }

        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();
        // Offsets are only taken when the container's top is nonzero; otherwise moveView subtracts
        // nothing.
        if (videoPlayPosition[1] != 0) {
            xLeftView = videoPlayPosition[0];
            yTopView = videoPlayPosition[1];
        }

        //如果是单屏并且不是长按
        if (!isLongPress && iScreenNum == 1) {
            isDoubleClick = false;
            return true;
        }

        switch (action) {

            // A second finger marks a two-finger gesture, so ACTION_MOVE stops dragging and
            // onScroll stops panning; release clears the mark.
            case MotionEvent.ACTION_POINTER_2_DOWN:
                //标记为双指
                isDoubleFinger = true;
                break;

            case MotionEvent.ACTION_CANCEL:
            // On release the tile is reselected and then dropped: exchangeView swaps it with the
            // tile under its center or snaps it back.
            case MotionEvent.ACTION_UP:
                if (isDoubleClick) {
                    isDoubleClick = false;
                    break;
                }

                isDoubleFinger = false;
                //显示移动的摄像头
                showMoveView(v);
                exchangeView(v);

                break;

            // A press selects the tile and records its start position and the raw screen point for
            // the move thresholds and the drop logic. It also clears any earlier long-press drag
            // state.
            case MotionEvent.ACTION_DOWN:
                //显示移动的摄像头
                showMoveView(v);

                poistionxy[0] = (int) v.getX();
                poistionxy[1] = (int) v.getY();

                xRawPosition = (int) event.getRawX();
                yRawPosition = (int) event.getRawY();

                xDownPosition = (int) x;
                yDownPosition = (int) y;

                isLongPress = false;
                break;
            case MotionEvent.ACTION_MOVE:
                //判断是否为双击，双击不允许拖动
                if (isDoubleClick) {
                    break;
                }

                //双指时不移动窗口
                if (!isDoubleFinger) {
                    moveView(v, event, xLeftView, yTopView);
                }
                break;
        }

        return true;
    }

    /**
     * 显示悬浮按钮
     */
    private void showLevitationBtn() {

        // Shows the buttons from getShowLevitation right to left, 50dp apart from the right edge,
        // then schedules hiding after DELAY_GONE. The timer runs on a background thread and posts
        // the hiding to the UI thread, which requires context to be an Activity.
        if (levitationBtnTimer != null) {
            levitationBtnTimer.cancel();
            levitationBtnTimer = null;
        }
        List<Integer> showBtnList = getShowLevitation();
        if (showBtnList == null) {
            return;
        }

        if (BCLScreenUtils.getScreenWidth(context) < BCLScreenUtils.getScreenHeight(context)) {
            videoplaylevitationIV[0].setImageResource(R.drawable.enterfs_white_with_shadow);
        }

        for (int i = 0; i < showBtnList.size(); i++) {
            videoplaylevitationIV[showBtnList.get(i)].setVisibility(View.VISIBLE);
            videoplaylevitationIV[showBtnList.get(i)].bringToFront();//自动置顶
            // Example: list position 1 gives x = width - 100dp - 5px.
            videoplaylevitationIV[showBtnList.get(i)].setX(iScreenWidth - DensityUtil.dip2px(context, 50 * (i + 1)) - 5);
            videoplaylevitationIV[showBtnList.get(i)].setY(5);
        }

        levitationBtnTimer = new Timer();
        levitationBtnTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLevitation();
                        // Clears the field once the countdown has run, so the next show starts a
                        // fresh timer.
                        if (levitationBtnTimer != null) {
                            levitationBtnTimer.cancel();
                        }
                        levitationBtnTimer = null;
                    }
                });
            }
        }, DELAY_GONE);
    }

    /**
     * 隐藏悬浮按钮
     */
    public void hideLevitation() {
        // Hides all three buttons, whichever were shown.
        for (int i = 0; i < videoplaylevitationIV.length; i++) {
            if (videoplaylevitationIV[i].getVisibility() == View.VISIBLE) {
                videoplaylevitationIV[i].setVisibility(View.GONE);
            }
        }
    }

    /**
     * 顶置悬浮按钮
     */
    public void topLevitation() {
        // Re-raises the buttons after a tile has been brought to front, so they are not drawn
        // under it.
        List<Integer> showBtnList = getShowLevitation();
        if (showBtnList == null) {
            return;
        }
        for (int i = 0; i < showBtnList.size(); i++)
            videoplaylevitationIV[showBtnList.get(i)].bringToFront();//自动置顶
    }

    /**
     * 获取应该显示的悬浮按钮
     *
     * @return 按钮位置列表
     */
    public List<Integer> getShowLevitation() {
        // Button 0 is listed in portrait, and in landscape only while it is already visible.
        // Button 1 is listed only in portrait, with a single screen, a nonzero status on the
        // selected tile and isPtVersion false.
        List<Integer> showBtnList = new ArrayList<Integer>();
        boolean isPortrait = BCLScreenUtils.getScreenWidth(context) < BCLScreenUtils.getScreenHeight(context);


        if (isPortrait || videoplaylevitationIV[0].getVisibility() == View.VISIBLE) {
            showBtnList.add(0);
        }

        if (isPortrait && iScreenNum == 1 && videoplayScreens[iIndexNum].typeVideoplayOnline!=0 && !isPtVersion) {
            showBtnList.add(1);//设置码流按钮
        }

        return showBtnList;
    }

    /**
     * 交换视频窗口
     *
     * @param v 要交换的视频窗口
     */
    public void exchangeView(View v) {
        // The drop point is the dragged tile's center at its current position. In landscape a 20dp
        // band at the top is the zone that yields type 3; in portrait the band has height 0.
        int x2 = (int) v.getX() + v.getWidth() / 2; //被移动view的中点
        int y2 = (int) v.getY() + v.getHeight() / 2;
        int actionBarHight = 0;
        if (BCLScreenUtils.getScreenWidth(context)
                > BCLScreenUtils.getScreenHeight(context)) {
            actionBarHight = DensityUtil.dip2px(context, 20);
        }
        int iCurNum = -1;
        boolean bIsExchange = true;
        // Finds the dragged tile's slot by view reference, not by position.
        for (int j = 0; j < 0 + iScreenNum; ++j) {
            if (v.equals(videoplayScreens[j].videoPlayRelativeLayout)) {
                //在移动位置上背景
                videoplayScreens[j].videoPlayRelativeLayout.setBackgroundResource(R.drawable.videoplay_shape_move);
                iCurNum = j;
            }
        }
        // A tile is the target when the dragged center lies strictly inside it. The target takes
        // the start position from poistionxy and the dragged tile takes the target's, and the
        // array entries are swapped so index order keeps matching grid slots. The delegate hears
        // the old and new index before iIndexNum moves to the new slot.
        for (int i = 0; i < iScreenNum; ++i) {
            //判断是否有重叠，如果重叠
            if (getIsInView(v, x2, y2, i)) {
                if (y2 > actionBarHight) {//除顶部外所有窗口进移动窗口到此窗口位置
                    v.setX(videoplayScreens[i].videoPlayRelativeLayout.getX());
                    v.setY(videoplayScreens[i].videoPlayRelativeLayout.getY());

                    videoplayScreens[i].videoPlayRelativeLayout.setX(poistionxy[0]);
                    videoplayScreens[i].videoPlayRelativeLayout.setY(poistionxy[1]);
                    if (iCurNum != -1) {
                        VideoplayHolder videoplayHolder = videoplayScreens[iCurNum];
                        videoplayScreens[iCurNum] = videoplayScreens[i];
                        videoplayScreens[i] = videoplayHolder;
                        // 换位置
                        if (delegate != null) {
                            delegate.onMoveChangeScreenView(iIndexNum, i);
                        }
                        iIndexNum = i;
                    }
                    bIsExchange = false;
                }
            }
        }
        // With no target below the band, the tile returns to where the drag began.
        if (bIsExchange) {
            v.setX(poistionxy[0]);
            v.setY(poistionxy[1]);
        }
        // When the selected tile has a nonzero status, the delegate gets type 2 for a drop below
        // the band and 3 for one inside it, with the selected index.
        if (videoplayScreens[iIndexNum].typeVideoplayOnline!=0){
            if (y2 > actionBarHight) {
                //移动摄像头，横屏
                delegate.onMoveUpDestroy(2, iIndexNum);
            } else {
                //移动摄像头到关闭，横屏
                delegate.onMoveUpDestroy(3, iIndexNum);
            }
        }
        //清除背景色
        clearSurfViewColor();
    }

    /**
     * Removes, on all sixteen tiles, the background colour showMoveView may have put on a video
     * container.
     */
    private void clearSurfViewColor() {
        for (int i=0;i<videoplayScreens.length;i++){

            videoplayScreens[i].videoplayGroupSV.setBackgroundDrawable(null);
        }
    }

    /**
     * 移动视频窗口
     *
     * @param view     要移动的视频窗口
     * @param event    移动的点事件
     * @param xLeftView x坐标
     * @param yTopView y坐标
     */
    public void moveView(View view, MotionEvent event, int xLeftView, int yTopView) {

        // The tile follows the finger in raw coordinates: container x = raw x minus the finger's
        // offset in the tile minus the container's screen left. Example: raw 400, offset 100, left
        // 0 gives 300. A single screen moves only vertically.
        int xRaw = (int) event.getRawX();//相对桌面
        int yRaw = (int) event.getRawY();

        // The center is taken before this event's move is applied, so the target check below uses
        // the previous position.
        int x2 = (int) view.getX() + view.getWidth() / 2; //被移动view的中点
        int y2 = (int) view.getY() + view.getHeight() / 2;

        //移动值小于3dp则不做处理
        if (Math.abs(xRaw - xRawPosition) > DensityUtil.dip2px(context, 3) || Math.abs(yRaw - yRawPosition) > DensityUtil.dip2px(context, 3)) {
            //view没在移动屏幕，移动采集屏幕设置采集窗口位置
            if (iScreenNum != 1) {
                view.setX(xRaw - xDownPosition - xLeftView);
            }
            view.setY(yRaw - yDownPosition - yTopView);
        }

        //判断图像是否移动(移动大于10dp认为是在移动)
        if (Math.abs(xRaw - xRawPosition) > DensityUtil.dip2px(context, 10) || Math.abs(yRaw - yRawPosition) > DensityUtil.dip2px(context, 10)) {

            // Past 10dp of travel, tiles under the center get the drop-target border and all
            // others except the dragged one get the normal border. touchViewId finds the dragged
            // tile's slot.
            int touchViewId = -1;
            for (int i = 0; i < 16; i++) {
                //判断是否有重叠，如果重叠
                if (getIsInView(view, x2, y2, i)) {
                    videoplayScreens[i].videoPlayRelativeLayout.setBackgroundResource(R.drawable.videoplay_shape_d);
                } else {//移除背景
                    if (!view.equals(videoplayScreens[i].videoPlayRelativeLayout)) {
                        videoplayScreens[i].videoPlayRelativeLayout.setBackgroundResource(R.drawable.videoplay_shape_normal);
                    }
                }

                if (view.equals(videoplayScreens[i].videoPlayRelativeLayout)) {
                    touchViewId=i;
                }
            }
            //得到手势下方是第几个窗口

            if (videoplayScreens[touchViewId].typeVideoplayOnline!=0){
                //横屏时距离顶部20dp为标题栏
                int actionBarHight = 0;
                // While the dragged tile has a nonzero status, each move reports to the delegate:
                // type 1 if the center is inside the top band, type 0 if below it.
                if (BCLScreenUtils.getScreenWidth(context)
                        > BCLScreenUtils.getScreenHeight(context)) {
                    actionBarHight = DensityUtil.dip2px(context, 20);
                }

                if (y2 <= actionBarHight) {//窗口移动到顶部销毁
                    if (touchViewId != -1) {
                        delegate.onMoveUpDestroy(1, touchViewId);
                    }
                }
                if (y2 > actionBarHight) {//除顶部外所有窗口进移动窗口到此窗口位置
                    if (touchViewId != -1) {
                        delegate.onMoveUpDestroy(0, touchViewId);
                    }
                }
            }

        }
    }

    /**
     * 显示摄像头背景
     *
     * @param view 要移动的摄像头
     */
    public void showMoveView(View view) {
        // Makes the given tile the selection: it gets the highlight, every other tile gets the
        // normal border, and iIndexNum takes its index. In a grid, a tile without status 2 gets a
        // different border and an empty-colour background on its video container, which
        // clearSurfViewColor later removes.
        for (int i = 0; i < 16; i++) {
            if (!view.equals(videoplayScreens[i].videoPlayRelativeLayout)) {
                videoplayScreens[i].videoPlayRelativeLayout.setBackgroundResource(R.drawable.videoplay_shape_normal);
            } else {//背景变色
                if (videoplayScreens[i].typeVideoplayOnline == 2 ||iScreenNum==1) {
                    videoplayScreens[i].videoPlayRelativeLayout.setBackgroundResource(R.drawable.videoplay_shape_move);
                } else {
                    videoplayScreens[i].videoPlayRelativeLayout.setBackgroundResource(R.drawable.videoplay_shape_move_no_video);
                    videoplayScreens[i].videoplayGroupSV.setBackgroundResource(R.color.empty);
                }
                iIndexNum = i;
            }
        }
        // Raised so it draws over the others while dragged; the buttons are then raised again
        // above it.
        view.bringToFront();
        topLevitation();
        // This runs on every press and release, so the delegate hears about each touch, not only
        // about changes.
        delegate.onClickScreenView(iIndexNum);
    }

    /**
     * 判断点(x, y)是否在第i个窗口内（窗口本身除外）
     *
     * @param oView
     */
    public boolean getIsInView(View oView, int x, int y, int i) {

        // Returns false for the view's own slot, so a dragged tile never matches itself. Edges are
        // exclusive, so a point exactly on a border matches no tile.
        if (oView == null)
            return false;
        boolean bl = !oView.equals(videoplayScreens[i].videoPlayRelativeLayout);
        bl &= x > videoplayScreens[i].videoPlayRelativeLayout.getX();
        bl &= x < videoplayScreens[i].videoPlayRelativeLayout.getX() + videoplayScreens[i].videoPlayRelativeLayout.getWidth();
        bl &= y > videoplayScreens[i].videoPlayRelativeLayout.getY();
        bl &= y < videoplayScreens[i].videoPlayRelativeLayout.getY() + videoplayScreens[i].videoPlayRelativeLayout.getHeight();
        return bl;
    }

    /**
     * 单屏时的缩放手势监听
     */
    public class ScaleGestureListener implements ScaleGestureDetector.OnScaleGestureListener {

        /**
         * Grid slot whose video container this listener resolves on each scale event;
         * setScreenNum(1) sets it to the selected tile.
         */
        int index = 0;
        /**
         * Counts the events on which the offset was forced to 0 while the surface sat at the
         * origin. It is never reset, so this happens only on the first two such events of this
         * listener.
         */
        int flag = 0;

        public ScaleGestureListener(int index) {
            this.index = index;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {

            // The surface is looked up afresh on each event through the container id and stored in
            // the shared field that ZoomMove and closeZoomBig also use.
            surfaceViewEx = BusinessController.getInstance().getSurfaceViewEx(videoplayScreens[this.index].videoplayGroupSV.getId());

            if (surfaceViewEx == null ) return false;
            // When not yet zoomed, the base size is taken from the container, so each zoom starts
            // from 1x.
            if (!surfaceViewEx.isOpenZoom()) {//每次放大之前都要记住原界面的宽度和高度
                scaleWidth = videoWindownAL.getLayoutParams().width;
                scaleHight = videoWindownAL.getLayoutParams().height;
            }

            float s = detector.getScaleFactor();     //获取缩放大小
            int x = (int) detector.getFocusX(); //获取手指的中点x坐标
            int y = (int) detector.getFocusY();

            //记录原图像的位置
            int legnthx = Math.abs(surfaceViewEx.getX());
            int legnthy = Math.abs(surfaceViewEx.getY());

            // Damping by current zoom: below 2x the factor applies as is; from 2x to below 4x only
            // half the change applies, e.g. 1.2 becomes 1.1. At 4x or more any growth is dropped,
            // while shrinking still applies.
            if (scaleWidth < videoWindownAL.getLayoutParams().width * 2) {//1-2倍
                s = detector.getScaleFactor();
            } else if (videoWindownAL.getLayoutParams().width * 2 <= scaleWidth && scaleWidth < videoWindownAL.getLayoutParams().width * 4) {//2-4倍
                s = 1 + (detector.getScaleFactor() - 1) / 2;
            } else if (s > 1) {//禁止继续放大
                s = 1;
            }

            //记录缩放后的宽度与高度
            int width = (int) (scaleWidth * s);
            int hight = (int) (scaleHight * s);

            //是否开启局部放大
            boolean isCancelZoom = true;
            // Below the container width the picture snaps back to exactly the container size and
            // zoom is reported off. Above 4x it is capped at 4x the container size.
            if (width < videoWindownAL.getLayoutParams().width) {
                width = videoWindownAL.getLayoutParams().width;
                hight = videoWindownAL.getLayoutParams().height;
                isCancelZoom = false;
            } else if (width > videoWindownAL.getLayoutParams().width * 4) {//放大4倍禁止继续放大
                width = videoWindownAL.getLayoutParams().width * 4;
                hight = videoWindownAL.getLayoutParams().height * 4;
            }

            // The focus point is shifted into picture coordinates by adding the current offset and
            // turned into a fraction of the picture size; the new offset keeps that fraction under
            // the fingers. Example: focus x 500 on a 1000-wide picture at 0, zoomed to 1100, gives
            // 0.5 and an offset of 500 - 550 = -50.
            y = y + legnthy;
            x = x + legnthx;

            float xPercentage = (float) (x * 1.0 / surfaceViewEx.getWidth());
            float yPercentage = (float) (y * 1.0 / surfaceViewEx.getHeight());

            int legnthX = (int) (width * xPercentage);
            int legnthY = (int) (hight * yPercentage);
            y = y - legnthy;
            x = x - legnthx;


            legnthX = x - legnthX;
            legnthY = y - legnthY;
            // The first two events that find the picture at the origin keep it there instead of
            // applying the computed offset.
            if (legnthx == 0 && legnthy == 0) {
                if (flag < 2) {
                    legnthX = 0;
                    legnthY = 0;
                    flag++;
                }
            }

            surfaceViewEx.setX(legnthX);//视频在屏幕上的x坐标
            surfaceViewEx.setY(legnthY);//视频在屏幕上的y坐标

            surfaceViewEx.setWidth(width);//视频的宽度
            surfaceViewEx.setHeight(hight);//视频的高度

            surfaceViewEx.setOpenZoom(isCancelZoom);//是否开启图像放大

            // Returning false makes the detector keep accumulating, so getScaleFactor stays
            // relative to the start of the gesture and the width above is scaleWidth times that
            // total.
            return false;
        }

        /**
         * 缩放完毕处理
         * @param detector 缩放手势处理
         */
        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            // Repeats the damping from onScale on the final factor and commits the result to
            // scaleWidth and scaleHight; here the 2-4x test also includes exactly 4x.
            float s = detector.getScaleFactor();     //获取缩放大小
            if (scaleWidth < videoWindownAL.getLayoutParams().width * 2) {//1-2倍
                s = detector.getScaleFactor();
            } else if (videoWindownAL.getLayoutParams().width * 2 <= scaleWidth && scaleWidth <= videoWindownAL.getLayoutParams().width * 4) {//2-4倍
                s = 1 + (detector.getScaleFactor() - 1) / 2;
            } else if (s > 1) {//禁止继续放大
                s = 1;
            }

            scaleWidth = (int) (scaleWidth * s);
            scaleHight = (int) (scaleHight * s);

            //记录缩放后的宽度与高度
            if (scaleWidth < videoWindownAL.getLayoutParams().width + 10) {
                scaleWidth = videoWindownAL.getLayoutParams().width;
                scaleHight = videoWindownAL.getLayoutParams().height;
                isOpenZoom = false;
            } else if (scaleWidth > videoWindownAL.getLayoutParams().width * 4) {//放大4倍禁止继续放大
                scaleWidth = videoWindownAL.getLayoutParams().width * 4;
                scaleHight = videoWindownAL.getLayoutParams().height * 4;
                isOpenZoom = true;
            }else {
                isOpenZoom = true;
            }

        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }

    }


    /**
     * Pans the zoomed surface by a delta and clamps x between (container width minus picture
     * width) and 0, so the zoomed picture leaves no gap at the container edges; y is clamped the
     * same way. Example: container 1000 and picture 2000 allow x from -1000 to 0.
     */
    private void ZoomMove(int xSite, int ySite) {
        if (surfaceViewEx == null || videoWindownAL == null) return;

        int sizeX = videoWindownAL.getLayoutParams().width - surfaceViewEx.getWidth();
        int sizeY = videoWindownAL.getLayoutParams().height - surfaceViewEx.getHeight();

        int beforeMoveX = surfaceViewEx.getX();
        int beforeToMoveY = surfaceViewEx.getY();

        int X = beforeMoveX + xSite;
        int Y = beforeToMoveY + ySite;


        X = X >= 0 ? 0 : X;
        Y = Y >= 0 ? 0 : Y;

        X = X > sizeX ? X : sizeX;
        Y = Y > sizeY ? Y : sizeY;

        surfaceViewEx.setX(X);
        surfaceViewEx.setY(Y);
    }

    /**
     * 播放窗口的控件集合
     */
    public class VideoplayHolder {
        public RelativeLayout videoPlayRelativeLayout;
        public RelativeLayout channelTextRelativeLayout;
        public TextView channelTV;
        public RelativeLayout relativeLayoutGroup;
        public FrameLayout videoplayGroupSV;
        public TextView textGroupTV;
        public ImageView recordGroupImg;//视频是否在录像
        /**
         * Set through setPlayStatus; the checks in this class test it for nonzero and for 2.
         */
        public int typeVideoplayOnline;//在线文件播放状态
        /**
         * Splash overlay currently added to this tile, or null; showAnimation and
         * onSetAnimationEnd manage it.
         */
        public SplashView mdlgSplashView;
    }


    /**
     * Must be set before any touch, since showMoveView, moveView, exchangeView and
     * onSingleTapConfirmed call it without a null check.
     */
    public void setDelegate(PlaybackScreenViewDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * 关闭图像局部放大
     */
    public boolean closeZoomBig() {

        // Returns true when zoom is already off or has been reset. Returns false when no surface
        // is found for the selected tile, and isOpenZoom then stays set.
        if (!isOpenZoom) return true;
        surfaceViewEx = BusinessController.getInstance().getSurfaceViewEx(videoplayScreens[iIndexNum].videoplayGroupSV.getId());
        if (surfaceViewEx == null ) return false;

        isOpenZoom = false;

        int width = videoWindownAL.getLayoutParams().width;
        int hight = videoWindownAL.getLayoutParams().height;
        // Resets the surface to the container's origin and size, the same unzoomed state
        // onScaleEnd snaps to.
        surfaceViewEx.setX(0);
        surfaceViewEx.setY(0);
        surfaceViewEx.setWidth(width);
        surfaceViewEx.setHeight(hight);
        surfaceViewEx.setOpenZoom(isOpenZoom);
        return  true;
    }

    //记录上次触摸的窗口，用于判断是否点击同一窗口
    private View doubleClickView = null;

    /**
     * Stores in isClickSameView whether this touch hit the same tile as the previous one, and
     * remembers the tile for the next call.
     */
    private void isDoubleClick(View targetView) {
        if (targetView.equals(doubleClickView)) {
            isClickSameView = true;
        } else {
            isClickSameView = false;
            doubleClickView = targetView;
        }
    }

    //在指定窗口上显示渐变动画
    public void showAnimation(int position) {
        // Replaces any splash already on the tile with a new one. The position is passed to
        // SplashView.showAnimation, and onSetAnimationEnd removes the overlay for the index it
        // receives.
        if (position < 0 || position >= 16) return;

        if (videoplayScreens[position].mdlgSplashView != null) {
            videoplayScreens[position].videoPlayRelativeLayout.removeView(videoplayScreens[position].mdlgSplashView);
            videoplayScreens[position].mdlgSplashView = null;
        }
        videoplayScreens[position].mdlgSplashView = new SplashView(context);
        videoplayScreens[position].mdlgSplashView.setDelegate(this);
        videoplayScreens[position].videoPlayRelativeLayout.addView(videoplayScreens[position].mdlgSplashView);
        videoplayScreens[position].mdlgSplashView.showAnimation(position);
    }

    @Override
    public void onSetAnimationEnd(int index) {
        // Out-of-range indexes are ignored; clearing the reference lets the next showAnimation
        // start with no overlay present.
        if (index < 0 || index >= 16) return;
        if (videoplayScreens[index].mdlgSplashView != null) {
            videoplayScreens[index].videoPlayRelativeLayout.removeView(videoplayScreens[index].mdlgSplashView);
            videoplayScreens[index].mdlgSplashView = null;
        }
    }

    /**
     * 双击事件监控
     */
    private GestureDetector doubleTouchGD;//双击监控
    //是否点击同一窗口
    private boolean isClickSameView;
    /**
     * Handles taps, long press and scroll for every tile, using the fields of the enclosing view.
     */
    public class OnGestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Returning true marks the double tap handled, so onTouch stops before its drag handling
         * for that event.
         */
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return true;
        }



        @Override
        public void onLongPress(MotionEvent e) {
            // Ignored while zoomed, so a long press does not start a drag then. In single-screen
            // mode it vibrates for 300 ms and records the selected tile's position; in every mode
            // it stores the press offsets and enables dragging in onTouch until the next
            // ACTION_DOWN.
            if (isOpenZoom) return;
            if ( iScreenNum == 1 &&!isDoubleClick){//单屏且不是双击
                //设置振动300毫秒
                vibrator.vibrate(300);
                poistionxy[0] = (int) videoplayScreens[iIndexNum].videoPlayRelativeLayout.getX();
                poistionxy[1] = (int) videoplayScreens[iIndexNum].videoPlayRelativeLayout.getY();
            }
            xDownPosition = (int) e.getX();
            yDownPosition = (int) e.getY();
            xRawPosition = (int) e.getRawX();
            yRawPosition = (int) e.getRawY();
            isLongPress = true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Portrait shows the floating buttons and restarts the auto-hide; landscape leaves the
            // toggling to the delegate.
            if (BCLScreenUtils.getScreenWidth(context) < BCLScreenUtils.getScreenHeight(context)) {
                showLevitationBtn();
            } else {
                delegate.onClickChangeLevitationView();
            }
            return super.onSingleTapConfirmed(e);
        }

        //放大状态下单指滑动移动图像
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            //双指或未放大时不移动
            if (isDoubleFinger || !isOpenZoom) return false;
            //移动图像
            int xSite = (int) distanceX;
            int ySite = (int) distanceY;

            // distanceX and distanceY are the previous minus the current position, so they are
            // negated to move the picture with the finger.
            ZoomMove(xSite * -1, ySite * -1);
            return false;
        }
    }

    /**
     * Set by onLongPress and cleared on ACTION_DOWN; in single-screen mode onTouch drags only
     * while it is true.
     */
    private boolean isLongPress;//判断是否可以移动(服务于长按)

}
