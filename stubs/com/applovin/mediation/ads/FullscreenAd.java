// Stand-in for AppLovin MAX (an ad service, not rebuilt here): a full-screen ad, ready from a
// load until it is shown; showing it plays it through and closes it.
package com.applovin.mediation.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

abstract class FullscreenAd<L extends MaxAdListener> {
    final String adUnitId;
    L listener;
    private boolean ready;

    FullscreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setListener(L listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdNetwork.load(adUnitId, () -> listener, () -> ready = true);
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        if (ready) {
            ready = false;
            MaxAd ad = new MaxAd(adUnitId);
            // Display, play and close run in one main-looper task here; the SDK calls onAdHidden
            // only when the user closes the ad.
            AdNetwork.post(() -> {
                listener.onAdDisplayed(ad);
                played(ad);
                listener.onAdHidden(ad);
            });
        }
    }

    /** What happens between display and close. */
    void played(MaxAd ad) {
    }
}
