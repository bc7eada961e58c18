/*
 * Provides the ad unit IDs and banner placement settings, which come from native code through
 * JNI-bound static methods. Each getter calls its native counterpart and returns the result
 * unchanged.
 */
package com.galnoza.NativeInterface.Ads.Admob;

public class AdmobAds {

    /**
     * These are keys for JSON payloads sent to native callbacks. ERROR_CODE and ERROR_MSG build
     * the banner load-failure report.
     */
    public static final String TYPE = "type";
    public static final String ERROR_CODE = "errorCode";
    public static final String ERROR_MSG = "errorMsg";
    public static final String AMOUNT = "amount";

    public static String getBannerAdUnitID() {
        String id = nativeGetBannerAdUnitID();
        return id;
    }

    public static String getInterstitialAdUnitID() {
        String id = nativeGetInterstitialAdUnitID();
        return id;
    }

    public static String getRewardedInterstitialAdUnitID() {
        String id = nativeGetRewardedInterstitialAdUnitID();
        return id;
    }

    public static String getRewardedVideoAdUnitID() {
        String id = nativeGetRewardedVideoAdUnitID();
        return id;
    }

    /**
     * These are position codes for BannerExecutor.setBannerPosition: 0 moves the banner to the top
     * and 1 to the bottom. Any other value leaves it where it is.
     */
    public static int BANNER_AT_TOP = 0;
    public static int BANNER_AT_BOTTOM = 1;

    public static boolean isBannerAtTop() {
        boolean atTop = nativeGetIsBannerAtTop();
        return atTop;
    }

    public static boolean isAutoShowBanner() {
        boolean auto = nativeGetIsAutoShowBanner();
        return auto;
    }


    /**
     * These are implemented in the native library. It must be loaded and bound before any getter
     * runs, or the JVM throws UnsatisfiedLinkError.
     */
    public static native String nativeGetBannerAdUnitID();

    public static native String nativeGetInterstitialAdUnitID();

    public static native String nativeGetRewardedInterstitialAdUnitID();

    public static native String nativeGetRewardedVideoAdUnitID();

    public static native boolean nativeGetIsBannerAtTop();

    public static native boolean nativeGetIsAutoShowBanner();

}
