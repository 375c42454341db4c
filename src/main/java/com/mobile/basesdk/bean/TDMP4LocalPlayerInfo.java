/*
 * Plays a local MP4 recording in a VideoView that is added to the FrameLayout the caller supplies,
 * and answers the SDK's local-playback calls on top of it. startLocalPlay builds or reuses the
 * view. The prepared callback keeps the MediaPlayer, seeks to the stored percentage and starts
 * playback once the seek completes. playFd serves as the play state: -1 means stopped, and
 * startLocalPlay sets it to 0. Completion and destroy tear down both view and player, while
 * stopLocalPlay keeps the view and drops only the player reference. Several calls return -1 or
 * false without doing anything.
 */
package com.mobile.basesdk.bean;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import com.mobile.basesdk.config.TDConstants;
import com.mobile.basesdk.view.MyVideoView;
import com.dranonix.bclloglibrary.core.BCLLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 平台本地回放MP4播放器信息
 */
public class TDMP4LocalPlayerInfo extends TDBaseLocalPlayerInfo {

    /**
     * Null until the first startLocalPlay, and again after completion or destroy; startLocalPlay
     * checks it to decide whether to build a new view.
     */
    public MyVideoView videoView;
    public FrameLayout frameLayout;
    public String playerId;
    /**
     * -1 while stopped. startLocalPlay sets it to 0 and stopLocalPlay sets it back to -1;
     * getPlayStatus reports the raw value.
     */
    public long playFd = -1;
    public String recordFilePath;
    public boolean isNeedOpenFile;
    /**
     * Created once in the constructor and attached to every view built afterwards.
     */
    public MediaController mediaController;
    /**
     * Set by the completion callback so that sdkPlayGetPos can still answer 100 after the player
     * is gone; each startLocalPlay clears it.
     */
    public boolean isPlayEnd = false;
    /**
     * Start position as an integer percentage of the duration, applied by the prepared callback;
     * 40 on a 90000 ms file seeks to 36000 ms. Completion resets it to 0.
     */
    public int pos = 0;
    /**
     * Taken from the prepared callback rather than created here; null before preparation and after
     * stop, completion or destroy.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Milliseconds saved by sdkPlayPause; startLocalPlay seeks back to it when the file is not
     * reopened.
     */
    public int currentPosition;
    /**
     * Stays 0 until startLocalPlay sets it to 1, and capturePicture returns the hardware-decoder
     * code while it is 0.
     */
    public int decodeType;
    /**
     * Without a handler, sendMainMessage logs and drops the message.
     */
    public Handler localPlayerHandler;
    public SurfaceView surface;

    public TDMP4LocalPlayerInfo(String playerId, FrameLayout frameLayout) {
        this.playerId = playerId;
        this.frameLayout = frameLayout;
        // The controller needs a Context, which comes from the container, so frameLayout must not
        // be null.
        this.mediaController = new MediaController(frameLayout.getContext());
    }

    private void initPlayView(String path) {
        videoView = new MyVideoView(frameLayout.getContext());
        // The controller is attached but kept invisible.
        mediaController.setVisibility(View.INVISIBLE);
        videoView.setMediaController(mediaController);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The VideoView's player is only reachable here, so it is kept for the speed,
                // volume, seek and position calls.
                mediaPlayer = mp;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // PlaybackParams exist only from API 23, so the speed is reset to 1 only on
                    // those versions.
                    mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(1f));
                }
                // With pos 0 this seeks to the start; with pos 50 on a 120000 ms file it seeks to
                // 60000 ms.
                mediaPlayer.seekTo(pos * videoView.getDuration() / 100);
                mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                    @Override
                    public void onSeekComplete(MediaPlayer mp) {
                        // Playback begins only after the seek lands, so it starts from the
                        // requested position.
                        mediaPlayer.start();
                    }
                });

            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Nothing is kept after the end, so the next startLocalPlay builds a new view from
                // position 0. playFd is left unchanged.
                isPlayEnd = true;
                pos = 0;
                if (videoView != null) {
                    videoView.suspend();
                    frameLayout.removeView(videoView);
                    videoView = null;
                }
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
        videoView.setVideoPath(path);
        frameLayout.addView(videoView);
    }

    private void saveToLocal(Bitmap bitmap, String filePath) {
        File fileToSave = new File(filePath);
        // Any older file is deleted first, so capturePicture's existence check reflects only this
        // save; a null bitmap therefore leaves no file.
        if (fileToSave.exists()) {
            fileToSave.delete();
        }
        if (bitmap == null) {
            return;
        }
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(fileToSave);
            // JPEG at quality 90. If compress reports failure the method returns, and the finally
            // block still closes the stream.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)) {
                return;
            }
            outputStream.flush();
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            // On a write error the file is removed, so the caller finds no file and returns -1.
            fileToSave.delete();
        } finally {
            if (outputStream != null) {
                try {
                    // On the success path the stream is closed a second time; under the Closeable
                    // contract, closing an already closed stream has no effect.
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public int capturePicture(String filePath) {
        if ("".equals(filePath)) {
            return -1;
        }

        // Checks run in order: decode type, then play state, then whether the view and player are
        // present.
        if (decodeType == 0) {
            return TDConstants.TDMessageCode.TD_VIDEO_HW_DECODER_CAPTURE_PICTURE.getValue();
        }

        if (playFd == -1) {
            BCLLog.e("playFd == -1");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        } else if (videoView != null && mediaPlayer != null) {
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            try {
                mmr.setDataSource(recordFilePath);
                // The position is in milliseconds and getFrameAtTime takes microseconds, so 2500
                // ms becomes 2500000. OPTION_CLOSEST_SYNC takes the nearest sync frame, decoded
                // from recordFilePath rather than from the view.
                Bitmap bitmap = mmr.getFrameAtTime(videoView.getCurrentPosition() * 1000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                saveToLocal(bitmap, filePath);
                // Success is judged only by whether the file exists after saving.
                if (!new File(filePath).exists()) {
                    return -1;
                }
                return 0;
            } catch (IllegalArgumentException e) {
                // A data source that cannot be opened falls through to -1 after the retriever is
                // released.
                e.printStackTrace();
            } finally {
                try {
                    mmr.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Also reached when the view or the player is missing.
        return -1;
    }

    @Override
    public int closeSound() {
        if (playFd == -1) {
            return TDConstants.TDMessageCode.TD_SDK_LOCAL_PLAYBACK_NOT_PLAY.getValue();
        } else if (videoView != null && mediaPlayer != null) {
            // The volume changes only while playing; 0 is returned either way.
            if (videoView.isPlaying()) {
                mediaPlayer.setVolume(0, 0);
            }
        }
        return 0;
    }

    @Override
    public int destroy() {
        // Stays -1 when nothing was playing, but the view and player are still released.
        int error = -1;
        if (playFd != -1) {
            error = stopLocalPlay();
        }
        if (videoView != null) {
            videoView.suspend();
            frameLayout.removeView(videoView);
            videoView = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        return error;
    }

    @Override
    public int getDecodeType() {
        return decodeType;
    }

    @Override
    public int getLocalPlayPos() {
        return -1;
    }

    @Override
    public int getLocalPlayTime() {
        return -1;
    }

    @Override
    public long getPlayFd() {
        return playFd;
    }

    @Override
    public long getPlayStatus() {
        // The play handle serves as the status: -1 means stopped.
        return playFd;
    }

    @Override
    public String getPlayerId() {
        return playerId;
    }

    @Override
    public SurfaceView getSurface() {
        return surface;
    }

    public void initVideoPath(String path) {
        File file = new File(path);
        if (videoView != null) {
            // Only an existing view is rebound; with no view the path is ignored.
            videoView.setVideoPath(file.getPath());
        }
    }

    @Override
    public long openSound() {
        if (playFd == -1) {
            return TDConstants.TDMessageCode.TD_SDK_LOCAL_PLAYBACK_NOT_PLAY.getValue();
        } else if (videoView != null && mediaPlayer != null) {
            if (videoView.isPlaying()) {
                // As in closeSound, the volume is restored only while playing.
                mediaPlayer.setVolume(1, 1);
            }
        }
        return 0;
    }

    @Override
    public int pauseLocalPlay() {
        return -1;
    }

    @Override
    public int playLocalStep() {
        return -1;
    }

    @Override
    public int resumeLocalPlay() {
        if (playFd == -1) {
            return TDConstants.TDMessageCode.TD_SDK_LOCAL_PLAYBACK_NOT_PLAY.getValue();
        } else if (videoView != null && !videoView.isPlaying()) {
            videoView.start();
        }
        return 0;
    }

    @Override
    public boolean sdkLocalPlayVideoDecryptWithPwd(String pwd) {
        return false;
    }

    @Override
    public int sdkPlayFast(int fastTime) {
        if (playFd == -1) {
            BCLLog.e("playFd == -1");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                // The speed becomes fastTime + 1, so 0 gives normal speed and 1 gives double.
                // Nothing changes unless the player exists and is playing on API 23 or later.
                mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(++fastTime));
            }
        }
        return 0;
    }

    @Override
    public int sdkPlayFastbackward() {
        return -1;
    }

    @Override
    public int sdkPlayGetPlayTime() {
        if (playFd == -1) {
            BCLLog.e("playFd == -1");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        // A local value, separate from the field; it stays 0 when the player is absent or paused,
        // or when getCurrentPosition throws IllegalStateException.
        int currentPosition = 0;
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                currentPosition = mediaPlayer.getCurrentPosition();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return currentPosition;
    }

    @Override
    public float sdkPlayGetPos() {
        if (playFd == -1) {
            BCLLog.e("playFd == -1");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        if (isPlayEnd) {
            // Completion releases the player, so the end is answered from the flag.
            return 100;
        }
        float sdkPlayGetPos = 0f;
        try {
            if (mediaPlayer != null) {
                int currentPosition = mediaPlayer.getCurrentPosition();
                int duration = mediaPlayer.getDuration();
                // 30000 of 120000 ms gives 25.0; the float cast keeps the fraction.
                sdkPlayGetPos = (float) currentPosition / duration * 100f;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return sdkPlayGetPos;
    }

    @Override
    public int sdkPlayPause() {
        if (playFd != -1) {
            if (videoView != null) {
                if (videoView.isPlaying()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Resets the speed to 1 before pausing, so a later start runs at normal
                        // speed.
                        sdkPlayFast(0);
                    }
                    videoView.pause();
                }
                // Saved even when the view was already paused.
                currentPosition = videoView.getCurrentPosition();
                return 0;
            }
        }
        return TDConstants.TDMessageCode.TD_SDK_LOCAL_PLAYBACK_NOT_PLAY.getValue();
    }

    @Override
    public int sdkPlaySetPos(float pos) {
        if (playFd == -1) {
            BCLLog.e("playFd == -1");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        } else if (videoView != null && mediaPlayer != null) {
            // Pauses, resets the speed and seeks; the listener set below restarts playback when
            // the seek finishes.
            videoView.pause();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(1f));
            }
            // pos is a percentage, so 25.5 on a 200000 ms file seeks to 51000 ms.
            videoView.seekTo((int) (pos * videoView.getDuration() / 100));
            mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete(MediaPlayer mp) {
                    videoView.start();
                }
            });
        } else {
            // With no view or player the fraction is dropped (25.5 becomes 25), and the stored
            // path is replayed so the prepared callback seeks there.
            this.pos = (int) pos;
            startLocalPlay(recordFilePath, isNeedOpenFile);
        }
        return 0;
    }

    @Override
    public void sendMainMessage(int nLocalPlayerMsg, String strURL, int errType) {
        if (localPlayerHandler == null) {
            BCLLog.e("localPlayerHandler == null)");
            return;
        }
        Message msg;
        // Only these four numbers are forwarded, each mapped to its SDK code; any other number
        // returns without sending.
        switch (nLocalPlayerMsg) {
            case 26:
                msg = new Message();
                msg.what = TDConstants.TDMessageCode.TD_SDK_LOCAL_PLAYBACK_VIDEO_ENCRYPT.getValue();
                break;
            case 27:
                msg = new Message();
                msg.what = TDConstants.TDMessageCode.TD_SDK_LOCAL_PLAYBACK_VDECRYPT_FAILED.getValue();
                break;
            case 55:
                msg = new Message();
                msg.what = TDConstants.TDMessageCode.TD_SDK_HW_LOCAL_DECODER_ERROR.getValue();
                break;
            case 28:
                msg = new Message();
                msg.what = TDConstants.TDMessageCode.TD_SDK_LOCAL_PLAYBACK_PLAY_END.getValue();
                break;
            default:
                return;
        }
        // The play handle travels in obj as a boxed Long.
        msg.obj = playFd;
        localPlayerHandler.sendMessage(msg);
    }

    @Override
    public void setHandler(Handler localPlayerHandler) {
        this.localPlayerHandler = localPlayerHandler;
    }

    @Override
    public int setLocalPlayPos(int pos) {
        // Stores the start percentage for the next prepare, yet returns -1.
        this.pos = pos;
        return -1;
    }

    @Override
    public void setPlayFd(int playFd) {
        this.playFd = playFd;
    }

    @Override
    public long startAudioAMRPlay(String strfile) {
        return -1;
    }

    @Override
    public long startAudioRecordingPlay(int nType, String strURL) {
        return -1;
    }

    @Override
    public int startLocalPlay(String recordFilePath, boolean needOpenFile) {
        if ("".equals(recordFilePath)) {
            BCLLog.e("recordFilePath == null");
            return TDConstants.TDMessageCode.TD_SDK_PARAM_ERROR.getValue();
        }
        // Compared before the field is overwritten, so a different path makes the existing view
        // reopen the file.
        boolean samePath = TextUtils.equals(recordFilePath, this.recordFilePath);
        this.recordFilePath = recordFilePath;
        this.isNeedOpenFile = needOpenFile;
        this.decodeType = 1;
        // A first call, or a call after completion or destroy, builds a new view. Otherwise the
        // existing view reopens the file when it has no player or the path changed, or else is
        // restarted.
        if (videoView == null) {
            initPlayView(recordFilePath);
        } else if (mediaPlayer == null || !samePath) {
            videoView.setVideoPath(recordFilePath);
        } else {
            if (videoView.isPlaying()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Resets the speed to 1 if the file was playing.
                    sdkPlayFast(0);
                }
            }
            if (!needOpenFile) {
                // Returns to the position saved by sdkPlayPause.
                videoView.seekTo(currentPosition);
            }
            videoView.start();
        }
        isPlayEnd = false;
        // Marks playback as active even though preparation may still be pending.
        playFd = 0;
        return 0;
    }

    @Override
    public long stopAudioRecordingPlay(long lPlayID) {
        return -1;
    }

    @Override
    public int stopLocalPlay() {
        if (playFd == -1) {
            BCLLog.e("playFd == -1");
            return TDConstants.TDMessageCode.TD_SDK_LOCAL_PLAYBACK_NOT_PLAY.getValue();
        }
        closeSound();
        if (videoView != null) {
            videoView.stopPlayback();
            // stopPlayback releases the view's player, so the reference is cleared. The view stays
            // attached, and the next startLocalPlay reopens the file through it.
            mediaPlayer = null;
        }
        playFd = -1;
        return 0;
    }
}
