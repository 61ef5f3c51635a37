// Stand-in for Unity's player class (the host engine is not rebuilt): only the member this plug-in reads.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
    /** The activity Unity runs in, set by UnityPlayerActivity.onCreate. */
    public static Activity currentActivity;
}
