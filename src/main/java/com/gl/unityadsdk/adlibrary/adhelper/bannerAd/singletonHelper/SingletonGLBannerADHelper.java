/*
 * Fills a FrameLayout with a small banner from AdMob (platform 0) or Facebook (platform 1). Each
 * fill builds a fresh sub-helper, records the first placement id seen for the platform, and
 * attaches two listeners. On success the container's content is replaced and the failure count
 * resets; on failure the fill retries. reloadSmallBanner replays the recorded placements, and
 * destroyAllBannerADHelper destroys both sub-helpers and forgets the placements.
 */
package com.gl.unityadsdk.adlibrary.adhelper.bannerAd.singletonHelper;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.gl.unityadsdk.MainActivity;
import com.gl.unityadsdk.adlibrary.adhelper.bannerAd.subHelper.AdmobBannerADHelper;
import com.gl.unityadsdk.adlibrary.adhelper.bannerAd.subHelper.FacebookBannerADHelper;
import com.gl.unityadsdk.adlibrary.base.BaseSubADHelper;
import com.gl.unityadsdk.adlibrary.base.BaseSubBannerHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/*
* banner广告单例管理
*/
public class SingletonGLBannerADHelper {

    /**
     * Passed to the AdMob builder as the banner type.
     */
    public static final int BANNER_TYPE_SMALL = 1001;

    private static boolean isFbBanner = true;
    
    private AdmobBannerADHelper smallBannerADHelper;
    private FacebookBannerADHelper smallBannerFBHelper;

    /**
     * Static, so it is shared by every instance; setStrategyToFill stores it in milliseconds,
     * turning 30 into 30000.
     */
    private static int mAdClickDuration;
    private static int mAdBlockDuration;
    
    
    /**
     * Filled by setStrategyToFill. The fill and reload paths do not read it.
     */
    private ArrayList<Integer> mBannerStrategyList = new ArrayList<>();
    /**
     * Keyed by platform code; created lazily by the first fill and set back to null by
     * destroyAllBannerADHelper.
     */
    private HashMap<Integer ,String > mSmallBannerPlacementMap;
    /**
     * One counter shared by all platforms and fills; it counts failures since the last success.
     */
    private int mBannerFailNum = 0;

    /**
     * Returns a new AdMob helper after its build call; the caller attaches the listeners
     * afterwards.
     */
    private BaseSubBannerHelper buildSmallAdmobAdView(Activity activity, String adId) {
        getAbSmallBannerADHelper();
        smallBannerADHelper.buildSmallAdView(BANNER_TYPE_SMALL, activity, adId);
        return smallBannerADHelper;
    }

    private BaseSubBannerHelper buildSmallFBAdView(Activity activity, String adId) {
        getFbSmallBannerADHelper();
        smallBannerFBHelper.buildSmallAdView(activity, adId);
        return smallBannerFBHelper;
    }



    /**
     * Always leaves a new instance in the field, replacing any earlier one.
     */
    private void getAbSmallBannerADHelper() {
        if (smallBannerADHelper != null) {
            smallBannerADHelper = null;
        }

        smallBannerADHelper = new AdmobBannerADHelper();
    }

    private void getFbSmallBannerADHelper(){

        if (smallBannerFBHelper != null){
            smallBannerFBHelper = null;
        }
        smallBannerFBHelper = new FacebookBannerADHelper();
    }
    

    /**
     * Each live sub-helper is destroyed before being dropped; clearing the map makes the next fill
     * start a fresh one.
     */
    public void destroyAllBannerADHelper() {
        if (smallBannerADHelper != null) {
            smallBannerADHelper.destroySmall();
            smallBannerADHelper = null;
        }
        if (smallBannerFBHelper!=null){
            smallBannerFBHelper.destroySmall();
            smallBannerFBHelper = null;
        }
        if (mSmallBannerPlacementMap!=null){
            mSmallBannerPlacementMap = null;
        }
    }

    public void fillSmallBannerView(Activity activity, FrameLayout flSmallLayout,int adPlatform, String adId) {
        try {
            BaseSubBannerHelper baseSubBannerHelper = null;
            
            if (mSmallBannerPlacementMap == null) {
                mSmallBannerPlacementMap = new HashMap<>();
            }
            
            // Only the first id per platform is kept: fill(0, "a") then fill(0, "b") leaves {0:
            // "a"}, so a reload uses "a".
            if (!mSmallBannerPlacementMap.containsKey(adPlatform)) {
                mSmallBannerPlacementMap.put(adPlatform, adId);
            }
            // 0: AdMob, 1: Facebook
            switch (adPlatform){
                case 0:
                    baseSubBannerHelper = buildSmallAdmobAdView(activity, adId);
                    break;
                case 1:
                    baseSubBannerHelper = buildSmallFBAdView(activity, adId);
                    break;
                // An unknown platform builds nothing and attaches no listeners, yet it was already
                // recorded above, so a reload calls this again and again does nothing.
                default:
                    break;
            }

            if (baseSubBannerHelper != null) {
                baseSubBannerHelper.setLoadSmallFailedListener(new BaseSubBannerHelper.loadBannerFailed() {

                    @Override
                    public void onFail() {
                        // On failure the same platform and id are retried right away, up to
                        // FAIL_COUNT failures in a row; a success starts the count again.
                        mBannerFailNum++;
                        if (mBannerFailNum < BaseSubADHelper.FAIL_COUNT) {
                            fillSmallBannerView(activity, flSmallLayout,adPlatform, adId);
                        }
                    }
                });
                baseSubBannerHelper.setLoadSmallSuccessListener(new BaseSubBannerHelper.loadBannerSuccess() {

                    @Override
                    public void onSuccess(ViewGroup view) {
                        mBannerFailNum = 0;
                        // Removing the old view first keeps at most one banner in the container.
                        if (flSmallLayout.getChildCount() >= 1) {
                            flSmallLayout.removeAllViews();
                        }
                        flSmallLayout.addView(view);
                    }
                });
            }
        } catch (Exception e) {
            // Any exception is printed and swallowed, leaving the container unchanged.
            e.printStackTrace();
        }
    }

    public void setStrategyToFill(List<Integer> strategy,int clickStrategy,int blockStrategy) {
        // Replaces the list's contents rather than the list itself.
        mBannerStrategyList.clear();
        mBannerStrategyList.addAll(strategy);
        mAdClickDuration = clickStrategy*1000;
    }
    public void reloadSmallBanner(Activity activity, FrameLayout flSmallLayout){
        // Expects a fill since the last destroy, so that the map exists.
        if (mSmallBannerPlacementMap.size()==0){
            return;
        }

        Iterator<Map.Entry<Integer, String>> iterator = mSmallBannerPlacementMap.entrySet().iterator();
        // Every recorded platform is filled in turn, and each success replaces the container's
        // content, so with two platforms the last one to load is the one shown.
        while (iterator.hasNext()){
            if (MainActivity.isDebug){
                Toast.makeText(activity,"reloadBanner",Toast.LENGTH_SHORT).show();
                Log.e("bannerView","reloadBanner");
            }

            Map.Entry<Integer, String> entry = iterator.next();
            fillSmallBannerView(activity, flSmallLayout, entry.getKey(),entry.getValue());
        }
    }
}
