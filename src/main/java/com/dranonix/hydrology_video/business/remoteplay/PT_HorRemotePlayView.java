/*
 * Extends the horizontal remote-play controls with a storage-type button. In this bottom bar the
 * stream-setting group is hidden and the storage-type group is shown. One delegate object serves
 * both interfaces, so its setter stores the object twice. onClick runs the parent's dispatch
 * before checking for the storage-type button.
 */
package com.dranonix.hydrology_video.business.remoteplay;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dranonix.hydrology_video.R;

public class PT_HorRemotePlayView extends HorRemotePlayView implements View.OnClickListener {

    private ImageView horStorageTypeImgBtn;
    private LinearLayout horStorageTypeBtnLL;
    protected PT_HorRemotePlayViewDelegate ptHorRemotePlayViewDelegate;

    public PT_HorRemotePlayView(Context context) {
        super(context);
    }

    @Override
    public View getTitleView() {
        return super.getTitleView();
    }

    public void setPtHorRemotePlayViewDelegate(
            PT_HorRemotePlayViewDelegate ptHorRemotePlayViewDelegate) {
        this.ptHorRemotePlayViewDelegate = ptHorRemotePlayViewDelegate;
        // The cast requires the object to also implement HorRemotePlayViewDelegate, or a
        // ClassCastException is thrown; a null argument clears both fields.
        horRemotePlayViewDelegate = (HorRemotePlayViewDelegate) ptHorRemotePlayViewDelegate;
    }

    private LinearLayout remoteplaySetstreamLl;

    @Override
    public View getBottomView() {
        // The parent inflates and wires the shared buttons first; the extra views are then looked
        // up in the same bottom view.
        View bottomView = super.getBottomView();
        horStorageTypeBtnLL = (LinearLayout) bottomView.findViewById(R.id.ll_hor_bottom_storagetype);
        horStorageTypeImgBtn = (ImageView) bottomView.findViewById(R.id.img_hor_bottom_storagetype);
        remoteplaySetstreamLl = (LinearLayout) bottomView.findViewById(R.id.ll_remoteplay_setstream);

        // Hides the stream-setting group even though the parent has wired its button.
        remoteplaySetstreamLl.setVisibility(View.GONE);
        horStorageTypeBtnLL.setVisibility(View.VISIBLE);

        horStorageTypeImgBtn.setOnClickListener(this);

        return bottomView;
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // No branch in the parent's onClick matches this id, so a storage-type tap reaches only
        // this delegate call.
        if (v.getId() == R.id.img_hor_bottom_storagetype) {
            if (ptHorRemotePlayViewDelegate != null) {
                ptHorRemotePlayViewDelegate.showRomotePlayHorRightStorageType();
            }
        }
    }


    public interface PT_HorRemotePlayViewDelegate {
        void showRomotePlayHorRightStorageType();

        void onClickSelectTreeChannel();
    }
}
