/*
 * Sets up the app once at process start: shared preferences, logging and crash capture, Glide
 * image loading, the OkGo HTTP client, toasts, push and the WeChat SDK. It also registers itself
 * for activity lifecycle events. activityCount and foreground together detect when the whole app
 * returns from the background. Each such return runs an update check, unless the update_hint
 * preference is set. onCreate resets update_hint to false at every launch.
 */
package com.evtevia.shopassistant;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;

import com.blankj.utilcode.util.CrashUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.request.target.ViewTarget;
import com.easy.module.image.GlideImageLoaderStrategy;
import com.easy.module.image.ImageLoader;
import com.evtevia.shopassistant.api.ShopAssistantCookieStore;
import com.evtevia.shopassistant.api.SimpleNetObserver;
import com.evtevia.shopassistant.api.shop.ShopServiceApi;
import com.evtevia.shopassistant.bean.store.RemoteVersionData;
import com.evtevia.shopassistant.push.base.Pusher;
import com.evtevia.shopassistant.push.base.PusherFactory;
import com.evtevia.shopassistant.utils.MyStringUtils;
import com.evtevia.shopassistant.utils.PromptManager;
import com.evtevia.shopassistant.utils.SpManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

import yt.xmy.app.BaseApplication;

public class InitApp extends BaseApplication implements Application.ActivityLifecycleCallbacks {

    /**
     * Shared push client. It is created lazily by getPusher and reused by initPusher,
     * startPusherDelayed and any other caller.
     */
    public static Pusher pusher;

    /**
     * Number of activities started but not yet stopped. It is raised in onActivityStarted and
     * lowered in onActivityStopped.
     */
    private int activityCount = 0;

    /**
     * Starts as true, so the first activity started at launch does not trigger an update check.
     * Only a start after every activity has stopped does.
     */
    private boolean foreground = true;

    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be assigned before initUtils, which reads appContext to locate the crash directory.
        appContext = getApplicationContext();
        // Reset at every launch so checkAppUpdate is not skipped because of a value left from an
        // earlier run.
        SpManager.putBoolean("update_hint", false);
        initUtils();
        initImageLoader();
        initNetwork();
        initToasty();
        initPusher();
        initWechat();
        // Both keys are emptied at each launch so values stored in a previous run are not reused.
        SpManager.putString("goodsKey", "");
        SpManager.putString("goods_cate_ids", "");
        // Registered last, after all setup. From here on, started and stopped activities update
        // activityCount.
        registerActivityLifecycleCallbacks(this);
    }

    private void initNetwork() {
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("http");
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
        loggingInterceptor.setColorLevel(Level.INFO);
        okHttpClientBuilder.addInterceptor(loggingInterceptor);

        // Reads and writes may take up to 60 seconds, while establishing a connection is limited
        // to 15 seconds.
        okHttpClientBuilder.readTimeout(60000L, TimeUnit.MILLISECONDS);
        okHttpClientBuilder.writeTimeout(60000L, TimeUnit.MILLISECONDS);
        okHttpClientBuilder.connectTimeout(15L, TimeUnit.SECONDS);

        // Cookie handling goes through OkGo's CookieJarImpl, backed by ShopAssistantCookieStore.
        okHttpClientBuilder.cookieJar(new CookieJarImpl(new ShopAssistantCookieStore(this)));
        OkHttpClient okHttpClient = okHttpClientBuilder.build();

        // REQUEST_FAILED_READ_CACHE tries the network first and falls back to the cached response
        // only when the request fails. A cache time of -1 means cached entries do not expire, and
        // failed requests are retried up to 3 times.
        OkGo.getInstance()
                .init(this)
                .setOkHttpClient(okHttpClient)
                .setCacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .setCacheTime(-1L)
                .setRetryCount(3);
    }

    private void initToasty() {
        Toasty.Config.getInstance()
                .setInfoColor(ContextCompat.getColor(this, R.color.toasty_info))
                .apply();
    }

    @SuppressLint("MissingPermission")
    private void initUtils() {
        Utils.init(this);
        LogUtils.getConfig()
                .setGlobalTag("AppLog")
                .setLogHeadSwitch(true)
                .setBorderSwitch(true);
        // Crash reports are written to a crash folder inside the external cache directory, and
        // onCrash also logs each one.
        CrashUtils.init(new File(InitApp.appContext.getExternalCacheDir(), "crash"), InitApp::onCrash);
        SpManager.init();
    }

    private static void onCrash(CrashUtils.CrashInfo crashInfo) {
        LogUtils.e("escrash:" + crashInfo);
    }

    private void initImageLoader() {
        // Glide stores its request under a dedicated view tag id, so it does not take a view's
        // default tag that app code may use.
        ViewTarget.setTagId(R.id.glide_tag);
        ImageLoader.getInstance().setStrategy(new GlideImageLoaderStrategy(this));
    }

    private void initPusher() {
        getPusher().init(this);
        // The pusher is only started when a user token is stored, 30 seconds after launch. The
        // Handler is created in onCreate, so the delayed start runs on the main thread.
        if (!MyStringUtils.isEmpty(SpManager.getUserToken())) {
            new Handler().postDelayed(this::startPusherDelayed, 30000L);
        }
    }

    private void startPusherDelayed() {
        getPusher().start(this, null);
    }

    /**
     * Creates the pusher through PusherFactory on the first call and returns the same instance
     * afterwards.
     */
    public static Pusher getPusher() {
        if (pusher == null) {
            pusher = PusherFactory.create();
        }
        return pusher;
    }

    private void initWechat() {
        // The third argument asks the WeChat SDK to check the app signature.
        IWXAPI wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        this.activityCount++;
        // Coming back from the background triggers an update check
        if (!this.foreground) {
            this.foreground = true;
            checkAppUpdate(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        this.activityCount--;
        // When the last started activity stops, the count reaches 0 and the app is marked as in
        // the background.
        if (!hasStartedActivities()) {
            this.foreground = false;
        }
    }

    private boolean hasStartedActivities() {
        return this.activityCount > 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    private void checkAppUpdate(final Activity activity) {
        // The check is skipped while update_hint is true. onCreate sets it to false at each
        // launch.
        if (SpManager.getBoolean("update_hint")) {
            return;
        }
        ShopServiceApi.checkAppUpdate().subscribe(new SimpleNetObserver<RemoteVersionData>() {
            @Override
            public void onSuccess(RemoteVersionData data) {
                // The prompt appears only when the remote version number is greater than 2. The
                // returned file is passed to the prompt.
                if (data.getVersion() > 2) {
                    PromptManager.showUpdatePrompt(activity, data.getFile(), false);
                }
            }
        });
    }
}
