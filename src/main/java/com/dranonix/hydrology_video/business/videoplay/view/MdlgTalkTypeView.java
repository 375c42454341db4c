/*
 * Shows a portrait popup for choosing how to talk through the device, with an NVR row and an IPC
 * row. The content is inflated once in the constructor and kept inside a single reused popup.
 * showTalkTypeView sizes the popup and opens it below an anchor. A row tap passes 1 or 2 to the
 * delegate and closes the popup. Apart from its layout resource and delegate interface, it behaves
 * like the landscape version.
 */
package com.dranonix.hydrology_video.business.videoplay.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.dranonix.hydrology_video.R;

/**
 * 喊话类型选择弹窗
 */

public class MdlgTalkTypeView implements View.OnClickListener{

    private Context context;

    /*结构控件*/
    private LinearLayout talkTypeLL;
    private LinearLayout talkNVRLL;
    private LinearLayout talkIPCLL;
    private PopupWindow talkTypePopupWindow;

    private MdlgTalkTypeViewDelegate delegate;

    public MdlgTalkTypeView(Context context){
        this.context = context;
        initViews();
    }

    /**
     * 准备各控件工作
     */
    private void initViews() {

        // Inflating with a null parent leaves the root without layout params until the first show
        // sets them.
        talkTypeLL= (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dlg_videoplay_talk_type_view, null);

        talkNVRLL = (LinearLayout) talkTypeLL.findViewById(R.id.videoplay_talk_type_nvr);
        talkIPCLL = (LinearLayout) talkTypeLL.findViewById(R.id.videoplay_talk_type_ipc);

        /*设置监听*/
        talkIPCLL.setOnClickListener(this);
        talkNVRLL.setOnClickListener(this);

        talkTypePopupWindow = new PopupWindow(talkTypeLL);

    }

    /**
     * 显示喊话按钮选择窗口
     */
    public void showTalkTypeView(View targetView, int pixelHeight, int pixelWidth, int x, int y) {
        // On the first show there are no params yet, so a MATCH_PARENT default is built and then
        // given the requested height.
        ViewGroup.LayoutParams params = talkTypeLL.getLayoutParams();
        if(params==null){
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        }
        params.height = pixelHeight;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        talkTypeLL.setLayoutParams(params);
        talkTypePopupWindow.setHeight(pixelHeight);
        talkTypePopupWindow.setWidth(pixelWidth);
        // The popup is focusable, so it takes key events such as back while it is open.
        talkTypePopupWindow.setFocusable(true);
        talkTypePopupWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));
        // x and y shift the popup from the bottom-left corner of targetView.
        talkTypePopupWindow.showAsDropDown(targetView,x, y);

    }

    public void hidePopupWindow() {
        // The check makes a second hide call do nothing.
        if (talkTypePopupWindow.isShowing()) {
            talkTypePopupWindow.dismiss();
        }
    }

    /*设置MdlgTalkTypeViewDelegate监听*/
    public void setDelegate(MdlgTalkTypeViewDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // NVR reports 1 and IPC reports 2. The popup closes even when no delegate is registered.
        if (id == R.id.videoplay_talk_type_nvr) {
            // NVR 喊话
            if(delegate!=null)
                delegate.onClickTalkType(1);
            talkTypePopupWindow.dismiss();
        } else if (id == R.id.videoplay_talk_type_ipc) {
            // IPC 喊话
            if(delegate!=null)
               delegate.onClickTalkType(2);
            talkTypePopupWindow.dismiss();
        }
    }

    /**新的视频播放界面控件监听接口*/
    public interface MdlgTalkTypeViewDelegate {
        /**点击喊话按钮*/
        void onClickTalkType(int talkType);
    }
}
