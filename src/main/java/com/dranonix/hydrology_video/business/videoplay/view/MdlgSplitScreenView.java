/*
 * Shows a full-width strip below an anchor view with four buttons for splitting the video area
 * into 1, 4, 9 or 16 panes. The constructor inflates the strip and wraps it in one popup that
 * every show reuses. showPartScreen sets the strip's height and opens it. Each button calls its
 * own delegate method and then closes the popup.
 */
package com.dranonix.hydrology_video.business.videoplay.view;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.dranonix.hydrology_video.R;
import com.dranonix.hydrology_video.util.DensityUtil;

/**
 * 分屏显示控件
 */

public class MdlgSplitScreenView implements View.OnClickListener{

    private Context context;

    /*结构控件*/
    private LinearLayout partScreenLl;
    private LinearLayout  partScreenParentLl;
    private ImageView oneSplitScreenImg;
    private ImageView fourSplitScreenImg;
    private ImageView nineSplitScreenImg;
    private ImageView sixteenSplitScreenImg;
    private PopupWindow partScreenPopupWindow;

    private MdlgSplitScreenViewDelegate delegate;

    /**
     * 构造分窗显示控件
     */
    public MdlgSplitScreenView(Context activity){
        // Any Context can be passed here, even though the parameter is named activity.
        this.context = activity;
        initViews();
    }

    /**
     * 准备各控件工作
     */
    private void initViews() {
        // 根据界面加载布局
        partScreenLl = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dlg_videoplay_splittscreen_view, null);
        partScreenParentLl = (LinearLayout) partScreenLl.findViewById(R.id.ltv_bottom_partscreenitem);
        oneSplitScreenImg = (ImageView) partScreenLl.findViewById(R.id.btn_videoplay_onesplitscreen);
        fourSplitScreenImg = (ImageView) partScreenLl.findViewById(R.id.btn_videoplay_foursplitscreen);
        nineSplitScreenImg = (ImageView) partScreenLl.findViewById(R.id.btn_videoplay_ninesplitscreen);
        sixteenSplitScreenImg = (ImageView) partScreenLl.findViewById(R.id.btn_videoplay_sixteensplitscreen);

        /*设置监听*/
        oneSplitScreenImg.setOnClickListener(this);
        fourSplitScreenImg.setOnClickListener(this);
        nineSplitScreenImg.setOnClickListener(this);
        sixteenSplitScreenImg.setOnClickListener(this);

        partScreenPopupWindow = new PopupWindow(partScreenLl);

    }

    /**
     * 显示分屏选择窗口
     */
    public void showPartScreen(View targetView, int pixelHeight) {
        // On the first show the unparented root has no params, so a default is built.
        // ActionBar.LayoutParams extends ViewGroup.LayoutParams, so its height and width are set
        // the same way as any other params.
        ViewGroup.LayoutParams params = partScreenLl.getLayoutParams();
        if(params==null){
            params = new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        }
        params.height = pixelHeight;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        partScreenLl.setLayoutParams(params);
        partScreenPopupWindow.setHeight(pixelHeight);
        // A MATCH_PARENT width makes the popup span the full available width, unlike the talk and
        // stream popups, which take a pixel width.
        partScreenPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        partScreenPopupWindow.setFocusable(true);
        partScreenPopupWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));
        // Zero dp converts to zero px, so the strip sits directly under the anchor's bottom-left
        // corner with no offset.
        partScreenPopupWindow.showAsDropDown(targetView, DensityUtil.dip2px(context,0), 0);
    }

    public void hidePartScreen() {
        // Dismiss is not guarded by isShowing here, unlike the other popups' hide methods.
        partScreenPopupWindow.dismiss();
    }

    @Override
    public void onClick(View v) {
       int id = v.getId();
       // Each of the four buttons maps to one delegate method. The popup is closed only after the
       // delegate has run.
       if (id == R.id.btn_videoplay_onesplitscreen) {
           // 1分屏
           delegate.onClick1SplitScreen();
           partScreenPopupWindow.dismiss();
       } else if (id == R.id.btn_videoplay_foursplitscreen) {
           // 4分屏
           delegate.onClick4SplitScreen();
           partScreenPopupWindow.dismiss();
       } else if (id == R.id.btn_videoplay_ninesplitscreen) {
           // 9分屏
           delegate.onClick9SplitScreen();
           partScreenPopupWindow.dismiss();
       } else if (id == R.id.btn_videoplay_sixteensplitscreen) {
           // 16分屏
           delegate.onClick16SplitScreen();
           partScreenPopupWindow.dismiss();
       }
    }

    /*设置MdlgSplitScreenViewDelegate监听*/
    public void setDelegate(MdlgSplitScreenViewDelegate delegate) {
        this.delegate = delegate;
    }

    /**新的视频播放界面控件监听接口*/
    public interface MdlgSplitScreenViewDelegate{
        /**
         * 点击1分屏
         */
        void onClick1SplitScreen();

        /**
         * 点击4分屏
         */
        void onClick4SplitScreen();

        /**
         * 点击9分屏
         */
        void onClick9SplitScreen();

        /**
         * 点击16分屏
         */
        void onClick16SplitScreen();
    }
}
