/*
 * Wraps a rewarded ad object for the configured ad unit ID, attaches a RewardVideoListener and
 * starts loading in the constructor. Loads are gated by isLoading and by isReady, so no request is
 * made while one is pending or while an ad is already loaded. loadAd posts the request to the UI
 * thread, while loadAdNoneRunOnUIThread makes it in the calling thread and is what the listener
 * uses after an ad closes.
 */
package com.galnoza.NativeInterface.Ads.Applovin.rewardvideo;

import android.app.Activity;

import com.applovin.mediation.ads.MaxRewardedAd;
import com.gameanalytics.sdk.GAAdAction;
import com.gameanalytics.sdk.GAAdType;
import com.gameanalytics.sdk.GameAnalytics;
import com.galnoza.NativeInterface.Ads.Applovin.ApplovinAds;

import org.cocos2dx.lib.Cocos2dxActivity;

public class RewardVideoExecutor
{
    private Cocos2dxActivity mActivity;
    private MaxRewardedAd maxRewardedAd;
    private RewardVideoListener mListener;
    private String adUnitID;
    public boolean isLoading = false;

    public RewardVideoExecutor(Activity activity)
    {
        // The cast means any Activity that is not a Cocos2dxActivity throws ClassCastException
        // here.
        mActivity = (Cocos2dxActivity)activity;
        adUnitID = ApplovinAds.getMopubRewardedVideoAdUnitID();
        mListener = new RewardVideoListener(this);
        maxRewardedAd = MaxRewardedAd.getInstance(adUnitID, mActivity);
        maxRewardedAd.setListener(mListener);
        // This first load logs no Request event. isLoading is set, so a loadAd call made while it
        // runs is ignored.
        isLoading = true;
        maxRewardedAd.loadAd();
    }

    public MaxRewardedAd getMaxRewardedAd() {
        return maxRewardedAd;
    }

    public Cocos2dxActivity getActivity() {
        return mActivity;
    }

    public void showAd() {
        // Readiness is checked on the calling thread before posting; with no ad loaded the call
        // does nothing and starts no load.
        if(isReady()) {
            mActivity.runOnUiThread(new Runnable() {
                public void run()
                {
                    maxRewardedAd.showAd();
                }
            });
        }
    }

    public void loadAdNoneRunOnUIThread() {
        if (!isLoading && !isReady()) {
            isLoading = true;
            GameAnalytics.addAdEvent(GAAdAction.Request, GAAdType.RewardedVideo, "Mopub", adUnitID);
            maxRewardedAd.loadAd();
        }
    }

    public void loadAd() {
        // The flag is set before posting, so a second call made before the runnable runs is
        // rejected.
        if (!isLoading && !isReady()) {
            isLoading = true;
            mActivity.runOnUiThread(new Runnable() {
                public void run()
                {
                    GameAnalytics.addAdEvent(GAAdAction.Request, GAAdType.RewardedVideo, "Mopub", adUnitID);
                    maxRewardedAd.loadAd();
                }
            });
        }
    }

    public boolean isReady() {
        // No null check is needed because the constructor always assigns maxRewardedAd before any
        // other method can run.
        return maxRewardedAd.isReady();
    }
}
