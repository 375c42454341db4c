/*
 * Adapts the video-play screen from the base class for this layout. After the base class sets up
 * its views, it shows the right-hand device-list button, the middle menu and the middle list
 * container. It hides the host-list button and the middle channel list, and sends clicks on its
 * own buttons to the delegate. Each click goes to the base handler first. Then both device-list
 * views request the device list, and the horizontal back button requests going back.
 */
package com.dranonix.hydrology_video.business.videoplay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dranonix.hydrology_video.R;

public class PT_MfrmVideoPlay extends MfrmVideoPlay implements PT_MiddleMenuView.PTMiddleMenuDelegate{

    private LinearLayout videoMiddleChannelListLl;
    private RelativeLayout videoMiddlelistRl;
    ImageButton hostListImgBtn;
    private ImageView ptDeviceListImgBtn;// 设备列表按钮 右上角
    private ImageView ptDeviceList;//设备列表（跟随dock栏）
    private ImageView disconnectionAllImgBTn;// 全部断开实况按钮
    private ImageView talkImgBtn;
    private ImageView favoriteImgBtn;  //收藏按钮
    private PT_MiddleMenuView pt_layoutVideoMiddleMenuLl;
    private ImageView img_back;

	public PT_MfrmVideoPlay(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

    @Override
    protected void setInflate() {
        super.setInflate();

    }
    @Override
    protected void initViews() {
        super.initViews();
        // These views are looked up only after super.initViews, and the right-hand device-list
        // button is forced visible.
        ptDeviceListImgBtn = (ImageView) findViewById(R.id.img_right);
        ptDeviceListImgBtn.setVisibility(View.VISIBLE);
        ptDeviceList = (ImageView)findViewById(R.id.pt_img_video_hor_devicelist);
        img_back = (ImageView)findViewById(R.id.img_video_hor_back);
        hostListImgBtn = (ImageButton) findViewById(R.id.img_video_hor_hostlist);

        disconnectionAllImgBTn = (ImageView) findViewById(R.id.img_disconnectionall);
        talkImgBtn = (ImageView) findViewById(R.id.vd_pt_img_talk);
        pt_layoutVideoMiddleMenuLl = (PT_MiddleMenuView) findViewById(R.id.pt_layout_video_middle_menu);
        videoMiddlelistRl = (RelativeLayout) findViewById(R.id.rl_video_middlelist);
        videoMiddleChannelListLl = (LinearLayout) findViewById(R.id.ll_video_moddle_channellist);

        // Shows the middle menu in place of the middle channel list and hides the host-list
        // button.
        hostListImgBtn.setVisibility(View.GONE);
        pt_layoutVideoMiddleMenuLl.setVisibility(View.VISIBLE);
        videoMiddlelistRl.setVisibility(View.VISIBLE);
        videoMiddleChannelListLl.setVisibility(View.GONE);
        // The back button gets its listener here, next to its lookup, rather than in addListener.
        img_back.setOnClickListener(this);
    }

    @Override
    protected void addListener() {
        super.addListener();
        // Both device-list views share this class's click handler; see onClickListener.
        ptDeviceListImgBtn.setOnClickListener(this);
        ptDeviceList.setOnClickListener(this);
    }

    @Override
    protected void onClickListener(View view) {
        // The base class handles the click first, and the ids below add behaviour on top of it.
        super.onClickListener(view);
        int id = view.getId();
        if(id == R.id.img_right){
            // instanceof is false for a null delegate, so the callback is skipped when no
            // MfrmVideoPlayDelegate is set.
            if (delegate instanceof MfrmVideoPlayDelegate){
                ((MfrmVideoPlayDelegate) delegate).onClickPTDeviceList();
            }
        }else if(id == R.id.pt_img_video_hor_devicelist){
            if (delegate instanceof MfrmVideoPlayDelegate){
                ((MfrmVideoPlayDelegate) delegate).onClickPTDeviceList();
            }
        } else if(id == R.id.img_video_hor_back){
            if (delegate instanceof MfrmVideoPlayDelegate){
                ((MfrmVideoPlayDelegate) delegate).onBack();
            }
        }
    }
}
