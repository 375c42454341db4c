/*
 * Plays a decoded video stream on one surface through native OpenGL calls and paints analysis
 * overlays on a second surface stacked above it. createVideo binds the video surface for a window
 * id, starts native OpenGL on it and registers this object as that surface's holder callback. It
 * then looks up the overlay surface at winId - 100 and, if one exists, allocates the rule, target,
 * illegal-area and virtual-gauge containers and passes them with an RGBA buffer to native code
 * through update. Each refreashVideoView call locks the overlay canvas, clears it and redraws from
 * whatever those same objects hold at that moment. Surface size changes and auto-fit layout are
 * sent back to native through setOpenGLwh, and destroyVideo unregisters callbacks and releases the
 * native buffers.
 */
package com.mobile.wiget.audiovideo;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.mobile.common.vo.SurfaceViewEx;
import com.mobile.jni.SW_DecodePlayerJNIAPI;
import com.mobile.wiget.BusinessController;
import com.mobile.wiget.userData.IllegalArea;
import com.mobile.wiget.userData.InnerGaugeBase;
import com.mobile.wiget.userData.InnerGaugeLevel;
import com.mobile.wiget.userData.InnerGaugePoint;
import com.mobile.wiget.userData.InnerTarget;
import com.mobile.wiget.userData.InnerTargetAttr;
import com.mobile.wiget.userData.InnerTargetVca;
import com.mobile.wiget.userData.InnerVirtualRuleData;
import com.mobile.wiget.userData.TLineInfo;
import com.mobile.wiget.userData.UDRuleData;
import com.mobile.wiget.userData.UserDataIllegalParkInfo;
import com.mobile.wiget.userData.VACTTargetAttr;
import com.mobile.wiget.userData.VACTTargetInfo;
import com.dranonix.bclloglibrary.core.BCLLog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Description: OpenGL播放功能类
 */
public class SW_VideoPlayerByOpenGL implements SurfaceHolder.Callback {
    public static final String TAG = "SW_VideoPlayerByOpenGL";
    //解码播放控制句柄
    private SurfaceViewEx surfaceView = null;
    //用于绘制的句柄
    private SurfaceViewEx surface_top_draw = null;

    /**
     * When true, the next refreashVideoView clears the overlay but skips all overlay drawing, then
     * resets this to false, so it suppresses exactly one refresh.
     */
    private boolean isrefershBlack = false;
    /**
     * Minus-sign prefix for depth values in the status text: "-" when any target attribute's
     * value[18] was nonzero in the latest drawSdkUserData pass, otherwise empty.
     */
    private String fu = "";
    /**
     * Overwritten by each target attribute's value[8] in turn, so after the scan it holds the last
     * attribute's value; it is printed in the junction status text.
     */
    private int alarmCount = 0;
    /**
     * 1 while the overlay is in alarm state; it picks red or green for both paints, and
     * drawSdkUserData clears it only after the hold-off counted by alarmShowCount.
     */
    private int isAlarm = 0;
    /**
     * The array object is kept for the player's lifetime, but initDrawLine and update replace all
     * 16 elements with fresh UDRuleData instances whose line arrays are filled with new TLineInfo
     * objects.
     */
    private UDRuleData[] uDRuleDatas = new UDRuleData[16];
    /**
     * Outline paint shared by every line, bracket, arrow and gauge helper; each helper changes its
     * colour, width or style, so its state at any point depends on which helper ran last.
     */
    Paint mPaint = null;
    /**
     * Fill paint used for all overlay text; its colour follows the alarm state or the gauge colour
     * of the last tick drawn.
     */
    Paint mPaintting = null;
    /**
     * Counts refreshes without an alarm since the last clear; alarm passes do not reset it. It
     * starts at 3, so the first alarm-free pass reaches 4 and clears isAlarm at once. After a
     * clear it restarts at 0, so red then lasts until the third alarm-free pass (counts 1, 2, 3).
     */
    private int alarmShowCount = 3;
    /**
     * RGBA buffer with 4 bytes per pixel of the overlay size, allocated in update and handed to
     * native code.
     */
    public byte[] rgbBuffer = null;
    /**
     * Native player handle passed to every native call; setVideoAuto, surfaceChanged and
     * updateSurfaceChange treat -1 as "no player" and skip their native calls.
     */
    private long playerfd;
    /**
     * Overlay width and height captured in initDrawLine; they stay 0 until then and set the
     * rgbBuffer size in update.
     */
    private int videoWidth = 0;
    private int videoHeight = 0;
    private int iFontSize = 15;//绘制规则尺字体大小
    private int iRuleBodyWidth = 10;//刻度尺身宽度
    private int iRuleScaleHeight = 2;//刻度尺标尺高度

    /**
     * Returns -1 only when no video surface is registered for winId, and 0 otherwise, including
     * when there is no overlay surface; in that case no overlay containers are built and
     * refreashVideoView later returns -1. The width and height sent to initOpenGL are the view's
     * current size, which is 0 before layout; surfaceChanged later sends the real size through
     * setOpenGLwh.
     */
    public int createVideo(int winId, int uiHandle, int streamType, long vtdu, int aiHandle, int audioTrue) {
        playerfd = vtdu;
        surfaceView = BusinessController.getInstance().getSurfaceViewEx(winId);
        if (null == surfaceView) {
            BCLLog.e(TAG, "surfaceView == null || surfaceViewEx.surfaceView == null");
            return -1;
        }
        SW_DecodePlayerJNIAPI.GetInstance().initOpenGL(
                surfaceView.getSurfaceView().getHolder().getSurface(),
                surfaceView.getSurfaceView().getWidth(), surfaceView.getSurfaceView().getHeight(),
                playerfd);
        // Registration must follow the surfaceView assignment because addListener dereferences it;
        // from then on surfaceChanged drives resizing.
        addListener();
        // The overlay is looked up under an id 100 below the video window's id, for example window
        // 105 uses overlay 5.
        surface_top_draw = BusinessController.getInstance().getSurfaceViewEx(winId - 100);
        if (null == surface_top_draw) {
            return 0;
        }
        // Order matters: initDrawLine sets videoWidth and videoHeight, which update uses to size
        // rgbBuffer, and initVirtualRuleData must run before update so a non-null gauge container
        // is passed to native.
        initDrawLine();
        initVirtualRuleData();
        update(videoWidth, videoHeight);
        return 0;
    }


    /**
     * This window's tile position and the number of tiles, passed to CommonFunc.getShowRect to
     * choose the canvas region to lock; count is held at 1 or more.
     */
    private int index, count;

    /**
     * Builds a new gauge container whose level and point arrays are filled with fresh objects;
     * innerGaugeBase keeps a reference to the same base object that the container holds.
     */
    private void initVirtualRuleData() {
        innerVirtualRuleData = new InnerVirtualRuleData();
        innerGaugeBase = new InnerGaugeBase();
        innerVirtualRuleData.settGaugeBase(innerGaugeBase);
        for (int i = 0; i < innerVirtualRuleData.gettGaugeLevel().length; i++) {
            innerVirtualRuleData.gettGaugeLevel()[i] = new InnerGaugeLevel();
        }
        for (int i = 0; i < innerVirtualRuleData.gettGaugePoint().length; i++) {
            innerVirtualRuleData.gettGaugePoint()[i] = new InnerGaugePoint();
        }
    }

    /**
     * Captures the overlay size and tile layout, allocates every overlay data container,
     * configures both paints, and creates the target map and list only if they are missing, so
     * tracked targets survive a re-init.
     */
    private void initDrawLine() {
        videoWidth = surface_top_draw.getSurfaceView().getWidth();
        videoHeight = surface_top_draw.getSurfaceView().getHeight();
        // Tile position and count are taken from the overlay only while no multi-tile count is
        // stored: if a first call records count 4 and index 2, a later call where the overlay
        // reports count 1 keeps 4 and 2. A reported count of 0 is forced to 1.
        index = count > 1 ? index : surface_top_draw.getIndex();
        count = count > 1 ? count : surface_top_draw.getCount();
        count = count > 1 ? count : 1;

        for (int i = 0; i < uDRuleDatas.length; i++) {
            UDRuleData uDRuleData = new UDRuleData();
            for (int j = 0; j < uDRuleData.gettLineInfos().length; j++) {
                uDRuleData.gettLineInfos()[j] = new TLineInfo();
            }
            uDRuleDatas[i] = uDRuleData;
        }

        innerTargetVca = new InnerTargetVca();
        for (int i = 0; i < innerTargetVca.getVactTargetInfos().length; i++) {
            innerTargetVca.getVactTargetInfos()[i] = new VACTTargetInfo();
        }

        innerTargetAttr = new InnerTargetAttr();
        for (int i = 0; i < innerTargetAttr.getVACTTargetAttr().length; i++) {
            innerTargetAttr.getVACTTargetAttr()[i] = new VACTTargetAttr();
        }
        illegalArea = new IllegalArea();
        for (int i = 0; i < illegalArea.getUserDataIllegalParkInfo().length; i++) {
            illegalArea.getUserDataIllegalParkInfo()[i] = new UserDataIllegalParkInfo();
        }

        // Outline paint: anti-aliased, hollow, 5 px wide and green by default, matching the
        // no-alarm colour.
        mPaint = new Paint();
        //设置矩形为空心
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);//STROKE(空心矩形)
        mPaint.setStrokeWidth(5);//设置空心线宽
        mPaint.setAlpha(100);//设置透明度
        //设置绘制颜色
        mPaint.setColor(Color.GREEN);

        // Text paint: solid fill at size 30, green by default.
        mPaintting = new Paint();
        mPaintting.setStyle(Paint.Style.FILL);//FILL(矩形)
        mPaintting.setStrokeWidth(1);//设置空心线宽
        mPaintting.setColor(Color.GREEN);
        mPaintting.setTextSize(30);//绘制字号

        // Existing map and list are reused, so target history is not lost when initDrawLine runs
        // again.
        targetMap = targetMap == null ? new HashMap<Integer, InnerTarget>() : targetMap;
        targetList = targetList == null ? new ArrayList<Integer>() : targetList;


    }

    /**
     * Rebuilds the rule slots, creates the VCA and attribute containers only when they are null,
     * and registers all containers plus a new RGBA buffer with the native player. The buffer size
     * comes from videoWidth and videoHeight: 1280 x 720 gives 1280 * 720 * 4 = 3,686,400 bytes.
     * Dropping the old buffer reference before allocating lets it be reclaimed first.
     */
    public int update(final int width, final int height) {
        rgbBuffer = null;
        System.gc();
        rgbBuffer = new byte[videoWidth * videoHeight * 4];
        for (int i = 0; i < uDRuleDatas.length; i++) {
            UDRuleData uDRuleData = new UDRuleData();
            for (int j = 0; j < uDRuleData.gettLineInfos().length; j++) {
                uDRuleData.gettLineInfos()[j] = new TLineInfo();
            }
            uDRuleDatas[i] = uDRuleData;
        }
        if (innerTargetVca == null) {
            innerTargetVca = new InnerTargetVca();
            for (int i = 0; i < innerTargetVca.getVactTargetInfos().length; i++) {
                innerTargetVca.getVactTargetInfos()[i] = new VACTTargetInfo();
            }
        }

        if (innerTargetAttr == null) {
            innerTargetAttr = new InnerTargetAttr();
            for (int i = 0; i < innerTargetAttr.getVACTTargetAttr().length; i++) {
                innerTargetAttr.getVACTTargetAttr()[i] = new VACTTargetAttr();
            }
        }
        targetMap = targetMap == null ? new HashMap<Integer, InnerTarget>() : targetMap;
        targetList = targetList == null ? new ArrayList<Integer>() : targetList;
        // setIllegalArea changes only the field, so the object passed here is whatever illegalArea
        // held at the last update.
        SW_DecodePlayerJNIAPI.GetInstance().setVideoPlayerHandle(playerfd, rgbBuffer, uDRuleDatas, innerTargetVca, innerTargetAttr, illegalArea, innerVirtualRuleData);
        return 0;
    }

    /**
     * Registers on the video surface's holder, not the overlay's, so surfaceChanged follows the
     * video surface.
     */
    public void addListener() {
        surfaceView.getSurfaceView().getHolder().addCallback(this);
    }

    /**
     * Flag 99 keeps the video surface's callback and its native buffer, and only the overlay is
     * released; any other value releases both. The overlay's visibility change is posted to the UI
     * thread because view changes there must run on that thread. Always returns 0, and exceptions
     * from the video-surface release are printed and swallowed.
     */
    public int destroyVideo(int hDestroyFlag) {
        if (surface_top_draw != null) {
            surface_top_draw.getSurfaceView().getHolder().removeCallback(this);
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    surface_top_draw.getSurfaceView().setVisibility(View.GONE);
                    surface_top_draw.getSurfaceView().setVisibility(View.VISIBLE);
                }
            });
            // Native buffers are keyed by the SurfaceView's view id, the same id passed to
            // setOpenGLwh and updateSurfaceChangeOpenGL.
            SW_DecodePlayerJNIAPI.GetInstance().destorybufferOpenGL(surface_top_draw.getSurfaceView().getId());
        }

        try {
            if (hDestroyFlag != 99) {
                surfaceView.getSurfaceView().getHolder().removeCallback(this);
                SW_DecodePlayerJNIAPI.GetInstance().destorybufferOpenGL(this.surfaceView.getSurfaceView().getId());
            }

            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }


    public int refreashNoVideoViewBlack(int hRefreashFlag, int uiInstance) {

        return 0;
    }

    /**
     * Reused across refreshes and reset to the overlay's full size each time before getShowRect
     * derives the lock region from it.
     */
    private Rect rectSurface;


    /**
     * Redraws the overlay in order: clear, virtual ruler, rules, targets and status text when
     * smart lines are on, then illegal areas on top. Returns -1 if either surface is missing,
     * getShowRect fails, the canvas cannot be locked or drawing throws, and 0 after posting.
     */
    public int refreashVideoView() {
        if (surfaceView == null || surfaceView.getSurfaceView() == null) {
            return -1;
        }
        if (surface_top_draw == null || surface_top_draw.getSurfaceView() == null)
            return -1;
        Canvas canvas = null;
        try {
            if (rectSurface == null) {
                rectSurface = new Rect();
            }
            rectSurface.left = 0;
            rectSurface.top = 0;
            rectSurface.right = surface_top_draw.getSurfaceView().getWidth();
            rectSurface.bottom = surface_top_draw.getSurfaceView().getHeight();

            //获取画布
            Rect lockRect = new Rect();
            // A -1 result aborts before any canvas is locked, so nothing needs unlocking on this
            // path.
            int iRet = CommonFunc.getShowRect(index, count, rectSurface, lockRect);
            if (iRet == -1) {
                BCLLog.e(TAG, "getShowRect iRet == -1");
                return -1;
            }
            // lockCanvas returns null when the surface is not ready, and this refresh is then
            // skipped.
            canvas = surface_top_draw.getSurfaceView().getHolder().lockCanvas(lockRect);
            if (canvas == null) {
                BCLLog.e(TAG, "canvas == null");
                return -1;
            }
            // Clearing with CLEAR mode erases the last frame's overlay to full transparency, so
            // old shapes don't accumulate and the video beneath shows through.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            if (!isrefershBlack) {
                if (surface_top_draw.isOpenSmartLine()) {
                    drawVirtualRuleData(canvas);
                    drawSdkUserData(canvas);
                }
            }
            if (!isrefershBlack) {
                if (surface_top_draw.isIllegalAreaLine()) {
                    drawIllegalArea(canvas);
                }
            }
            // Reset after one use, so a black refresh affects only a single frame.
            isrefershBlack = false;

            //画布回填
            surface_top_draw.getSurfaceView().getHolder().unlockCanvasAndPost(canvas);
        } catch (Exception e) {
            BCLLog.e(TAG, "refreashVideoView error " + e.getMessage());
            e.printStackTrace();
            // A locked canvas must be posted even after a failure, otherwise the surface stays
            // locked and later lockCanvas calls fail.
            if (canvas != null) {
                BCLLog.e(TAG, "Exception e unlockCanvasAndPost");
                surface_top_draw.getSurfaceView().getHolder().unlockCanvasAndPost(canvas);
            }
            return -1;
        }
        return 0;
    }

    /**
     * Returns the live array that native code and drawSdkUserData share, not a copy.
     */
    public UDRuleData[] getUDRuleData() {
        return uDRuleDatas;
    }

    public InnerTargetVca getInnerTargetVca() {
        return innerTargetVca;
    }

    public InnerTargetAttr getInnerTargetAttr() {
        return innerTargetAttr;
    }

    public IllegalArea getIllegalArea() {
        return illegalArea;
    }

    public void setIllegalArea(IllegalArea illegalArea) {
        this.illegalArea = illegalArea;
    }

    /**
     * Public and shared with native through update; drawSdkUserData reads its count and target
     * array on each refresh.
     */
    public InnerTargetVca innerTargetVca;
    public InnerTargetAttr innerTargetAttr;

    public IllegalArea illegalArea;

    /**
     * Target ids in insertion order, used to evict the oldest entry from targetMap once more than
     * 100 are tracked; an id is appended only when it first enters the map.
     */
    private List<Integer> targetList;
    private Map<Integer, InnerTarget> targetMap;

    /**
     * Outlines up to 12 illegal-parking polygons of 1 to 16 points, with coordinates on a 0 to
     * 10000 scale: x 5000 on a 1280 px overlay maps to 640. With zoom on, hStartX is the negated
     * overlay X, so an overlay X of -200 gives hStartX 200 and shifts every point 200 px left.
     * Each point joins the next, and the last joins point 0 to close the shape; a single point
     * draws a zero-length segment onto itself.
     */
    public void drawIllegalArea(Canvas canvas) {
        int hDrawSurfaceWith = 0;
        int hDrawSurfaceHeight = 0;
        int hStartX = 0;
        int hStartY = 0;
        if (surface_top_draw.isOpenZoom()) {
            hDrawSurfaceWith = surface_top_draw.getSurfaceView().getWidth();
            hDrawSurfaceHeight = surface_top_draw.getSurfaceView().getHeight();

            hStartX = -surface_top_draw.getX();
            hStartY = -surface_top_draw.getY();
        } else {
            hDrawSurfaceWith = surface_top_draw.getSurfaceView().getWidth();
            hDrawSurfaceHeight = surface_top_draw.getSurfaceView().getHeight();
        }
        if (illegalArea == null) {
            return;
        }
        // Areas with a point count of 0 or above 16 are skipped entirely, not clipped.
        for (int i = 0; i < 12; i++) {
            if (illegalArea.getUserDataIllegalParkInfo()[i] != null && illegalArea.getUserDataIllegalParkInfo()[i].getUsPointNum() > 0 && illegalArea.getUserDataIllegalParkInfo()[i].getUsPointNum() <= 16) {
                for (int p = 0; p < illegalArea.getUserDataIllegalParkInfo()[i].getUsPointNum() && p < 16; p++) {
                    int q = p + 1;
                    if (q > illegalArea.getUserDataIllegalParkInfo()[i].getUsPointNum() - 1) {
                        q = 0;
                        canvas.drawLine(illegalArea.getUserDataIllegalParkInfo()[i].getX()[p] / (float) 10000 * hDrawSurfaceWith - hStartX, illegalArea.getUserDataIllegalParkInfo()[i].getY()[p] / (float) 10000 * hDrawSurfaceHeight - hStartY,
                                illegalArea.getUserDataIllegalParkInfo()[i].getX()[q] / (float) 10000 * hDrawSurfaceWith - hStartX, illegalArea.getUserDataIllegalParkInfo()[i].getY()[q] / (float) 10000 * hDrawSurfaceHeight - hStartY, mPaint);

                    } else {
                        canvas.drawLine(illegalArea.getUserDataIllegalParkInfo()[i].getX()[p] / (float) 10000 * hDrawSurfaceWith - hStartX, illegalArea.getUserDataIllegalParkInfo()[i].getY()[p] / (float) 10000 * hDrawSurfaceHeight - hStartY,
                                illegalArea.getUserDataIllegalParkInfo()[i].getX()[q] / (float) 10000 * hDrawSurfaceWith - hStartX, illegalArea.getUserDataIllegalParkInfo()[i].getY()[q] / (float) 10000 * hDrawSurfaceHeight - hStartY, mPaint);
                    }

                }
            }
        }
    }


    /**
     * Runs in three stages: scan target attributes for alarm, depth and height values; set paint
     * colours, build the status text and draw rule lines; then merge this frame's VCA targets into
     * targetMap and draw every stored target whose flash budget is not spent. Zoom offsets are
     * handled as in drawIllegalArea.
     */
    public void drawSdkUserData(Canvas canvas) {
        int hDrawSurfaceWith = 0;
        int hDrawSurfaceHeight = 0;
        int hStartX = 0;
        int hStartY = 0;
        if (surface_top_draw.isOpenZoom()) {
            hDrawSurfaceWith = surface_top_draw.getSurfaceView().getWidth();
            hDrawSurfaceHeight = surface_top_draw.getSurfaceView().getHeight();

            hStartX = -surface_top_draw.getX();
            hStartY = -surface_top_draw.getY();
        } else {
            hDrawSurfaceWith = surface_top_draw.getSurfaceView().getWidth();
            hDrawSurfaceHeight = surface_top_draw.getSurfaceView().getHeight();
        }

        boolean isRules = false;

        String mheight = "";
        int hRuleHeightStatus = 0;
        int hVTHeightFlag = 0;
        int hAlarm = 0;
        // Reads at most 16 attribute slots, bounded by both the reported count and the fixed
        // limit.
        for (int i = 0; i < innerTargetAttr.getUsCount() && i < 16; i++) {
            if (innerTargetAttr.getVACTTargetAttr()[i] != null) {

                // A new id gets an InnerTarget holding this attribute and is appended to
                // targetList; an existing entry receives the attribute only if it has none yet.
                if (targetMap.containsKey(innerTargetAttr.getVACTTargetAttr()[i].getiTargetId())) {
                    InnerTarget innerTarget = targetMap.get(innerTargetAttr.getVACTTargetAttr()[i].getiTargetId());
                    innerTarget = innerTarget == null ? new InnerTarget() : innerTarget;
                    if (innerTarget.getVactTargetAttr() == null) {
                        innerTarget.setVactTargetAttr(innerTargetAttr.getVACTTargetAttr()[i]);
                    }
                } else {
                    InnerTarget innerTarget = new InnerTarget();
                    innerTarget.setVactTargetAttr(innerTargetAttr.getVACTTargetAttr()[i]);
                    targetMap.put(innerTargetAttr.getVACTTargetAttr()[i].getiTargetId(), innerTarget);
                    targetList.add(innerTargetAttr.getVACTTargetAttr()[i].getiTargetId());
                }

                // value[5] nonzero marks an alarm, value[17] nonzero replaces deep (a zero keeps
                // the previous depth), and value[18] nonzero selects the minus prefix.
                if (innerTargetAttr.getVACTTargetAttr()[i].getiValue()[5] != 0) {
                    hAlarm = 1;
                }
                if (innerTargetAttr.getVACTTargetAttr()[i].getiValue()[17] != 0) {
                    deep = innerTargetAttr.getVACTTargetAttr()[i].getiValue()[17];
                }
                if (innerTargetAttr.getVACTTargetAttr()[i].getiValue()[18] != 0) {
                    hVTHeightFlag = 1;
                }
                alarmCount = innerTargetAttr.getVACTTargetAttr()[i].getiValue()[8];
                // A height reading is formatted only when enable slot 31 is exactly 1;
                // hRuleHeightStatus then makes height rules show mheight.
                if (innerTargetAttr.getVACTTargetAttr()[i].getiEnable()[31] == 1) {

                    // value[31] packs flags: bit 0 is the sign, bits 8 to 15 the decimal places,
                    // bits 16 to 23 the unit. For example 0x00020201 is negative, 2 decimals, unit
                    // 2 (cm). Decimal counts outside 1 to 9 fall back to 3.
                    int isNegative = innerTargetAttr.getVACTTargetAttr()[i].getiValue()[31] & 0x1; //是否为负数 0x1为负数
                    // The 1000000L literal makes the multiply a long, so value[32] = 3000 gives
                    // 3,000,000,000 without int overflow. With value[32] = 1 and value[33] =
                    // 250000, temp2 is 1,250,000.
                    long temp2 = innerTargetAttr.getVACTTargetAttr()[i].getiValue()[32] * 1000000L + innerTargetAttr.getVACTTargetAttr()[i].getiValue()[33];//高度值
                    int hUnit = ((innerTargetAttr.getVACTTargetAttr()[i].getiValue()[31] & 0x00FF0000) >> 16);//0M，1dm,2cm,3mm
                    int unit_fment = ((innerTargetAttr.getVACTTargetAttr()[i].getiValue()[31] & 0x0000FF00) >> 8);//小数点位数
                    unit_fment = unit_fment > 0 && unit_fment < 10 ? unit_fment : 3;//小数点位数
                    // With no VCA targets the height is shown as zero.
                    temp2 = innerTargetVca.getUsCount() == 0 ? 0 : temp2;
                    String mHigh;
                    // Each unit divides by its own power of ten: 1,250,000 in cm is 125.0, so with
                    // 2 decimals and the sign bit the text is "H:-125.00 cm". Unknown units are
                    // shown in mm.
                    switch (hUnit) {
                        case 0:
                            mHigh = String.format(Locale.getDefault(), "%6." + unit_fment + "f m", temp2 / 1000000.0);
                            break;
                        case 1:
                            mHigh = String.format(Locale.getDefault(), "%6." + unit_fment + "f dm", temp2 / 100000.0);
                            break;
                        case 2:
                            mHigh = String.format(Locale.getDefault(), "%6." + unit_fment + "f cm", temp2 / 10000.0);
                            break;
                        case 3:
                            mHigh = String.format(Locale.getDefault(), "%6." + unit_fment + "f mm", temp2 / 1000.0);
                            break;
                        default:
                            mHigh = String.format(Locale.getDefault(), "%6." + unit_fment + "f mm", temp2 / 1000.0);
                            break;
                    }
                    if (1 == isNegative) {
                        mheight = "H:-" + mHigh;
                    } else {
                        mheight = "H:" + mHigh;
                    }
                    hRuleHeightStatus = 1;
                }
            }
        }

        // An alarm turns red on at once; when no attribute flags an alarm, red stays until
        // alarmShowCount reaches 3.
        if (0 != hAlarm) {
            isAlarm = 1;
        } else {
            alarmShowCount++;
            if (alarmShowCount >= 3) {
                isAlarm = 0;
                alarmShowCount = 0;
            }
        }

        if (0 != hVTHeightFlag) {
            fu = "-";
        } else {
            fu = "";
        }
        // Width and colour are reset here because the gauge helpers, which run earlier in the same
        // refresh, leave mPaint at other widths and colours.
        mPaint.setStrokeWidth(5);
        //根据报警状态设置画笔颜色
        if (isAlarm != 0) {
            mPaint.setColor(Color.RED);
            mPaintting.setColor(Color.RED);
        } else {
            mPaint.setColor(Color.GREEN);
            mPaintting.setColor(Color.GREEN);
        }
        // With no VCA targets the depth text shows 0.000 instead of the last stored depth.
        deep = innerTargetVca.getUsCount() == 0 ? 0 : deep;
        String state = "";
        boolean isDrawSmartLine = false;
        // Each slot with cOsd set adds a status entry, and the rule number shown is cRuleNo + 1
        // padded to two digits: 4 gives "05", 9 gives "10". Height rules (0x0f) either replace all
        // text built so far with mheight or append a depth line; depth 1250 prints as "1.250m".
        // Level rules (0x23) append a depth line, and all other types append the alarm count.
        for (int i = 0; i < uDRuleDatas.length; i++) {
            UDRuleData uDRuleData = uDRuleDatas[i];
            if (uDRuleData.getcOsd() != 0) {
                String rule_type_text;
                rule_type_text = uDRuleData.getcRuleNo() + 1 > 9 ? "" : "0";
                rule_type_text += (uDRuleData.getcRuleNo() + 1);
                switch (uDRuleData.getcVcaType()) {
                    case 0x0f:
                        if (0 != hRuleHeightStatus) {
                            state = mheight;
                        } else {
                            state += "H:" + fu + StringUtils.format("%.3f", deep / 1000.0f) + "m";
                        }
                        break;
                    case 0x23:
                        state += "LEVEL:" + fu + StringUtils.format("%.3f", deep / 1000.0f) + "m   " + rule_type_text + " -seeper\n";
                        break;
                    default:
                        state += alarmCount + " alarm  " + rule_type_text + " -junction\n";
                }
                isRules = true;
            }

            //绘制规则线
            if (uDRuleData.getcLineNum() > 0) {
                for (int o = 0; o < uDRuleData.getcLineNum() && o < 64; o++) {
                    for (int p = 0; p < uDRuleData.gettLineInfos()[o].getcPointNum() && p < 8; p++) {
                        int q = p + 1;
                        if (q > uDRuleData.gettLineInfos()[o].getcPointNum() - 1) {
                            if (uDRuleData.gettLineInfos()[o].getcClose() != 0) {
                                q = 0;
                                canvas.drawLine(uDRuleData.gettLineInfos()[o].getX()[p] / (float) 10000 * hDrawSurfaceWith - hStartX, uDRuleData.gettLineInfos()[o].getY()[p] / (float) 10000 * hDrawSurfaceHeight - hStartY,
                                        uDRuleData.gettLineInfos()[o].getX()[q] / (float) 10000 * hDrawSurfaceWith - hStartX, uDRuleData.gettLineInfos()[o].getY()[q] / (float) 10000 * hDrawSurfaceHeight - hStartY, mPaint);
                                isDrawSmartLine = true;
                            }
                        } else {
                            canvas.drawLine(uDRuleData.gettLineInfos()[o].getX()[p] / (float) 10000 * hDrawSurfaceWith - hStartX, uDRuleData.gettLineInfos()[o].getY()[p] / (float) 10000 * hDrawSurfaceHeight - hStartY,
                                    uDRuleData.gettLineInfos()[o].getX()[q] / (float) 10000 * hDrawSurfaceWith - hStartX, uDRuleData.gettLineInfos()[o].getY()[q] / (float) 10000 * hDrawSurfaceHeight - hStartY, mPaint);
                            isDrawSmartLine = true;
                        }

                    }
                }
            }

        }
        // Status text starts 30 px from the left at 90% of the overlay height.
        if (isRules) {
            canvas.drawText(state, 30, (float) (surface_top_draw.getSurfaceView().getHeight() * 0.9), mPaintting);
        }


        // Copies each of up to 16 current targets field by field into a VACTTargetInfo owned by
        // its map entry, so the stored values do not change when the shared VCA array is
        // rewritten.
        for (int i = 0; i < innerTargetVca.getUsCount() && i < 16; i++) {
            if (innerTargetVca.getVactTargetInfos()[i] != null) {
                if (targetMap.containsKey(innerTargetVca.getVactTargetInfos()[i].getId())) {
                    InnerTarget innerTarget = targetMap.get(innerTargetVca.getVactTargetInfos()[i].getId());
                    innerTarget = innerTarget == null ? new InnerTarget() : innerTarget;
                    VACTTargetInfo vactTargetInfo = innerTarget.getVactTargetInfo() == null ? new VACTTargetInfo() : innerTarget.getVactTargetInfo();
                    vactTargetInfo.setFlashcount(innerTargetVca.getVactTargetInfos()[i].getFlashcount());
                    vactTargetInfo.setId(innerTargetVca.getVactTargetInfos()[i].getId());
                    vactTargetInfo.setUsBottom(innerTargetVca.getVactTargetInfos()[i].getUsBottom());
                    vactTargetInfo.setUsDirection(innerTargetVca.getVactTargetInfos()[i].getUsDirection());
                    vactTargetInfo.setUsLeft(innerTargetVca.getVactTargetInfos()[i].getUsLeft());
                    vactTargetInfo.setUsRight(innerTargetVca.getVactTargetInfos()[i].getUsRight());
                    vactTargetInfo.setUsTop(innerTargetVca.getVactTargetInfos()[i].getUsTop());
                    vactTargetInfo.setUsType(innerTargetVca.getVactTargetInfos()[i].getUsType());
                    innerTarget.setVactTargetInfo(vactTargetInfo);
                } else {
                    InnerTarget innerTarget = new InnerTarget();
                    VACTTargetInfo vactTargetInfo = new VACTTargetInfo();
                    vactTargetInfo.setFlashcount(innerTargetVca.getVactTargetInfos()[i].getFlashcount());
                    vactTargetInfo.setId(innerTargetVca.getVactTargetInfos()[i].getId());
                    vactTargetInfo.setUsBottom(innerTargetVca.getVactTargetInfos()[i].getUsBottom());
                    vactTargetInfo.setUsDirection(innerTargetVca.getVactTargetInfos()[i].getUsDirection());
                    vactTargetInfo.setUsLeft(innerTargetVca.getVactTargetInfos()[i].getUsLeft());
                    vactTargetInfo.setUsRight(innerTargetVca.getVactTargetInfos()[i].getUsRight());
                    vactTargetInfo.setUsTop(innerTargetVca.getVactTargetInfos()[i].getUsTop());
                    vactTargetInfo.setUsType(innerTargetVca.getVactTargetInfos()[i].getUsType());
                    innerTarget.setVactTargetInfo(vactTargetInfo);

                    targetMap.put(innerTargetVca.getVactTargetInfos()[i].getId(), innerTarget);
                    targetList.add(innerTargetVca.getVactTargetInfos()[i].getId());
                }
                // At most one id is evicted per insert: when the 101st id arrives, the oldest one
                // in targetList leaves both the list and the map.
                if (targetList.size() > 100) {
                    int targetID = targetList.remove(0);
                    targetMap.remove(targetID);
                }
            }
        }
        if (targetMap == null) {
            return;
        }
        // Draws every stored target, including ones absent from this frame, while its flashcount
        // is 0 or more, and decrements it after each check. A flashcount of 2 is drawn three times
        // (2, 1, 0) unless a new frame copies in a fresh value.
        Iterator<Integer> iter = targetMap.keySet().iterator();
        while (iter.hasNext()) {
            InnerTarget attr = targetMap.get(iter.next());
            if (attr == null) {
                continue;
            }
            VACTTargetInfo vactTargetInfo = attr.getVactTargetInfo();
            //判断显示次数
            if (vactTargetInfo != null && vactTargetInfo.getFlashcount() >= 0) {
                vactTargetInfo.setFlashcount(vactTargetInfo.getFlashcount() - 1);
                // A target is drawn only if it has type 16, or this pass produced status text or
                // rule lines, and its box is not a single point.
                if ((vactTargetInfo.getUsType() == 16 || isRules
                        || isDrawSmartLine)
                        && !(vactTargetInfo.getUsLeft() == vactTargetInfo.getUsRight() && vactTargetInfo.getUsTop() == vactTargetInfo.getUsBottom())) {
                    // Target boxes use a 176 x 144 grid: usLeft 88 on a 1280 px overlay maps to
                    // 640 px.
                    float fstartx = vactTargetInfo.getUsLeft() / (float) 176 * hDrawSurfaceWith;
                    float fstarty = vactTargetInfo.getUsTop() / (float) 144 * hDrawSurfaceHeight;
                    float fendx = vactTargetInfo.getUsRight() / (float) 176 * hDrawSurfaceWith;
                    float fendy = vactTargetInfo.getUsBottom() / (float) 144 * hDrawSurfaceHeight;
                    float m = (fendx - fstartx);
                    float n = (fendy - fstarty);
                    //目标线延伸到刻度尺位置时的纵坐标
                    float farrowy = fendy + n * (innerVirtualRuleData.gettGaugeBase().getuPositionx() / (float) 10000 * surface_top_draw.getSurfaceView().getWidth() - fendx) / m;
                    // Type 16 targets are drawn as an arrow at the ruler when a gauge with points
                    // exists, otherwise as a plain line; all other types get corner brackets.
                    if (vactTargetInfo.getUsType() == 16) {
                        if (innerVirtualRuleData.gettGaugeBase() != null && innerVirtualRuleData.gettGaugeBase().getuRelativeNum() > 0) {
                            drawWaterArrow(canvas, fstartx - hStartX, farrowy, fendx - hStartX, fendy - hStartY);
                        } else {
                            canvas.drawLine(fstartx - hStartX, fstarty - hStartY, fendx - hStartX, fendy - hStartY, mPaint);
                        }
                    } else {
                        drawSdkRect((int) fstartx - hStartX, (int) fstarty - hStartY, (int) fendx - hStartX, (int) fendy - hStartY, canvas, mPaint);
                    }
                }
            }
        }

    }

    //画水位刻度尺警戒时箭头
    private void drawWaterArrow(Canvas canvas, float fstartx, float fstarty, float fendx, float fendy) {
        // The arrow points right with its tip 10 px left of the ruler at height fstarty: a 50 px
        // shaft 10 px thick and a head 30 px tall. It is filled white, then outlined black, and
        // mPaint is then set back to the target colour at width 5.
        mPaint.setAntiAlias(true); //抗锯齿
        // Arrow tip x is the ruler's pixel x minus 10: gauge x 5000 on a 1280 px overlay gives
        // 630, so the shaft spans 540 to 590 and the head 590 to 630.
        float wid = innerVirtualRuleData.gettGaugeBase().getuPositionx() / (float) 10000 * surface_top_draw.getSurfaceView().getWidth() - 10;

        mPaint.setStrokeWidth(1);
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.FILL);
        Path path = new Path();
        path.moveTo(wid - 40, fstarty - 15);
        path.lineTo(wid - 40, fstarty - 5);
        path.lineTo(wid - 90, fstarty - 5);
        path.lineTo(wid - 90, fstarty + 5);
        path.lineTo(wid - 40, fstarty + 5);
        path.lineTo(wid - 40, fstarty + 15);
        path.lineTo(wid, fstarty);
        path.close();
        canvas.drawPath(path, mPaint);

        //黑色描边
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.BLACK);
        mPaint.setStrokeWidth(2);
        canvas.drawPath(path, mPaint);
        mPaint.setStrokeWidth(5);
        // Restores mPaint to the alarm colour and width 5 so target boxes drawn after this arrow
        // look like those drawn before it.
        mPaint.setColor(isAlarm != 0 ? Color.RED : Color.GREEN);
    }

    //绘制虚拟规则尺
    private void drawVirtualRuleData(Canvas canvas) {
        if (innerVirtualRuleData == null) {
            return;
        }
        if (innerVirtualRuleData.getFlashcount() >= 0) {
            innerVirtualRuleData.setFlashcount(innerVirtualRuleData.getFlashcount() - 1);
        } else {
            return;
        }
        if (innerVirtualRuleData.gettGaugeBase().getuSize() <= 0 || innerVirtualRuleData.gettGaugeBase().getuRelativeNum() <= 0) {
            return;
        }
        drawRuleShadow(canvas);
        drawRuleScale(canvas);
        drawRuleBody(canvas);
    }

    //绘制规则尺阴影
    private void drawRuleShadow(Canvas canvas) {
        float uiTop = 0;
        float uiLeft = 0;
        float uiBottom = 0;
        float hShadowWidth = 0;
        //线条阴影
        uiLeft = (innerVirtualRuleData.gettGaugeBase().getuPositionx() + innerVirtualRuleData.gettGaugeBase().getuLineLength() * 2) / (float) 10000 * surface_top_draw.getSurfaceView().getWidth() + iFontSize + 5;
        uiBottom = innerVirtualRuleData.gettGaugePoint()[innerVirtualRuleData.gettGaugeBase().getuRelativeNum() - 1].getuPositionY() / (float) 10000 * surface_top_draw.getSurfaceView().getHeight() - iFontSize;
        uiTop = innerVirtualRuleData.gettGaugePoint()[0].getuPositionY() / (float) 10000 * surface_top_draw.getSurfaceView().getHeight() + iFontSize;
        hShadowWidth = iFontSize * 2 + 10;

        mPaint.setColor(Color.BLACK);
        // Alpha is set after setColor because setColor also replaces alpha; the scale helper later
        // restores full opacity by forcing alpha to 0xff in its colours.
        mPaint.setAlpha(153);
        mPaint.setStrokeWidth(hShadowWidth);
        canvas.drawLine(uiLeft, uiBottom, uiLeft, uiTop, mPaint);
    }

    //绘制刻度标尺
    private void drawRuleScale(Canvas canvas) {
        float uiLeft = 0;
        float uiRight = 0;
        float uiBottom = 0;
        float uiFontLeft = 0;
        String strvalue = "";
        int uiColor = 0;
        mPaint.setStrokeWidth(iRuleScaleHeight);
        for (int i = 0; i < innerVirtualRuleData.gettGaugeBase().getuRelativeNum() && i < 64; i++) {
            //绘制刻度点
            //绘制标尺线
            uiLeft = innerVirtualRuleData.gettGaugeBase().getuPositionx() / (float) 10000 * surface_top_draw.getSurfaceView().getWidth() - 5;
            uiBottom = innerVirtualRuleData.gettGaugePoint()[i].getuPositionY() / (float) 10000 * surface_top_draw.getSurfaceView().getHeight();
            uiRight = (innerVirtualRuleData.gettGaugeBase().getuPositionx() + innerVirtualRuleData.gettGaugeBase().getuLineLength() * 2) / (float) 10000 * surface_top_draw.getSurfaceView().getWidth();
            //绘制高度文本
            uiFontLeft = uiRight + 3;
            // The relative height is truncated and padded to two digits: 3.7 prints as "03" and 12
            // as "12".
            strvalue = String.format("%1$02d", (int) innerVirtualRuleData.gettGaugePoint()[i].getuRelativeHigh());


            uiColor = innerVirtualRuleData.gettGaugeBase().getuColor();
            // For a type 1 gauge with levels, each tick takes the colour of the level band its
            // absolute height falls in instead of the base colour.
            if (1 == innerVirtualRuleData.gettGaugeBase().getUsGaugeType() && innerVirtualRuleData.gettGaugeBase().getiLevelNum() > 0) {
                uiColor = getColorbyVirtualGaugeLevel(innerVirtualRuleData.gettGaugePoint()[i].getfAbsHigh());
            }
            // Stored colours are 24-bit RGB, so OR-ing in 0xff000000 makes them opaque: 0x00ff00
            // becomes 0xff00ff00.
            mPaint.setColor(0xff000000 | uiColor);
            mPaint.setStrokeWidth(iRuleScaleHeight);
            //绘制线条
            canvas.drawLine(uiLeft, uiBottom, uiRight, uiBottom, mPaint);

            mPaintting.setColor(0xff000000 | uiColor);
            //绘制文字
            canvas.drawText(strvalue, uiFontLeft, (int) (uiBottom + iFontSize * 0.5 + 2), mPaintting);
            if ((innerVirtualRuleData.gettGaugePoint()[i].getUsType() & 0x02) != 0) {
                //凸出刻度
                //绘制标尺线
                uiLeft = (innerVirtualRuleData.gettGaugeBase().getuPositionx() + innerVirtualRuleData.gettGaugeBase().getuLineLength() * 6) / (float) 10000 * surface_top_draw.getSurfaceView().getWidth();
                uiBottom = innerVirtualRuleData.gettGaugePoint()[i].getuPositionY() / (float) 10000 * surface_top_draw.getSurfaceView().getHeight();
                uiRight = (innerVirtualRuleData.gettGaugeBase().getuPositionx() + innerVirtualRuleData.gettGaugeBase().getuLineLength() * 6) / (float) 10000 * surface_top_draw.getSurfaceView().getWidth() + iFontSize * 6;
                //绘制说明文本
                uiFontLeft = uiLeft;
                DecimalFormat df = new DecimalFormat("0.000");
                switch (innerVirtualRuleData.gettGaugeBase().getuAbsoluteUnit()) {
                    case 0:
                        strvalue = df.format(innerVirtualRuleData.gettGaugePoint()[i].getfAbsHigh()) + "m";
                        break;
                    case 1:
                        strvalue = df.format(innerVirtualRuleData.gettGaugePoint()[i].getfAbsHigh()) + "dm";
                        break;
                    case 2:
                        strvalue = df.format(innerVirtualRuleData.gettGaugePoint()[i].getfAbsHigh()) + "cm";
                        break;
                    case 3:
                        strvalue = df.format(innerVirtualRuleData.gettGaugePoint()[i].getfAbsHigh()) + "mm";
                        break;
                    default:
                        strvalue = df.format(innerVirtualRuleData.gettGaugePoint()[i].getfAbsHigh()) + "m";
                        break;
                }
                mPaint.setColor(0xff000000 | uiColor);
                canvas.drawLine(uiLeft, uiBottom, uiRight, uiBottom, mPaint);
                mPaintting.setColor(0xff000000 | uiColor);
                canvas.drawText(strvalue, uiFontLeft, uiBottom - iFontSize/2 + 4, mPaintting);
            }
            //绘制两刻度之间的短线
            if (i < innerVirtualRuleData.gettGaugeBase().getuRelativeNum() - 1) {
                uiLeft = innerVirtualRuleData.gettGaugeBase().getuPositionx() / (float) 10000 * surface_top_draw.getSurfaceView().getWidth();
                uiBottom = (innerVirtualRuleData.gettGaugePoint()[i].getuPositionY() + innerVirtualRuleData.gettGaugePoint()[i + 1].getuPositionY()) / 2.0f / (float) 10000 * surface_top_draw.getSurfaceView().getHeight();
                uiRight = (innerVirtualRuleData.gettGaugeBase().getuPositionx() + innerVirtualRuleData.gettGaugeBase().getuLineLength()) / (float) 10000 * surface_top_draw.getSurfaceView().getWidth();
                uiColor = innerVirtualRuleData.gettGaugeBase().getuColor();
                if (1 == innerVirtualRuleData.gettGaugeBase().getUsGaugeType() && innerVirtualRuleData.gettGaugeBase().getiLevelNum() > 0) {
                    // The midpoint tick takes the colour for the average of the two neighbouring
                    // absolute heights.
                    uiColor = getColorbyVirtualGaugeLevel((innerVirtualRuleData.gettGaugePoint()[i].getfAbsHigh() + innerVirtualRuleData.gettGaugePoint()[i + 1].getfAbsHigh()) / 2);
                }
                mPaint.setColor(0xff000000 | uiColor);
                canvas.drawLine(uiLeft, uiBottom, uiRight, uiBottom, mPaint);
            }
        }
    }

    //绘制规则尺身（水位尺时需要绘制水位线）
    private void drawRuleBody(Canvas canvas) {
        float uiTop = 0;
        float uiLeft = 0;
        float uiBottom = 0;
        float uiLineLength = 0;
        uiLeft = innerVirtualRuleData.gettGaugeBase().getuPositionx() / (float) 10000 * surface_top_draw.getSurfaceView().getWidth() - 5;
        uiTop = innerVirtualRuleData.gettGaugeBase().getuAbsPositiony() / (float) 10000 * surface_top_draw.getSurfaceView().getHeight() + 1;
        int usPointnum = innerVirtualRuleData.gettGaugeBase().getuRelativeNum();
        if (usPointnum > 64) {
            usPointnum = 64;
        }
        uiBottom = innerVirtualRuleData.gettGaugePoint()[usPointnum - 1].getuPositionY() / (float) 10000 * surface_top_draw.getSurfaceView().getHeight() + 1;
        mPaint.setColor(0xff00F474);//刻度尺身体颜色
        mPaint.setStrokeWidth(iRuleBodyWidth);
        canvas.drawLine(uiLeft, uiTop, uiLeft, uiBottom, mPaint);
        //绘制水位线
        if (1 == innerVirtualRuleData.gettGaugeBase().getUsGaugeType() && innerVirtualRuleData.gettGaugeBase().getiLevelNum() > 0) {
            // Levels are handled from index 3 down to 0; for each level the inner loop finds the
            // first segment j whose lower absolute height is at most the level and whose upper one
            // is at least the level.
            for (int m = 3; m >= 0; m--) {
                int j = 0;
                while (j < innerVirtualRuleData.gettGaugeBase().getuRelativeNum() - 1 && j < 64) {
                    int uiTB = (innerVirtualRuleData.gettGaugeLevel()[m].getfLevel() >= innerVirtualRuleData.gettGaugePoint()[j].getfAbsHigh()) ? 1 : 0;
                    int uiBT = (innerVirtualRuleData.gettGaugeLevel()[m].getfLevel() <= innerVirtualRuleData.gettGaugePoint()[j + 1].getfAbsHigh()) ? 1 : 0;
                    if (uiTB != 0 && uiBT != 0) {
                        break;
                    }
                    j++;
                }


                // Interpolates the level's y inside segment j using heights in thousandths. Level
                // 1.5 between point j (1.0 at y 6000) and point j+1 (2.0 at y 4000) gives 500 *
                // 2000 / 1000 = 1000, so the level sits at 6000 - 1000 = 5000.
                uiLineLength = (int) (innerVirtualRuleData.gettGaugeLevel()[m].getfLevel() * 1000 - innerVirtualRuleData.gettGaugePoint()[j].getfAbsHigh() * 1000 + 0.5)
                        * (innerVirtualRuleData.gettGaugePoint()[j].getuPositionY() - innerVirtualRuleData.gettGaugePoint()[j + 1].getuPositionY())
                        / (int) (innerVirtualRuleData.gettGaugePoint()[j + 1].getfAbsHigh() * 1000 - innerVirtualRuleData.gettGaugePoint()[j].getfAbsHigh() * 1000 + 0.5);
                uiLineLength = innerVirtualRuleData.gettGaugePoint()[j].getuPositionY() - uiLineLength;
                // Levels 3 and 2 draw from the current top down to their level y, limited at the
                // last point's y, and are skipped when that y is at or beyond point 0's y. uiTop
                // then moves down so level 2 starts where level 3 ended. Levels 1 and 0 draw from
                // the bottom up, limited at point 0's y.
                if (m >= 2) {
                    if (uiLineLength >= innerVirtualRuleData.gettGaugePoint()[0].getuPositionY()) {
                        continue;
                    }
                    // The y is rounded by adding 0.5 before truncation, then scaled from the 0 to
                    // 10000 range to overlay pixels.
                    uiLineLength = (int) (Math.max(uiLineLength, innerVirtualRuleData.gettGaugePoint()[innerVirtualRuleData.gettGaugeBase().getuRelativeNum() - 1].getuPositionY()) + 0.5) / (float) 10000 * surface_top_draw.getSurfaceView().getHeight();
                    mPaint.setColor(0xff000000 | innerVirtualRuleData.gettGaugeLevel()[m].getUiColor());
                    canvas.drawLine(uiLeft, uiTop, uiLeft, uiLineLength, mPaint);
                    uiTop = uiLineLength;
                } else {
                    if (uiLineLength <= innerVirtualRuleData.gettGaugePoint()[innerVirtualRuleData.gettGaugeBase().getuRelativeNum() - 1].getuPositionY()) {
                        continue;
                    }
                    uiLineLength = (int) (Math.min(uiLineLength, innerVirtualRuleData.gettGaugePoint()[0].getuPositionY()) + 0.5) / (float) 10000 * surface_top_draw.getSurfaceView().getHeight();
                    mPaint.setColor(0xff000000 | innerVirtualRuleData.gettGaugeLevel()[m].getUiColor());
                    canvas.drawLine(uiLeft, uiBottom, uiLeft, uiLineLength, mPaint);
                }
            }
        }
    }

    /**
     * Chooses a colour by level band, checking in priority order: at or below level 3; above level
     * 3 and at or below level 2; above level 1 and at or below level 0; above level 1. A level
     * counts only when its size is positive, and the result is green when none match. With levels
     * 3, 2, 1 and 0 at 1.0, 2.0, 3.0 and 4.0: 0.5 gives level 3's colour, 1.5 level 2's, 3.5 level
     * 1's, 5.0 level 0's, and 2.5 falls through to green.
     */
    private int getColorbyVirtualGaugeLevel(float fValue) {
        int ret = 0x00ff00;
        boolean uiLevel3Enable = innerVirtualRuleData.gettGaugeLevel()[3].getUsSize() > 0;
        boolean uiLevel32Enable = innerVirtualRuleData.gettGaugeLevel()[2].getUsSize() > 0;
        boolean uiTB3 = fValue > innerVirtualRuleData.gettGaugeLevel()[3].getfLevel() ? true : false;
        boolean uiBT3 = fValue <= innerVirtualRuleData.gettGaugeLevel()[2].getfLevel() ? true : false;
        boolean uiLevel1Enable = innerVirtualRuleData.gettGaugeLevel()[0].getUsSize() > 0;
        boolean uiLevel12Enable = innerVirtualRuleData.gettGaugeLevel()[1].getUsSize() > 0;
        boolean uiTB1 = fValue <= innerVirtualRuleData.gettGaugeLevel()[0].getfLevel() ? true : false;
        boolean uiBT1 = fValue > innerVirtualRuleData.gettGaugeLevel()[1].getfLevel() ? true : false;
        if (uiLevel3Enable && fValue <= innerVirtualRuleData.gettGaugeLevel()[3].getfLevel()) {
            ret = innerVirtualRuleData.gettGaugeLevel()[3].getUiColor();
        } else if (uiLevel32Enable && uiLevel3Enable && uiTB3 && uiBT3) {
            ret = innerVirtualRuleData.gettGaugeLevel()[2].getUiColor();
        } else if (uiLevel1Enable && uiLevel12Enable && uiTB1 && uiBT1) {
            ret = innerVirtualRuleData.gettGaugeLevel()[1].getUiColor();
        } else if (uiLevel1Enable && fValue > innerVirtualRuleData.gettGaugeLevel()[1].getfLevel()) {
            ret = innerVirtualRuleData.gettGaugeLevel()[0].getUiColor();
        }
        return ret;
    }

    /**
     * Draws only the four 20 px corner brackets of a box, not its full outline; on a box narrower
     * or shorter than 40 px the brackets meet or overlap.
     */
    private void drawSdkRect(int x, int y, int xend, int yend, Canvas canvas, Paint paint) {
        int x1 = x;
        int y1 = y;
        int x2 = xend;
        int y2 = yend;
        int yuan_len = 20;//四个角表示的长度

        canvas.drawLine(x1, y1, x1 + yuan_len, y1, paint);/* 左上角 横线 */
        canvas.drawLine(x1, y1, x1, y1 + yuan_len, paint);/* 左上角 竖线 */

        canvas.drawLine(x2, y1, x2 - yuan_len, y1, paint);/* 右上角 横线 */
        canvas.drawLine(x2, y1, x2, y1 + yuan_len, paint);/* 右上角 竖线 */

        canvas.drawLine(x1, y2, x1 + yuan_len, y2, paint);/* 左下角 横线 */
        canvas.drawLine(x1, y2, x1, y2 - yuan_len, paint);/* 左下角 竖线*/

        canvas.drawLine(x2, y2, x2 - yuan_len, y2, paint);/* 右下角 横线 */
        canvas.drawLine(x2, y2, x2, y2 - yuan_len, paint);/* 右下角 竖线 */

    }


    /**
     * Last nonzero depth from value[17], shown divided by 1000 with a metre suffix; it survives
     * across refreshes until a pass finds no VCA targets.
     */
    private int deep;
    private InnerGaugeBase innerGaugeBase;
    private InnerVirtualRuleData innerVirtualRuleData;


    public int setRecordStatus(int handle) {
        return 0;
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
    }

    /**
     * Set by setVideoAuto(1) so that the surfaceChanged caused by its own layout change skips
     * calling setVideoAuto again, and cleared by that skipped call.
     */
    private boolean isChangeVideo = false;

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        if(!isChangeVideo)
        {
            BCLLog.e(TAG," ----------------------------surfaceChanged-setVideoAuto");
            setVideoAuto();
        }else {
            isChangeVideo=false;
            BCLLog.e(TAG," ----------------------------surfaceChanged 不更新界面");
        }

        // The native side always receives the new surface size here, whether or not the layout was
        // recomputed.
        if (playerfd != -1) {
            SW_DecodePlayerJNIAPI.GetInstance().setOpenGLwh(width, height, playerfd, this.surfaceView.getSurfaceView().getHolder().getSurface(), this.surfaceView.getSurfaceView().getId());
        }
    }

    /**
     * Passes a new size and top-left offset for the video surface to native code; nothing happens
     * when there is no player handle.
     */
    public void updateSurfaceChange(int width, int height, int leftTopX, int leftTopY) {
        if (playerfd != -1) {
            SW_DecodePlayerJNIAPI.GetInstance().updateSurfaceChangeOpenGL(width, height, leftTopX, leftTopY, this.surfaceView.getSurfaceView().getId(), playerfd);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
    }

    public void destroyListener() {
        surfaceView.getSurfaceView().getHolder().removeCallback(this);
    }

    public int getOpenGLMaxSize() {
        return SW_DecodePlayerJNIAPI.GetInstance().getOpenGLMaxSize();
    }

    /**
     * Flag 0 turns both rule and illegal-area overlays off on both surfaces and hides the overlay;
     * any other value turns them all on and shows it. Returns -1 if either surface is missing,
     * otherwise 1.
     */
    public int setSmartLine(int flag) {
        if (surfaceView == null || surface_top_draw == null) {
            return -1;
        }
        if (flag == 0) {
            surfaceView.setIllegalAreaLine(false);
            surfaceView.setOpenSmartLine(false);
            surface_top_draw.setIllegalAreaLine(false);
            surface_top_draw.setOpenSmartLine(false);
            surface_top_draw.getSurfaceView().setVisibility(View.GONE);
        } else {
            surfaceView.setIllegalAreaLine(true);
            surfaceView.setOpenSmartLine(true);
            surface_top_draw.setIllegalAreaLine(true);
            surface_top_draw.setOpenSmartLine(true);
            surface_top_draw.getSurfaceView().setVisibility(View.VISIBLE);
        }
        return 1;
    }

    /**
     * Posts to the UI thread because the mode it re-applies changes layout parameters; the mode
     * comes from the surface's own saved auto-fit flag.
     */
    public void setVideoAuto() {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setVideoAuto(surfaceView.isVideoAuto() ? 1 : 0);
            }
        });

    }

    /**
     * Mode 1 fits the video's aspect ratio inside the parent minus a 1 dp margin on each side.
     * Other modes reset both sizes to -1 (MATCH_PARENT). Parent 1002 x 602 at density 1 gives w =
     * 1000 and h = 600. A 1920 x 1080 video gives widthf = 1066.7, which is not below 1000, so
     * height = 1000 / 1920 * 1080 = 562 and width fills the parent. A 720 x 1280 video gives
     * widthf = 337.5, so width = 337 and height fills.
     */
    public int setVideoAuto(int windMode) {
        if (playerfd == -1 || surfaceView == null || surfaceView.getSurfaceView() == null) {
            return -1;
        }
        BCLLog.e(TAG," ----------------------------setVideoAuto");
        surfaceView.setVideoAuto(windMode == 1);
        int width = -1;
        int height = -1;
        if (windMode == 1) {
            isChangeVideo=true;
            if (playerfd != -1 && null != surfaceView && null != surfaceView.getSurfaceView()) {
                // One dp in pixels rounded to nearest: density 2.75 gives 3.25, truncated to 3.
                int margin = (int) (1 * Resources.getSystem().getDisplayMetrics().density + 0.5f);
                int w = ((View) (surfaceView.getSurfaceView().getParent())).getWidth() - 2 * margin;
                int h = ((View) (surfaceView.getSurfaceView().getParent())).getHeight() - 2 * margin;
                BCLLog.i(" -----开始重新设置大小，原视频框 width： " + w + " height:" + h);
                int widthV = SW_DecodePlayerJNIAPI.GetInstance().getRealVideoWidth(surfaceView.getSurfaceView().getId(), playerfd);
                int heightV = SW_DecodePlayerJNIAPI.GetInstance().getRealVideoHeight(surfaceView.getSurfaceView().getId(), playerfd);

                float widthf = widthV / (float) heightV * h;
                if (widthf < w) {
                    width = (int) (widthf);
                    height = -1;
                } else {
                    height = (int) (w / (float) widthV * heightV);
                    width = -1;
                }
            }
        }
        BCLLog.i(" -----设置surfaceview width： " + width + " height:" + height);
        FrameLayout.LayoutParams lp;
        // The overlay gets the same size and centring as the video surface, so the 0 to 10000
        // overlay coordinates line up with the picture.
        if (surface_top_draw != null) {
            lp = (FrameLayout.LayoutParams) surface_top_draw.getSurfaceView().getLayoutParams();
            lp.gravity = Gravity.CENTER;

            lp.width = width;
            lp.height = height;
            surface_top_draw.getSurfaceView().setLayoutParams(lp);
        }
        lp = (FrameLayout.LayoutParams) surfaceView.getSurfaceView().getLayoutParams();

        lp.width = width;
        lp.height = height;
        lp.gravity = Gravity.CENTER;

        surfaceView.getSurfaceView().setLayoutParams(lp);
        SW_DecodePlayerJNIAPI.GetInstance().setOpenGLwh(width, height, playerfd, this.surfaceView.getSurfaceView().getHolder().getSurface(), this.surfaceView.getSurfaceView().getId());
        return 1;
    }


}
