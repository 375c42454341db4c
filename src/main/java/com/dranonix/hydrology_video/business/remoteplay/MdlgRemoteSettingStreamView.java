/*
 * Offers two stream definitions in a popup and reports the choice to a delegate. The constructor
 * inflates the content and builds the PopupWindow once; showStream sets its size and anchor on
 * each call. Tapping either text sends the delegate a code (1 for middle, 0 for super), highlights
 * that text and dismisses the popup.
 */
package com.dranonix.hydrology_video.business.remoteplay;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dranonix.hydrology_video.R;

public class MdlgRemoteSettingStreamView implements View.OnClickListener {

    private LinearLayout linearLayoutSetStream;
    private Context context;
    private PopupWindow popupWindow;
    private TextView txtMiddleDefinition;
    private TextView txtSuperDefinition;
    private MfrmRemoteSettingStreamViewDelegate delegate;

    public MdlgRemoteSettingStreamView(Context context) {
        this.context = context;
        initViews();
    }

    private void initViews() {
        linearLayoutSetStream = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dlg_remoteplay_settingstream_view, null);
        txtMiddleDefinition = (TextView) linearLayoutSetStream.findViewById(R.id.txt_middle_definition);
        txtSuperDefinition = (TextView) linearLayoutSetStream.findViewById(R.id.txt_super_definition);

        txtMiddleDefinition.setOnClickListener(this);
        txtSuperDefinition.setOnClickListener(this);

        // Created without a size; showStream supplies height and width before every show.
        popupWindow = new PopupWindow(linearLayoutSetStream);
    }

    public void showStream(View parent, int popwindowHeight, int popwindowWidth, int xoff, int yoff) {
        popupWindow.setHeight(popwindowHeight);
        popupWindow.setWidth(popwindowWidth);
        // Focusable so the popup takes key input, such as back, while shown.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));
        popupWindow.showAsDropDown(parent,xoff,yoff);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.txt_middle_definition) {
            // The delegate is called without a null check, so setDelegate must run before the
            // popup can be tapped.
            delegate.onClickSettingStream(1);
            setTextHighlighting(1);
            dissMissStream();
        } else if (id == R.id.txt_super_definition) {

            delegate.onClickSettingStream(0);
            setTextHighlighting(0);
            dissMissStream();

        }
    }

    public void dissMissStream(){
        popupWindow.dismiss();
    }


    /**
     * 0 highlights the super text and 1 the middle text, each in the button colour with the other
     * in black; any other value changes nothing.
     */
    public void setTextHighlighting(int textid){
        switch (textid){
            case 0:
                txtSuperDefinition.setTextColor(context.getResources().getColor(R.color.button_nomorl_bg));
                txtMiddleDefinition .setTextColor(Color.BLACK);
                break;
            case 1:
                txtSuperDefinition.setTextColor(Color.BLACK);
                txtMiddleDefinition.setTextColor(context.getResources().getColor(R.color.button_nomorl_bg));

        }
    }

    public void setDelegate(MfrmRemoteSettingStreamViewDelegate delegate) {
        this.delegate = delegate;
    }

    public interface MfrmRemoteSettingStreamViewDelegate {
        void onClickSettingStream(int definition);
    }

}
