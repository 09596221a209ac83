package yt.xmy.ads;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

/**
 * Contract for each ad format. YunTuAdProvider loads each ad and shows it as soon as it is ready.
 * It casts the Context to Activity for splash, interstitial, banner, reward and dislike handling,
 * and casts it to Application in init.
 */
public interface AdProvider {

    /**
     * 初始化
     */
    boolean init(Context context);

    /**
     * 开屏广告
     *
     * @param activity   Activity对象
     * @param container  广告容器View
     * @param callback   AdCallback接口
     */
    void showSplash(final Activity activity,
                    final ViewGroup container,
                    final AdCallback callback);


    /**
     * 插屏广告
     *
     * @param context   Context上下文
     * @param container 广告容器View
     * @param callback  AdCallback接口
     */
    void showInterstitial(final Context context,
                          final ViewGroup container,
                          final AdCallback callback);


    /**
     * 原生模板广告
     *
     * @param context   Context上下文
     * @param container 广告容器View
     * @param callback  AdCallback接口
     */
    void showNative(final Context context,
                    final ViewGroup container,
                    final AdCallback callback);


    /**
     * 横幅广告
     *
     * @param context   Context上下文
     * @param container 广告容器View
     * @param callback  AdCallback接口
     */
    void showBanner(final Context context,
                    final ViewGroup container,
                    final AdCallback callback);


    /**
     * 激励广告
     *
     * @param context  Context上下文
     * @param callback AdCallback接口
     */
    void showReward(final Context context,
                    final AdCallback callback);

}
