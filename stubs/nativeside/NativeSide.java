// Stand-in for the game's native (C++) side, which is not in this repo: Robolectric shadows that
// answer the project's `native` methods. It answers the ad settings from the values below, which
// the start or a test may change, and records each callback with its arguments, in order, in
// `received`, printing each line as it comes. The shadows are listed in robolectric.properties.
package nativeside;

import com.galnoza.NativeInterface.Ads.Applovin.ApplovinAds;
import com.galnoza.NativeInterface.Ads.Applovin.interstitial.InterstitialListener;
import com.galnoza.NativeInterface.Device.DeviceHelper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

public class NativeSide {
    public static String bannerAdUnitId = "banner-unit";
    public static String interstitialAdUnitId = "interstitial-unit";
    public static String rewardedVideoAdUnitId = "rewarded-unit";
    public static boolean bannerAtTop = false;
    public static boolean autoShowBanner = true;

    public static final List<String> received = new ArrayList<>();

    /**
     * Instead of crossing into native code, each callback becomes one text line: the name, then
     * its arguments joined by ", " inside parentheses, with strings unquoted. For example,
     * receive("nativeOnBannerFailed", 3, "timeout") records nativeOnBannerFailed(3, timeout), and
     * a call with no arguments records nativeOnBannerLoaded().
     */
    static void receive(String callback, Object... args) {
        StringBuilder line = new StringBuilder(callback).append('(');
        for (int i = 0; i < args.length; i++) {
            line.append(i == 0 ? "" : ", ").append(args[i]);
        }
        String call = line.append(')').toString();
        received.add(call);
        System.out.println("native side <- " + call);
    }

    @Implements(ApplovinAds.class)
    public static class ShadowApplovinAds {
        @Implementation
        protected static String nativeGetBannerAdUnitID() {
            return bannerAdUnitId;
        }

        @Implementation
        protected static String nativeGetInterstitialAdUnitID() {
            return interstitialAdUnitId;
        }

        @Implementation
        protected static String nativeGetRewardedVideoAdUnitID() {
            return rewardedVideoAdUnitId;
        }

        @Implementation
        protected static boolean nativeGetIsBannerAtTop() {
            return bannerAtTop;
        }

        @Implementation
        protected static boolean nativeGetIsAutoShowBanner() {
            return autoShowBanner;
        }
    }

    @Implements(className = "com.galnoza.NativeInterface.Ads.Applovin.banner.BannerListener")
    public static class ShadowBannerListener {
        @Implementation
        protected static void nativeOnBannerFailed(int errorCode, String errorString) {
            receive("nativeOnBannerFailed", errorCode, errorString);
        }

        @Implementation
        protected static void nativeOnBannerLoaded() {
            receive("nativeOnBannerLoaded");
        }

        @Implementation
        protected static void nativeOnBannerClicked() {
            receive("nativeOnBannerClicked");
        }

        @Implementation
        protected static void nativeOnBannerCollapsed() {
            receive("nativeOnBannerCollapsed");
        }

        @Implementation
        protected static void nativeOnBannerExpanded() {
            receive("nativeOnBannerExpanded");
        }
    }

    @Implements(InterstitialListener.class)
    public static class ShadowInterstitialListener {
        @Implementation
        protected static void nativeOnInterstitialLoaded() {
            receive("nativeOnInterstitialLoaded");
        }

        @Implementation
        protected static void nativeOnInterstitialShown() {
            receive("nativeOnInterstitialShown");
        }

        @Implementation
        protected static void nativeOnInterstitialFailed(int code, String message) {
            receive("nativeOnInterstitialFailed", code, message);
        }

        @Implementation
        protected static void nativeOnInterstitialDismissed() {
            receive("nativeOnInterstitialDismissed");
        }

        @Implementation
        protected static void nativeOnInterstitialClicked() {
            receive("nativeOnInterstitialClicked");
        }
    }

    @Implements(className = "com.galnoza.NativeInterface.Ads.Applovin.rewardvideo.RewardVideoListener")
    public static class ShadowRewardVideoListener {
        @Implementation
        protected static void nativeOnRewardedVideoClosed(String adUnitId) {
            receive("nativeOnRewardedVideoClosed", adUnitId);
        }

        @Implementation
        protected static void nativeOnRewardedVideoCompleted(String adUnitId, String rewardLabel, int rewardAmount) {
            receive("nativeOnRewardedVideoCompleted", adUnitId, rewardLabel, rewardAmount);
        }

        @Implementation
        protected static void nativeOnRewardedVideoLoadSuccess(String adUnitId) {
            receive("nativeOnRewardedVideoLoadSuccess", adUnitId);
        }

        @Implementation
        protected static void nativeOnRewardedVideoLoadFailure(String adUnitId, int errorCode, String errorInfo) {
            receive("nativeOnRewardedVideoLoadFailure", adUnitId, errorCode, errorInfo);
        }

        @Implementation
        protected static void nativeOnRewardedVideoStarted(String adUnitId) {
            receive("nativeOnRewardedVideoStarted", adUnitId);
        }

        @Implementation
        protected static void nativeOnRewardedVideoPlaybackError(String adUnitId, int errorCode, String errorInfo) {
            receive("nativeOnRewardedVideoPlaybackError", adUnitId, errorCode, errorInfo);
        }

        @Implementation
        protected static void nativeOnRewardedVideoClicked(String adUnitId) {
            receive("nativeOnRewardedVideoClicked", adUnitId);
        }
    }

    @Implements(DeviceHelper.class)
    public static class ShadowDeviceHelper {
        @Implementation
        protected static void getAllParamsCallback(String params) {
            receive("getAllParamsCallback", params);
        }
    }
}
