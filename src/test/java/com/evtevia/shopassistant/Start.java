/*
 * Prints a walk-through of the app as Robolectric starts it: first the Application, its push
 * service and the cookie jar of the network client, then two screens opened in each of their two
 * types, then every ad format drawn into a plain activity. Each screen is built by open, which
 * points the given Intent at the screen class. It is then described by show, which prints the
 * toolbar title and each listed view's visibility and text. The video API's base URL is set to a
 * local MockWebServer before any screen is built, so requests the screens make reach that server,
 * and its request count is printed before it closes.
 */
package com.evtevia.shopassistant;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.evtevia.shopassistant.push.DevicePusher;
import com.lzy.okgo.OkGo;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import yt.xmy.ads.AdCallback;
import yt.xmy.ads.AdProvider;
import yt.xmy.ads.AdProviderHolder;
import yt.xmy.app.AppConfig;
import yt.xmy.ui.FeedbackAc;
import yt.xmy.ui.ForgetAc;

/**
 * The README's start command: Robolectric, the app's host here, creates the Application from the
 * manifest and starts each screen from an Intent, as a launcher would; this prints what they show.
 * The video API is a MockWebServer on this machine. Last it runs the ad example of the README.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        // The cast holds only because the Application that Robolectric creates from the manifest
        // is an InitApp; any other class throws ClassCastException here.
        InitApp app = (InitApp) RuntimeEnvironment.getApplication();
        System.out.println("Application started: " + app.getClass().getName());
        System.out.println("push service initialised: " + ((DevicePusher) InitApp.getPusher()).isInitialised());
        System.out.println("network client cookies kept by: "
                + OkGo.getInstance().getOkHttpClient().cookieJar().getClass().getName());

        // try-with-resources closes the server once the screens' request count is printed, before
        // the ad example runs.
        try (MockWebServer videoApi = new MockWebServer()) {
            videoApi.start();
            // Must be set before any screen is built; BASE_URL is a static field, so it keeps this
            // value for the rest of the run unless something sets it again.
            AppConfig.BASE_URL = "http://" + videoApi.getHostName() + ":" + videoApi.getPort();
            // FeedbackAc is given an int "type" extra and ForgetAc below a String one.
            for (int type = 1; type <= 2; type++) {
                show(open(FeedbackAc.class, new Intent().putExtra("type", type)), "FeedbackAc type " + type,
                        cc.dm_video.R.id.ll_name, cc.dm_video.R.id.et_content);
            }
            for (String type : new String[]{"0", "1"}) {
                show(open(ForgetAc.class, new Intent().putExtra("type", type)), "ForgetAc type " + type,
                        cc.dm_video.R.id.ll_updata, cc.dm_video.R.id.cv_phone);
            }
            System.out.println("captcha images asked of the video API: " + videoApi.getRequestCount());
        }
        showAds(app);
    }

    /** The README's ad example. */
    private static void showAds(InitApp app) {
        // A bare Activity whose content is an empty FrameLayout gives the formats that take a
        // container a place to attach views, so the child count printed last shows how many views
        // they added.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);

        AdProvider ads = AdProviderHolder.getInstance();
        // Every show below runs after init; its result is printed so the callback lines that
        // follow can be read against it.
        System.out.println("ads initialised: " + ads.init(app));
        ads.showSplash(activity, container, printing("splash"));
        ads.showInterstitial(activity, container, printing("interstitial"));
        ads.showNative(activity, container, printing("native"));
        ads.showBanner(activity, container, printing("banner"));
        // Reward is the one format given no container.
        ads.showReward(activity, printing("reward"));
        // Idling the main looper runs callbacks posted to it, so their lines print before the
        // child count.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("ad views in the container: " + container.getChildCount());
    }

    /**
     * The callback only prints, and each line is prefixed with the format name so the output shows
     * which ad raised the event.
     */
    private static AdCallback printing(String format) {
        return new AdCallback() {
            @Override
            public void onLoaded(boolean isLoad) {
                System.out.println(format + ": onLoaded(" + isLoad + ")");
            }

            @Override
            public void onAdClose() {
                System.out.println(format + ": onAdClose()");
            }

            @Override
            public void onError(String error) {
                System.out.println(format + ": onError(" + error + ")");
            }
        };
    }

    /**
     * setClass fills in the component, so callers pass only the extras; setup() runs the lifecycle
     * up to a visible activity, so the views exist on return.
     */
    private static Activity open(Class<? extends Activity> screen, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), screen);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Only VISIBLE prints "shown", so INVISIBLE and GONE both print "hidden"; text is added for
     * TextViews only. An id missing from the layout makes findViewById return null, and the
     * visibility call then throws.
     */
    private static void show(Activity screen, String name, int... views) {
        System.out.println(name + ": title " + ((androidx.appcompat.widget.Toolbar)
                screen.findViewById(cc.dm_video.R.id.toolbar)).getTitle());
        for (int id : views) {
            View view = screen.findViewById(id);
            System.out.println("  " + screen.getResources().getResourceEntryName(id)
                    + (view.getVisibility() == View.VISIBLE ? " shown" : " hidden")
                    + (view instanceof android.widget.TextView ? ": " + ((android.widget.TextView) view).getText() : ""));
        }
    }
}
