/*
 * Implements AdProvider on top of the YunTu SDK. init configures the SDK singleton and initializes
 * it. Each show method builds a request and a listener, creates the SDK ad object and starts
 * loading; all formats except splash show the ad from inside their load-success callback. Results
 * reach the caller through its AdCallback. Load and play errors become onError, while onLoaded and
 * onAdClose mean different things per format: for a splash, onAdClose means it closed, and for a
 * reward it means the reward was granted. The interstitial, banner, native and reward objects are
 * kept in fields so their listeners can reach them; each call replaces the previous object, so
 * only the latest ad of each format is tracked.
 */
package yt.xmy.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.zhkg.yuntu.AdRewardVerify;
import com.zhkg.yuntu.YunTuBanner;
import com.zhkg.yuntu.YunTuInterstitial;
import com.zhkg.yuntu.YunTuNativeAd;
import com.zhkg.yuntu.YunTuReward;
import com.zhkg.yuntu.YunTuSdk;
import com.zhkg.yuntu.YunTuSplash;
import com.zhkg.yuntu.domain.YunTuError;
import com.zhkg.yuntu.domain.YunTuNativeData;
import com.zhkg.yuntu.listener.YunTuNativeAdLoadListener;
import com.zhkg.yuntu.listener.YunTuSdkBannerListener;
import com.zhkg.yuntu.listener.YunTuSdkInterstitialListener;
import com.zhkg.yuntu.listener.YunTuSdkRewardListener;
import com.zhkg.yuntu.listener.YunTuSdkSplashListener;
import com.zhkg.yuntu.req.BannerYunTuRequest;
import com.zhkg.yuntu.req.InterstitialYunTuRequest;
import com.zhkg.yuntu.req.NativeYunTuRequest;
import com.zhkg.yuntu.req.RewardYunTuRequest;
import com.zhkg.yuntu.req.SplashYunTuRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import yt.xmy.ads.util.DisplayUtil;

public class YunTuAdProvider implements AdProvider {
    public static String TAG = "JHAdvService";

    private YunTuInterstitial interstitialAd;
    private YunTuBanner bannerAd;
    private List<YunTuNativeData> nativeDataList;
    private YunTuNativeAd nativeAd;
    private YunTuReward rewardAd;
    /**
     * Reset to false at the start of each showReward and set true in onVideoRewarded. It is read
     * when the ad closes to tell a skipped ad from a completed one. Being a field, it is shared by
     * every reward ad started from this instance.
     */
    private boolean rewardVerified;

    @Override
    public void showSplash(Activity activity, ViewGroup container, AdCallback callback) {
        SplashYunTuRequest splashRequest = new SplashYunTuRequest("", null, null);
        splashRequest. setDisableAutoHideAd(true);
        
        // Only load success, load failure and close reach the caller. onLoaded(true) fires on load
        // rather than on presentation, and clicks are not reported. The splash object stays local
        // and is not kept in a field.
        YunTuSplash yunTuSplash = new YunTuSplash(activity, splashRequest, new YunTuSdkSplashListener() {

            @Override
            public void onSplashAdSuccessPresent() {
            }

            @Override
            public void onSplashAdFailToLoad(YunTuError error, String msg) {
                callback.onError(msg);
            }

            @Override
            public void onSplashAdSuccessLoad(String msg) {
                callback.onLoaded(true);
            }

            @Override
            public void onSplashClosed() {
                callback.onAdClose();
            }
            @Override
            public void onSplashAdClicked() {
                
            }

           

        });
        // Loads the splash and displays it into container in one call, unlike the other formats,
        // which show from their load-success callback.
        yunTuSplash. loadAndShow(container);
    }

    @Override
    public void showInterstitial(Context context, ViewGroup container, AdCallback callback) {
        Log.e(TAG, "插屏广告 启动：ATInterstitialAd");
        
        InterstitialYunTuRequest interstitialAdRequest=new InterstitialYunTuRequest("",null,null);
        // The cast means context must be an Activity. The object is stored in the field before
        // loading, so onInterstitialAdLoadSuccess can reach it through interstitialAd and call
        // show.
        interstitialAd=new YunTuInterstitial((Activity) context,interstitialAdRequest,new YunTuSdkInterstitialListener() {
            @Override
            public void onInterstitialAdClicked() {
                Log.e(TAG, "插屏广告 启动：onInterstitialAdClicked");
            }

           

            @Override
            public void onInterstitialAdClosed() {
                Log.e(TAG, "插屏广告 启动：onInterstitialAdClosed");
            }
            @Override
            public void onInterstitialAdPlayError(YunTuError error, String msg) {
                
            }

            // Only load errors reach the caller. Play errors are ignored, and no onLoaded or
            // onAdClose is ever sent, so an interstitial reports back only on a load failure.
            @Override
            public void onInterstitialAdLoadError(YunTuError error, String msg) {
                Log.e(TAG, "插屏广告 启动：onInterstitialAdLoadError");
                callback.onError(msg);
            }

            @Override
            public void onInterstitialAdLoadSuccess(String unitId) {
                Log.e(TAG, "插屏广告 启动：onInterstitialAdLoadSuccess");
                // Shows only when the SDK reports the ad ready; otherwise the loaded ad is dropped
                // without any callback.
                if (interstitialAd != null && interstitialAd.isAdReady()){
                    interstitialAd.show((Activity) context, null);
                }
            }

            @Override
            public void onInterstitialAdPlayEnd() {
                Log.e(TAG, "插屏广告 启动：onInterstitialAdPlayEnd");
            }

          
            @Override
            public void onInterstitialAdPlayStart() {
                Log.e(TAG, "插屏广告 启动：onInterstitialAdPlayStart");
            }
        });
        if (interstitialAd != null){
            interstitialAd.loadInterstitialAd();
        }
    }

    @Override
    public void showNative(Context context, ViewGroup container, AdCallback callback) {
        // The width is the screen width in dp from DisplayUtil, e.g. 1080 px at density 3.0 gives
        // 360.5. The height is fixed at 20.
        Map<String, Object> customMap = new HashMap<>();
        customMap.put("ad_key_width", DisplayUtil.getScreenWidthDp(context));
        customMap.put("ad_key_height", 20);
        
        NativeYunTuRequest nativeAdRequest=new NativeYunTuRequest("",null,1,customMap);
        nativeAd = new YunTuNativeAd(context, nativeAdRequest);
        nativeAd.loadNativeAd(new YunTuNativeAdLoadListener() {
            @Override
            public void onFeedAdLoad(String adUnitId) {
                // Only the first ad of the returned list is used. A null or empty list ends here
                // without any callback, so the caller hears nothing.
                List<YunTuNativeData> listData = nativeAd.getNativeListData();
                if (listData != null && listData.size() > 0) {
                    nativeDataList = listData;
                    YunTuNativeData yunTuNativeData=nativeDataList.get(0);
                    yunTuNativeData.render();
                    View expressAdView=yunTuNativeData.getExpressAdView();
                    yunTuNativeData.setDislikeInteractionCallback((Activity) context, new YunTuNativeData.DislikeInteractionCallback() {
                        @Override
                        public void onShow() {

                        }

                        // Picking any dislike option clears the whole container, removing the ad
                        // view and anything else in it. The cast requires an Activity context.
                        @Override
                        public void onSelected(int position, String value, boolean enforce) {
                            if (container != null){
                                container.removeAllViews();
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });

                    // Clearing first keeps repeated calls from stacking ad views. With a null
                    // container the ad is never attached, but onLoaded(true) is still sent.
                    if (container != null){
                        container.removeAllViews();
                        container.addView(expressAdView);
                    }
                    callback.onLoaded(true);
                }

            }

            @Override
            public void onError(YunTuError yunTuError, String msg) {
                // The log includes the SDK error's own msg field, while the caller receives only
                // the listener's msg argument.
                Log.d("YunTu-LOG", "onError:" + yunTuError.msg +":"+msg);
                callback.onError(msg);
            }
        });
    }

    @Override
    public void showBanner(Context context, ViewGroup container, AdCallback callback) {
        Log.e(TAG, "banner ：ATBannerAd ");      
        BannerYunTuRequest bannerRequest=new BannerYunTuRequest("",null,null);
        YunTuSdkBannerListener yunTuSdkBannerListener=new YunTuSdkBannerListener() {
            @Override
            public void onAdShown() {
                Log.e(TAG, "banner ：onAdShown ");
            }

            @Override
            public void onAdClicked() {
                Log.e(TAG, "banner ：onAdClicked ");
            }

            // A closed banner empties the container without telling the caller.
            @Override
            public void onAdClosed() {
                Log.e(TAG, "banner ：onAdClosed ");
                if (container != null){
                    container.removeAllViews();
                }
            }

            @Override
            public void onAdLoadError(YunTuError error, String msg) {
                Log.e(TAG, "banner ：onAdLoadError " + error.toString());
                callback.onError(msg);
            }

            @Override
            public void onAdLoadSuccess(String unitId){
                Log.e(TAG, "banner ：onAdLoadSuccess ");
                // Shown only when the SDK reports it ready and a container was given. Auto-refresh
                // results are only logged.
                if (bannerAd != null && bannerAd.isReady()){
                    if (container != null){
                        bannerAd.showBannerAd(container);
                    }
                }
            }
            @Override
            public void onAdAutoRefreshFail(YunTuError error, String msg) {
                Log.e(TAG, "banner ：onAdAutoRefreshFail " + error.toString());
            }

            @Override
            public void onAdAutoRefreshed() {
                Log.e(TAG, "banner ：onAdAutoRefreshed ");
            }

        };

        // Assigned before loadBannerAd, so the listener built above can reach the ad through
        // bannerAd when loading succeeds. The cast requires an Activity context.
        bannerAd = new YunTuBanner((Activity) context, yunTuSdkBannerListener);
        if (bannerAd != null){
            bannerAd.loadBannerAd(bannerRequest);
        }
    }

    @Override
    public void showReward(Context context, AdCallback callback) {
        // Reset before the new load, so this ad's close is judged only by whether this ad paid its
        // reward.
        rewardVerified = false;
        
        RewardYunTuRequest rewardYunTuRequest=new RewardYunTuRequest("",null,null);
       
        YunTuSdkRewardListener yunTuSdkRewardListener=new YunTuSdkRewardListener() {
            @Override
            public void onVideoAdPlayStart() {
                Log.e(TAG, "激励 ：onVideoAdPlayStart: ");
            }


            @Override
            public void onVideoAdPlayEnd() {
                Log.e(TAG, "激励 ：onVideoAdPlayEnd: ");
            }

            // Play errors and load errors both go to onError with the SDK's message.
            @Override
            public void onVideoAdPlayError(YunTuError error, String msg) {
                Log.e(TAG, "激励 ：onVideoAdLoadError: " + msg);
                callback.onError(msg);
            }

            @Override
            public void onVideoAdLoadError(YunTuError error, String msg) {
                Log.e(TAG, "激励 ：onVideoAdLoadError: " + msg);
                callback.onError(msg);
            }

            // Closing without a prior onVideoRewarded sends onError("关闭广告"). After a reward, the
            // close sends nothing more, because onVideoRewarded already sent onAdClose.
            @Override
            public void onVideoAdClosed() {
                Log.e(TAG, "激励 ：onVideoAdClosed: ");
                if (!rewardVerified){
                    callback.onError("关闭广告");
                }
            }

            @Override
            public void onVideoAdLoadSuccess(String msg) {
                // onLoaded(true) is sent before the ready check, so it fires even when isReady()
                // is false and the ad never plays.
                callback.onLoaded(true);
                Log.e(TAG, "激励 ：onVideoAdLoadSuccess: ");
                if (rewardAd != null && rewardAd.isReady()){
                    rewardAd.show(null);
                }
            }
            @Override
            public void onVideoAdClicked() {
                Log.e(TAG, "激励 ：onVideoAdClicked: ");
            }

            // For rewards, onAdClose means the reward was earned. The flag is set in this same
            // callback, so a later onVideoAdClosed sees true and skips the error.
            @Override
            public void onVideoRewarded(String unitId, AdRewardVerify verify) {
                Log.e(TAG, "激励 ：onVideoRewarded: ");
                //执行奖励的逻辑
                callback.onAdClose();
                rewardVerified = true;
            }

           

           

        };

        // The cast requires an Activity context. The object is stored in the field so
        // onVideoAdLoadSuccess can check isReady() and show it.
        rewardAd = new YunTuReward((Activity) context,rewardYunTuRequest,yunTuSdkRewardListener);
        if (rewardAd != null){
            rewardAd.loadRewardAd();
        }
    }

    @Override
    public boolean init(Context context) {

        YunTuSdk instance = YunTuSdk.getInstance();
        instance.setAdultContentEnabled(true);
        instance.setDebugEnabled(true);
        instance.setPersonalizedAdvertisingEnabled(true);
        // context must be the Application object because of the cast. init returns true whatever
        // initialize does.
        instance.initialize((Application) context, "");
        return true;
    }
}
