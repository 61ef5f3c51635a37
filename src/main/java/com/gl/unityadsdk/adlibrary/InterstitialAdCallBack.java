package com.gl.unityadsdk.adlibrary;

/**
 * Implemented on the Unity side: the result of showInterPage.
 */
public interface InterstitialAdCallBack {
    void interstitialAdShowComplete();

    /**
     * Also heard when showInterPage finds no interstitial ready.
     */
    void interstitialAdShowError(String error);
}
