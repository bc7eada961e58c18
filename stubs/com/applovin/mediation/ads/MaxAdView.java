// Stand-in for AppLovin MAX (an ad service, not rebuilt here): a banner view of one ad unit.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;
    private boolean autoRefresh = true;
    private boolean destroyed;

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdNetwork.load(adUnitId, () -> listener, () -> { });
    }

    /**
     * Only records the flag in this stub and nothing reloads, while the SDK refreshes banners on a
     * timer when auto-refresh is on.
     */
    public void startAutoRefresh() {
        autoRefresh = true;
    }

    public void stopAutoRefresh() {
        autoRefresh = false;
    }

    public void destroy() {
        destroyed = true;
    }
}
