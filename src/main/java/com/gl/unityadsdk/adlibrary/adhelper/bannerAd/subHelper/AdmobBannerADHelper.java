/*
 * Builds one AdMob banner view, loads an ad into it, and reports the result through the base
 * class's ready flag and its success and fail listeners. The view and listener are static, so
 * every instance of this class shares them. buildSmallAdView creates the view on first use and
 * then calls loadBannerAd, which needs that view to exist. A failed load drops the view, so the
 * next build starts with a fresh one.
 */
package com.gl.unityadsdk.adlibrary.adhelper.bannerAd.subHelper;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.gl.unityadsdk.MainActivity;
import com.gl.unityadsdk.adlibrary.AdConstants;
import com.gl.unityadsdk.adlibrary.base.BaseSubBannerHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.Arrays;
import java.util.List;

public class AdmobBannerADHelper extends BaseSubBannerHelper {

    /**
     * Static and shared by all instances; null until the first build and again after a failed
     * load.
     */
    private static AdView mSmallBannerView;
    /**
     * Created lazily by loadBannerAd and cleared by destroySmall, so the next load builds a new
     * one.
     */
    private static AdListener mSmallAdListener;

    public AdmobBannerADHelper(){
    }

    private void initSmallAdListener(){
        mSmallAdListener = new AdListener(){

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdClosed() {
                // Once closed, the banner no longer counts as ready.
                setReady(false);

                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // The view is dropped before the fail listener runs, so a retry from that listener
                // goes through buildSmallAdView and builds a new view.
                adShowError(loadAdError.getCode(), AdConstants.GLADFromAdMob);
                mSmallBannerView = null;
                mLoadSmallFailedListener.onFail();

                super.onAdFailedToLoad(loadAdError);
            }

            @Override
            public void onAdLoaded() {
                // Ready is set before the success listener receives the view, so that listener
                // already sees the banner as ready.
                setReady(true);
                mLoadSmallSuccessListener.onSuccess(mSmallBannerView);

                super.onAdLoaded();
            }
        };

    }

    private void loadBannerAd(int bannerType, Activity activity){
        if(mSmallAdListener == null){
            initSmallAdListener();
        }
        // Dereferences the static view, so this must run after buildSmallAdView has created it.
        mSmallBannerView.setAdListener(mSmallAdListener);

        AdRequest adRequest;

        // In debug builds the test device list is registered globally with MobileAds before
        // loading; the request itself is built the same way in both branches.
        if(MainActivity.isDebug){
            adRequest = new AdRequest.Builder().build();
            List<String> testDeviceIds = Arrays.asList("831592090BB51D8BA4AAC6C53E4FAE4B");
            RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
            MobileAds.setRequestConfiguration(configuration);
        }else {
            adRequest = new AdRequest.Builder().build();
        }
        mSmallBannerView.loadAd(adRequest);
    }

    public void buildSmallAdView(int bannerType, Activity activity, String smallAdId) {
        // An existing view is reused, so its size and unit id stay as set at first build and a new
        // smallAdId has no effect until the view is dropped.
        if (mSmallBannerView == null) {
            mSmallBannerView = new AdView(activity);
            mSmallBannerView.setAdSize(AdSize.BANNER);
            if(MainActivity.isDebug){
                mSmallBannerView.setAdUnitId( "ca-app-pub-3940256099942544/6300978111");
            }else {
                mSmallBannerView.setAdUnitId(smallAdId);
            }
        }
        loadBannerAd(bannerType, activity);
    }

    /**
     * Only the listener reference is cleared here; the next load creates a new listener for the
     * view.
     */
    public void destroySmall(){
        if(mSmallBannerView != null) {
            mSmallBannerView.destroy();
        }
        if(mSmallAdListener != null){
            mSmallAdListener = null;
        }
    }
}
