/*
 * Loads a Google Mobile Ads rewarded ad using the inherited context and ad unit data, then shows
 * it with the reward callback. The constructor builds the callback object in e, so it exists
 * before any load starts.
 */
package com.unity3d.a.a.d.a;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.safedk.android.internal.special.SpecialsBridge;
import com.unity3d.a.a.a.g;

public class e extends a_2<RewardedAd> {

    public e(Context context, com.unity3d.a.a.d.b.b_2 loadData, com.unity3d.a.a.a.a.c adUnitConfig,
            com.unity3d.a.a.a.d listener, g rewardListener) {
        super(context, adUnitConfig, loadData, listener);

        this.e = new f(rewardListener, this);
    }

    @Override
    protected void a(AdRequest adRequest, com.unity3d.a.a.a.a.b_2 listener) {
        RewardedAd.load(this.b, c.c(), adRequest, ((f) e).b());
    }

    @Override
    public void a(Activity activity) {
        // Field a holds the loaded ad; before a load succeeds, showing reports an error built from
        // c instead.
        if (this.a != null) {
            SpecialsBridge.rewardedAdShow(a, activity, ((f) e).a());
        } else {
            f.handleError(com.unity3d.a.a.a.b_2.a(this.c));
        }
    }
}
