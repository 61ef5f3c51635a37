package com.gl.unityadsdk.adlibrary.thread;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts work to the UI thread, in the order it was posted.
 */
public class ThreadUtils {
    /**
     * Null until init runs; runOnUiThread before that throws NullPointerException.
     */
    private static Handler mMainHandler;

    public static void init() {
        mMainHandler = new Handler(Looper.getMainLooper());
    }

    public static void runOnUiThread(Runnable runnable) {
        mMainHandler.post(runnable);
    }
}
