/*
 * Loads, holds and shows one Facebook Audience Network interstitial, using the same failure count
 * and delayed retry as the AdMob helper. initAdLoader creates the ad object and listener if they
 * are missing, then starts a load. The listener marks the helper ready on load and not ready on
 * impression. After a dismissal or error it reloads and reports the close to the base class's
 * static mAdCloseListener. Reloads destroy the old ad object before making a new one, reusing the
 * static mPlacementId.
 */
package com.gl.unityadsdk.adlibrary.adhelper.interAd.subHelper;

import android.app.Activity;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.gl.unityadsdk.MainActivity;
import com.gl.unityadsdk.adlibrary.AdConstants;
import com.gl.unityadsdk.adlibrary.base.BaseSubADHelper;
import com.gl.unityadsdk.adlibrary.base.BaseSubInterRewardHelper;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class FacebookInterPageADHelper extends BaseSubInterRewardHelper {

    /**
     * Static, recorded only when initAdLoader creates a new ad object, and read by every reload.
     */
    private static String mPlacementId;
    private InterstitialAd mInterstitialAd;
    private InterstitialAdListener mAdListener;
    private Disposable delayFlowable;

    public FacebookInterPageADHelper(){}

    /**
     * The listener captures this activity, and each reload it starts passes that activity on.
     */
    private void initAdListener(final Activity activity){
        mAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Reload first, which destroys the shown ad and starts the next one, then report
                // the close.
                reLoadAd(activity, false);
                BaseSubADHelper.mAdCloseListener.rewardAdClosed(interADFinishStatusComplete);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Errors add to the shared failure count. The toast shows only for the first
                // failure in a streak. The close is reported only when a listener is set, so a
                // caller waiting on a show still continues.
                adShowError(adError.getErrorMessage(), AdConstants.GLADFromFaceBook);
                BaseSubADHelper.mFailNum ++;
                if(MainActivity.isDebug && BaseSubADHelper.mFailNum == 1){
                    Toast.makeText(activity, "FBInterFailed"+BaseSubADHelper.mFailNum, Toast.LENGTH_SHORT).show();
                }
                reLoadAd(activity, false);
                if(BaseSubADHelper.mAdCloseListener != null) {
                    BaseSubADHelper.mAdCloseListener.rewardAdClosed(interADFinishStatusComplete);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Resets the count shared with the other networks' helpers.
                BaseSubADHelper.mFailNum = 0;
                setReady(true);
                if(MainActivity.isDebug) {
                    Toast.makeText(activity, "FBInterLoad", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Readiness is cleared when the impression is logged, not when the ad is
                // displayed.
                setReady(false);
            }
        };
    }

    public void destroy(){
        if(mInterstitialAd != null){
            mInterstitialAd.destroy();
        }

        if(mAdListener != null){
            mAdListener = null;
        }

        if(mCompositeDisposable != null){
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
        delayFlowable = null;
    }

    @Override
    public void initAdLoader(final Activity activity, String placementId) {
        // An existing ad object is reused, so a different placementId passed later is ignored
        // until a reload clears the object. Unlike the AdMob helper, null or empty ids are not
        // filtered here.
        if (mInterstitialAd == null) {
            mPlacementId = placementId;
            if (MainActivity.isDebug) {
                // Debug builds prefix the id with a test-ad tag.
                mInterstitialAd = new InterstitialAd(activity, "ID_HD_9_16_39S_APP_INSTALL#" + placementId);
            } else {
                mInterstitialAd = new InterstitialAd(activity, placementId);
            }
        }
        if(mAdListener == null){
            initAdListener(activity);
        }
        // Every call starts a load with the current listener attached through the load config.
        mInterstitialAd.loadAd(mInterstitialAd.buildLoadAdConfig().withAdListener(mAdListener).build());
    }

    @Override
    public void reLoadAd(final Activity activity, Boolean forceLoad) {
        // Forced path: reset the count and replace the ad object at once.
        // CompositeDisposable.remove disposes any pending delayed retry.
        if (forceLoad) {
            mFailNum = 0;
            if (mInterstitialAd != null) {
                mInterstitialAd.destroy();
            }
            mInterstitialAd = null;
            mAdListener = null;
            initAdLoader(activity, mPlacementId);
            if (delayFlowable != null) {
                if (mCompositeDisposable != null) {
                    mCompositeDisposable.remove(delayFlowable);
                }
                delayFlowable = null;
            }
        } else {
            // Below FAIL_COUNT the old object is destroyed and replaced immediately. At or above
            // it, a single delayed retry is scheduled instead.
            if (mFailNum < FAIL_COUNT) {
                if (mInterstitialAd != null) {
                    mInterstitialAd.destroy();
                }
                mInterstitialAd = null;
                mAdListener = null;
                initAdLoader(activity, mPlacementId);
            } else {
                if (delayFlowable == null) {
                    delayFlowable = Flowable.just(0).delay(DELAY_TIME, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) throws Exception {
                            // The count is reset and delayFlowable cleared before reloading, so
                            // this reload takes the immediate branch.
                            mFailNum = 0;
                            if (mCompositeDisposable != null) {
                                mCompositeDisposable.remove(delayFlowable);
                            }
                            delayFlowable = null;
                            reLoadAd(activity, false);
                        }
                    });

                    // Recreated if destroy disposed the previous composite.
                    if (mCompositeDisposable == null) {
                        mCompositeDisposable = new CompositeDisposable();
                    }
                    mCompositeDisposable.add(delayFlowable);
                }
            }
        }
    }

    @Override
    public void showAd(Activity activity) {
        // Shows only a loaded ad; otherwise the call does nothing and no close event follows.
        if(mInterstitialAd != null && mInterstitialAd.isAdLoaded()){
            mInterstitialAd.show();
        }
    }
}
