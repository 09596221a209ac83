/*
 * Stand-in for the YunTu ad SDK (com.zhkg.yuntu), an ad service that is not rebuilt here: one native
 * ad. Rendered, it is a placeholder of the size the request asked for, in dp; a tap on it offers the
 * dislike options.
 */
package com.zhkg.yuntu.domain;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zhkg.yuntu.YunTuSdk;

import java.util.Map;

public class YunTuNativeData {
    private static final String[] DISLIKE_OPTIONS = {"不感兴趣", "看过了"};

    private final Context context;
    private final Map<String, Object> size;
    private View expressAdView;

    public YunTuNativeData(Context context, Map<String, Object> size) {
        this.context = context;
        this.size = size;
    }

    public void render() {
        expressAdView = YunTuSdk.placeholder(context, "广告 ×");
        expressAdView.setLayoutParams(new ViewGroup.LayoutParams(pixels("ad_key_width"), pixels("ad_key_height")));
    }

    private int pixels(String key) {
        return Math.round(((Number) size.get(key)).floatValue() * context.getResources().getDisplayMetrics().density);
    }

    public View getExpressAdView() {
        return expressAdView;
    }

    public void setDislikeInteractionCallback(Activity activity, DislikeInteractionCallback callback) {
        expressAdView.setOnClickListener(v -> {
            new AlertDialog.Builder(activity)
                    .setItems(DISLIKE_OPTIONS, (dialog, which) -> callback.onSelected(which, DISLIKE_OPTIONS[which], false))
                    .setOnCancelListener(dialog -> callback.onCancel())
                    .show();
            callback.onShow();
        });
    }

    public interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
