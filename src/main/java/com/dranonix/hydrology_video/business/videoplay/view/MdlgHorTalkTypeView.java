/*
 * Shows a landscape popup for choosing how to talk through the device, with two tappable rows: NVR
 * and IPC. The constructor inflates the layout and wraps it in one popup window, which every later
 * show reuses. The caller registers a delegate with setDelegate and opens the popup below an
 * anchor view with showTalkTypeView. A tap on either row reports a numeric type to the delegate
 * and then closes the popup.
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
 * 横屏状态下的喊话类型选择弹窗
 */

public class MdlgHorTalkTypeView implements View.OnClickListener{

    private Context context;

    /*结构控件*/
    private LinearLayout horTalkTypeLL;
    private LinearLayout talkNVRLL;
    private LinearLayout talkIPCLL;
    private PopupWindow talkTypePopupWindow;

    private MdlgHorTalkTypeViewDelegate delegate;

    public MdlgHorTalkTypeView(Context context){
        this.context = context;
        initViews();
    }

    /**
     * 准备各控件工作
     */
    private void initViews() {

        // The layout is inflated without a parent, so its root has no layout params until
        // showTalkTypeView gives it some.
        horTalkTypeLL= (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dlg_videoplay_hor_talk_type_view, null);

        talkNVRLL = (LinearLayout) horTalkTypeLL.findViewById(R.id.videoplay_talk_type_nvr);
        talkIPCLL = (LinearLayout) horTalkTypeLL.findViewById(R.id.videoplay_talk_type_ipc);

        /*设置监听*/
        talkIPCLL.setOnClickListener(this);
        talkNVRLL.setOnClickListener(this);

        talkTypePopupWindow = new PopupWindow(horTalkTypeLL);

    }

    /**
     * 显示喊话按钮选择窗口
     */
    public void showTalkTypeView(View targetView, int pixelHeight, int pixelWidth, int x, int y) {
        // On the first show the params are null because the view has no parent, so a default is
        // built; later shows overwrite the params stored here.
        ViewGroup.LayoutParams params = horTalkTypeLL.getLayoutParams();
        if(params==null){
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        }
        params.height = pixelHeight;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        horTalkTypeLL.setLayoutParams(params);
        talkTypePopupWindow.setHeight(pixelHeight);
        talkTypePopupWindow.setWidth(pixelWidth);
        talkTypePopupWindow.setFocusable(true);
        talkTypePopupWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));
        // x and y offset the popup from the bottom-left corner of the anchor.
        talkTypePopupWindow.showAsDropDown(targetView,x, y);

    }

    /*设置MdlgHorTalkTypeViewDelegate监听*/
    public void setDelegate(MdlgHorTalkTypeViewDelegate delegate) {
        this.delegate = delegate;
    }


    public void hidePopupWindow() {
        // The check makes hiding an already closed popup do nothing.
        if (talkTypePopupWindow.isShowing()) {
            talkTypePopupWindow.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // NVR sends type 1 and IPC sends type 2. The popup closes even when no delegate is set.
        if (id == R.id.videoplay_talk_type_nvr) {
            // NVR 喊话
            if(delegate!=null)
                delegate.onClickHorTalkType(1);
            talkTypePopupWindow.dismiss();
        } else if (id == R.id.videoplay_talk_type_ipc) {
            // IPC 喊话
            if(delegate!=null)
               delegate.onClickHorTalkType(2);
            talkTypePopupWindow.dismiss();
        }
    }

    /**新的视频播放界面控件监听接口*/
    public interface MdlgHorTalkTypeViewDelegate {
        /**点击喊话按钮*/
        void onClickHorTalkType(int type);
    }
}
