/*
 * Exposes ad and notch-height operations as public methods that forward to one MainAdHelper, using
 * the Context stored by setContext for every later call. setContext must run first, and the
 * context must be an Activity because the helper and setNotchInScreenResult cast it to one. Banner
 * methods post their work through ThreadUtils to the UI thread and share one bannerView container
 * plus the isReloadBanner flag: initBanner creates the container and starts a fill, showBanner
 * reveals it, hiddenBanner hides and empties it, and removeBanner empties it. The notch height is
 * written to shared preferences under "NotchInScreenHeight" by setNotchInScreenResult and read
 * back by getNotchInScreenResult.
 */
package com.gl.unityadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.gl.unityadsdk.adlibrary.InterstitialAdCallBack;
import com.gl.unityadsdk.adlibrary.MainAdHelper;
import com.gl.unityadsdk.adlibrary.RewardAdCallBack;
import com.gl.unityadsdk.adlibrary.notchlib.INotchScreen;
import com.gl.unityadsdk.adlibrary.notchlib.NotchScreenManager;
import com.gl.unityadsdk.adlibrary.thread.ThreadUtils;
import com.gl.unityadsdk.adlibrary.utils.SharePreferenceUtil;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public final class MainActivity extends UnityPlayerActivity {

    /**
     * Static so MainAdHelper and the banner helper can read it; when true they show toasts and
     * logs, and Facebook test mode is switched on.
     */
    public static boolean isDebug = false;
    public static String packName;
    public static String ironSourceId;
    /**
     * Must be an Activity, since it is cast to one before ad loads and notch lookups.
     */
    private Context mContext;
    private final MainAdHelper helper = new MainAdHelper();
    private FrameLayout bannerView = null;
    /**
     * Set to true only by hiddenBanner and never cleared here, so once a banner has been hidden,
     * every later showBanner on an empty container triggers a reload.
     */
    private Boolean isReloadBanner = false;

    /**
     * Stores the context and debug flag, then calls helper.initAdSdk, which runs ThreadUtils.init
     * before any banner method posts through ThreadUtils.
     */
    public void setContext(Context context,boolean isEditor) {
        mContext = context;
        packName = mContext.getPackageName();
        isDebug = isEditor;
        if (isDebug){
            Toast.makeText(context,context.getPackageName(),Toast.LENGTH_SHORT).show();
        }

        helper.initAdSdk(context);
        
    }

    public void initIronSourceSdk(String appid){
        ironSourceId = appid;

    }
    public void initAdSdk() {
        helper.initAdSdk(mContext);

    }

    public void initAdMobSdk() {
        helper.initAdMobAdSdk(mContext);

    }

    public void initFaceBookSdk() {

        helper.initFaceBookAdSdk(mContext);
    }

    public void initBanner(int adPlatform, String placementId) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The container is created once and attached to the decor view of
                // UnityPlayer.currentActivity; the decor view is a FrameLayout, so the bottom
                // gravity pins the banner to the screen's bottom edge.
                if (bannerView == null) {
                    bannerView = new FrameLayout(mContext);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.gravity = Gravity.BOTTOM;
                    layoutParams.bottomMargin = 0;
                    bannerView.setLayoutParams(layoutParams);
                    bannerView.setBackgroundColor(Color.TRANSPARENT);
                    ViewGroup rootView = (ViewGroup) UnityPlayer.currentActivity.getWindow().getDecorView();
                    rootView.addView(bannerView);

                }

                // The container starts hidden and emptied on every call, so a fresh ad is added by
                // the helper's success listener and stays hidden until showBanner.
                bannerView.setVisibility(View.GONE);
                if (bannerView.getChildCount() >= 1) {
                    bannerView.removeAllViews();
                }
                helper.showBanner(mContext, bannerView, adPlatform, placementId);

            }
        });
    }

    public void showBanner() {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bannerView != null) {
                    // Acts only on the GONE to VISIBLE change; a reload runs only when
                    // hiddenBanner has emptied the container. After initBanner the loaded ad is
                    // simply revealed; after hiddenBanner the helper refills from the placements
                    // it recorded.
                    if (bannerView.getVisibility() == View.GONE) {
                        bannerView.setVisibility(View.VISIBLE);
                        if (bannerView.getChildCount() == 0&&isReloadBanner) {
                            helper.reloadBanner(mContext, bannerView);
                        }
                    }
                }
            }
        });

    }

    public void hiddenBanner() {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bannerView != null) {
                    if (bannerView.getVisibility() == View.VISIBLE) {
                        bannerView.setVisibility(View.GONE);
                        // Hiding also removes the ad view, so the flag lets the next showBanner
                        // know a refill is needed.
                        isReloadBanner = true;
                        if (bannerView.getChildCount()>=1){
                            bannerView.removeAllViews();
                        }

                    }
                }

            }
        });
    }

    /**
     * Unlike hiddenBanner it does not set isReloadBanner, and it leaves the banner helpers and
     * their recorded placements in place.
     */
    public void removeBanner() {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bannerView == null) {
                    return;
                }
                if (bannerView.getChildCount() >= 1) {
                    bannerView.removeAllViews();
                }
                bannerView.setVisibility(View.GONE);
            }
        });

    }


    public void initInterPage(int adPlatform, String placementId) {

        helper.initInterPage(mContext, adPlatform, placementId);
    }

    public void showInterPage(InterstitialAdCallBack callBack) {

        helper.showInterPage(mContext, callBack);
    }

    public void initRewardAd(int adPlatform, String placementId) {
        helper.initRewardAd(mContext, adPlatform, placementId);
    }

    public void startRewardAd(RewardAdCallBack callBack){
        helper.startRewardAd(mContext,callBack);
    }

    /**
     * Returns 0 when setNotchInScreenResult has never stored a value.
     */
    public int getNotchInScreenResult(){
        if (isDebug){
            Toast.makeText(mContext,"get"+SharePreferenceUtil.get(mContext,"NotchInScreenHeight",0),Toast.LENGTH_SHORT).show();
        }
        return (int) SharePreferenceUtil.get(mContext,"NotchInScreenHeight",0);
    }

    public void setNotchInScreenResult(){
        // The result arrives through a callback, so an immediate getNotchInScreenResult may still
        // see the previous value.
        NotchScreenManager.getInstance().getNotchInfo((Activity) mContext, new INotchScreen.NotchScreenCallback() {
            @Override
            public void onResult(INotchScreen.NotchScreenInfo notchScreenInfo) {
                if (notchScreenInfo.hasNotch) {
                    // Each notch rectangle overwrites the same key, so the last one wins: bottoms
                    // of 80 then 120 leave 120 stored.
                    for (Rect rect : notchScreenInfo.notchRects) {
                        SharePreferenceUtil.put(mContext,"NotchInScreenHeight",rect.bottom);
                        if (isDebug){
                            Toast.makeText(mContext,"set "+rect.bottom,Toast.LENGTH_SHORT).show();
                        }
                    }
                }else{
                    SharePreferenceUtil.put(mContext,"NotchInScreenHeight",0);
                    if (isDebug){
                        Toast.makeText(mContext,"set 000",Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

}
