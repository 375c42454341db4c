/*
 * Shows a captured picture as a small thumbnail popup near a parent view and reports taps on it to
 * a delegate. Only the one-argument constructor inflates the layout and creates the PopupWindow,
 * which is then reused for every showing. showCaptureView starts an asynchronous Glide load into
 * the thumbnail and then sizes and shows the popup through setCaptureSize. Tapping the thumbnail
 * area calls the delegate, if one is set, and dismisses the popup; hidePopupWindow closes it from
 * outside.
 */
package com.mobile.hydrology_alarm.business.alarm.business.alarm.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mobile.hydrology_alarm.R;
import com.dranonix.baselibrary.baseutil.BCLScreenUtils;

/**
 * 描述：展示抓图预览图
 */
public class HMMdlgShowCaptureView implements View.OnClickListener {

    /**
     * Optional receiver of thumbnail taps; while it is null, a tap only closes the popup.
     */
    private MdlgShowPictureViewDelegate delegate;

    private Context context;

    /** 实现PopupWinpws显示 抓图预览 */
    private PopupWindow capturePopupWindow;

    /** 抓图预览的布局 */
    private LinearLayout captureLl;
    private RelativeLayout captureThumbnailLl;
    private ImageView captureThumbnailImg;
    private TextView captureThumbnailTxt;

    public HMMdlgShowCaptureView(Context mContext, AttributeSet mAttrs) {

    }

    public HMMdlgShowCaptureView(Context mContext) {
        this.context = mContext;
        initViews();
    }

    private void initViews() {
        // Inflated with no parent, so the root's layout size is ignored and the window's size
        // comes only from setCaptureSize.
        captureLl = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.am_show_capture_view, null);
        captureThumbnailLl = (RelativeLayout) captureLl.findViewById(R.id.rl_capturethumbnail);
        captureThumbnailImg = (ImageView) captureLl.findViewById(R.id.img_capturethumbnail);
        captureThumbnailTxt = (TextView) captureLl.findViewById(R.id.txt_capturethumbnail);
        captureThumbnailTxt.setText(R.string.device_videoplay_show_capture);
        captureThumbnailLl.setOnClickListener(this);
        capturePopupWindow = new PopupWindow(captureLl);
    }


    /**
     * @param imageUrl 抓取到的图片地址
     * @param parent   父布局
     * @param x        x轴坐标
     * @param y        y轴坐标
     */
    public void showCaptureView(String imageUrl, View parent, int x, int y) {
        // thumbnail(0.1f) first shows a tenth-size version of the image while the full one loads,
        // and the load can finish after the popup is already on screen.
        Glide.with(context).load(imageUrl).thumbnail(0.1f).centerCrop().into(captureThumbnailImg);
        setCaptureSize(parent, x, y);
    }


    /**
     * @param v parent父布局
     * @param x x轴坐标
     * @param y y轴坐标
     */
    public void setCaptureSize(View v, int x, int y) {
        // Both branches use the shorter screen side, so the popup is 4:3 in either orientation. A
        // 1080x1920 portrait screen gives 1080/3 = 360 by 1080/4 = 270, and a 1920x1080 landscape
        // screen gives the same 360 by 270; equal sides take the landscape branch with the same
        // result.
        if (BCLScreenUtils.getScreenWidth(context) < BCLScreenUtils.getScreenHeight(context)) {
            //竖屏
            capturePopupWindow.setWidth(BCLScreenUtils.getScreenWidth(context) / 3);
            capturePopupWindow.setHeight(BCLScreenUtils.getScreenWidth(context) / 4);
        } else {
            //横屏
            capturePopupWindow.setWidth(BCLScreenUtils.getScreenHeight(context) / 3);
            capturePopupWindow.setHeight(BCLScreenUtils.getScreenHeight(context) / 4);
        }

        //设置PopupWindow具有获取焦点的能力
        capturePopupWindow.setFocusable(true);
        //点击外部隐藏弹窗
        capturePopupWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));

        // With TOP | END gravity, x is measured in from the end edge of v's window and y down from
        // its top.
        capturePopupWindow.showAtLocation(v, Gravity.TOP | Gravity.END, x, y);
    }

    /**
     * 关闭capturePopWindow
     */
    public void hidePopupWindow() {
        // Checks isShowing first, so calling this while the popup is closed does nothing.
        if (capturePopupWindow.isShowing()) {
            capturePopupWindow.dismiss();
        }
    }


    public void setDelegate(MdlgShowPictureViewDelegate delegate) {
        this.delegate = delegate;
    }

    public interface MdlgShowPictureViewDelegate {
        void onClickToShowImageView();
    }


    @Override
    public void onClick(View v) {
        // The delegate runs before the popup is dismissed.
        if (v.getId() == R.id.rl_capturethumbnail) {
            if (delegate != null) {
                delegate.onClickToShowImageView();
            }
            capturePopupWindow.dismiss();
        }

    }
}
