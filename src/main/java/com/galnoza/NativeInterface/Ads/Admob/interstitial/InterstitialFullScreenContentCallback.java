/*
 * Forwards each full-screen event of a shown interstitial to a matching native method, posting
 * every call to the Axmol GL thread through runOnGLThread. A show failure is passed as a JSON
 * string holding errorCode and errorMsg. This callback leaves the executor's ad alone, because
 * InterstitialExecutor already clears it as soon as show is called.
 */
package com.galnoza.NativeInterface.Ads.Admob.interstitial;

import n3.AdError;
import n3.FullScreenContentCallback;

import org.axmol.lib.AxmolEngine;
import org.json.JSONException;
import org.json.JSONObject;

public class InterstitialFullScreenContentCallback extends FullScreenContentCallback {

    /**
     * Implemented on the native engine side; the overrides below call these only from inside
     * runOnGLThread.
     */
    public static native void nativeOnAdClicked();
    public static native void nativeOnAdDismissedFullScreenContent();
    public static native void nativeOnAdFailedToShowFullScreenContent(String result);
    public static native void nativeOnAdImpression();
    public static native void nativeOnAdShowedFullScreenContent();

    private InterstitialExecutor executor;

    public InterstitialFullScreenContentCallback(InterstitialExecutor executor) {
        this.executor = executor;
    }

    @Override
    public void onAdClicked() {
        AxmolEngine.runOnGLThread(() -> nativeOnAdClicked());
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AxmolEngine.runOnGLThread(() -> nativeOnAdDismissedFullScreenContent());
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        try {
            // For example, code 1 with message "x" yields {"errorCode":1,"errorMsg":"x"}.
            String result = new JSONObject()
                    .put("errorCode", adError.getCode())
                    .put("errorMsg", adError.getMessage())
                    .toString();
            AxmolEngine.runOnGLThread(() -> InterstitialFullScreenContentCallback.nativeOnAdFailedToShowFullScreenContent(result));
        } catch (JSONException e) {
            AxmolEngine.runOnGLThread(() -> InterstitialFullScreenContentCallback.nativeOnAdFailedToShowFullScreenContent("{}"));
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
