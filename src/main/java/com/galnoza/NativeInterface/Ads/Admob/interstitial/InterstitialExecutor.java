/*
 * Loads and shows one interstitial ad for an Axmol activity, holding at most one loaded ad at a
 * time. The constructor starts a load at once. InterstitialListener reports the load result back
 * by clearing isLoading and calling setInterstitialAd. InterstitialFullScreenContentCallback
 * forwards show events to native code. loadAd and showAd post their work to the UI thread, while
 * the NoGLThread variants act on the calling thread. A shown ad is dropped immediately, so another
 * load is needed before the next show.
 */
package com.galnoza.NativeInterface.Ads.Admob.interstitial;

import android.app.Activity;

import com.galnoza.NativeInterface.Ads.Admob.AdmobAds;

import n3.AdRequest;

import org.axmol.lib.AxmolActivity;

import x3.InterstitialAd;

public class InterstitialExecutor {

    private AxmolActivity mActivity;
    private String adUnitID;
    private InterstitialAd interstitialAd = null;
    private InterstitialListener listener;
    private InterstitialFullScreenContentCallback fullScreenContentCallback;
    /**
     * Set just before a load request goes out and cleared by the listener on either outcome; while
     * true, further load calls do nothing.
     */
    public boolean isLoading = false;

    public InterstitialExecutor(Activity activity) {
        // Throws ClassCastException if the given activity is not an AxmolActivity.
        this.mActivity = (AxmolActivity) activity;
        adUnitID = AdmobAds.getInterstitialAdUnitID();
        listener = new InterstitialListener(this);
        fullScreenContentCallback = new InterstitialFullScreenContentCallback(this);
        // Loading starts during construction, on the thread that built the executor.
        this.loadAdNoGLThread();
    }

    private AdRequest buildRequest() {
        return new AdRequest.Builder().build();
    }

    public AxmolActivity getActivity() {
        return this.mActivity;
    }

    public String getAdUnitID() {
        return this.adUnitID;
    }

    public InterstitialAd getInterstitialAd() {
        return this.interstitialAd;
    }

    public boolean isReady() {
        return this.interstitialAd != null;
    }

    public void loadAd() {
        mActivity.runOnUiThread(() -> InterstitialExecutor.this.loadAdNoGLThread());
    }

    public void loadAdNoGLThread() {

        // Skips when a request is in flight or an ad is already held, so repeated calls issue at
        // most one request until the listener clears isLoading.
        if (!this.isLoading && !this.isReady()) {
            this.isLoading = true;
            InterstitialAd.load(
                    this.mActivity,
                    this.adUnitID,
                    this.buildRequest(),
                    this.listener
            );
        }

    }

    public void setInterstitialAd(InterstitialAd ad) {
        this.interstitialAd = ad;
    }

    public void showAd() {
        mActivity.runOnUiThread(() -> InterstitialExecutor.this.showAdNoGLThread());
    }

    public void showAdNoGLThread() {
        // Does nothing when no ad is loaded; callers should check isReady or call loadAd first.
        if (this.interstitialAd != null) {
            // The callback is attached before show so that every show event reaches it.
            this.interstitialAd.setFullScreenContentCallback(this.fullScreenContentCallback);
            this.interstitialAd.show(this.mActivity);
            // An interstitial can only be shown once
            this.interstitialAd = null;
        }
    }
}
