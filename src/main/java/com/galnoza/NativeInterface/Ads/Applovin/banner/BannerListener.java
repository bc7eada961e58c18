/*
 * Handles MAX banner callbacks for one BannerExecutor. It records load, expand, click and
 * load-failure events with GameAnalytics under the "Applovin" network and relays each one to
 * native code through JNI. After a load it asks the executor to show the banner when auto-show is
 * configured and the banner isn't already visible. The display-failed, hidden and displayed
 * callbacks do nothing.
 */
package com.galnoza.NativeInterface.Ads.Applovin.banner;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.gameanalytics.sdk.GAAdAction;
import com.gameanalytics.sdk.GAAdType;
import com.gameanalytics.sdk.GameAnalytics;

class BannerListener implements MaxAdViewAdListener {
    private final BannerExecutor executor;

    BannerListener(BannerExecutor executor) {
        this.executor = executor;
    }

    @Override
    public void onAdExpanded(MaxAd ad) {
        // An expansion is counted as a Show event.
        GameAnalytics.addAdEvent(GAAdAction.Show, GAAdType.Banner, "Applovin",ad.getAdUnitId());
        nativeOnBannerExpanded();

    }

    @Override
    public void onAdCollapsed(MaxAd ad) {
        nativeOnBannerCollapsed();
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        GameAnalytics.addAdEvent(GAAdAction.Loaded, GAAdType.Banner, "Applovin",ad.getAdUnitId());
        nativeOnBannerLoaded();
        // Checking bannerVisible avoids posting another show when a load arrives while the banner
        // is already on screen.
        if (executor.shouldAutoShow() && !executor.bannerVisible) {
            executor.showAd(true);
        }
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {

    }

    @Override
    public void onAdHidden(MaxAd ad) {

    }

    @Override
    public void onAdClicked(MaxAd ad) {
        GameAnalytics.addAdEvent(GAAdAction.Clicked, GAAdType.Banner, "Applovin",ad.getAdUnitId());
        nativeOnBannerClicked();
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // No MaxAd exists on failure, so the event uses the unit ID string. The failure is counted
        // as FailedShow.
        GameAnalytics.addAdEvent(GAAdAction.FailedShow, GAAdType.Banner, "Applovin", adUnitId);
        nativeOnBannerFailed(error.getCode(), error.getMessage());
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    public static native void nativeOnBannerFailed(int errorCode, String errorString);

    public static native void nativeOnBannerLoaded();

    public static native void nativeOnBannerClicked();

    public static native void nativeOnBannerCollapsed();

    public static native void nativeOnBannerExpanded();
}
