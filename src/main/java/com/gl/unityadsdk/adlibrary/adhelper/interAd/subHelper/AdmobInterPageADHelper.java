/*
 * Loads, holds and shows one AdMob interstitial, and after a dismissal or failure it loads the
 * next one. Loads are posted to the UI thread and use the placement id remembered in the static
 * mPlacementId. Failures add to the shared BaseSubADHelper.mFailNum. Below FAIL_COUNT, reLoadAd
 * retries at once. At FAIL_COUNT or above, it schedules one RxJava retry after DELAY_TIME seconds,
 * which first resets the count. Close events go to the base class's static mAdCloseListener, which
 * the coordinator sets when it shows an ad.
 */
package com.gl.unityadsdk.adlibrary.adhelper.interAd.subHelper;

import android.app.Activity;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.gl.unityadsdk.MainActivity;
import com.gl.unityadsdk.adlibrary.AdConstants;
import com.gl.unityadsdk.adlibrary.base.BaseSubADHelper;
import com.gl.unityadsdk.adlibrary.base.BaseSubInterRewardHelper;
import com.gl.unityadsdk.adlibrary.thread.ThreadUtils;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class AdmobInterPageADHelper extends BaseSubInterRewardHelper {
    /**
     * Static, set by each valid initAdLoader and read by every reload; while it is null, reloads
     * load nothing.
     */
    private static String mPlacementId;
    /**
     * Set only by the load callback; null while loading or after a failure, in which case showAd
     * does nothing.
     */
    private InterstitialAd mInterstitialAd;
    private AdListener mAdListener;
    /**
     * Non-null while a delayed retry is pending, which stops a second one from being scheduled.
     */
    private Disposable delayFlowable;

    public AdmobInterPageADHelper(){}

    private void loadAd(Activity activity, String mId){
        AdRequest adRequest = new AdRequest.Builder().build();
        // The callbacks capture this activity, so every reload they start uses it.
        InterstitialAd.load(activity, mId, adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // A failure clears the ad, counts toward the shared failure total and
                        // reloads through the non-forced path, so repeated failures end up on the
                        // delayed retry.
                        mInterstitialAd = null;
                        adShowError(loadAdError, AdConstants.GLADFromAdMob);
                        BaseSubADHelper.mFailNum ++;
                        reLoadAd(activity, false);
                        // The close listener is called even on a load failure, so the caller's
                        // interstitial callback completes either way, once a show has set it.
                        if(BaseSubADHelper.mAdCloseListener != null) {
                            BaseSubADHelper.mAdCloseListener.rewardAdClosed(interADFinishStatusComplete);
                        }
                        // The toast shows only for the first failure in a streak, because any
                        // successful load resets the count to 0.
                        if(MainActivity.isDebug && BaseSubADHelper.mFailNum == 1){
                            Toast.makeText(activity, "AdMobInterFailed"+BaseSubADHelper.mFailNum, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(@NonNull final InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        // A fresh content callback is attached to each loaded ad.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // The next ad starts loading before the close is reported, so a
                                // replacement is already on its way when the caller continues.
                                reLoadAd(activity, false);
                                BaseSubADHelper.mAdCloseListener.rewardAdClosed(interADFinishStatusComplete);
                                super.onAdDismissedFullScreenContent();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                // An ad that can't be shown is used up: load the next one and
                                // let the caller go on, as a dismissal does.
                                setReady(false);
                                reLoadAd(activity, false);
                                BaseSubADHelper.mAdCloseListener.rewardAdClosed(interADFinishStatusComplete);
                                super.onAdFailedToShowFullScreenContent(adError);
                            }

                            @Override
                            public void onAdImpression() {

                                super.onAdImpression();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Cleared once shown, so the coordinator will not choose an ad
                                // that is already used up.
                                setReady(false);
                                super.onAdShowedFullScreenContent();
                            }
                        });

                        // mFailNum is accessed through the base class, so a success here also
                        // resets the count other networks' helpers read.
                        BaseSubADHelper.mFailNum = 0;
                        setReady(true);
                        if(MainActivity.isDebug) {
                            Toast.makeText(activity, "AdMobInterLoad", Toast.LENGTH_SHORT).show();
                        }

                        super.onAdLoaded(interstitialAd);
                    }
                });
    }

    /**
     * Drops references and disposes the shared composite, so no pending delayed retry fires.
     */
    public void destroy(){
        if(mInterstitialAd != null){
            mInterstitialAd = null;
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
    public void initAdLoader(final Activity activity, final String placementId) {
        // Null or empty ids are ignored, so a reload made before any valid init loads nothing.
        if(activity != null && placementId != null && !placementId.equals("")){
            mPlacementId = placementId;
            // The load is posted to the UI thread; the debug branch swaps in a fixed test unit id.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(MainActivity.isDebug){
                        loadAd(activity, "ca-app-pub-3940256099942544/1033173712");
                    }else {
                            loadAd(activity, placementId);
                    }
                }
            });
        }
    }

    @Override
    public void reLoadAd(final Activity activity, Boolean forceLoad) {
        // Forced path: reset the count, drop the ad and load at once. CompositeDisposable.remove
        // also disposes the pending retry, so it cannot fire a second load.
        if (forceLoad) {
            mFailNum = 0;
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
            // Below FAIL_COUNT the reload is immediate. At or above it, the load waits for the
            // delayed retry.
            if (mFailNum < FAIL_COUNT) {
                mInterstitialAd = null;
                mAdListener = null;
                initAdLoader(activity, mPlacementId);
            } else {
                if (delayFlowable == null) {
                    // The delay runs on the io scheduler and delivers on the main thread. accept
                    // resets the count and clears delayFlowable before reloading, so that reload
                    // takes the immediate branch.
                    delayFlowable = Flowable.just(0).delay(DELAY_TIME, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) throws Exception {
                            mFailNum = 0;
                            if (mCompositeDisposable != null) {
                                mCompositeDisposable.remove(delayFlowable);
                            }
                            delayFlowable = null;
                            reLoadAd(activity, false);
                        }
                    });

                    // The composite is recreated if destroy disposed it, since a disposed
                    // composite would dispose anything added to it.
                    if (mCompositeDisposable == null) {
                        mCompositeDisposable = new CompositeDisposable();
                    }
                    mCompositeDisposable.add(delayFlowable);
                }
            }
        }
    }

    @Override
    public void showAd(final Activity activity) {
        // Without a held ad nothing is shown and no close event follows from this call.
        if(mInterstitialAd != null) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mInterstitialAd.show(activity);
                }
            });
        }
    }


}
