/*
 * Shows a popup for picking stream quality: medium, high or a custom setting, plus a close button.
 * showStreamParamView sizes the popup and anchors it below a view. It picks touch behaviour from
 * the screen orientation and colours the current choice. Taps on the choices are passed to the
 * delegate and then close the popup. hideCustomItem removes the custom row and its divider for
 * screens that do not offer it.
 */
package com.dranonix.hydrology_video.business.videoplay.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranonix.baselibrary.baseutil.BCLScreenUtils;
import com.dranonix.hydrology_video.R;

/**
 * 设置码流弹窗
 */

public class MdlgSettingStreamView implements View.OnClickListener{

    private Context context;

    /*结构控件*/
    private LinearLayout setStreamLl;
    private LinearLayout llVideoplayCustom;
    private RelativeLayout rlCloseStream;
    private TextView middleDefinitionTV;
    private TextView spuerDefinitionTV;
    private TextView customTV;
    private PopupWindow streamPopupWindow;
    private LinearLayout superDefinitionLl;
    private LinearLayout middleDefinitionLl;
    private ImageView imgLine;

    private MdlgSettingStreamViewDelegate delegate;

    public MdlgSettingStreamView(Context context){
        this.context = context;
        initViews();
    }

    /**
     * 准备各控件工作
     */
    private void initViews() {

        // The layout is inflated without a parent, and showStreamParamView sets fresh layout
        // params on every show.
        setStreamLl = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dlg_videoplay_settingstream_view, null);
        llVideoplayCustom = (LinearLayout) setStreamLl.findViewById(R.id.ll_videoplay_custom);
        rlCloseStream = (RelativeLayout) setStreamLl.findViewById(R.id.rl_close_img);
        middleDefinitionTV = (TextView) setStreamLl.findViewById(R.id.txt_middle_definition);
        spuerDefinitionTV = (TextView) setStreamLl.findViewById(R.id.txt_super_definition);
        customTV = (TextView) setStreamLl.findViewById(R.id.txt_custom);
        imgLine = (ImageView)setStreamLl.findViewById(R.id.img_line);
        middleDefinitionLl = setStreamLl.findViewById(R.id.Ll_middle_definition);
        superDefinitionLl =setStreamLl.findViewById( R.id.Ll_super_definition);
        // The medium and high listeners sit on their row containers, but the custom listener sits
        // on its text view, so onClick compares against those exact IDs.
        addListener();
        streamPopupWindow = new PopupWindow(setStreamLl);

    }
    /**
     * 注册监听器
     */
    private void addListener() {
        customTV.setOnClickListener(this);
        middleDefinitionLl.setOnClickListener(this);
        superDefinitionLl.setOnClickListener(this);
        rlCloseStream.setOnClickListener(this);
    }

    /**
     * 显示码流设置窗口
     *
     * @param x           x轴位置
     * @param y           y轴位置
     */
    public void showStreamParamView(View streamItem, int pixelHeight, int pixelWidth, int x, int y, int streamValue) {
        // A call while the popup is already showing does nothing, so the size, touch mode and
        // highlight from the earlier call stay in place.
        if (null != streamPopupWindow && !streamPopupWindow.isShowing()) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pixelHeight);
            setStreamLl.setLayoutParams(params);
            streamPopupWindow.setHeight(pixelHeight);
            streamPopupWindow.setWidth(pixelWidth);
            // A screen narrower than it is tall counts as portrait. In portrait the popup is not
            // focusable and ignores outside touches, so it stays open until a row or the close
            // button is tapped. In landscape it is focusable and a touch outside closes it.
            if (BCLScreenUtils.getScreenWidth(context) < BCLScreenUtils.getScreenHeight(context)) {
                streamPopupWindow.setFocusable(false);//只能在点击PopupWindow时消失
                streamPopupWindow.setTouchable(true);
                streamPopupWindow.setOutsideTouchable(false);//不能在点击PopupWindow之外的地方消失
            } else {
                streamPopupWindow.setFocusable(true);//横屏点击任意地方都消失
                streamPopupWindow.setOutsideTouchable(true);
            }
            streamPopupWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));
            streamPopupWindow.showAsDropDown(streamItem, x, y);

            //修改弹窗选中项的效果 streamValue 为 1 选中中清，为 0 选中高清
            if(streamValue == 1){
                middleDefinitionTV.setTextColor(context.getResources().getColor(R.color.tittle_background));
                spuerDefinitionTV.setTextColor(Color.BLACK);
                customTV.setTextColor(Color.BLACK);
            }else if(streamValue == 0){
                middleDefinitionTV.setTextColor(Color.BLACK);
                spuerDefinitionTV.setTextColor(context.getResources().getColor(R.color.tittle_background));
                customTV.setTextColor(Color.BLACK);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Medium sends 1 and high sends 2 to onClickSettingStream, and the popup closes after the
        // delegate returns.
        if (id == R.id.Ll_middle_definition) {
            //中清
            delegate.onClickSettingStream(1);
            streamPopupWindow.dismiss();
        } else if (id == R.id.Ll_super_definition) {
            //高清
            delegate.onClickSettingStream(2);
            streamPopupWindow.dismiss();
        } else if (id == R.id.txt_custom) {
            //自定义
            streamPopupWindow.dismiss();
            delegate.onClickShowCustomStreamView();
        } else if (id == R.id.rl_close_img) {
            // The close button only dismisses the popup; the delegate is not told.
            hidenStreamParamView();
        }
    }

    /*设置MdlgSettingStreamViewDelegate监听*/
    public void setDelegate(MdlgSettingStreamViewDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * 隐藏码流设置窗口
     */
    public void hidenStreamParamView() {
        streamPopupWindow.dismiss();
    }

    public void hideCustomItem() {
        // GONE also frees the space of the row and divider, so the remaining rows close up.
        llVideoplayCustom.setVisibility(View.GONE);
        imgLine.setVisibility(View.GONE);
    }

    /**新的视频播放界面控件监听接口*/
    public interface MdlgSettingStreamViewDelegate {
        /**点击码流设置*/
        void onClickSettingStream(int streamType);
        /**点击自定义按钮*/
        void onClickShowCustomStreamView();
    }
}
