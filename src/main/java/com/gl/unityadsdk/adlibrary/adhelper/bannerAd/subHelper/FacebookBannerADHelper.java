/*
 * Builds one Facebook Audience Network banner that is 50 high, attaches its listener once, and
 * starts a load on every buildSmallAdView call. The view and listener are static, so all instances
 * share them. The listener reports results through setAdFrom, the ready flag and the base class's
 * success and fail listeners.
 */
package com.gl.unityadsdk.adlibrary.adhelper.bannerAd.subHelper;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.gl.unityadsdk.MainActivity;
import com.gl.unityadsdk.adlibrary.AdConstants;
import com.gl.unityadsdk.adlibrary.base.BaseSubBannerHelper;

public class FacebookBannerADHelper extends BaseSubBannerHelper {
    private static AdView mSmallBannerView;
    private static AdListener mSmallAdListener;

    public FacebookBannerADHelper(){}

    private void initSmallAdListener(){
        mSmallAdListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
              // On error the fail listener runs before the ready flag is cleared.
              adShowError(adError, AdConstants.GLADFromFaceBook);
              mLoadSmallFailedListener.onFail();
              setReady(false);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The source is recorded and the success listener gets the view before the banner
                // is marked ready.
                setAdFrom(AdConstants.GLADFromFaceBook);
                mLoadSmallSuccessListener.onSuccess(mSmallBannerView);
                setReady(true);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

    }

    public void buildSmallAdView(Activity activity, String smallAdId){
        if(mSmallBannerView == null){
            if(MainActivity.isDebug){
                // Debug builds prefix the placement id with a test-ad tag.
                mSmallBannerView = new AdView(activity, "IMG_16_9_LINK#"+smallAdId, AdSize.BANNER_HEIGHT_50);
            }else {
                mSmallBannerView = new AdView(activity, smallAdId, AdSize.BANNER_HEIGHT_50);
            }
            if(mSmallAdListener == null){
                initSmallAdListener();
            }
           // The listener is attached only when the view is created; later calls reuse the same
           // view and listener and only start a new load.
           mSmallBannerView.buildLoadAdConfig().withAdListener(mSmallAdListener);
        }
        mSmallBannerView.loadAd();
    }

    /**
     * Destroys the view but keeps the static reference, so a later build reuses that same object.
     */
    public void destroySmall(){
        if(mSmallBannerView != null) {
            mSmallBannerView.destroy();
        }
    }
}
