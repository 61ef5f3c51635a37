/*
 * Keeps one IronSource reward helper and one Unity listener in static fields, shared by every
 * instance of this class. loadRewardHelper creates the helper on first use and starts its load.
 * showRewardAd either wires a close listener that forwards the finish status to Unity and then
 * shows, or reports an error and asks the helper to load again.
 */
package com.gl.unityadsdk.adlibrary.adhelper.rewardAd.singletonHelper;

import android.app.Activity;

import com.gl.unityadsdk.adlibrary.RewardAdCallBack;
import com.gl.unityadsdk.adlibrary.adhelper.rewardAd.subHelper.IronSourceRewardADHelper;
import com.gl.unityadsdk.adlibrary.base.BaseSubADHelper;

/**
 * Loads and shows the rewarded ad. IronSource (6) is the one reward platform; other values are
 * ignored.
 */
public class SingletonGLRewardADHelper {

    private static IronSourceRewardADHelper ironSourceRewardAdHelper;

    private static RewardAdCallBack mRewardListener;

    // ad_from: 6 = IronSource, as in SingletonGLInterADHelper.loadInterPageAdSubHelper
    public void loadRewardHelper(Activity activity, int ad_from, String ad_id) {
        if (ad_from == 6) {
            if (ironSourceRewardAdHelper == null) {
                ironSourceRewardAdHelper = new IronSourceRewardADHelper();
            }
            ironSourceRewardAdHelper.initAdLoader(activity, ad_id);
        }
    }

    public void setRewardAdFinishListener(RewardAdCallBack mListener) {
        mRewardListener = mListener;
    }

    public void showRewardAd(Activity activity) {
        // Showing needs both a helper and a finished load; otherwise, including before any
        // loadRewardHelper call with 6, control takes the error branch.
        if (ironSourceRewardAdHelper != null && ironSourceRewardAdHelper.getReady()) {
            // The close listener reads mRewardListener only when the ad closes, so a listener set
            // after the show still receives the status.
            ironSourceRewardAdHelper.setAdCloseListener(new BaseSubADHelper.AdCloseListener() {
                @Override
                public void rewardAdClosed(Integer finishStatus) {
                    if (mRewardListener != null) {
                        mRewardListener.rewardAdShowComplete(finishStatus);
                    }
                }
            });
            ironSourceRewardAdHelper.showAd(activity);
        } else {
            // Nothing is ready: the caller hears the error and the helper loads again.
            mRewardListener.rewardAdShowError("Error");
            if (ironSourceRewardAdHelper != null) {
                ironSourceRewardAdHelper.reLoadAd(activity, true);
            }
        }
    }
}
