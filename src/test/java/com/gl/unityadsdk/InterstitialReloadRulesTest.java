/*
 * Checks the interstitial reload rule by swapping RxJava's computation scheduler for a
 * TestScheduler whose time moves only when a test advances it. Each test counts close reports in
 * closes and compares them with multiples of FAIL_COUNT, or reads the ready flag and mFailNum.
 */
package com.gl.unityadsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gl.unityadsdk.adlibrary.adhelper.interAd.subHelper.AdmobInterPageADHelper;
import com.gl.unityadsdk.adlibrary.base.BaseSubADHelper;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

/**
 * The reload rule of the AdMob and Audience Network interstitials: at once below FAIL_COUNT, then
 * one reload after DELAY_TIME; a forced reload starts again at once.
 */
@RunWith(RobolectricTestRunner.class)
public class InterstitialReloadRulesTest extends AdSdkTestBase {
    private final TestScheduler clock = new TestScheduler();
    private int closes;

    @Before
    public void useTestClock() {
        // Installed after the base set-up and removed by resetRx, so delays here depend only on
        // waitSeconds.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    private void waitSeconds(long seconds) {
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        idle();
    }

    @Test
    public void audienceNetworkFailuresReloadAtOnceThenAfterTheDelay() {
        // With an empty placement id every load fails, so closes counts failed loads: FAIL_COUNT
        // immediate ones, then FAIL_COUNT more once DELAY_TIME seconds have passed, and not one
        // second earlier.
        BaseSubADHelper.mAdCloseListener = finishStatus -> closes++;
        activity.initInterPage(1, "");
        idle();
        assertEquals(BaseSubADHelper.FAIL_COUNT, closes);

        waitSeconds(BaseSubADHelper.DELAY_TIME - 1);
        assertEquals(BaseSubADHelper.FAIL_COUNT, closes);
        waitSeconds(1);
        assertEquals(2 * BaseSubADHelper.FAIL_COUNT, closes);

        // A show with nothing ready reports one error to Unity and sets off another FAIL_COUNT
        // failed loads.
        activity.showInterPage(interCallBack);
        idle();
        assertEquals(3 * BaseSubADHelper.FAIL_COUNT, closes);
        assertEquals(Collections.singletonList("error"), heard);
    }

    @Test
    public void eachShowPicksAmongTheAdsReadyThenOrReportsAnError() {
        // With FAIL_COUNT 0 a shown AdMob ad waits for the delay, and an empty IronSource key
        // keeps the shown IronSource ad from loading again.
        BaseSubADHelper.FAIL_COUNT = 0;
        activity.initInterPage(0, "admob-inter");
        activity.initInterPage(6, "iron-inter");
        idle();
        activity.initInterPage(6, "");
        idle();
        for (int show = 0; show < 4; show++) {
            activity.showInterPage(interCallBack);
            idle();
        }
        assertEquals(4, heard.size());
        assertEquals(1, Collections.frequency(heard, "error"));
    }

    @Test
    public void admobReloadWaitsForTheDelayAtFailCountUnlessForced() {
        AdmobInterPageADHelper admob = new AdmobInterPageADHelper();
        admob.setAdCloseListener(finishStatus -> closes++);
        admob.initAdLoader(activity, "admob-inter");
        idle();
        admob.showAd(activity);
        idle();
        // One show of a loaded ad reports one close, and with mFailNum below FAIL_COUNT the reload
        // after it makes the ad ready again at once.
        assertEquals(1, closes);
        assertTrue(admob.getReady());

        // Forcing the failure count to the limit makes the next reload wait DELAY_TIME seconds;
        // the checks one second before and at the delay pin the exact boundary, and a completed
        // reload puts mFailNum back to 0.
        BaseSubADHelper.mFailNum = BaseSubADHelper.FAIL_COUNT;
        admob.showAd(activity);
        idle();
        assertFalse(admob.getReady());
        waitSeconds(BaseSubADHelper.DELAY_TIME - 1);
        assertFalse(admob.getReady());
        waitSeconds(1);
        assertTrue(admob.getReady());
        assertEquals(0, BaseSubADHelper.mFailNum);

        BaseSubADHelper.mFailNum = BaseSubADHelper.FAIL_COUNT;
        admob.showAd(activity);
        idle();
        // A forced reload ignores the count and the pending delay and loads at once.
        admob.reLoadAd(activity, true);
        idle();
        assertTrue(admob.getReady());
        assertEquals(0, BaseSubADHelper.mFailNum);
    }
}
