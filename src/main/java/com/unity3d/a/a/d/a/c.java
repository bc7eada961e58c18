/*
 * Loads a Google Mobile Ads interstitial using the inherited context and ad unit data, then shows
 * it once loaded. The constructor builds the callback object in e, so it exists before any load
 * starts.
 */
package com.unity3d.a.a.d.a;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.safedk.android.internal.special.SpecialsBridge;

public class c extends a_2<InterstitialAd> {

    public c(Context context, com.unity3d.a.a.d.b.b_2 loadData, com.unity3d.a.a.a.a.c adUnitConfig,
            com.unity3d.a.a.a.d listener, com.unity3d.a.a.a.f rewardListener) {
        super(context, adUnitConfig, loadData, listener);

        this.e = new d(rewardListener, this);
    }

    @Override
    protected void a(AdRequest adRequest, com.unity3d.a.a.a.a.b_2 loadListener) {
        InterstitialAd.load(this.b, c.c(), adRequest, ((d)e).a());
    }

    @Override
    public void a(Activity activity) {
        // Field a holds the loaded ad; before a load succeeds, showing reports an error built from
        // c instead.
        if (this.a != null) {
            SpecialsBridge.interstitialAdShow(a, activity);
        } else {
            f.handleError(com.unity3d.a.a.a.b_2.a(this.c));
        }
    }
}
