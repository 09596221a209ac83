/*
 * Tests the ad provider from AdProviderHolder under Robolectric, one ad format per test. Each test
 * gets a new Activity, an empty FrameLayout container and a callback that records its events as
 * strings in received. initAnd inits the provider, shows one format and idles the main looper, so
 * callbacks posted there have run before the asserts read received or the container.
 */
package yt.xmy.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The SDK stays initialised for the rest of the run, so the test before init runs first. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class YunTuAdProviderTest {
    /**
     * The holder hands out one shared provider, as the assertSame below checks, so its init state
     * carries from test to test.
     */
    private final AdProvider provider = AdProviderHolder.getInstance();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final FrameLayout container = new FrameLayout(activity);
    private final List<String> received = new ArrayList<>();
    /**
     * Errors are recorded without their text, so tests compare only the kind and order of events.
     */
    private final AdCallback callback = new AdCallback() {
        @Override
        public void onLoaded(boolean isLoad) {
            received.add("loaded " + isLoad);
        }

        @Override
        public void onAdClose() {
            received.add("close");
        }

        @Override
        public void onError(String error) {
            received.add("error");
        }
    };

    private void initAnd(Runnable show) {
        // init must return true on every call, including after an earlier test has already
        // initialised the SDK.
        assertTrue(provider.init(RuntimeEnvironment.getApplication()));
        show.run();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void adsFailToLoadBeforeInitThenASplashShowsAndCloses() {
        // Before init, a splash and a reward end in one onError each, and the splash adds nothing
        // to the container.
        provider.showSplash(activity, container, callback);
        provider.showReward(activity, callback);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("error", "error"), received);
        assertEquals(0, container.getChildCount());

        received.clear();
        assertSame(provider, AdProviderHolder.getInstance());
        // After init, the same splash call loads, closes, and leaves one view in the container.
        initAnd(() -> provider.showSplash(activity, container, callback));
        assertEquals(Arrays.asList("loaded true", "close"), received);
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void bannerShowsInTheContainerAndItsCloseClearsIt() {
        initAnd(() -> provider.showBanner(activity, container, callback));
        assertEquals(1, container.getChildCount());
        // Clicking the banner view acts as its close and removes it from the container.
        container.getChildAt(0).performClick();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void interstitialIsShownOnTheActivityOnceReady() {
        initAnd(() -> provider.showInterstitial(activity, container, callback));
        // The interstitial is shown as a dialog owned by the test's activity.
        assertSame(activity, ShadowDialog.getLatestDialog().getOwnerActivity());
    }

    @Test
    @Config(qualifiers = "w360dp-xxhdpi")
    public void nativeAdReplacesTheContainersViewsAndADislikeClearsIt() {
        // A placeholder view is added first, so a count of one afterwards shows the native ad
        // replaced it and was not added beside it.
        container.addView(new View(activity));
        initAnd(() -> provider.showNative(activity, container, callback));
        assertEquals(1, container.getChildCount());
        View ad = container.getChildAt(0);
        // 1080 px at density 3 is sent as 360.5 dp, which the ad is laid out at
        assertEquals(1082, ad.getLayoutParams().width);

        // Clicking the ad opens a dislike list; picking its first item removes the ad from the
        // container.
        ad.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void rewardIsGrantedAsACloseWithoutAnError() {
        initAnd(() -> provider.showReward(activity, callback));
        // A reward ends as loaded, then close, with no error event.
        assertEquals(Arrays.asList("loaded true", "close"), received);
    }
}
