/*
 * Stand-in for the YunTu ad SDK (com.zhkg.yuntu), an ad service that is not rebuilt here. Ads load
 * once the SDK is initialised and fail to load before that; a shown ad is a plain placeholder view.
 * Callbacks come on the main thread, as the SDK's would.
 */
package com.zhkg.yuntu;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.zhkg.yuntu.domain.YunTuError;

import java.util.function.Consumer;

public class YunTuSdk {
    private static final YunTuSdk INSTANCE = new YunTuSdk();
    private static final YunTuError NOT_INITIALIZED = new YunTuError("YunTu SDK is not initialised");

    private Application application;

    public static YunTuSdk getInstance() {
        return INSTANCE;
    }

    public void setAdultContentEnabled(boolean enabled) {
    }

    public void setDebugEnabled(boolean enabled) {
    }

    public void setPersonalizedAdvertisingEnabled(boolean enabled) {
    }

    public void initialize(Application application, String appId) {
        this.application = application;
    }

    private static boolean isInitialized() {
        return INSTANCE.application != null;
    }

    static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    /** Reports a load on the main thread: failed before the SDK is initialised, else loaded. */
    static void load(Consumer<YunTuError> failed, Runnable loaded) {
        post(() -> {
            if (isInitialized()) {
                loaded.run();
            } else {
                failed.accept(NOT_INITIALIZED);
            }
        });
    }

    /** The placeholder that stands for an ad's creative: one word on a solid block. */
    public static TextView placeholder(Context context, String word) {
        TextView view = new TextView(context);
        view.setText(word);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x1E, 0x88, 0xE5));
        return view;
    }

    /** Shows a full-screen ad on the activity. */
    static Dialog showFullScreen(Activity activity) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setOwnerActivity(activity);
        dialog.setContentView(placeholder(activity, "广告"));
        dialog.show();
        return dialog;
    }
}
