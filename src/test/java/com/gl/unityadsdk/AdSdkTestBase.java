/*
 * Common set-up for the Robolectric tests: before each test it restores the static fields of the
 * helper and SDK classes to the values first seen, empties their static final collections, then
 * builds MainActivity and calls setContext as Unity would. Two callback proxies append what they
 * hear to one list, so a test can compare the exact sequence of completions, reward statuses and
 * errors. idle drains the main looper, where posted SDK answers and UI work run.
 */
package com.gl.unityadsdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.gl.unityadsdk.adlibrary.InterstitialAdCallBack;
import com.gl.unityadsdk.adlibrary.RewardAdCallBack;
import com.gl.unityadsdk.adlibrary.adhelper.bannerAd.subHelper.AdmobBannerADHelper;
import com.gl.unityadsdk.adlibrary.adhelper.bannerAd.subHelper.FacebookBannerADHelper;
import com.gl.unityadsdk.adlibrary.adhelper.interAd.singletonHelper.SingletonGLInterADHelper;
import com.gl.unityadsdk.adlibrary.adhelper.interAd.subHelper.AdmobInterPageADHelper;
import com.gl.unityadsdk.adlibrary.adhelper.interAd.subHelper.FacebookInterPageADHelper;
import com.gl.unityadsdk.adlibrary.adhelper.interAd.subHelper.IronSourceInterPageADHelper;
import com.gl.unityadsdk.adlibrary.adhelper.rewardAd.singletonHelper.SingletonGLRewardADHelper;
import com.gl.unityadsdk.adlibrary.adhelper.rewardAd.subHelper.IronSourceRewardADHelper;
import com.gl.unityadsdk.adlibrary.base.BaseSubADHelper;
import com.google.android.gms.ads.MobileAds;
import com.ironsource.mediationsdk.IronSource;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Starts MainActivity as Unity does, with setContext first, and records what Unity's callback
 * proxies hear. The helpers keep static state, so each test puts it back as it was first seen.
 */
public abstract class AdSdkTestBase {
    /**
     * Keyed by reflected Field; the first test run in the JVM records the values, and later tests
     * write them back.
     */
    private static final Map<Field, Object> FIRST_VALUES = new HashMap<>();
    /**
     * Only the classes listed here have their static state reset; a class with static state left
     * off this list would carry values from one test into the next.
     */
    private static final Class<?>[] STATEFUL = {MainActivity.class, BaseSubADHelper.class,
            SingletonGLInterADHelper.class, SingletonGLRewardADHelper.class, AdmobInterPageADHelper.class,
            FacebookInterPageADHelper.class, IronSourceInterPageADHelper.class, IronSourceRewardADHelper.class,
            AdmobBannerADHelper.class, FacebookBannerADHelper.class, IronSource.class, MobileAds.class,
            AudienceNetworkAds.class, AdSettings.class};

    protected MainActivity activity;
    /**
     * Holds "complete", "error" or the reward status as text, such as "202", in arrival order.
     */
    protected final List<String> heard = new ArrayList<>();
    protected final InterstitialAdCallBack interCallBack = new InterstitialAdCallBack() {
        @Override
        public void interstitialAdShowComplete() {
            heard.add("complete");
        }

        @Override
        public void interstitialAdShowError(String error) {
            heard.add("error");
        }
    };
    protected final RewardAdCallBack rewardCallBack = new RewardAdCallBack() {
        @Override
        public void rewardAdShowComplete(int finishStatus) {
            heard.add(String.valueOf(finishStatus));
        }

        @Override
        public void rewardAdShowError(String error) {
            heard.add("error");
        }
    };

    @Before
    public void startAsUnity() throws Exception {
        for (Class<?> type : STATEFUL) {
            for (Field field : type.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                // Final fields can't be set, so only their contents are reset, and only when they
                // are collections.
                if (Modifier.isFinal(field.getModifiers())) {
                    if (field.get(null) instanceof Collection) {
                        ((Collection<?>) field.get(null)).clear();
                    }
                } else if (FIRST_VALUES.containsKey(field)) {
                    // Restores the value recorded on the first pass; a field whose first value was
                    // null goes back to null, since containsKey is still true for it.
                    field.set(null, FIRST_VALUES.get(field));
                } else {
                    FIRST_VALUES.put(field, field.get(null));
                }
            }
        }
        // The activity is built only after the statics are reset, so its creation sees the first
        // values.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.setContext(activity, false);
    }

    @After
    public void resetRx() {
        // Removes any scheduler handlers a test installed, so they don't reach the next test.
        RxJavaPlugins.reset();
    }

    /** Lets the main looper run, as Unity's frames do between calls. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The banner container MainActivity put at the bottom of the decor view. */
    protected FrameLayout bannerContainer() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Relies on the container being the last child added to the decor view.
        return (FrameLayout) decor.getChildAt(decor.getChildCount() - 1);
    }
}
