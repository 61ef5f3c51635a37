// Stand-in for the Audience Network SDK (an ad service, not rebuilt): keeps what it was given.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static Context initializedContext;

    public static void initialize(Context context) {
        // Only records the context; the real SDK starts its initialization here.
        initializedContext = context;
    }
}
