// Stand-in for the IronSource SDK (an ad service, not rebuilt). init makes a unit available for a
// non-empty app key; every answer comes later on the main looper, to the listener set by then.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class IronSource {
    public enum AD_UNIT { REWARDED_VIDEO, INTERSTITIAL }

    /** Set only by a test: the player closes the next rewarded videos before the reward. */
    public static boolean playerSkipsReward;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static RewardedVideoListener rewardedVideoListener;
    private static InterstitialListener interstitialListener;
    private static boolean rewardedVideoAvailable;
    private static String interstitialAppKey;
    private static boolean interstitialReady;

    public static void init(Activity activity, final String appKey, AD_UNIT... adUnits) {
        for (AD_UNIT adUnit : adUnits) {
            if (adUnit == AD_UNIT.INTERSTITIAL) {
                interstitialAppKey = appKey;
            } else if (appKey != null && !appKey.isEmpty()) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        rewardedVideoAvailable = true;
                        rewardedVideoListener.onRewardedVideoAvailabilityChanged(true);
                    }
                });
            }
        }
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static boolean isRewardedVideoAvailable() {
        return rewardedVideoAvailable;
    }

    public static void showRewardedVideo() {
        rewardedVideoAvailable = false;
        final boolean skipped = playerSkipsReward;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                // Opened, rewarded and closed fire together in one main-looper turn in this stub,
                // while the real SDK grants the reward only after the video plays.
                rewardedVideoListener.onRewardedVideoAdOpened();
                if (!skipped) {
                    rewardedVideoListener.onRewardedVideoAdRewarded(new Placement("DefaultRewardedVideo"));
                }
                rewardedVideoListener.onRewardedVideoAdClosed();
            }
        });
    }

    public static void loadInterstitial() {
        final String appKey = interstitialAppKey;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (appKey == null || appKey.isEmpty()) {
                    interstitialListener.onInterstitialAdLoadFailed(new IronSourceError("Missing app key"));
                } else {
                    interstitialReady = true;
                    interstitialListener.onInterstitialAdReady();
                }
            }
        });
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void showInterstitial() {
        interstitialReady = false;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                interstitialListener.onInterstitialAdOpened();
                interstitialListener.onInterstitialAdShowSucceeded();
                // The player closes the ad.
                interstitialListener.onInterstitialAdClosed();
            }
        });
    }

    /**
     * These lifecycle hooks do nothing in this stub, unlike the real SDK, which is meant to be
     * told of each pause and resume.
     */
    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }
}
