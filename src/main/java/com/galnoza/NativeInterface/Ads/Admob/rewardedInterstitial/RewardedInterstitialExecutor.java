/*
 * Loads and shows one rewarded interstitial ad for an Axmol activity, holding at most one ad at a
 * time. Unlike InterstitialExecutor, its constructor does not start a load, so callers must call
 * loadAd first. RewardedInterstitialListener stores the ad and clears isLoading when loading ends.
 * RewardedInterstitialFullScreenContentCallback clears the ad once it is dismissed or fails to
 * show, and the reward listener passed to show reports earned rewards. loadAd and showAd post to
 * the UI thread, while the NoGLThread variants run on the calling thread.
 */
package com.galnoza.NativeInterface.Ads.Admob.rewardedInterstitial;

import android.app.Activity;

import com.galnoza.NativeInterface.Ads.Admob.AdmobAds;

import f4.RewardedInterstitialAd;

import n3.AdRequest;
import n3.ResponseInfo;

import org.axmol.lib.AxmolActivity;

public class RewardedInterstitialExecutor {

    private AxmolActivity mActivity;
    private String adUnitID;
    private RewardedInterstitialAd rewardedInterstitialAd = null;
    private RewardedInterstitialListener rewardedInterstitialListener;
    private RewardedInterstitialFullScreenContentCallback rewardedInterstitialFullScreenContentCallback;
    private RewardedInterstitialOnUserEarnedRewardListener rewardedInterstitialOnUserEarnedRewardListener;
    /**
     * True while a load request is pending; the listener resets it on success or failure.
     */
    public boolean isLoading = false;

    public RewardedInterstitialExecutor(Activity activity) {
        this.mActivity = (AxmolActivity) activity;
        adUnitID = AdmobAds.getRewardedInterstitialAdUnitID();
        rewardedInterstitialListener = new RewardedInterstitialListener(this);
        rewardedInterstitialFullScreenContentCallback = new RewardedInterstitialFullScreenContentCallback(this);
        // A single reward listener instance is reused for every show.
        rewardedInterstitialOnUserEarnedRewardListener = new RewardedInterstitialOnUserEarnedRewardListener();
    }

    private AdRequest buildRequest() {
        return new AdRequest.Builder().build();
    }

    public ResponseInfo getRewardedVideoResponseInfo() {
        // Returns null when no ad is held, for example before the first load or after the content
        // callback has cleared the ad.
        if (this.rewardedInterstitialAd != null) {
            return this.rewardedInterstitialAd.getResponseInfo();
        } else {
            return null;
        }
    }

    public boolean isReady() {
        return this.rewardedInterstitialAd != null;
    }

    public void loadAd() {
        mActivity.runOnUiThread(() -> RewardedInterstitialExecutor.this.loadAdNoGLThread());
    }

    public void loadAdNoGLThread() {
        // Same guard as the plain interstitial: no second request while one is pending or while an
        // ad is held.
        if (!this.isLoading && !this.isReady()) {
            this.isLoading = true;
            RewardedInterstitialAd.load(
                    this.mActivity,
                    this.adUnitID,
                    this.buildRequest(),
                    this.rewardedInterstitialListener
            );
        }
    }

    public void setRewardedInterstitialAd(RewardedInterstitialAd ad) {
        this.rewardedInterstitialAd = ad;
    }

    public void showAd() {
        mActivity.runOnUiThread(() -> RewardedInterstitialExecutor.this.showAdNoGLThread());
    }

    public void showAdNoGLThread() {
        // The ad is not cleared here; it stays held until the content callback reports dismissal
        // or show failure, so isReady stays true while the ad is on screen and loadAd does nothing
        // in that time.
        if (this.isReady()) {
            this.rewardedInterstitialAd.setFullScreenContentCallback(this.rewardedInterstitialFullScreenContentCallback);
            this.rewardedInterstitialAd.show(
                    this.mActivity,
                    this.rewardedInterstitialOnUserEarnedRewardListener
            );
        }
    }
}
