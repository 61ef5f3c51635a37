// Stand-in for the AdMob SDK (an ad service, not rebuilt): keeps what it was given.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static Context initializedContext;
    public static RequestConfiguration requestConfiguration;

    public static void initialize(Context context) {
        initializedContext = context;
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }
}
