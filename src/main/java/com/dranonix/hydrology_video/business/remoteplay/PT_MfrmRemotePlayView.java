/*
 * Adds a cloud channel tree button and a storage type selector on top of the base remote playback
 * view, and passes those clicks to a delegate that implements PT_MfrmRemotePlayViewDelegate. The
 * base class setup hooks initViews, addListener and initHorRemotePlayCtrlFrame are overridden to
 * find the extra views, register clicks and install a PT-specific landscape control bar. One
 * lazily created selector view is shared by two placements: a full-width panel in the portrait
 * device list area, or a one-third-width panel on the landscape right side that shrinks the
 * playback screens to the other two thirds. The inherited isStorageTypeLayoutState and
 * isDeviceLayoutState flags record whether the portrait panel is open, and the button toggles on
 * them.
 */
package com.dranonix.hydrology_video.business.remoteplay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dranonix.baselibrary.baseutil.BCLScreenUtils;
import com.dranonix.hydrology_video.R;
import com.dranonix.hydrology_video.business.remoteplay.model.StorageServerInfo;

/**
 * Acts as delegate for both the landscape control bar and the storage selector, and relays their
 * callbacks to its own delegate.
 */
public class PT_MfrmRemotePlayView extends MfrmRemotePlayView implements PT_HorRemotePlayView.PT_HorRemotePlayViewDelegate,
        StorageTypeSelectView.StorageTypeSelectViewDelegate {

    private LinearLayout hostPtChannelListBtnLl;//云通道树布局
    private ImageView hostPtChannelListImgBtn;//云通道树
    private PT_HorRemotePlayView ptHorRemotePlayView;
    private LinearLayout storageTypeBtnLL;//存储服务器布局
    private ImageView storageTypeImgBtn; //存储服务器

    /**
     * Callbacks beyond the base delegate; each call site checks or casts the inherited delegate
     * field to this type.
     */
    public interface PT_MfrmRemotePlayViewDelegate {
        void onClickSelectTreeChannel();

        void setStorageType(int type, StorageServerInfo serverInfo);

        void onClickStorageList();
    }

    public PT_MfrmRemotePlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void setInflate() {
        super.setInflate();
    }

    @Override
    protected void initViews() {
        super.initViews();

        // addListener dereferences these four fields, so each ID must be found in the inflated
        // layout here.
        storageTypeBtnLL = (LinearLayout) findViewById(R.id.ll_bottom_remoteplay_storagetype);
        hostPtChannelListBtnLl = (LinearLayout) findViewById(R.id.ll_bottom_pt_remoteplay_devicelist);
        hostPtChannelListImgBtn = (ImageButton) findViewById(R.id.img_bottom_pt_remoteplay_devicelist);
        storageTypeImgBtn = (ImageView) findViewById(R.id.img_bottom_remoteplay_storagetype);
    }

    @Override
    protected void addListener() {
        super.addListener();

        // Both the layout and its icon are registered, so a tap on either area reaches the same
        // branch of onClickListener.
        hostPtChannelListBtnLl.setOnClickListener(this);
        hostPtChannelListImgBtn.setOnClickListener(this);
        storageTypeImgBtn.setOnClickListener(this);
        storageTypeBtnLL.setOnClickListener(this);
    }

    @Override
    protected void initHorRemotePlayCtrlFrame() {
        // Replaces the base landscape setup so the horizontal frame's adapter is the PT control
        // bar, with this view receiving its callbacks.
        horCtrlFrame = (HorRemotePlayCtrlFrame) findViewById(R.id.layout_hor_frame);
        replayDeviceListLL = (LinearLayout) findViewById(R.id.linearLayout_remoteplay_deviceview);
        ptHorRemotePlayView = new PT_HorRemotePlayView(context);
        horCtrlFrame.setAdapter(ptHorRemotePlayView);
        ptHorRemotePlayView.setPtHorRemotePlayViewDelegate(this);
        horCtrlFrame.bringToFront();
        remotePlayHorRightLL = (LinearLayout) findViewById(R.id.linear_remoteplay_hor_right);
        imageView = horCtrlFrame.getRightSuspendView();
        imageView.setId(R.id.remote_play_imgview_id);
        imageView.setBackgroundResource(R.drawable.videoplay_hor_catpicture_selector);
        remotePlayHorButtoLayout = (RelativeLayout) findViewById(R.id.relativelayout_remoteplay_hor_bottom_view);

        // Pointing the base field at the PT bar makes base-class calls such as setUpdate act on
        // it.
        horRemotePlayView = ptHorRemotePlayView;
    }

    @Override
    public void onClickSelectTreeChannel() {
        // Relayed only when the delegate implements the PT interface; otherwise the click is
        // dropped.
        if (delegate instanceof PT_MfrmRemotePlayViewDelegate) {
            ((PT_MfrmRemotePlayViewDelegate) delegate).onClickSelectTreeChannel();
        }
    }

    @Override
    public void onDoubleClickScreenView(int clickIndex, int screenCount) {
        super.onDoubleClickScreenView(clickIndex, screenCount);
    }

    @Override
    protected void onClickListener(View v) {
        // Base handling runs first for shared buttons; the IDs tested after it belong only to this
        // subclass.
        super.onClickListener(v);

        int id = v.getId();
        if (id == R.id.img_bottom_pt_remoteplay_devicelist || id == R.id.ll_bottom_pt_remoteplay_devicelist) {
            if (delegate instanceof PT_MfrmRemotePlayViewDelegate) {
                ((PT_MfrmRemotePlayViewDelegate) delegate).onClickSelectTreeChannel();
            }
        } else if (id == R.id.ll_bottom_remoteplay_storagetype || id == R.id.img_bottom_remoteplay_storagetype) {
            // The storage button toggles: with the flag set it closes the panel, otherwise it
            // opens the portrait list.
            if (isStorageTypeLayoutState) {
                hideStorageTypeListView();
            } else {
                //竖屏显示列表
                showStorageTypeListView();
            }
        }
    }

    @Override
    public void toLandView() {
        super.toLandView();

        // Clears the storage-panel flag on rotation to landscape, so the next tap on the storage
        // button opens the list rather than closing it.
        isStorageTypeLayoutState = false;
    }

    /**
     * 存储类型选择界面
     */
    public void showStorageTypeListView() {
        // Created once and reused by both placements; the delegate is set only at creation.
        if (storageTypeSelectView == null) {
            storageTypeSelectView = new StorageTypeSelectView(context, attrs);
            storageTypeSelectView.setDelegate(this);
        }

        // Full screen width in portrait, for example 1080 px on a screen 1080 px wide.
        storageTypeSelectView.setSelectPopWidth(BCLScreenUtils.getScreenWidth(context));
        // Both containers are emptied first because a view can have only one parent and the
        // selector may still sit in the landscape container.
        replayDeviceListLL.removeAllViews();
        remotePlayHorRightLL.removeAllViews();
        replayDeviceListLL.addView(storageTypeSelectView);
        replayDeviceListLL.setVisibility(VISIBLE);
        timeShaft.setVisibility(GONE);
        layoutTimeShaftBox.setVisibility(GONE);
        scrollView.setVisibility(GONE);

        // The flags are flipped, not set, so they stay paired with the flips in the portrait
        // branch of hideStorageTypeListView.
        isStorageTypeLayoutState = !isStorageTypeLayoutState;
        isDeviceLayoutState = !isDeviceLayoutState;
        horRemotePlayView.setUpdate(false);
    }

    @Override
    public void hideStorageTypeListView() {
        // Wider than tall counts as landscape; the right panel is removed and the playback screens
        // get back the full width and height.
        if (BCLScreenUtils.getScreenWidth(context) > BCLScreenUtils.getScreenHeight(context)) {
            remotePlayHorRightLL.removeAllViews();
            remotePlayHorRightLL.setVisibility(GONE);
            playbackScreenView.changeFullScreenLevitation(false);
            horCtrlFrame.setFrameUnlock();//横屏
            playbackScreenView.setScreenViewLayout(BCLScreenUtils.getScreenWidth(context), BCLScreenUtils.getScreenHeight(context));
        } else {
            replayDeviceListLL.removeAllViews();
            replayDeviceListLL.setVisibility(GONE);
            isDeviceLayoutState = !isDeviceLayoutState;
            isStorageTypeLayoutState = !isStorageTypeLayoutState;
            timeShaft.setVisibility(VISIBLE);
            layoutTimeShaft.setVisibility(VISIBLE);
            layoutTimeShaftBox.setVisibility(VISIBLE);
        }
    }

    @Override
    public void showRomotePlayHorRightStorageType() {
        if (storageTypeSelectView == null) {
            storageTypeSelectView = new StorageTypeSelectView(context, attrs);
            storageTypeSelectView.setDelegate(this);
        }

        // For a screen 1920 px wide the panel is 1920 * 1 / 3 = 640 px and the playback area below
        // gets 1920 * 2 / 3 = 1280 px.
        storageTypeSelectView.setSelectPopWidth(BCLScreenUtils.getScreenWidth(context) * 1 / 3);
        horCtrlFrame.setFrameLockOnHide();
        replayDeviceListLL.removeAllViews();
        remotePlayHorRightLL.removeAllViews();
        remotePlayHorRightLL.addView(storageTypeSelectView);
        remotePlayHorRightLL.setVisibility(VISIBLE);
        playbackScreenView.setScreenViewLayout(BCLScreenUtils.getScreenWidth(context) * (3 - 1) / 3, BCLScreenUtils.getScreenHeight(context));
        playbackScreenView.changeFullScreenLevitation(true);
        horRemotePlayView.setUpdate(false);
    }

    public void hideDateSelectBox() {
        // Collapses the date list only when it is showing, and resets the fold icon to the date
        // picture.
        if (scrollView.getVisibility() == VISIBLE) {
            scrollView.setVisibility(GONE);
            foldImg.setBackgroundDrawable(getResources().getDrawable(R.mipmap.img_remoteplay_date));
        }
    }

    @Override
    public void OnClickSetStream() {
        super.OnClickSetStream();
    }

    @Override
    public void setStorageType(int type) {
        // Pairs the chosen type with the base class's current server info; the delegate must
        // implement the PT interface here because the cast is unchecked.
        StorageServerInfo storageServerInfo = getStorageServerInfo();
        ((PT_MfrmRemotePlayViewDelegate) delegate).setStorageType(type, storageServerInfo);
    }

    @Override
    public void showStorageServerDialog() {
        ((PT_MfrmRemotePlayViewDelegate) delegate).onClickStorageList();
    }

    @Override
    public void clearStorage() {
        // Relies on storageTypeSelectView having been created by one of the show methods before
        // this runs.
        storageServerInfo = null;
        storageTypeSelectView.updateStorageServerView();
    }

    public void setIsPtVersion(boolean isPtversion) {
        // Passes the flag down to the playback screen view.
        playbackScreenView.setIsPtVersion(isPtversion);
    }
}
