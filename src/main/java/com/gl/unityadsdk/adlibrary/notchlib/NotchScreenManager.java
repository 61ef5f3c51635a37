package com.gl.unityadsdk.adlibrary.notchlib;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;

import com.gl.unityadsdk.adlibrary.thread.ThreadUtils;

/**
 * Reads the cutout of the activity's display (API 29 and up; none below) and answers through the
 * callback on the UI thread, after getNotchInfo has returned.
 */
public class NotchScreenManager {
    private static final NotchScreenManager INSTANCE = new NotchScreenManager();

    public static NotchScreenManager getInstance() {
        return INSTANCE;
    }

    public void getNotchInfo(final Activity activity, final INotchScreen.NotchScreenCallback callback) {
        // Posted even from the UI thread, so the callback always runs after getNotchInfo returns;
        // ThreadUtils.init must have run.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                INotchScreen.NotchScreenInfo info = new INotchScreen.NotchScreenInfo();
                // getCutout exists from API 29; older devices report no notch.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    DisplayCutout cutout = activity.getWindowManager().getDefaultDisplay().getCutout();
                    // A cutout with no bounding rects counts as no notch.
                    if (cutout != null && !cutout.getBoundingRects().isEmpty()) {
                        info.hasNotch = true;
                        info.notchRects = cutout.getBoundingRects();
                    }
                }
                callback.onResult(info);
            }
        });
    }
}
