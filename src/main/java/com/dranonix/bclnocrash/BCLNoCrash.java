package com.dranonix.bclnocrash;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

/**
 * Crash guard. install() puts an uncaught-exception handler in front of the process's one: every
 * uncaught exception goes to the listener first. A crash on a background thread then ends only
 * that thread and the app goes on; a crash on the main thread (whose message loop is gone) and,
 * in debug mode, every crash is handed on to the previous handler as before.
 */
public class BCLNoCrash {

    /** Told of every uncaught exception before anything else happens to it. */
    public interface OnCrashListener {
        void onCrash(Thread t, Throwable e);
    }

    private static final BCLNoCrash INSTANCE = new BCLNoCrash();

    private boolean debug;
    private boolean installed;
    private OnCrashListener listener;
    private Thread.UncaughtExceptionHandler previousHandler;

    public static BCLNoCrash getInstance() {
        return INSTANCE;
    }

    /**
     * @param isDebug true: crashes are only reported to the listener and then go on as usual
     */
    public void init(Context context, boolean isDebug) {
        this.debug = isDebug;
    }

    public synchronized void install(OnCrashListener onCrashListener) {
        this.listener = onCrashListener;
        if (installed) {
            return;
        }
        installed = true;
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                handle(t, e);
            }
        });
    }

    void handle(Thread t, Throwable e) {
        OnCrashListener l = listener;
        if (l != null) {
            try {
                l.onCrash(t, e);
            } catch (Throwable inner) {
                Log.e("BCLNoCrash", "crash listener failed", inner);
            }
        }
        boolean mainThread = t == Looper.getMainLooper().getThread();
        if ((debug || mainThread) && previousHandler != null) {
            previousHandler.uncaughtException(t, e);
        } else {
            Log.e("BCLNoCrash", "caught crash on thread " + t.getName(), e);
        }
    }
}
