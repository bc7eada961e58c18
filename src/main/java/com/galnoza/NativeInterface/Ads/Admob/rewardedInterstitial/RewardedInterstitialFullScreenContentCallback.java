/*
 * Relays full-screen events of a rewarded interstitial to native methods on the Axmol GL thread.
 * It also releases the executor's ad when the ad is dismissed or fails to show, so the next
 * loadAdNoGLThread call can request a fresh one. Failure details are sent as JSON holding
 * errorCode and errorMsg, falling back to "{}".
 */
package com.galnoza.NativeInterface.Ads.Admob.rewardedInterstitial;

import n3.AdError;
import n3.FullScreenContentCallback;

import org.axmol.lib.AxmolEngine;
import org.json.JSONException;
import org.json.JSONObject;

public class RewardedInterstitialFullScreenContentCallback extends FullScreenContentCallback {

    public static native void nativeOnAdClicked();
    public static native void nativeOnAdDismissedFullScreenContent();
    public static native void nativeOnAdFailedToShowFullScreenContent(String result);
    public static native void nativeOnAdImpression();
    public static native void nativeOnAdShowedFullScreenContent();

    private RewardedInterstitialExecutor executor;

    public RewardedInterstitialFullScreenContentCallback(RewardedInterstitialExecutor executor) {
        this.executor = executor;
    }

    @Override
    public void onAdClicked() {
        AxmolEngine.runOnGLThread(() -> nativeOnAdClicked());
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Without this, isReady would stay true after the ad closes and the executor would never
        // load another one.
        this.executor.setRewardedInterstitialAd(null);
        AxmolEngine.runOnGLThread(() -> nativeOnAdDismissedFullScreenContent());
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // A failed show also drops the ad, so a retry loads a new one rather than reusing this
        // one.
        this.executor.setRewardedInterstitialAd(null);
        try {
            // For example, code 1 with message "x" yields {"errorCode":1,"errorMsg":"x"}.
            String result = new JSONObject()
                    .put("errorCode", adError.getCode())
                    .put("errorMsg", adError.getMessage())
                    .toString();
            AxmolEngine.runOnGLThread(() -> nativeOnAdFailedToShowFullScreenContent(result));
        } catch (JSONException e) {
            AxmolEngine.runOnGLThread(() -> nativeOnAdFailedToShowFullScreenContent("{}"));
        }
    }

    @Override
    public void onAdImpression() {
        AxmolEngine.runOnGLThread(() -> nativeOnAdImpression());
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AxmolEngine.runOnGLThread(() -> nativeOnAdShowedFullScreenContent());
    }

}
