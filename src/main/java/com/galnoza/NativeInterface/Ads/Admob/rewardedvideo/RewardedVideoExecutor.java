/*
 * Loads and shows one rewarded ad at a time for an Axmol activity, handing callbacks to three
 * helper objects that each keep a reference back to this executor. loadAd and showAd post their
 * NoGLThread counterparts to the UI thread, where the real work happens. Two fields are shared
 * with the listeners: rewardedAd, where non-null means ready, and isLoading, which the load
 * listener clears whatever the outcome. Showing consumes the held ad, so each show needs a fresh
 * load first.
 */
package com.galnoza.NativeInterface.Ads.Admob.rewardedvideo;

import android.app.Activity;

import com.galnoza.NativeInterface.Ads.Admob.AdmobAds;

import e4.c_2;

import n3.AdRequest;
import n3.v_2;

import org.axmol.lib.AxmolActivity;

public class RewardedVideoExecutor {
    /**
     * Null means no ad is held; the load listener sets it on success and it is cleared on show,
     * dismissal or failure.
     */
    private c_2 rewardedAd = null;
    /**
     * Public so RewardedVideoListener can reset it; it stops a second request from starting while
     * one is pending.
     */
    public boolean isLoading = false;
    private AxmolActivity mActivity;
    private String adUnitID;
    private RewardedVideoListener rewardedVideoListener;
    private RewardedVideoFullScreenContentCallback rewardedVideoFullScreenContentCallback;
    private RewardedVideoOnUserEarnedRewardListener rewardedVideoOnUserEarnedRewardListener;

    public RewardedVideoExecutor(Activity activity) {
        // Throws ClassCastException if the given activity is not an AxmolActivity.
        mActivity = (AxmolActivity)activity;
        // The ad unit ID is read once here and is not refreshed for later loads.
        adUnitID = AdmobAds.getRewardedVideoAdUnitID();
        rewardedVideoListener = new RewardedVideoListener(this);
        rewardedVideoFullScreenContentCallback = new RewardedVideoFullScreenContentCallback(this);
        rewardedVideoOnUserEarnedRewardListener = new RewardedVideoOnUserEarnedRewardListener(this);
    }

    private AdRequest buildRequest() {
        return new AdRequest.Builder().c();
    }

    public v_2 getRewardedVideoResponseInfo() {
        // Returns null whenever no ad is held, including right after showAdNoGLThread has consumed
        // one.
        if (rewardedAd != null)
            return rewardedAd.a();
        return null;
    }

    public boolean isReady() {
        return rewardedAd != null;
    }

    public void loadAd() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadAdNoGLThread();
            }
        });
    }

    public void loadAdNoGLThread() {
        // If a load is pending or an ad is already held, the call does nothing, so repeated loadAd
        // calls never stack requests.
        if (!this.isLoading && !this.isReady()) {
            // Set before the request is made; RewardedVideoListener clears it in both onAdLoaded
            // and onAdFailedToLoad.
            this.isLoading = true;
            c_2.b(mActivity, adUnitID, buildRequest(), rewardedVideoListener);
        }
    }

    public void setRewardedAd(c_2 rewardedAd) {
        this.rewardedAd = rewardedAd;
    }

    public void showAd() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showAdNoGLThread();
            }
        });
    }

    public void showAdNoGLThread() {
        if (isReady()) {
            // The callbacks are attached before the show call so that no lifecycle event is
            // missed.
            rewardedAd.c(rewardedVideoFullScreenContentCallback);
            rewardedAd.d(mActivity, rewardedVideoOnUserEarnedRewardListener);
            // Cleared straight after showing, so isReady turns false and a new load may begin
            // before dismissal.
            rewardedAd = null;
        }
    }
}
