/*
 * Robolectric tests of what InitApp does at launch and on a return from the background. A
 * MockBackend rule serves the update-check replies and counts requests. relaunch reruns onCreate
 * on the same application with its stored preferences kept, so each test can seed values first and
 * then observe a fresh start.
 */
package com.evtevia.shopassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.evtevia.shopassistant.push.DevicePusher;
import com.evtevia.shopassistant.utils.SpManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cookie.CookieJarImpl;

import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class InitAppTest {
    @Rule
    public final MockBackend backend = new MockBackend();

    /**
     * Cast so that the tests can call InitApp's onCreate and read its static members.
     */
    private final InitApp app = (InitApp) RuntimeEnvironment.getApplication();

    private void relaunch() {
        // Clears the static pusher so this onCreate starts with none, as a new process would.
        InitApp.pusher = null;
        app.onCreate();
    }

    @Test
    public void launchResetsItsKeysAndSetsUpNetworkAndPush() {
        // Seeds non-default values so the checks below show the launch reset them. update_hint
        // returns to false, and the two goods keys become empty strings rather than being removed,
        // since the reads use a null default.
        SpManager.putBoolean("update_hint", true);
        SpManager.putString("goodsKey", "shoes");
        SpManager.putString("goods_cate_ids", "1,2");
        relaunch();

        SharedPreferences preferences = app.getSharedPreferences("shop_assistant", Context.MODE_PRIVATE);
        assertFalse(SpManager.getBoolean("update_hint"));
        assertEquals("", preferences.getString("goodsKey", null));
        assertEquals("", preferences.getString("goods_cate_ids", null));
        // After launch, OkGo's client must carry OkGo's own cookie jar type.
        assertTrue(OkGo.getInstance().getOkHttpClient().cookieJar() instanceof CookieJarImpl);
        assertTrue(((DevicePusher) InitApp.getPusher()).isInitialised());
    }

    @Test
    public void pushStartsThirtySecondsAfterLaunchOnlyWithAUserToken() {
        SpManager.putString("user_token", "token");
        relaunch();
        // Running the looper for 29 s and then 1 s more pins the delay at 30 s: the pusher is not
        // started at 29 s but is started at 30 s.
        ShadowLooper.idleMainLooper(29, TimeUnit.SECONDS);
        assertFalse(((DevicePusher) InitApp.getPusher()).isStarted());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(((DevicePusher) InitApp.getPusher()).isStarted());

        // With the token cleared before the relaunch, the pusher is still not started after 60 s.
        SpManager.clearUserData();
        relaunch();
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertFalse(((DevicePusher) InitApp.getPusher()).isStarted());
    }

    /** Sends the app to the background and back, then runs the main looper for a second. */
    private void backToForeground(ActivityController<Activity> activity) throws InterruptedException {
        activity.pause().stop();
        activity.restart().resume();
        // Waits a wall-clock second instead of only advancing looper time, so the request on its
        // background thread can post its reply back to the main looper.
        long end = System.currentTimeMillis() + 1000;
        MockBackend.runMainLooperUntil(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void returnFromBackgroundPromptsForANewerVersionOnce() throws Exception {
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        // Launching the activity alone sends no request; only a return from the background checks
        // for an update.
        assertEquals(0, backend.server.getRequestCount());

        // The test relies on this split: the reply with version 2 shows no dialog, while the reply
        // with version 3 shows one with the file's URL as its message.
        backend.reply("{\"error\":0,\"version\":2,\"file\":\"https://example.test/old.apk\"}");
        backToForeground(activity);
        assertTrue(backend.takeRequest().getPath().endsWith("/manage/update/check"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        backend.reply("{\"error\":0,\"version\":3,\"file\":\"https://example.test/new.apk\"}");
        backToForeground(activity);
        MockBackend.runMainLooperUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        assertEquals("https://example.test/new.apk", shadowOf(prompt).getMessage().toString());

        // A third return keeps the count at 2. Once the prompt has set update_hint, no further
        // check is sent during this run.
        backToForeground(activity);
        assertEquals(2, backend.server.getRequestCount());
    }
}
