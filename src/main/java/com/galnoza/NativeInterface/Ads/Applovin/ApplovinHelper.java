/*
 * Static front end for AppLovin MAX ads that the game calls by name. doOnCreate selects the "max"
 * mediation provider and starts the SDK. The banner, interstitial and rewarded-video executors are
 * built only in the SDK's init callback, so until it fires every show and load call is skipped and
 * the queries return false. doOnDestroy removes the banner view and drops all three executors. The
 * other lifecycle hooks are empty.
 */
package com.galnoza.NativeInterface.Ads.Applovin;

import android.app.Activity;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.galnoza.NativeInterface.Ads.Applovin.banner.BannerExecutor;
import com.galnoza.NativeInterface.Ads.Applovin.interstitial.InterstitialExecutor;
import com.galnoza.NativeInterface.Ads.Applovin.rewardvideo.RewardVideoExecutor;
import com.galnoza.log.DebugLogger;

public class ApplovinHelper
{
    /**
     * Shared by every method here. They are null before SDK initialization finishes and again
     * after doOnDestroy.
     */
    private static BannerExecutor bannerExecutor;
    private static InterstitialExecutor interstitialExecutor;
    private static RewardVideoExecutor rewardVideoExecutor;

    public static void doOnCreate(Activity activity) {
        AppLovinSdk.getInstance( activity ).setMediationProvider( "max" );
        AppLovinSdk.initializeSdk( activity, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
            {
                // Building BannerExecutor attaches its layout to the activity and starts loading a
                // banner right away.
                bannerExecutor = new BannerExecutor(activity);
                interstitialExecutor = new InterstitialExecutor(activity);
                rewardVideoExecutor = new RewardVideoExecutor(activity);
            }
        } );
    }

    public static void doOnBackPressed(Activity activity) {

    }

    public static void doOnPause(Activity activity) {

    }

    public static void doOnResume(Activity activity) {

    }

    public static void doOnRestart(Activity activity) {

    }

    public static void doOnStop(Activity activity) {

    }

    public static void doOnStart(Activity activity) {

    }

    public static void doOnDestroy(Activity activity) {
        // The interstitial and rewarded executors are only dereferenced. The banner alone gets
        // explicit teardown because its view sits in the activity's layout.
        if(interstitialExecutor != null) {
            interstitialExecutor = null;
        }

        if(bannerExecutor != null)
        {
            bannerExecutor.removeAd();
            bannerExecutor = null;
        }

        if(rewardVideoExecutor != null) {
            rewardVideoExecutor = null;
        }
    }
    
    public static void setBannerPosition(int position) {
        if(bannerExecutor != null)
        {
            DebugLogger.log("ApplovinHelper","setBannerAdPosition");
            bannerExecutor.setBannerPosition(position);
        }
    }

    // Show/Hide banner ads
    public static void setBannerVisible(boolean isVisible) {
        // Skips the call when the banner is already in the requested state and no other request is
        // pending, which saves a post to the UI thread.
        if(bannerExecutor != null && (bannerExecutor.bannerVisible != isVisible || bannerExecutor.bannerShow != isVisible))
        {
            DebugLogger.log("ApplovinHelper","setBannerVisible");
            bannerExecutor.showAd(isVisible);
        }
    }

    // Show fullscreen ads
    public static void showInterstitialAd() {
        // An interstitial that isn't loaded yet is silently not shown, so the caller must call
        // loadInterstitialAd beforehand.
        if(interstitialExecutor != null && interstitialExecutor.isReady())
        {
            DebugLogger.log("ApplovinHelper","showInterstitialAd");
            interstitialExecutor.showAd();
        }
    }

    // Rewarded Ads
    public static void showRewardedVideoAd() {
        if(rewardVideoExecutor != null && rewardVideoExecutor.isReady()) {
            DebugLogger.log("ApplovinHelper","showRewardedVideoAd");
            rewardVideoExecutor.showAd();
        }
    }

    public static void loadRewardedVideoAd() {
        // The load is skipped when an ad is already ready, so repeated calls don't request a
        // second one.
        if(rewardVideoExecutor != null && !rewardVideoExecutor.isReady()) {
            DebugLogger.log("ApplovinHelper","loadRewardedVideoAd");
            rewardVideoExecutor.loadAd();
        }
    }

    public static void loadInterstitialAd() {
        if(interstitialExecutor != null && !interstitialExecutor.isReady())
        {
            DebugLogger.log("ApplovinHelper","loadInterstitialAd");
            interstitialExecutor.loadAd();
        }
    }

    public static boolean isRewardedVideoReady() {
        // Returns false while the SDK is still initializing or after doOnDestroy.
        if(rewardVideoExecutor == null) {
            return false;
        }
        return rewardVideoExecutor.isReady();
    }

    /**
     * bannerVisible changes only when the UI thread applies a show or hide. Right after
     * setBannerVisible(true), this can still return false.
     */
    public static boolean isBannerVisible() {
        if(bannerExecutor != null) {
            return bannerExecutor.bannerVisible;
        }

        return false;
    }
}
