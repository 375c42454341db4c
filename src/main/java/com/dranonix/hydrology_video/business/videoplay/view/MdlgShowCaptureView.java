/*
 * After a capture, shows a small popup in the top-end corner with a thumbnail of the saved image.
 * showCaptureView starts loading the image into the thumbnail with Glide, then sizes and shows the
 * popup through setCaptureSize. Tapping the thumbnail asks the delegate to open the image viewer
 * and closes the popup.
 */
package com.dranonix.hydrology_video.business.videoplay.view;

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
import com.dranonix.baselibrary.baseutil.BCLScreenUtils;
import com.dranonix.hydrology_video.R;

/**
 * 抓拍成功后显示缩略图的弹窗
 */

public class MdlgShowCaptureView implements View.OnClickListener{

    private Context context;

    /*结构控件*/
    private LinearLayout captureLl;
    private RelativeLayout captureThumbnailLl;
    private ImageView captureThumbnailImg;
    private TextView captureThumbnailTxt;
    private PopupWindow capturePopupWindow;

    private MdlgShowPictureViewDelegate delegate;

    public MdlgShowCaptureView(Context context){
        this.context = context;
        initViews();
    }

    public MdlgShowCaptureView(Context context, AttributeSet attrs) {

    }

    /**
     * 准备各控件工作
     */
    private void initViews() {
        captureLl = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dlg_videoplay_show_capture_view, null);

        captureThumbnailLl = (RelativeLayout) captureLl.findViewById(R.id.rl_capturethumbnail);
        captureThumbnailImg = (ImageView) captureLl.findViewById(R.id.img_capturethumbnail);
        captureThumbnailTxt = (TextView) captureLl.findViewById(R.id.txt_capturethumbnail);

        // The caption is set once here and never changes afterwards.
        captureThumbnailTxt.setText(R.string.device_videoplay_show_capture);

        captureThumbnailLl.setOnClickListener(this);

        capturePopupWindow = new PopupWindow(captureLl);

    }

    /**
     * 显示抓拍缩略图窗口
     * @param path        抓拍图片路径
     */
    public void showCaptureView(String path, View targetView, int x, int y) {

        // Glide loads in the background, so the popup appears at once and the image fills in
        // later. A tenth-size version is shown first, and the result is cropped from the centre to
        // fill the view.
        Glide.with(context)
                .load(path)
                .thumbnail(0.1f)
                .centerCrop().into(captureThumbnailImg);


        setCaptureSize(targetView,x,y);
    }

    public void setCaptureSize(View targetView, int x, int y){
        // The shorter screen side sets the size in both orientations: the width is a third of it
        // and the height a quarter. With a 1080 px short side, for example, the popup is 360 by
        // 270 px.
        if (BCLScreenUtils.getScreenWidth(context) < BCLScreenUtils.getScreenHeight(context)) {
            capturePopupWindow .setWidth(BCLScreenUtils.getScreenWidth(context)/3);
            capturePopupWindow .setHeight(BCLScreenUtils.getScreenWidth(context)/4);
        } else {
            capturePopupWindow .setWidth(BCLScreenUtils.getScreenHeight(context)/3);
            capturePopupWindow .setHeight(BCLScreenUtils.getScreenHeight(context)/4);
        }

        capturePopupWindow.setFocusable(true);
        capturePopupWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));
        // END plus TOP pins the popup to the top-end corner of the window, and x and y are offsets
        // from that corner.
        capturePopupWindow.showAtLocation(targetView, Gravity.END+Gravity.TOP, x, y);

    }

    public void hidePopupWindow() {
        // The check makes hiding an already closed popup do nothing.
        if (capturePopupWindow.isShowing()) {
            capturePopupWindow.dismiss();
        }
    }

    /*设置MdlgShowPictureViewDelegate监听*/
    public void setDelegate(MdlgShowPictureViewDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onClick(View v) {
        // The delegate is optional here, and the popup closes whether or not one is set.
        if (v.getId() == R.id.rl_capturethumbnail) {
            // 打开图片查看界面
            if(delegate !=null)
                delegate.onClickToShowImageView();
            capturePopupWindow.dismiss();
        }
    }

    /**新的视频播放界面控件监听接口*/
    public interface MdlgShowPictureViewDelegate{
        /**阅览图片*/
        void onClickToShowImageView();
    }
}
