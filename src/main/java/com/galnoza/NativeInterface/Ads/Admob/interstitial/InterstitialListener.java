/*
 * Acts as the load callback for InterstitialExecutor. On either outcome it clears the executor's
 * isLoading flag and stores the loaded ad, or null on failure, then notifies native code on the GL
 * thread. The executor's state is updated before the notification is posted.
 */
package com.galnoza.NativeInterface.Ads.Admob.interstitial;

import n3.LoadAdError;

import org.axmol.lib.AxmolEngine;
import org.json.JSONException;
import org.json.JSONObject;

import x3.InterstitialAd;
import x3.InterstitialAdLoadCallback;

public class InterstitialListener extends InterstitialAdLoadCallback {

    public static native void nativeOnAdFailedToLoad(String result);
    public static native void nativeOnAdLoaded();

    private InterstitialExecutor executor;

    InterstitialListener(InterstitialExecutor executor) {
        this.executor = executor;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Resetting the flag lets a later loadAd retry; otherwise loadAdNoGLThread would refuse
        // every future request.
        this.executor.isLoading = false;
        this.executor.setInterstitialAd(null);
        try {
            // Same errorCode/errorMsg JSON shape as the show-failure path, with "{}" sent if
            // building it throws.
            String result = new JSONObject()
                    .put("errorCode", loadAdError.getCode())
                    .put("errorMsg", loadAdError.getMessage())
                    .toString();
            AxmolEngine.runOnGLThread(() -> InterstitialListener.nativeOnAdFailedToLoad(result));
        } catch (JSONException e) {
            AxmolEngine.runOnGLThread(() -> InterstitialListener.nativeOnAdFailedToLoad("{}"));
        }
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        this.executor.isLoading = false;
        this.executor.setInterstitialAd(ad);
        AxmolEngine.runOnGLThread(() -> InterstitialListener.nativeOnAdLoaded());
    }

}
