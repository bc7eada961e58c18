/*
 * Static facade that keeps one executor per ad format for a single host activity and forwards
 * load, show and banner-layout requests to them. doOnCreate stores the activity and builds the
 * executors, retrying every 10 seconds until ActivityManager.mobileAdsInited is true. Until then,
 * each entry point finds a null executor and returns without action. A load call goes through only
 * when its format is not ready, and a show call only when it is. doOnDestroy removes the banner
 * view and drops every executor reference.
 */
package com.galnoza.NativeInterface.Ads.Admob;

import android.app.Activity;
import android.os.Handler;

import com.galnoza.NativeInterface.ActivityManager;
import com.galnoza.NativeInterface.Ads.Admob.banner.BannerExecutor;
import com.galnoza.NativeInterface.Ads.Admob.interstitial.InterstitialExecutor;
import com.galnoza.NativeInterface.Ads.Admob.rewardedInterstitial.RewardedInterstitialExecutor;
import com.galnoza.NativeInterface.Ads.Admob.rewardedvideo.RewardedVideoExecutor;

import j8.a_2;

import java.util.concurrent.TimeUnit;

public class AdmobHelper {

    /**
     * Shared by initExecutors and its delayed retries. doOnCreate must set it before initExecutors
     * runs, because the Handler and every executor are built from it.
     */
    private static Activity mActivity;

    private static BannerExecutor bannerExecutor;

    private static InterstitialExecutor interstitialExecutor;

    private static RewardedVideoExecutor rewardVideoExecutor;

    private static RewardedInterstitialExecutor rewardedInterstitialExecutor;

    /**
     * Must be the first call. initExecutors reads mActivity, and every other entry point does
     * nothing until the executors exist.
     */
    public static void doOnCreate(Activity activity) {
        AdmobHelper.mActivity = activity;
        initExecutors();
    }

    public static void doOnStart(Activity activity) {
    }

    public static void doOnResume(Activity activity) {
    }

    public static void doOnPause(Activity activity) {
    }

    public static void doOnStop(Activity activity) {
    }

    /**
     * Only the banner gets explicit teardown, through removeAd, which detaches and releases its
     * view. The other executors are just set to null, so their entry points return without action
     * afterwards.
     */
    public static void doOnDestroy(Activity activity) {
        if (interstitialExecutor != null) {
            interstitialExecutor = null;
        }
        if (bannerExecutor != null) {
            bannerExecutor.removeAd();
            bannerExecutor = null;
        }
        if (rewardVideoExecutor != null) {
            rewardVideoExecutor = null;
        }
        if (rewardedInterstitialExecutor != null) {
            rewardedInterstitialExecutor = null;
        }

    }

    public static void doOnRestart(Activity activity) {
    }

    public static void doOnBackPressed(Activity activity) {
    }

    /**
     * Polls on the main looper. If the flag is not set, a Runnable runs after 10 s and either
     * builds the executors or calls initExecutors again, which posts another 10 s wait. For
     * example, a flag set at 25 s leads to creation at about 30 s.
     */
    public static void initExecutors() {
        if (!ActivityManager.mobileAdsInited) {
            long delayMillis = TimeUnit.SECONDS.toMillis(10);
            // In the delayed path the Handler is bound to the activity's main looper, so the
            // executors are constructed on the UI thread.
            Handler handler = new Handler(mActivity.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (ActivityManager.mobileAdsInited) {
                        bannerExecutor = new BannerExecutor(mActivity);
                        interstitialExecutor = new InterstitialExecutor(mActivity);
                        rewardVideoExecutor = new RewardedVideoExecutor(mActivity);
                        rewardedInterstitialExecutor = new RewardedInterstitialExecutor(mActivity);
                    } else {
                        initExecutors();
                    }
                }
            }, delayMillis);
        } else {
            // The flag is already set, so the executors are created at once on the calling thread.
            bannerExecutor = new BannerExecutor(mActivity);
            interstitialExecutor = new InterstitialExecutor(mActivity);
            rewardVideoExecutor = new RewardedVideoExecutor(mActivity);
            rewardedInterstitialExecutor = new RewardedInterstitialExecutor(mActivity);
        }
    }

    /**
     * showBanner and hideBanner always forward to showAd. setBannerVisible instead drops requests
     * that already match both banner flags.
     */
    public static void showBanner() {
        if (bannerExecutor != null) {
            a_2.a("AdmobHelper", "showBanner");
            bannerExecutor.showAd(true);
        }
    }

    public static void hideBanner() {
        if (bannerExecutor != null) {
            a_2.a("AdmobHelper", "hideBanner");
            bannerExecutor.showAd(false);
        }
    }

    /**
     * position is passed through unchanged. BannerExecutor acts only on BANNER_AT_TOP or
     * BANNER_AT_BOTTOM when it names the side the banner is not on.
     */
    public static void setBannerPosition(int position) {
        if (bannerExecutor != null) {
            a_2.a("AdmobHelper", "setBannerAdPosition");
            bannerExecutor.setBannerPosition(position);
        }
    }

    public static void setBannerVisible(final boolean visible) {
        // Skips the call when the banner already matches and no other request is pending, so no
        // redundant UI work is posted.
        if (bannerExecutor != null && (bannerExecutor.bannerVisible != visible || bannerExecutor.bannerShow != visible)) {
            a_2.a("AdmobHelper", "setBannerVisible");
            bannerExecutor.showAd(visible);
        }
    }

    /**
     * Returns the state last applied on the UI thread, not a request still pending. Returns false
     * before the executors exist.
     */
    public static boolean isBannerVisible() {
        return bannerExecutor != null ? bannerExecutor.bannerVisible : false;
    }

    /**
     * Skipped while isReady reports true, so a ready ad is not followed by another load.
     */
    public static void loadInterstitialAd() {
        if (interstitialExecutor != null && !interstitialExecutor.isReady()) {
            a_2.a("AdmobHelper", "loadInterstitialAd");
            interstitialExecutor.loadAd();
        }
    }

    /**
     * Does nothing unless isReady reports true. For rewarded video, callers can poll
     * isRewardedVideoReady before showing.
     */
    public static void showInterstitialAd() {
        if (interstitialExecutor != null && interstitialExecutor.isReady()) {
            a_2.a("AdmobHelper", "showInterstitialAd");
            interstitialExecutor.showAd();
        }
    }

    public static void loadRewardedVideoAd() {
        if (rewardVideoExecutor != null && !rewardVideoExecutor.isReady()) {
            a_2.a("AdmobHelper", "loadRewardedVideoAd");
            rewardVideoExecutor.loadAd();
        }
    }

    public static boolean isRewardedVideoReady() {
        if (rewardVideoExecutor == null) {
            return false;
        } else {
            return rewardVideoExecutor.isReady();
        }
    }

    public static void showRewardedVideoAd() {
        if (rewardVideoExecutor != null && rewardVideoExecutor.isReady()) {
            a_2.a("AdmobHelper", "showRewardedVideoAd");
            rewardVideoExecutor.showAd();
        }
    }

    public static void loadRewardedInterstitialAd() {
        if (rewardedInterstitialExecutor != null && !rewardedInterstitialExecutor.isReady()) {
            a_2.a("AdmobHelper", "loadRewardedInterstitialAd");
            rewardedInterstitialExecutor.loadAd();
        }
    }

    public static void showRewardedInterstitialAd() {
        if (rewardedInterstitialExecutor != null && rewardedInterstitialExecutor.isReady()) {
            a_2.a("AdmobHelper", "showRewardedInterstitialAd");
            rewardedInterstitialExecutor.showAd();
        }
    }

}
