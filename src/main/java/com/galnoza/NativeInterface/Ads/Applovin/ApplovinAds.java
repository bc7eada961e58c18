/*
 * Supplies the banner, interstitial and rewarded-video ad unit IDs, plus the banner placement and
 * auto-show flags, from native code through JNI. Each public getter returns its native
 * counterpart's value unchanged, and BannerExecutor reads them when it creates and shows the
 * banner.
 */
package com.galnoza.NativeInterface.Ads.Applovin;

public class ApplovinAds
{
    // If Banner at top
    public static int MOPUB_BANNER_AT_TOP = 0;

    // If Banner at bottom
    public static int MOPUB_BANNER_AT_BOTTOM = 1;

    public static String getMopubBannerAdUnitID() {
        return nativeGetBannerAdUnitID();
    }

    public static String getInterstitialAdUnitID() {
        return nativeGetInterstitialAdUnitID();
    }

    public static String getMopubRewardedVideoAdUnitID() {
        return nativeGetRewardedVideoAdUnitID();
    }

    public static boolean isBannerAtTop() {
        return nativeGetIsBannerAtTop();
    }

    public static boolean isAutoShowBanner() {
        return nativeGetIsAutoShowBanner();
    }

    public static native String nativeGetBannerAdUnitID();

    public static native String nativeGetInterstitialAdUnitID();

    public static native String nativeGetRewardedVideoAdUnitID();

    public static native boolean nativeGetIsBannerAtTop();

    public static native boolean nativeGetIsAutoShowBanner();
}
