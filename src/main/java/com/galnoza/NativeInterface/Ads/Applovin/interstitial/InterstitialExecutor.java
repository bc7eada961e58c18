/*
 * Wraps one interstitial ad object: the constructor builds it, attaches an InterstitialListener
 * that calls back into this executor, and starts the first load at once. Load requests are guarded
 * by the isLoading flag, which the listener clears on load, show, click and display failure, so a
 * request made while one is pending is dropped. loadAd posts the request to the UI thread, while
 * loadAdNoGLThread makes it in the calling thread and is used by the constructor and by the
 * listener after an ad closes.
 */
package com.galnoza.NativeInterface.Ads.Applovin.interstitial;

import android.app.Activity;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.gameanalytics.sdk.GAAdAction;
import com.gameanalytics.sdk.GAAdType;
import com.gameanalytics.sdk.GameAnalytics;
import com.galnoza.NativeInterface.Ads.Applovin.ApplovinAds;

import org.cocos2dx.lib.Cocos2dxActivity;

public class InterstitialExecutor {

    private Cocos2dxActivity mActivity = null;
    private String adUnitID;
    private MaxInterstitialAd maxInterstitialAd = null;
    private InterstitialListener listener;
    /**
     * Public so the listener can clear it; true from a request until a load, show, click or
     * display-failure callback resets it.
     */
    public boolean isLoading = false;

    public InterstitialExecutor(Activity activity) {
        // The cast means any Activity that is not a Cocos2dxActivity throws ClassCastException
        // here.
        this.mActivity = (Cocos2dxActivity)activity;

        this.adUnitID = ApplovinAds.getInterstitialAdUnitID();
        listener = new InterstitialListener(this);
        maxInterstitialAd = new MaxInterstitialAd(adUnitID, mActivity);
        maxInterstitialAd.setListener(listener);
        loadAdNoGLThread();
    }

    public String getAdUnitID() {
        return adUnitID;
    }

    public Cocos2dxActivity getActivity() {
        return mActivity;
    }

    public MaxInterstitialAd getMaxInterstitialAd() {
        return maxInterstitialAd;
    }

    public void loadAdNoGLThread() {
        // A second call before any callback clears the flag is a no-op and logs no Request event.
        if (!isLoading && maxInterstitialAd != null) {
            isLoading = true;
            GameAnalytics.addAdEvent(GAAdAction.Request, GAAdType.Interstitial, "Applovin", adUnitID);
            maxInterstitialAd.loadAd();
        }
    }

    public void loadAd() {
        // The flag is set on the calling thread before posting, so a repeat call made before the
        // runnable runs is already rejected.
        if (!isLoading && maxInterstitialAd != null && null != mActivity) {
            isLoading = true;
            mActivity.runOnUiThread(new Runnable() {
                public void run()
                {
                    GameAnalytics.addAdEvent(GAAdAction.Request, GAAdType.Interstitial, "Applovin", adUnitID);
                    maxInterstitialAd.loadAd();
                }
            });
        }
    }

    public void showAd() {
        mActivity.runOnUiThread(new Runnable() {
            public void run()
            {
                // Readiness is checked inside the posted runnable; if no ad is loaded by then, the
                // call does nothing and starts no load.
                if (maxInterstitialAd.isReady()) {
                    maxInterstitialAd.showAd();
                }
            }
        });
    }

    public boolean isReady() {
        return maxInterstitialAd != null && maxInterstitialAd.isReady();
    }
}
