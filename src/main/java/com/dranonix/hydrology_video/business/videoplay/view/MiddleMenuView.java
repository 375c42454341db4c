/*
 * Compound Android layout for the video-play middle menu: it inflates its own child views, shows
 * the host list panel and the selected host's name, and clears the channel list. Button events
 * from the embedded PT_MiddleMenuView come back through PTMiddleMenuDelegate and are passed up to
 * the MiddleMenuDelegate set by setDelegate, which must be set before most of them fire. Shared
 * state is the current host, its channelsEnable array, and an isUpdate flag that the next global
 * layout pass consumes. A touch listener on the host list forwards drag coordinates to the
 * delegate while a long press is in progress.
 */
package com.dranonix.hydrology_video.business.videoplay.view;

import android.content.Context;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobile.tddatasdk.bean.Host;
import com.dranonix.baselibrary.baseutil.BCLScreenUtils;
import com.dranonix.bclloglibrary.core.BCLLog;
import com.dranonix.hydrology_video.R;
import com.dranonix.hydrology_video.util.DensityUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MiddleMenuView extends LinearLayout implements PT_MiddleMenuView.PTMiddleMenuDelegate {

    private static final int IS_ONLINE = 1;


    public interface MiddleMenuDelegate {

        void onClickHostItem(Host host, boolean isPlayBack);

        void onClickLeftRightScreen(Host host, int leftOrRight);

        void onMoveLongPressHostName(String name);

        void onMoveHostName(Float x, Float y);

        void showTalkType();

        void onClickTalk();

        // 解除所有告警
        void onClickReleaseAlarm();

        void onClickDormancy();

        void onClickAwaken();

        void OnClickDisconnection();
    }

    private MiddleMenuDelegate delegate = null;
    private RelativeLayout SelectHostRel;
    private RelativeLayout middleViewRL;
    private RelativeLayout hostShowRL;
    private ListView listView;
    private TextView hostNameEdtTxt;
    private ImageButton turnPreviousImgBtn;
    private ImageButton turnNextImgBtn;
    private Host host;
    private boolean isLongPress;// 是否长按事件
    private GestureDetector listViewTouchGD;
    private GestureDetector doubleTouchGD;
    private Host tempHost;
    private Map<Integer, View> channelViewMap = new HashMap<Integer, View>();
    private LinearLayout channelListLV = null;
    private int channelBtnTextSize = 20;
    private String ChannelBtnPressedColor = "#FDCE00";
    private String ChannelBtnUpColor = "#000000";
    private int channelBtnWH;
    private int channelBtnMarginT;
    private int channelBtnMarginLL;
    private int channelBtnMarginLM;
    private int[] channelsEnable;
    private boolean isUpdate = false;
    private int channelBtnCol;
    private Vibrator vibrator = null;

    private Context context;


    private PT_MiddleMenuView pt_layoutVideoMiddleMenuLl;

    private LinearLayout videoMiddleChannelListLl;
    private RelativeLayout videoMiddlelistRl;
    private LinearLayout playBackLL;
    private LinearLayout qrCodeLL;
    private ImageButton playBackImgBtn;
    private ImageButton qrCodeImgBtn;

    public MiddleMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        LayoutInflater mInflaterPopupWindowView = LayoutInflater.from(context);
        try {
            mInflaterPopupWindowView.inflate(
                    R.layout.include_videoplay_middlemenu_view, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs on every layout pass, but updateChannelLayout runs only once per setUpdate(true),
        // because the flag is cleared right after.
        getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (isUpdate) {
                            updateChannelLayout();
                            isUpdate = false;
                        }
                    }
                });
        // initViews looks up children of the layout inflated into this view above, so it must run
        // after inflation and before addListener uses listView.
        initViews();
        addListener();
    }


    /**
     * Offsets in dp; initViews turns them into the pixel values innerX and innerY, which are
     * subtracted from raw drag coordinates.
     */
    float innerXdp = 43;
    float innerYdp = 70;

    float innerX = 0;
    float innerY = 0;

    /**
     * Only looks up views and caches the vibrator and offsets; it also registers this view as the
     * PT menu's delegate, so its button callbacks arrive in the overrides below.
     */
    protected void initViews() {
        middleViewRL = (RelativeLayout) findViewById(R.id.ll_videoplay_middlemenu);

        hostShowRL = (RelativeLayout) findViewById(R.id.ll_video_hostlist);
        listView = (ListView) findViewById(R.id.ltv_select_hostlist);
        hostNameEdtTxt = (TextView) findViewById(R.id.txt_video_hostname);
        channelListLV = (LinearLayout) findViewById(R.id.ll_video_channellist);
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        innerX = DensityUtil.dip2px(context, innerXdp);
        innerY = DensityUtil.dip2px(context, innerYdp);


        pt_layoutVideoMiddleMenuLl = (PT_MiddleMenuView) findViewById(R.id.pt_layout_video_middle_menu);
        pt_layoutVideoMiddleMenuLl.setDelegate(this);

        // 显示通道号的相关控件
        videoMiddleChannelListLl = (LinearLayout) findViewById(R.id.ll_video_moddle_channellist);
        videoMiddlelistRl = (RelativeLayout) findViewById(R.id.rl_video_middlelist);
        qrCodeLL = (LinearLayout) findViewById(R.id.ll_video_qrcode);
        playBackLL = (LinearLayout) findViewById(R.id.ll_video_playback);
    }

    protected void addListener() {
        listViewTouchGD = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener());
        listView.setOnTouchListener(new OnTouchEvent());
    }

    /**
     * Shared touch handler that first feeds the event to the gesture detector for the touched
     * view, then handles the drag lifecycle.
     */
    private class OnTouchEvent implements OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (v.equals(hostNameEdtTxt)) {
                doubleTouchGD.onTouchEvent(event);
            } else if (v.equals(listView)) {
                listViewTouchGD.onTouchEvent(event);
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Returning false when no long press is active leaves the event to the
                    // ListView, so normal scrolling and item taps keep working.
                    if (!isLongPress) {
                        return false;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (!isLongPress) {
                        return false;
                    } else {
                        // Reports the finger position shifted by the pixel offsets, e.g. a raw
                        // point (300, 500) is sent as (300 - innerX, 500 - innerY).
                        delegate.onMoveHostName(event.getRawX() - innerX, event.getRawY() - innerY);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (!isLongPress) {
                        return false;
                    } else {
                        // On release or cancel of a long-press drag, the drop point is checked,
                        // the temporary host is dropped, the host panel is hidden and the
                        // long-press state is reset for the next gesture.
                        onMoveTextUp(event);
                        tempHost = null;
                        MiddleMenuView.this.dissHostList();
                        isLongPress = false;
                    }
                // ACTION_UP and ACTION_CANCEL fall through to here, which only breaks.
                default:
                    break;
            }

            // Once a long press is active, the event is consumed whichever view received it.
            if (v.equals(hostNameEdtTxt)) {
                return true;
            } else {
                return true;
            }
        }

        // The drop position is only evaluated; no action is taken on it.
        private void onMoveTextUp(MotionEvent event) {
            if (BCLScreenUtils.getScreenWidth(context) < BCLScreenUtils.getScreenHeight(context)) {
                // In portrait, the drop zone's lower edge is status bar + width*3/4 + head height;
                // with a 1080 px width the middle term is 810 in integer arithmetic.
                if (event.getRawY() < (BCLScreenUtils.getStatusHeight(context) + BCLScreenUtils.getScreenWidth(context) * 3 / 4) + DensityUtil.dip2px(context, headHeightDp)) {
                    if (event.getRawY() > (BCLScreenUtils.getStatusHeight(context) + DensityUtil.dip2px(context, headHeightDp))) {
                    } else if (event.getRawY() == (BCLScreenUtils.getStatusHeight(context) + DensityUtil.dip2px(context, headHeightDp))) {
                    } else {
                    }
                }
            } else {
                // In landscape, the split is two thirds of the width, e.g. 1280 for a 1920 px wide
                // screen.
                if (event.getRawX() < BCLScreenUtils.getScreenWidth(context) * 2 / 3) {
                } else if (event.getRawX() == BCLScreenUtils.getScreenWidth(context) * 2 / 3) {
                } else {
                }
            }

        }
    }

    /**
     * A null list is logged and ignored; otherwise the host panel is shown above its siblings, and
     * an empty list also clears the name, the channel views and the current host.
     */
    public void initHostData(List<Host> hosts) {
        if (null == hosts) {
            BCLLog.e("hosts == null");
            return;
        }
        hostShowRL.setVisibility(View.VISIBLE);
        hostShowRL.bringToFront();
        if (hosts.size() <= 0) {
            hostNameEdtTxt.setText("");
            channelListLV.removeAllViews();
            host = null;
        }
    }

    public void setDissConnectionTxt(int resId) {
        pt_layoutVideoMiddleMenuLl.setDissconnection(resId);
    }

    public void setDissConnectionImg(int resId) {
        pt_layoutVideoMiddleMenuLl.setDissconnectionImg(resId);
    }


    /**
     * The flag is read and cleared by the global layout listener in the constructor.
     */
    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    /**
     * Header height in dp, added to the status bar height when onMoveTextUp tests the drop
     * position in portrait.
     */
    private int headHeightDp = 50;

    /**
     * Restores the caption of the current host; with no host selected the text is left as it is.
     */
    public void updateChannelLayout() {
        if (null != host) {
            hostNameEdtTxt.setText(host.getStrCaption());
        }

    }

    /**
     * The three setters below are skipped quietly if the PT menu view was not found.
     */
    public void setDormancyAndAwakenVisible(boolean noSilence) {
        if (pt_layoutVideoMiddleMenuLl != null) {
            pt_layoutVideoMiddleMenuLl.setDormancyAndAwakenVisible(noSilence);
        }
    }

    public void setDormancyClickable(boolean noSilence) {
        if (pt_layoutVideoMiddleMenuLl != null) {
            pt_layoutVideoMiddleMenuLl.setDormancyClickable(noSilence);
        }
    }

    public void setAwakenClickable(boolean noSilence) {
        if (pt_layoutVideoMiddleMenuLl != null) {
            pt_layoutVideoMiddleMenuLl.setAwakenClickable(noSilence);
        }
    }


    /**
     * Same reset as initHostData does for an empty list, but without showing the host panel.
     */
    public void clearHostChannelTextInfo() {
        host = null;
        hostNameEdtTxt.setText("");
        channelListLV.removeAllViews();
    }

    /**
     * A null host is logged and leaves all state unchanged; otherwise the host and its channel
     * array are stored before the delegate hears of the choice, so getHost already returns it
     * during that callback.
     */
    public void onClickHostItem(Host host, int [] channelsEnable,boolean isPlayBack) {
        if (null == host) {
            BCLLog.e("host == null");
            return;
        }
        this.host = host;
        this.channelsEnable = channelsEnable;
        hostNameEdtTxt.setText(host.getStrCaption());
        delegate.onClickHostItem(host, isPlayBack);
    }

    public void dissHostList() {
        hostShowRL.setVisibility(View.GONE);
    }

    public void setDelegate(MiddleMenuDelegate delegate) {
        this.delegate = delegate;
    }

    public Host getHost() {
        return host;
    }

    @Override
    public void OnClickDisconnection() {
        delegate.OnClickDisconnection();
    }

    @Override
    public void onClickTalk() {
        delegate.onClickTalk();
    }

    @Override
    public void onClickReleaseAlarm() {
        delegate.onClickReleaseAlarm();
    }

    @Override
    public void onClickDormancy() {
        if (null == delegate) {
            BCLLog.e("delegate == null");
            return;
        }
        delegate.onClickDormancy();
    }

    @Override
    public void onClickAwaken() {
        if (null == delegate) {
            BCLLog.e("delegate == null");
            return;
        }
        delegate.onClickAwaken();
    }


    public void setPtTalkStateOPen() {
        pt_layoutVideoMiddleMenuLl.setPtTalkStateOPen();
    }

    public void setPtTalkStateClose() {
        pt_layoutVideoMiddleMenuLl.setPtTalkStateClose();
    }

    /**
     * Landscape (width greater than height) hides the QR-code and playback entries, e.g.
     * 1920x1080; portrait or a square screen shows both.
     */
    public void setQRandPBViewState() {
        if (BCLScreenUtils.getScreenWidth(context) > BCLScreenUtils.getScreenHeight(context)) {
            qrCodeLL.setVisibility(View.GONE);
            playBackLL.setVisibility(View.GONE);
        } else {
            qrCodeLL.setVisibility(View.VISIBLE);
            playBackLL.setVisibility(View.VISIBLE);
        }
    }
}
