/*
 * Defines the result a notch query hands back: whether a cutout exists, and its bounding
 * rectangles.
 */
package com.gl.unityadsdk.adlibrary.notchlib;

import android.graphics.Rect;

import java.util.List;

/**
 * 刘海屏信息和回调
 */
public interface INotchScreen {

    interface NotchScreenCallback {
        void onResult(NotchScreenInfo notchScreenInfo);
    }

    class NotchScreenInfo {
        public boolean hasNotch;
        public List<Rect> notchRects;
    }
}
