/*
 * Offers a popup with four layout choices, one, four, nine or sixteen panes, and forwards the
 * tapped choice to a delegate before closing. The popup is built once in the constructor around
 * the inflated button strip; showHorPartScreen sizes and positions it beside an anchor view on
 * each show, and hideHorPartScreen or any button tap dismisses it. setDelegate has to be called
 * before a button is tapped, since onClick calls the delegate directly.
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

public class MdlgHorSplitScreenView implements View.OnClickListener {
    private Context context;
    private ImageView oneSplitScreenImg;
    private ImageView fourSplitScreenImg;
    private ImageView nineSplitScreenImg;
    private ImageView sixteenSplitScreenImg;
    private LinearLayout partScreenLl;
    private LinearLayout partScreenParentLl;
    /**
     * Created with no size; showHorPartScreen sets width and height before every show.
     */
    private PopupWindow partScreenPopupWindow;
    private HorMdlgSplitScreenViewDelegate delegate;

    public MdlgHorSplitScreenView(Context context) {
        this.context = context;
        initViews();
    }

    private void initViews() {
        partScreenLl = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dlg_videoplay_hor_splittscreen_view, null);
        partScreenParentLl = (LinearLayout) partScreenLl.findViewById(R.id.ltv_hor_bottom_partscreenitem);
        oneSplitScreenImg = (ImageView) partScreenLl.findViewById(R.id.btn_hor_videoplay_onesplitscreen);
        fourSplitScreenImg = (ImageView) partScreenLl.findViewById(R.id.btn_hor_videoplay_foursplitscreen);
        nineSplitScreenImg = (ImageView) partScreenLl.findViewById(R.id.btn_hor_videoplay_ninesplitscreen);
        sixteenSplitScreenImg = (ImageView) partScreenLl.findViewById(R.id.btn_hor_videoplay_sixteensplitscreen);
        oneSplitScreenImg.setOnClickListener(this);
        fourSplitScreenImg.setOnClickListener(this);
        nineSplitScreenImg.setOnClickListener(this);
        sixteenSplitScreenImg.setOnClickListener(this);
        partScreenPopupWindow = new PopupWindow(partScreenLl);
    }

    /**
     * 显示分屏选择框
     */
    public void showHorPartScreen(View view, int height, int itemWidth) {
        // The popup is shifted right by three item widths from the anchor's left edge and drawn 45
        // dp above the anchor's bottom. Example: itemWidth 120 gives xoff 360.
        int xoff = itemWidth * 3;
        ViewGroup.LayoutParams lp = partScreenLl.getLayoutParams();
        // A view inflated with a null parent has no layout parameters, so a match-parent set is
        // made first and overridden below; later calls reuse the parameters set here.
        if (lp == null) {
            lp = new ActionBar.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The content's layout width takes the height argument, while the window itself is
        // itemWidth wide and height tall.
        lp.width = height;
        partScreenLl.setLayoutParams(lp);
        partScreenPopupWindow.setHeight(height);
        partScreenPopupWindow.setWidth(itemWidth);
        partScreenPopupWindow.setFocusable(true);
        // A non-null background together with focus lets the window close on an outside touch or
        // the back key.
        partScreenPopupWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));
        partScreenPopupWindow.showAsDropDown(view, xoff, DensityUtil.dip2px(context, -45));
    }

    /**
     * 隐藏分屏选择框
     */
    public void hideHorPartScreen() {
        partScreenPopupWindow.dismiss();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each branch calls the delegate first and only then closes the popup.
        if (id == R.id.btn_hor_videoplay_onesplitscreen) {
            delegate.onClick1SplitScreen();
            partScreenPopupWindow.dismiss();
        } else if (id == R.id.btn_hor_videoplay_foursplitscreen) {
            delegate.onClick4SplitScreen();
            partScreenPopupWindow.dismiss();
        } else if (id == R.id.btn_hor_videoplay_ninesplitscreen) {
            delegate.onClick9SplitScreen();
            partScreenPopupWindow.dismiss();
        } else if (id == R.id.btn_hor_videoplay_sixteensplitscreen) {
            delegate.onClick16SplitScreen();
            partScreenPopupWindow.dismiss();
        }
    }

    public void setDelegate(HorMdlgSplitScreenViewDelegate delegate) {
        this.delegate = delegate;
    }

    public interface HorMdlgSplitScreenViewDelegate {
        void onClick1SplitScreen();

        void onClick4SplitScreen();

        void onClick9SplitScreen();

        void onClick16SplitScreen();
    }
}
