// Stand-in for AppLovin MAX (an ad service, not rebuilt here): an interstitial ad.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd extends FullscreenAd<MaxAdListener> {

    /**
     * Ignores the activity, which the SDK shows the ad over.
     */
    public MaxInterstitialAd(String adUnitId, Activity activity) {
        super(adUnitId);
    }
}
