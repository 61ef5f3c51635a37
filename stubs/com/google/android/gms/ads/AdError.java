// Stand-in for the AdMob SDK (an ad service, not rebuilt): an error with a code.
package com.google.android.gms.ads;

public class AdError {
    private final int code;

    public AdError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
