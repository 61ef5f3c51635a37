// Stand-in for Unity's player activity (the host engine is not rebuilt): it only records itself as
// UnityPlayer.currentActivity, as the activity Unity starts.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnityPlayer.currentActivity = this;
    }
}
