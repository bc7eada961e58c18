/*
 * Forwards each banner event to a matching native callback, dispatched through
 * AxmolEngine.runOnGLThread so native code runs on the engine's GL thread. A load failure is
 * packed as JSON with errorCode and errorMsg, and "{}" is sent if that packing throws. After a
 * load, it also asks the executor to show the banner when auto-show is on and the banner is not
 * yet visible.
 */
package com.galnoza.NativeInterface.Ads.Admob.banner;

import com.galnoza.NativeInterface.Ads.Admob.AdmobAds;

import n3.d_2;
import n3.l_2;

import org.axmol.lib.AxmolEngine;
import org.json.JSONException;
import org.json.JSONObject;

class BannerListener extends d_2 {

    private final BannerExecutor executor;

    BannerListener(BannerExecutor executor) {
        this.executor = executor;
    }

    @Override
    public void onAdClicked() {
        AxmolEngine.runOnGLThread(BannerListener::nativeOnAdClicked);
    }

    @Override
    public void onAdClosed() {
        AxmolEngine.runOnGLThread(BannerListener::nativeOnAdClosed);
    }

    @Override
    public void onAdFailedToLoad(l_2 loadAdError) {
        // For example, code 3 with message "No fill" is sent as {"errorCode":3,"errorMsg":"No
        // fill"}.
        try {
            int errorCode = loadAdError.a();
            String errorMsg = loadAdError.c();
            String string = new JSONObject().put(AdmobAds.ERROR_CODE, errorCode).put(AdmobAds.ERROR_MSG, errorMsg).toString();
            AxmolEngine.runOnGLThread(() -> nativeOnAdFailedToLoad(string));
        } catch (JSONException ignore) {
            // An empty JSON object is still sent, so native code hears of the failure either way.
            AxmolEngine.runOnGLThread(() -> nativeOnAdFailedToLoad("{}"));
        }
    }

    @Override
    public void onAdImpression() {
        AxmolEngine.runOnGLThread(BannerListener::nativeOnAdImpression);
    }

    @Override
    public void onAdLoaded() {
        AxmolEngine.runOnGLThread(BannerListener::nativeOnAdLoaded);
        // This checks bannerVisible, the applied state, so a load that arrives while a show is
        // still posted can post a second showAd(true). That second Runnable then finds nothing to
        // change.
        if (executor.shouldAutoShow() && !executor.bannerVisible) {
            executor.showAd(true);
        }
    }

    @Override
    public void onAdOpened() {
        AxmolEngine.runOnGLThread(BannerListener::nativeOnAdOpened);
    }

    @Override
    public void onAdSwipeGestureClicked() {
        AxmolEngine.runOnGLThread(BannerListener::nativeOnAdSwipeGestureClicked);
    }

    /**
     * Implemented in native code and called only from the GL-thread Runnables above.
     */
    public static native void nativeOnAdClicked();

    public static native void nativeOnAdClosed();

    public static native void nativeOnAdFailedToLoad(String result);

    public static native void nativeOnAdImpression();

    public static native void nativeOnAdLoaded();

    public static native void nativeOnAdOpened();

    public static native void nativeOnAdSwipeGestureClicked();

}
