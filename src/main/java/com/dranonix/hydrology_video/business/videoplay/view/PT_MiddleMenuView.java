/*
 * A custom LinearLayout that inflates the middle video-play menu into itself and turns button taps
 * into calls on a PTMiddleMenuDelegate. The constructor inflates the layout, looks up the child
 * views, and attaches this view as the click listener of the disconnect-all, talk and
 * release-alarm buttons. The dormancy and awaken rows get the listener only after
 * setDormancyClickable(true) or setAwakenClickable(true) is called. The setter methods change only
 * how the buttons look; they keep no state, so the host screen must call them again whenever the
 * device state changes.
 */
package com.dranonix.hydrology_video.business.videoplay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.tddatasdk.bean.FavouriteGroup;
import com.dranonix.bclloglibrary.core.BCLLog;
import com.dranonix.hydrology_video.R;

import java.util.List;

public class PT_MiddleMenuView extends LinearLayout implements View.OnClickListener {


    /**
     * Holds the inflated content; the layout is inflated with this view as its root, so this
     * reference is the view itself.
     */
    protected View view;

    private Context context;
    protected PTMiddleMenuDelegate delegate;

    private ImageView disconnectionAllImgBTn;  //全部断开按钮

    private ImageView talkImgBtn;  //台阶对讲

    private ImageView favoriteImgBtn;
    private TextView disConnectionTxt;
    private boolean isTalkState = true;


    private List<FavouriteGroup> list;

    /**
     * Callbacks for the menu actions, supplied by the host through setDelegate; each button id
     * maps to exactly one of these methods in onClick.
     */
    public interface PTMiddleMenuDelegate {
        void OnClickDisconnection();
        void onClickTalk();
        void onClickDormancy();
        void onClickAwaken();
        void onClickReleaseAlarm();
    }

    /**
     * Takes the inflation constructor only, so the view is meant to be declared in XML; the child
     * views must be found before listeners are attached.
     */
    public PT_MiddleMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
        addListener();
    }

    private void initViews() {
        // Passing this as the root attaches the layout to the view, so every findViewById below
        // searches the inflated menu.
        view = LayoutInflater.from(context).inflate(R.layout.pt_include_video_middle_menu, this);
        disconnectionAllImgBTn =  view.findViewById(R.id.img_disconnectionall);
        talkImgBtn =  view.findViewById(R.id.vd_pt_img_talk);
        favoriteImgBtn =  view.findViewById(R.id.img_release_alarm);
        disConnectionTxt = view.findViewById(R.id.txt_disconnection);
        llDormancy =  view.findViewById(R.id.ll_layout_dormancy);
        llAwaken =  view.findViewById(R.id.ll_layout_awaken);
        ivDormancy =  view.findViewById(R.id.iv_dormancy);
        ivAwaken =  view.findViewById(R.id.iv_awaken);
        tvDormancy =  view.findViewById(R.id.tv_dormancy);
        tvAwaken =  view.findViewById(R.id.tv_awaken);
    }


    private void addListener() {
        disconnectionAllImgBTn.setOnClickListener(this);
        talkImgBtn.setOnClickListener(this);
        favoriteImgBtn.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // A tap before setDelegate is only logged and ignored, so the host must set the delegate
        // before the menu is usable.
        if (null == delegate) {
            BCLLog.e("delegate == null");
            return;
        }
        // The dormancy and awaken ids only arrive here while their rows carry this listener, which
        // the set*Clickable methods add or remove.
        int id = v.getId();
        if (id == R.id.img_disconnectionall) {
            delegate.OnClickDisconnection();
        } else if (id == R.id.vd_pt_img_talk) {
            delegate.onClickTalk();
        } else if (id == R.id.img_release_alarm) {
            delegate.onClickReleaseAlarm();
        } else if (id == R.id.ll_layout_dormancy) {
            delegate.onClickDormancy();
        } else if (id == R.id.ll_layout_awaken) {
            delegate.onClickAwaken();
        }
    }

    public void setDelegate(PTMiddleMenuDelegate delegate) {
        this.delegate = delegate;
    }



    /**
     * The int is passed to TextView.setText(int), so it must be a string resource id, not a number
     * to display.
     */
    public void setDissconnection(int id){
        disConnectionTxt.setText(id);
    }

    /**
     * Only the talk button's background changes, to the talking image; setPtTalkStateClose
     * restores the idle drawable.
     */
    public void setPtTalkStateOPen() {
        talkImgBtn.setBackgroundResource(R.mipmap.img_videoplay_talking);
    }

    public void setPtTalkStateClose() {
        talkImgBtn.setBackgroundResource(R.drawable.img_videoplay_talk);
    }

    public void setDissconnectionImg(int img) {
        disconnectionAllImgBTn.setImageResource(img);
    }

    private LinearLayout llDormancy, llAwaken;
    private ImageView ivDormancy, ivAwaken;
    private TextView tvDormancy, tvAwaken;

    /**
     * GONE hides both rows and frees their layout space; the null checks skip a row that the
     * layout does not contain.
     */
    public void setDormancyAndAwakenVisible(boolean isShow) {
        if (llAwaken != null) {
            llAwaken.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }

        if (llDormancy != null) {
            llDormancy.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 是否可点击休眠
     *
     * @param clickable
     */
    public void setDormancyClickable(boolean clickable) {
        // Enabling swaps the background, icon and text colour to the enabled look and reattaches
        // this listener, so a tap reaches onClickDormancy; disabling applies the unable look and
        // removes the listener, so taps are dropped.
        llDormancy.setEnabled(clickable);
        if (clickable) {
            llDormancy.setBackgroundResource(R.mipmap.img_bg_btn_enable);
            ivDormancy.setImageResource(R.mipmap.img_device_dormancy);
            tvDormancy.setTextColor(getResources().getColor(R.color.text_color_blue_btn_enable));
            llDormancy.setOnClickListener(this);
        } else {
            llDormancy.setBackgroundResource(R.mipmap.img_bg_btn_unable);
            ivDormancy.setImageResource(R.mipmap.img_device_dormancy_unable);
            tvDormancy.setTextColor(getResources().getColor(R.color.text_color_btn_unable));
            llDormancy.setOnClickListener(null);
        }
    }

    /**
     * 是否可点击唤醒
     *
     * @param clickable
     */
    public void setAwakenClickable(boolean clickable) {
        // Works the same way as setDormancyClickable but for the awaken row and onClickAwaken.
        llAwaken.setEnabled(clickable);
        if (clickable) {
            llAwaken.setBackgroundResource(R.mipmap.img_bg_btn_enable);
            ivAwaken.setImageResource(R.mipmap.img_device_awaken);
            tvAwaken.setTextColor(getResources().getColor(R.color.text_color_blue_btn_enable));
            llAwaken.setOnClickListener(this);
        } else {
            llAwaken.setBackgroundResource(R.mipmap.img_bg_btn_unable);
            ivAwaken.setImageResource(R.mipmap.img_device_awaken_unable);
            tvAwaken.setTextColor(getResources().getColor(R.color.text_color_btn_unable));
            llAwaken.setOnClickListener(null);
        }
    }
}
