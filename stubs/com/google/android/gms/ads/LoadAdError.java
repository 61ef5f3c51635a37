// Stand-in for the AdMob SDK (an ad service, not rebuilt): the error of a failed load.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code) {
        super(code);
    }
}
