/*
 * Walks through the plug-in's calls in the order a game would make them: set-up, SDK start, the
 * banner lifecycle, an interstitial shown before and after loads from three sources, a rewarded
 * video started before and after its load, and the notch query. It asserts nothing; each step
 * prints what it observed, so the output is read by eye.
 */
package com.gl.unityadsdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.gl.unityadsdk.adlibrary.InterstitialAdCallBack;
import com.gl.unityadsdk.adlibrary.RewardAdCallBack;
import com.google.android.gms.ads.MobileAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The Unity-host example: does Unity's part under Robolectric. It starts MainActivity, calls the
 * plug-in as Unity's C# scripts do, lets the main looper run between calls as Unity's frames do,
 * and prints what came back. Run it with: mvn -B test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    private MainActivity plugin;

    @Test
    public void run() {
        plugin = Robolectric.buildActivity(MainActivity.class).setup().get();
        // setContext comes right after the activity is built and before any other plug-in call;
        // debug false keeps Audience Network test mode off.
        plugin.setContext(plugin, false);
        plugin.initAdSdk();
        // One frame lets work posted during set-up run before the SDK calls.
        frame();
        System.out.println("set-up: package " + MainActivity.packName + ", debug " + MainActivity.isDebug);

        plugin.initAdMobSdk();
        plugin.initFaceBookSdk();
        plugin.initIronSourceSdk("example-iron-app-key");
        // The SDK classes keep the context they were started with, so non-null means each start
        // call reached its SDK.
        System.out.println("sdk start: AdMob " + (MobileAds.initializedContext != null)
                + ", Audience Network " + (AudienceNetworkAds.initializedContext != null)
                + " (test mode " + AdSettings.testMode + "), IronSource id " + MainActivity.ironSourceId);

        plugin.initBanner(0, "example-admob-banner");
        frame();
        printBanner("initBanner(0)");
        plugin.showBanner();
        frame();
        printBanner("showBanner");
        plugin.hiddenBanner();
        frame();
        printBanner("hiddenBanner");
        plugin.showBanner();
        frame();
        printBanner("showBanner again");
        // Switching source replaces the banner inside the same container.
        plugin.initBanner(1, "example-fb-banner");
        frame();
        printBanner("initBanner(1)");
        plugin.removeBanner();
        frame();
        printBanner("removeBanner");

        InterstitialAdCallBack interProxy = new InterstitialAdCallBack() {
            @Override
            public void interstitialAdShowComplete() {
                System.out.println("interstitial: interstitialAdShowComplete");
            }

            @Override
            public void interstitialAdShowError(String error) {
                System.out.println("interstitial: interstitialAdShowError " + error);
            }
        };
        // This first show comes before any load, so the proxy is expected to print an error.
        plugin.showInterPage(interProxy);
        plugin.initInterPage(0, "example-admob-inter");
        plugin.initInterPage(1, "example-fb-inter");
        plugin.initInterPage(6, "example-iron-inter");
        // The three loads answer on the main looper, so a frame must pass before the second show
        // can find an ad ready.
        frame();
        plugin.showInterPage(interProxy);
        frame();

        RewardAdCallBack rewardProxy = new RewardAdCallBack() {
            @Override
            public void rewardAdShowComplete(int finishStatus) {
                System.out.println("rewarded: rewardAdShowComplete " + finishStatus);
            }

            @Override
            public void rewardAdShowError(String error) {
                System.out.println("rewarded: rewardAdShowError " + error);
            }
        };
        // Started before initRewardAd, the first start prints an error; after the frame, the
        // second prints a finish status.
        plugin.startRewardAd(rewardProxy);
        plugin.initRewardAd(6, "example-iron-reward");
        frame();
        plugin.startRewardAd(rewardProxy);
        frame();

        plugin.setNotchInScreenResult();
        frame();
        // Read after a frame, because the cutout is reported on the UI thread.
        System.out.println("notch: height " + plugin.getNotchInScreenResult());
    }

    private static void frame() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void printBanner(String call) {
        ViewGroup decor = (ViewGroup) plugin.getWindow().getDecorView();
        // Takes the decor view's last child as the banner container, as
        // AdSdkTestBase.bannerContainer does.
        ViewGroup container = (ViewGroup) decor.getChildAt(decor.getChildCount() - 1);
        System.out.println("banner after " + call + ": "
                + (container.getVisibility() == View.VISIBLE ? "visible" : "hidden") + ", child "
                + (container.getChildCount() == 0 ? "none" : container.getChildAt(0).getClass().getName()));
    }
}
