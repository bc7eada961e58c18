/*
 * Acts as the load callback for RewardedInterstitialExecutor. Both outcomes clear isLoading and
 * store the ad, or null on failure, and the result is then posted to native code on the GL thread.
 * A failure carries errorCode and errorMsg as JSON, with "{}" sent if building it throws.
 */
package com.galnoza.NativeInterface.Ads.Admob.rewardedInterstitial;

import f4.RewardedInterstitialAd;
import f4.RewardedInterstitialAdLoadCallback;

import n3.LoadAdError;

import org.axmol.lib.AxmolEngine;
import org.json.JSONException;
import org.json.JSONObject;

public class RewardedInterstitialListener extends RewardedInterstitialAdLoadCallback {

    public static native void nativeOnAdFailedToLoad(String result);
    public static native void nativeOnAdLoaded();

    private RewardedInterstitialExecutor executor;

    RewardedInterstitialListener(RewardedInterstitialExecutor executor) {
        this.executor = executor;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Without resetting the flag, one failed load would make the executor's guard block all
        // later loads.
        this.executor.isLoading = false;
        this.executor.setRewardedInterstitialAd(null);
        try {
            String result = new JSONObject()
                    .put("errorCode", loadAdError.getCode())
                    .put("errorMsg", loadAdError.getMessage())
                    .toString();
            AxmolEngine.runOnGLThread(() -> RewardedInterstitialListener.nativeOnAdFailedToLoad(result));
        } catch (JSONException e) {
            AxmolEngine.runOnGLThread(() -> RewardedInterstitialListener.nativeOnAdFailedToLoad("{}"));
        }
    }

    @Override
    public void onAdLoaded(RewardedInterstitialAd ad) {
        this.executor.isLoading = false;
        // Storing the ad makes isReady true, which also blocks further loads until the content
        // callback clears the ad.
        this.executor.setRewardedInterstitialAd(ad);
        AxmolEngine.runOnGLThread(() -> RewardedInterstitialListener.nativeOnAdLoaded());
    }

}
