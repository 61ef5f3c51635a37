/*
 * Exercises each public entry point of MainActivity after the base class's Unity-like set-up,
 * draining the main looper after calls whose effects are posted. Tests read MainActivity's static
 * fields, the values the SDK classes recorded, the decor view's banner container, the toast shadow
 * and the list of callback reports.
 */
package com.gl.unityadsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Insets;
import android.graphics.Rect;
import android.os.Looper;
import android.view.DisplayCutout;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.ironsource.mediationsdk.IronSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

/** One test a job, each through MainActivity as Unity calls it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AdSdkTestBase {

    @Test
    public void setContextKeepsThePackageSetsDebugAndPreparesUiPosts() {
        // The base set-up called setContext with debug false, so the package name is already
        // stored but debug is still off.
        assertEquals("com.gl.unityadsdk", MainActivity.packName);
        assertFalse(MainActivity.isDebug);
        activity.setContext(activity, true);
        assertTrue(MainActivity.isDebug);
        assertEquals("com.gl.unityadsdk", ShadowToast.getTextOfLatestToast());

        // One initBanner adds one container to the decor view, which shows that setContext has
        // prepared posting to the UI thread.
        int children = ((FrameLayout) activity.getWindow().getDecorView()).getChildCount();
        activity.initBanner(0, "admob-banner");
        idle();
        assertEquals(children + 1, ((FrameLayout) activity.getWindow().getDecorView()).getChildCount());
    }

    @Test
    public void sdkStartReachesEachSdk() {
        activity.initAdSdk();
        activity.initAdMobSdk();
        activity.initFaceBookSdk();
        assertSame(activity, MobileAds.initializedContext);
        assertSame(activity, AudienceNetworkAds.initializedContext);
        // Test mode follows isDebug at the moment initFaceBookSdk runs, so calling it again after
        // setContext(true) turns it on.
        assertFalse(AdSettings.testMode);

        activity.setContext(activity, true);
        activity.initFaceBookSdk();
        assertTrue(AdSettings.testMode);

        activity.initIronSourceSdk("iron-app-key");
        assertEquals("iron-app-key", MainActivity.ironSourceId);
    }

    @Test
    public void bannerIsFilledHiddenShownRefilledAndRemoved() {
        // A banner that keeps failing is retried FAIL_COUNT times, then left alone.
        activity.initBanner(0, "");
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Runs tasks one at a time with a cap of 100, so endless retries would end the loop
        // instead of hanging; isIdle then shows the retries stopped.
        for (int task = 0; task < 100 && !looper.isIdle(); task++) {
            looper.runOneTask();
        }
        assertTrue(looper.isIdle());

        activity.initBanner(0, "admob-banner");
        idle();
        FrameLayout container = bannerContainer();
        // The container sits at the bottom and stays hidden until showBanner, though the AdMob
        // view is already inside it.
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof com.google.android.gms.ads.AdView);

        activity.showBanner();
        idle();
        assertEquals(View.VISIBLE, container.getVisibility());

        activity.hiddenBanner();
        idle();
        assertEquals(View.GONE, container.getVisibility());
        // Hiding also removes the ad view, and showing again puts one back.
        assertEquals(0, container.getChildCount());

        activity.showBanner();
        idle();
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());

        activity.removeBanner();
        idle();
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(0, container.getChildCount());

        // A new initBanner reuses the same container and replaces its child; the unknown source 5
        // leaves it empty.
        activity.initBanner(1, "fb-banner");
        idle();
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof com.facebook.ads.AdView);

        activity.initBanner(5, "other-banner");
        idle();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void interstitialShowsOneReadyAdOrReportsAnError() {
        // A show before any init and a show after a failed load each report one error.
        activity.showInterPage(interCallBack);
        activity.initInterPage(0, "");
        idle();
        activity.showInterPage(interCallBack);
        idle();
        assertEquals(Arrays.asList("error", "error"), heard);
        heard.clear();

        // Two shows in a row reach the one loaded ad twice: the second can't show, and completes.
        activity.initInterPage(0, "admob-inter");
        idle();
        activity.showInterPage(interCallBack);
        activity.showInterPage(interCallBack);
        idle();
        assertEquals(Arrays.asList("complete", "complete"), heard);
        heard.clear();

        // With Audience Network and IronSource both loaded, one show reports one completion, and
        // only after the looper runs.
        activity.initInterPage(1, "fb-inter");
        activity.initInterPage(6, "iron-inter");
        idle();
        activity.showInterPage(interCallBack);
        assertTrue(heard.isEmpty());
        idle();
        assertEquals(Collections.singletonList("complete"), heard);
    }

    @Test
    public void rewardReportsRewardedSkippedOrAnError() {
        // The four starts map in order to error, 202, error and 201; the skip flag on IronSource
        // decides 201 over 202.
        activity.startRewardAd(rewardCallBack);
        activity.initRewardAd(6, "iron-reward");
        idle();
        activity.startRewardAd(rewardCallBack);
        idle();
        // The shown video is used up: the next start hears an error and loads again.
        activity.startRewardAd(rewardCallBack);
        idle();
        IronSource.playerSkipsReward = true;
        activity.startRewardAd(rewardCallBack);
        idle();
        assertEquals(Arrays.asList("error", "202", "error", "201"), heard);
    }

    @Test
    public void notchHeightIsTheCutoutBottomOrZero() {
        activity.setNotchInScreenResult();
        idle();
        // The result is read after idle because the cutout query answers on the UI thread; with no
        // cutout it is 0.
        assertEquals(0, activity.getNotchInScreenResult());

        shadowOf(activity.getWindowManager().getDefaultDisplay()).setDisplayCutout(
                new DisplayCutout(Insets.of(0, 96, 0, 0), null, new Rect(400, 0, 680, 96), null, null));
        activity.setNotchInScreenResult();
        idle();
        assertEquals(96, activity.getNotchInScreenResult());
    }
}
