/*
 * Adapts the IronSource interstitial to the shared sub-helper contract: initAdLoader starts the
 * SDK for the interstitial unit, registers a listener and starts a load. The listener drives the
 * inherited ready flag: set on load, cleared when the ad opens, and on close a new load starts
 * before the close listener hears the complete status. showAd shows only when IronSource itself
 * reports an interstitial ready, and reLoadAd reruns initialization with the stored placement id.
 */
package com.gl.unityadsdk.adlibrary.adhelper.interAd.subHelper;

import android.app.Activity;

import com.gl.unityadsdk.adlibrary.AdConstants;
import com.gl.unityadsdk.adlibrary.base.BaseSubInterRewardHelper;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

/**
 * Wraps the IronSource interstitial. It is ready once loaded and no longer once opened; closing it
 * reports complete and loads the next one.
 */
public class IronSourceInterPageADHelper extends BaseSubInterRewardHelper {

    /**
     * Static, so reLoadAd reuses the id from the most recent initAdLoader call.
     */
    private static String mPlacementId;

    @Override
    public void initAdLoader(Activity activity, String placementId) {
        // A null activity skips everything, including storing the id, so a later reLoadAd keeps
        // the previous one.
        if (activity != null) {
            mPlacementId = placementId;
            IronSource.init(activity, placementId, IronSource.AD_UNIT.INTERSTITIAL);
            IronSource.setInterstitialListener(initAdInterCallBack());
            // Loading starts only after the listener is set, so the ready or failure callback has
            // somewhere to go.
            IronSource.loadInterstitial();
        }
    }

    private InterstitialListener initAdInterCallBack() {
        return new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {
                setReady(true);
            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                adShowError(ironSourceError.getErrorMessage(), AdConstants.GLADFromIronSource);
            }

            @Override
            public void onInterstitialAdOpened() {
                setReady(false);
            }

            @Override
            public void onInterstitialAdShowSucceeded() {

            }

            @Override
            public void onInterstitialAdClosed() {
                IronSource.loadInterstitial();
                mAdCloseListener.rewardAdClosed(interADFinishStatusComplete);
            }
        };
    }

    @Override
    public void showAd(Activity activity) {
        if (IronSource.isInterstitialReady()) {
            IronSource.showInterstitial();
        }
    }

    @Override
    public void reLoadAd(Activity activity, Boolean needReload) {
        if (needReload) {
            initAdLoader(activity, mPlacementId);
        }
    }

    public void destroy() {
        setReady(false);
    }
}
