/*
 * Handles the outcome of the request started in loadAdNoGLThread. It updates the executor's state
 * first and then notifies native code on the GL thread. Load errors are sent as a JSON string with
 * errorCode and errorMsg, or as "{}" if building the JSON throws.
 */
package com.galnoza.NativeInterface.Ads.Admob.rewardedvideo;

import e4.c_2;
import e4.d_2;

import n3.l_2;

import org.axmol.lib.AxmolEngine;
import org.json.JSONException;
import org.json.JSONObject;

public class RewardedVideoListener extends d_2 {
    private RewardedVideoExecutor executor;

    RewardedVideoListener(RewardedVideoExecutor executor) {
        this.executor = executor;
    }

    @Override
    public void onAdFailedToLoad(l_2 error) {
        // Cleared on both paths so that a retry through loadAd is not blocked.
        executor.isLoading = false;
        executor.setRewardedAd(null);
        try {
            final String errorInfo = new JSONObject().put("errorCode", error.a()).put("errorMsg", error.c()).toString();
            AxmolEngine.runOnGLThread(() -> nativeOnAdFailedToLoad(errorInfo));
        } catch (JSONException e) {
            AxmolEngine.runOnGLThread(() -> nativeOnAdFailedToLoad("{}"));
        }
    }

    @Override
    public void onAdLoaded(c_2 rewardedAd) {
        executor.isLoading = false;
        // Stored before native code is notified, so isReady already returns true when the native
        // handler runs.
        executor.setRewardedAd(rewardedAd);
        AxmolEngine.runOnGLThread(RewardedVideoListener::nativeOnAdLoaded);
    }

    public native static void nativeOnAdFailedToLoad(String errorInfo);
    public native static void nativeOnAdLoaded();
}
