/*
 * Receives the lifecycle events of a shown rewarded ad and relays each one to native code on the
 * GL thread through AxmolEngine.runOnGLThread. Dismissal and show failure also clear the
 * executor's held ad, so the next loadAdNoGLThread can request a new one. Error details reach the
 * native side as a JSON string with errorCode and errorMsg. If building that JSON throws, "{}" is
 * sent instead.
 */
package com.galnoza.NativeInterface.Ads.Admob.rewardedvideo;

import n3.a_2;
import n3.k_2;

import org.axmol.lib.AxmolEngine;
import org.json.JSONException;
import org.json.JSONObject;

public class RewardedVideoFullScreenContentCallback extends k_2 {
    private RewardedVideoExecutor executor;

    public RewardedVideoFullScreenContentCallback(RewardedVideoExecutor executor) {
        this.executor = executor;
    }

    public void onAdClicked() {
        AxmolEngine.runOnGLThread(RewardedVideoFullScreenContentCallback::nativeOnAdClicked);
    }

    public void onAdDismissedFullScreenContent() {
        // Ensures no ad stays held after dismissal, so isReady is false and loading may resume.
        executor.setRewardedAd(null);
        AxmolEngine.runOnGLThread(RewardedVideoFullScreenContentCallback::nativeOnAdDismissedFullScreenContent);
    }

    public void onAdFailedToShowFullScreenContent(a_2 adError) {
        executor.setRewardedAd(null);
        try {
            // Built on the calling thread so that the GL-thread lambda captures only a string, not
            // the error object.
            final String errorInfo = new JSONObject().put("errorCode", adError.a()).put("errorMsg", adError.c()).toString();
            AxmolEngine.runOnGLThread(() -> nativeOnAdFailedToShowFullScreenContent(errorInfo));
        } catch (JSONException e) {
            // The native side still receives a valid empty JSON object when serialization fails.
            AxmolEngine.runOnGLThread(() -> nativeOnAdFailedToShowFullScreenContent("{}"));
        }
    }

    public void onAdImpression() {
        AxmolEngine.runOnGLThread(RewardedVideoFullScreenContentCallback::nativeOnAdImpression);
    }

    public void onAdShowedFullScreenContent() {
        AxmolEngine.runOnGLThread(RewardedVideoFullScreenContentCallback::nativeOnAdShowedFullScreenContent);
    }

    /**
     * Each native method is implemented outside Java and is only called here from the GL thread.
     */
    public native static void nativeOnAdClicked();
    public native static void nativeOnAdDismissedFullScreenContent();
    public native static void nativeOnAdFailedToShowFullScreenContent(String errorInfo);
    public native static void nativeOnAdImpression();
    public native static void nativeOnAdShowedFullScreenContent();
}
