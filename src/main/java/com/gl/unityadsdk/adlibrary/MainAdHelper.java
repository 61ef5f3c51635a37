/*
 * Routes each ad call from MainActivity to one of three helpers, for reward, interstitial and
 * banner ads, and starts the AdMob and Facebook SDKs. Every helper call casts the given Context to
 * Activity. The show methods register the callback before showing, so the callback that takes
 * effect is the one passed to the latest show call.
 */
package com.gl.unityadsdk.adlibrary;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.gl.unityadsdk.MainActivity;
import com.gl.unityadsdk.adlibrary.adhelper.bannerAd.singletonHelper.SingletonGLBannerADHelper;
import com.gl.unityadsdk.adlibrary.adhelper.interAd.singletonHelper.SingletonGLInterADHelper;
import com.gl.unityadsdk.adlibrary.adhelper.rewardAd.singletonHelper.SingletonGLRewardADHelper;
import com.gl.unityadsdk.adlibrary.thread.ThreadUtils;
import com.google.android.gms.ads.MobileAds;

public class MainAdHelper {

    /**
     * Each helper is created with this object and kept for its lifetime, so load and show calls
     * for one ad type reach the same helper instance.
     */
    SingletonGLRewardADHelper rewardAdHelper = new SingletonGLRewardADHelper();
    SingletonGLInterADHelper interADHelper = new SingletonGLInterADHelper();
    SingletonGLBannerADHelper bannerADHelper = new SingletonGLBannerADHelper();

    /**
     * Only sets up ThreadUtils; the context is not used.
     */
    public void initAdSdk(Context context) {
        ThreadUtils.init();
    }

    public void initAdMobAdSdk(Context context) {
          MobileAds.initialize(context);
    }

    public void initFaceBookAdSdk(Context context){
        AudienceNetworkAds.initialize(context);
        // isDebug is read at call time, so it must be set through MainActivity.setContext first to
        // take effect.
        if (MainActivity.isDebug){
            AdSettings.setTestMode(true);
        }
    }

    public void initInterPage(Context context, int adPlatform, String placementId) {
        interADHelper.loadInterPageAdSubHelper((Activity) context, adPlatform, placementId);
    }

    public void showInterPage(Context context,InterstitialAdCallBack callBack) {
        interADHelper.setInterstitialCallBack(callBack);
        interADHelper.showInterPageAD((Activity) context);
    }

    public void initRewardAd(Context context,int adPlatform,String placementId){
        rewardAdHelper.loadRewardHelper((Activity) context,adPlatform,placementId);
    }

    public void startRewardAd(Context context, RewardAdCallBack callBack){
        rewardAdHelper.setRewardAdFinishListener(callBack);
        rewardAdHelper.showRewardAd((Activity) context);
    }

    public void showBanner(Context context, FrameLayout bannerView,int adPlatform, String placementId){

        if (MainActivity.isDebug){
            Toast.makeText(context,"fillBanner",Toast.LENGTH_SHORT).show();
            Log.e("bannerView","fillBanner");
        }
        bannerADHelper.fillSmallBannerView((Activity) context,bannerView,adPlatform,placementId);
    }

    /**
     * Replays the placements the banner helper recorded during earlier fills into the given
     * container.
     */
    public void reloadBanner(Context context, FrameLayout bannerView){
        bannerADHelper.reloadSmallBanner((Activity) context,bannerView);
    }

    /**
     * Destroys both banner sub-helpers and forgets the recorded placements.
     */
    public void removeBanner(){
        bannerADHelper.destroyAllBannerADHelper();
    }

}
