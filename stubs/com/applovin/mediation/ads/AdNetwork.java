// Stand-in for AppLovin MAX (an ad service, not rebuilt here): the ad network's answers, which
// reach the listeners on the main looper.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import java.util.function.Supplier;

final class AdNetwork {
    static final int INVALID_AD_UNIT_ID = -5;

    static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /**
     * Answers a load with an ad of the unit, after onLoaded has run, or with a failure for an
     * empty or null unit id, which is logged. The listener is the one set when the answer comes.
     */
    static void load(String adUnitId, Supplier<? extends MaxAdListener> listener, Runnable onLoaded) {
        post(() -> {
            // Every non-empty id loads in this stub; the SDK's loads go over the network and can
            // also fail for no fill.
            if (adUnitId == null || adUnitId.isEmpty()) {
                Log.w("AppLovinSdk", "ad load failed: invalid ad unit id '" + adUnitId + "'");
                listener.get().onAdLoadFailed(adUnitId, new MaxError(INVALID_AD_UNIT_ID, "Invalid ad unit id"));
            } else {
                onLoaded.run();
                listener.get().onAdLoaded(new MaxAd(adUnitId));
            }
        });
    }
}
