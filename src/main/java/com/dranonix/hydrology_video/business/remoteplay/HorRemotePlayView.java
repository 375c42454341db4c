/*
 * Inflates the title, time-shaft and bottom bars for horizontal remote playback and wires their
 * buttons to one onClick, which forwards each action to the delegate given to
 * setHorRemotePlayViewDelegate. The widget fields are filled only when getTitleView and
 * getBottomView run. So the state setters (button status, play state, sound state, title text)
 * must be called after those getters. The isUpdate flag is shared with a layout listener on the
 * title view: after setUpdate(true), the next global layout pass calls updateChannelLayout once
 * and clears the flag.
 */
package com.dranonix.hydrology_video.business.remoteplay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranonix.hydrology_video.R;

public class HorRemotePlayView extends HorRemotePlayCtrlFrameAdapter implements View.OnClickListener {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Receives every button action; onClick checks it for null, so clicks before it is set do
     * nothing, and a subclass may assign it through its own setter.
     */
    protected HorRemotePlayViewDelegate horRemotePlayViewDelegate;
    private TextView titleTextView;
    private ImageView horBackImg;
    protected ImageButton horOnePartScreenImgBtn;
    protected ImageButton horFourPartScreenImgBtn;
    protected ImageView horDefintionImgBtn;
    protected ImageView horSoundImgBtn;
    protected ImageView horStepImgBtn;
    protected ImageView horFastQuickImgBtn;
    protected ImageView horFastForwardImgBtn;
    protected ImageView horHostChannelListImgBtn;
    protected ImageView hotPlayImgBtn;
    /**
     * One-shot request read by the title view's layout listener; true means the next layout pass
     * calls updateChannelLayout and resets it to false.
     */
    protected boolean isUpdate = false;
    protected ImageView horFullSceen;

    /**
     * Only prepares the inflater; no views exist until the getters inflate them.
     */
    public HorRemotePlayView(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getTitleView() {
        // Inflated with a null parent, so the caller must attach the returned view; each call
        // inflates a fresh title bar and rebinds the fields.
        View titleView = inflater.inflate(R.layout.dlg_remoteplay_hor_titleview, null);
        // Fires on every layout pass of the title view's tree; the flag limits the work to one
        // call per setUpdate(true). For example, setUpdate(true) followed by two layouts calls
        // updateChannelLayout once.
        titleView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (isUpdate) {
                    // The delegate is used here without a null check, so it must be set before
                    // setUpdate(true) is followed by a layout.
                    horRemotePlayViewDelegate.updateChannelLayout();
                    isUpdate = false;
                }
            }
        });
        horBackImg = (ImageView) titleView.findViewById(R.id.img_hor_remoteplay_title_menu);
        horOnePartScreenImgBtn = (ImageButton) titleView.findViewById(R.id.img_hor_remoteplay_title_onepartscreen);
        horFourPartScreenImgBtn = (ImageButton)titleView.findViewById(R.id.img_hor_remoteplay_title_fourpartscreen);
        titleTextView = (TextView) titleView.findViewById(R.id.txt_hor_remoteplay_title_menu);
        // The menu and both split-screen buttons share this class's onClick, dispatched by view
        // id.
        horBackImg.setOnClickListener(this);
        horOnePartScreenImgBtn.setOnClickListener(this);
        horFourPartScreenImgBtn.setOnClickListener(this);
        return titleView;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    @Override
    public View getTimeShaftView() {
        // The time shaft is returned as inflated, with no fields or listeners bound here.
        View timeShaftView = inflater.inflate(R.layout.dlg_remoteplay_hor_timeshaft_view, null);
        return timeShaftView;
    }

    @Override
    public View getBottomView() {
        View bottomView = inflater.inflate(R.layout.dlg_remoteplay_hor_bottom_view, null);
        // initBottomViews must run before addListener, because addListener dereferences the fields
        // it assigns.
        initBottomViews(bottomView);
        addListener();
        return bottomView;
    }

    private void initBottomViews(View bottomView) {
        horSoundImgBtn = (ImageView) bottomView.findViewById(R.id.img_hor_bottom_remoteplay_sound);
        horStepImgBtn = (ImageView) bottomView.findViewById(R.id.img_hor_remoteplay_singleframeremoteplay);
        horFastQuickImgBtn = (ImageView) bottomView.findViewById(R.id.img_hor_remoteplay_rew);
        horFastForwardImgBtn = (ImageView) bottomView.findViewById(R.id.img_hor_remoteplay_speed);
        hotPlayImgBtn = (ImageView) bottomView.findViewById(R.id.img_hor_remoteplay_videoplay);
        horDefintionImgBtn = (ImageView) bottomView.findViewById(R.id.img_remoteplay_setstream);
        horFullSceen = (ImageView) bottomView.findViewById(R.id.img_hor_remoteplay_fullscreen);
    }

    /**
     * Overridable hook run on each getBottomView call; every bottom control routes to this class's
     * onClick.
     */
    protected void addListener() {
        horSoundImgBtn.setOnClickListener(this);
        horStepImgBtn.setOnClickListener(this);
        horFastQuickImgBtn.setOnClickListener(this);
        horFastForwardImgBtn.setOnClickListener(this);
        hotPlayImgBtn.setOnClickListener(this);
        horDefintionImgBtn.setOnClickListener(this);
        horFullSceen.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids from both the title and bottom layouts land here; an id that matches no branch is
        // ignored.
        int id = v.getId();
        if (id == R.id.img_hor_remoteplay_title_menu) {
            if (horRemotePlayViewDelegate != null) {
                horRemotePlayViewDelegate.remotePlayHorBack();
            }
        } else if (id == R.id.img_hor_remoteplay_title_onepartscreen) {
            if (horRemotePlayViewDelegate != null) {
                // The split-screen buttons pass the pane count, 1 or 4.
                horRemotePlayViewDelegate.remotePlayHorSetpartScreen(1);
            }
        } else if (id == R.id.img_hor_remoteplay_title_fourpartscreen) {
            if (horRemotePlayViewDelegate != null) {
                horRemotePlayViewDelegate.remotePlayHorSetpartScreen(4);
            }
        } else if (id == R.id.img_hor_bottom_remoteplay_sound) {
            if (horRemotePlayViewDelegate != null) {
                horRemotePlayViewDelegate.showRemotePlayHorSound();
            }
        } else if (id == R.id.img_hor_remoteplay_singleframeremoteplay) {
            if (horRemotePlayViewDelegate != null) {
                horRemotePlayViewDelegate.showRemotePlayHorStep();
            }
        } else if (id == R.id.img_hor_remoteplay_rew) {
            if (horRemotePlayViewDelegate != null) {
                horRemotePlayViewDelegate.showRemotePlayHorFastQuick();
            }
        } else if (id == R.id.img_hor_remoteplay_speed) {
            if (horRemotePlayViewDelegate != null) {
                horRemotePlayViewDelegate.showRemotePlayHorFastForward();
            }
        } else if (id == R.id.img_hor_remoteplay_videoplay) {
            if (horRemotePlayViewDelegate != null) {
                horRemotePlayViewDelegate.showRemotePlayVideoPlay();
            }
        } else if (id == R.id.img_remoteplay_setstream) {
            if (horRemotePlayViewDelegate != null) {
                horRemotePlayViewDelegate.OnClickSetStream();
            }
        } else if (id == R.id.img_hor_remoteplay_fullscreen) {
            if (horRemotePlayViewDelegate != null) {
                // The full-screen button triggers the same delegate call as the title menu button.
                horRemotePlayViewDelegate.remotePlayHorBack();
            }
        }
    }

    /**
     * 更改按钮背景
     */
    public void setButtonBackgroundStatusOpen() {
        // Restores normal icons and enables step, rewind and fast-forward; the play button gets
        // the play icon but its enabled state is left unchanged.
        horStepImgBtn.setImageResource(R.mipmap.remoteplay_singleframe);
        horStepImgBtn.setEnabled(true);
        horFastQuickImgBtn.setImageResource(R.mipmap.remoteplay_fastback);
        horFastQuickImgBtn.setEnabled(true);
        horFastForwardImgBtn.setImageResource(R.mipmap.remoteplay_btn_fastforword);
        horFastForwardImgBtn.setEnabled(true);
        hotPlayImgBtn.setImageResource(R.mipmap.remoteplay_play);
    }

    /**
     * 更改按钮背景
     */
    public void setButtonBackgroundStatusClose() {
        // Shows the unavailable icons and disables step, rewind and fast-forward; the play button
        // only changes icon and stays clickable.
        horStepImgBtn.setImageResource(R.mipmap.remoteplay_singleframe_ubable);
        horStepImgBtn.setEnabled(false);
        horFastQuickImgBtn.setImageResource(R.mipmap.remoteplay_fastback_unable);
        horFastQuickImgBtn.setEnabled(false);
        horFastForwardImgBtn.setImageResource(R.mipmap.remoteplay_fastforward_unable);
        horFastForwardImgBtn.setEnabled(false);
        hotPlayImgBtn.setImageResource(R.mipmap.remoteplay_pause_unable);
    }

    /**
     * 设置播放状态
     *
     * @param playingState
     */
    public void setVideoPlayState(boolean playingState) {
        // True shows the play icon and enables step, rewind and fast-forward. False shows the
        // pause icon and disables rewind and fast-forward, while step stays enabled with its
        // normal icon.
        if (playingState) {
            hotPlayImgBtn.setImageResource(R.mipmap.remoteplay_play);
            horStepImgBtn.setImageResource(R.mipmap.remoteplay_singleframe);
            horFastQuickImgBtn.setImageResource(R.mipmap.remoteplay_fastback);
            horFastQuickImgBtn.setEnabled(true);
            horFastForwardImgBtn.setImageResource(R.mipmap.remoteplay_btn_fastforword);
            horFastForwardImgBtn.setEnabled(true);
            horStepImgBtn.setEnabled(true);
        } else {
            hotPlayImgBtn.setImageResource(R.mipmap.remoteplay_pause);
            horFastQuickImgBtn.setImageResource(R.mipmap.remoteplay_fastback_unable);
            horFastQuickImgBtn.setEnabled(false);
            horFastForwardImgBtn.setImageResource(R.mipmap.remoteplay_fastforward_unable);
            horFastForwardImgBtn.setEnabled(false);
            horStepImgBtn.setImageResource(R.mipmap.remoteplay_singleframe);
            horStepImgBtn.setEnabled(true);
        }
    }

    /**
     * 设置录像状态
     *
     * @param recordStatus
     */
    public void setRecordState(boolean recordStatus) {
    }

    /**
     * 设置音频状态
     *
     * @param soundStatus
     */
    public void setSoundState(boolean soundStatus) {
        // Swaps only the sound icon; no audio state is stored here.
        if (soundStatus) {
            horSoundImgBtn.setImageResource(R.mipmap.video_play_bottom_sound);
        } else {
            horSoundImgBtn.setImageResource(R.mipmap.video_play_bottom_sound_close);
        }
    }

    public void setHorRemotePlayViewDelegate(HorRemotePlayViewDelegate horRemotePlayViewDelegate) {
        this.horRemotePlayViewDelegate = horRemotePlayViewDelegate;
    }


    /**
     * Callbacks for the horizontal controls; the implementer performs the playback and layout
     * actions that the buttons request.
     */
    public interface HorRemotePlayViewDelegate {
        void showRemotePlayVideoPlay();

        void showRemotePlayHorFastForward();

        void showRemotePlayHorFastQuick();

        void showRemotePlayHorStep();

        void showRemotePlayHorSound();

        void remotePlayHorBack();

        /**
         * Receives 1 or 4 from the split-screen buttons.
         */
        void remotePlayHorSetpartScreen(int partscreen);

        void showRomotePlayHorRightMenu();

        /**
         * Invoked from the title view's layout listener when isUpdate is set.
         */
        void updateChannelLayout();

        void OnClickSetStream();

    }

    public void setTitleTextView(int txt) {
        // TextView.setText(int) treats txt as a string resource id; titleTextView exists only
        // after getTitleView has run.
        titleTextView.setText(txt);
    }

}
