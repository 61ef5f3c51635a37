/*
 * Connects the IronSource rewarded-video SDK to the shared sub-helper state in the base class.
 * initAdLoader starts the SDK and registers a listener whose callbacks keep the ready flag and
 * finish status current. When an ad opens, the status is first set to skipped (201). A reward
 * callback raises it to complete (202). On close, the stored status is passed to the shared static
 * close listener on the UI thread.
 */
package com.gl.unityadsdk.adlibrary.adhelper.rewardAd.subHelper;

import android.app.Activity;

import com.gl.unityadsdk.adlibrary.AdConstants;
import com.gl.unityadsdk.adlibrary.base.BaseSubInterRewardHelper;
import com.gl.unityadsdk.adlibrary.thread.ThreadUtils;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class IronSourceRewardADHelper extends BaseSubInterRewardHelper {


    private static String TAG = "IronSourceRewardADHelper";
    /**
     * Static, so every instance shares the last id given to initAdLoader; reLoadAd reuses it.
     */
    private static String mPlacementId;

    // region 初始化广告加载器
    @Override
    public void initAdLoader(Activity activity, String placementId) {
        if (activity != null) {
            // 保存 id
            mPlacementId = placementId;
            IronSource.init(activity, placementId, IronSource.AD_UNIT.REWARDED_VIDEO);
            // Registers a new listener on each init, which ties later callbacks to this helper
            // instance.
            IronSource.setRewardedVideoListener(initAdRewardCallBack(activity));
        }
    }
    // endregion

    // region 广告回调
    private RewardedVideoListener initAdRewardCallBack(Activity activity) {
        return new RewardedVideoListener() {
            @Override
            public void onRewardedVideoAdOpened() {
                // 先记为跳过，获得奖励时再改为完成
                adDidCloseWithFinishStatus(rewardADFinishStatusSkiped, AdConstants.GLADFromIronSource);
                // The opened ad is no longer ready until the availability callback reports true
                // again.
                setReady(false);
            }

            @Override
            public void onRewardedVideoAdClosed() {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 关闭广告回调
                        int intValue = getAdFinishStatus();
                        // mAdCloseListener is static and set through setAdCloseListener, so it
                        // must be set before any ad closes.
                        mAdCloseListener.rewardAdClosed(intValue);

                    }
                });
            }

            @Override
            public void onRewardedVideoAvailabilityChanged(boolean available) {
                // the available state of ads changed.
                setReady(available);
            }

            @Override
            public void onRewardedVideoAdStarted() {

            }

            @Override
            public void onRewardedVideoAdEnded() {

            }

            @Override
            public void onRewardedVideoAdRewarded(Placement placementInfo) {
                // the user should be rewarded
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // This overwrites the skipped status set on open, so the close callback
                        // reads 202 instead of 201.
                        adDidCloseWithFinishStatus(rewardADFinishStatusComplete, AdConstants.GLADFromIronSource);
                    }
                });
            }

            // Only stores the error and source; it neither calls the close listener nor changes
            // the ready flag.
            @Override
            public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {
                // a rewarded video ad has failed to show
                adShowError(ironSourceError.getErrorMessage(), AdConstants.GLADFromIronSource);
            }

            @Override
            public void onRewardedVideoAdClicked(Placement placementInfo) {

            }
        };
    }
    // endregion

    // region 展示广告
    @Override
    public void showAd(Activity activity) {
        // When no video is available this returns without showing anything or firing any callback.
        if (IronSource.isRewardedVideoAvailable()) {
            IronSource.showRewardedVideo();
        }
    }
    // endregion

    // region 广告加载失败重新加载

    /**
     * 广告加载失败重新加载
     *
     * @param activity 上下文
     * @param needReload 是否需要重新加载 ad 对象
     */
    @Override
    public void reLoadAd(Activity activity, Boolean needReload) {
        // needReload is unboxed here, so it must not be null.
        if (needReload) {
            initAdLoader(activity, mPlacementId);
        }
    }
    // endregion
    // region 生命周期
    public void onPause(Activity activity) {
        IronSource.onPause(activity);
    }

    public void onResume(Activity activity) {
        IronSource.onResume(activity);
    }
    // endregion
}
