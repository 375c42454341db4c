/*
 * Stand-in for the native FFmpeg wrapper that the albums use to convert recordings. There is no
 * FFmpeg library here: every command ends at once, on a background thread, with result -1
 * (failed), so the callers take their error path.
 */
package com.mobile.common.ffmpeg;

public class FFmpegAPI {

    public interface OnExecListener {
        void onExecuted(int ret);
    }

    public static void exec(String[] cmds, final OnExecListener listener) {
        if (listener == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                listener.onExecuted(-1);
            }
        }, "FFmpegAPI").start();
    }
}
