/*
 * Chooses one of three interstitial networks to show. loadInterPageAdSubHelper lazily creates the
 * helper for a network code and starts its first load. showInterPageAD checks every helper already
 * created, collects the ready ones, force-reloads the others, picks one at random and shows it.
 * The close of the shown ad is forwarded to the InterstitialAdCallBack. All helpers and the
 * callback are static, so every instance of this class shares them. setInterstitialCallBack must
 * run before showInterPageAD, because the no-ad-ready branch calls the callback without a null
 * check.
 */
package com.gl.unityadsdk.adlibrary.adhelper.interAd.singletonHelper;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.gl.unityadsdk.adlibrary.InterstitialAdCallBack;
import com.gl.unityadsdk.adlibrary.adhelper.interAd.subHelper.AdmobInterPageADHelper;
import com.gl.unityadsdk.adlibrary.adhelper.interAd.subHelper.FacebookInterPageADHelper;
import com.gl.unityadsdk.adlibrary.adhelper.interAd.subHelper.IronSourceInterPageADHelper;
import com.gl.unityadsdk.adlibrary.base.BaseSubADHelper;
import com.gl.unityadsdk.adlibrary.base.BaseSubInterRewardHelper;

import java.util.ArrayList;
import java.util.Random;

public class SingletonGLInterADHelper{
    // Holds indices of ready helpers: 0 = AdMob, 1 = Facebook, 2 = IronSource
    @Nullable
    private static final ArrayList<Integer> readyToShowInterADList = new ArrayList<>();

    @Nullable
    private static AdmobInterPageADHelper admobInterAdHelper;
    @Nullable
    private static FacebookInterPageADHelper facebookInterAdHelper;
    @Nullable
    private static IronSourceInterPageADHelper ironSourceInterAdHelper;

    /**
     * Read in two places: when a shown ad closes and when no helper is ready.
     */
    private static InterstitialAdCallBack mInterListener;

    /**
     * Each getter creates its helper on first use and returns that same static instance
     * afterwards.
     */
    private AdmobInterPageADHelper getAdmobInterADHelper(){
        if(admobInterAdHelper == null){
            admobInterAdHelper = new AdmobInterPageADHelper();
        }

        return admobInterAdHelper;
    }

    private FacebookInterPageADHelper getFacebookInterADHelper(){
        if(facebookInterAdHelper == null){
            facebookInterAdHelper = new FacebookInterPageADHelper();
        }

        return facebookInterAdHelper;
    }

    private IronSourceInterPageADHelper getIronSourceInterAdHelper() {
        if(ironSourceInterAdHelper == null){
            ironSourceInterAdHelper = new IronSourceInterPageADHelper();
        }
        return ironSourceInterAdHelper;
    }

    /**
     * The index is a show index from readyToShowInterADList (0, 1 or 2), not the ad_from network
     * code; any other value shows nothing.
     */
    private void showInterWithIndex(int index, Activity activity){
        BaseSubInterRewardHelper tempInterRewardHelper = null;
        switch (index){
            case 0:
                tempInterRewardHelper = getAdmobInterADHelper();
                break;
            case 1:
                tempInterRewardHelper = getFacebookInterADHelper();
                break;
            case 2:
                tempInterRewardHelper = getIronSourceInterAdHelper();
                break;
        }
        if(tempInterRewardHelper != null) {
            tempInterRewardHelper.showAd(activity);
            // Every close is forwarded as interstitialAdShowComplete, whatever finishStatus is.
            tempInterRewardHelper.setAdCloseListener(new BaseSubADHelper.AdCloseListener() {
                @Override
                public void rewardAdClosed(Integer finishStatus) {
                    if(mInterListener != null) {
                        mInterListener.interstitialAdShowComplete();
                    }
                }
            });
        }
    }

    /**
     * Uses the getters, so any helper never created before is created here just to be destroyed.
     */
    public void destroy(){
        getAdmobInterADHelper().destroy();
        getFacebookInterADHelper().destroy();
        getIronSourceInterAdHelper().destroy();
    }

    // ad_from: 0 = AdMob, 1 = Facebook, 6 = IronSource
    public void loadInterPageAdSubHelper(Activity activity, int ad_from, String ad_id) {
        // Network codes differ from show indices: IronSource is 6 here but 2 when shown. Any other
        // code, including 2, is ignored.
        switch (ad_from){
            case 0:
                getAdmobInterADHelper().initAdLoader(activity, ad_id);
                break;
            case 1:
                getFacebookInterADHelper().initAdLoader(activity, ad_id);
                break;
            case 6:
                getIronSourceInterAdHelper().initAdLoader(activity, ad_id);
                break;
        }
    }

    public void setInterstitialCallBack(InterstitialAdCallBack mListener){
        mInterListener = mListener;
    }

    public void showInterPageAD(Activity activity){
        // A forced reload resets the helper's failure count and cancels any pending delayed retry.
        Boolean forceReLoad = true;
        // Helpers that were never created through loadInterPageAdSubHelper are null and are
        // skipped. The checking order only affects the list's order, not the random choice.
        if(facebookInterAdHelper != null && facebookInterAdHelper.getReady()){
            if(readyToShowInterADList != null) {
                readyToShowInterADList.add(1);
            }
        }else{
            if(facebookInterAdHelper != null) {
                facebookInterAdHelper.reLoadAd(activity, forceReLoad);
            }
        }
        if(admobInterAdHelper != null && admobInterAdHelper.getReady()) {
            if (readyToShowInterADList != null) {
                readyToShowInterADList.add(0);
            }
        }else{
            if(admobInterAdHelper != null) {
                admobInterAdHelper.reLoadAd(activity, forceReLoad);
            }
        }
        if(ironSourceInterAdHelper != null && ironSourceInterAdHelper.getReady()) {
            if (readyToShowInterADList != null) {
                readyToShowInterADList.add(2);
            }
        }else{
            if(ironSourceInterAdHelper != null) {
                ironSourceInterAdHelper.reLoadAd(activity, forceReLoad);
            }
        }
        // With no ready helper, "Error" is sent to the callback and no reload of a null helper
        // happens.
        if(readyToShowInterADList == null || readyToShowInterADList.isEmpty()) {
            mInterListener.interstitialAdShowError("Error");
        }else{
            // Example: if Facebook and IronSource are ready, the list is [1, 2]. nextInt(2)
            // returns 0 or 1, so each is shown with equal chance.
            Random random = new Random();
            int index = random.nextInt(readyToShowInterADList.size());
            showInterWithIndex(readyToShowInterADList.get(index), activity);
            // The list is emptied, so the next call picks only among helpers ready then.
            readyToShowInterADList.clear();
        }
    }

}
