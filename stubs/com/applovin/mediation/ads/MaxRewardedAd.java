// Stand-in for AppLovin MAX (an ad service, not rebuilt here): a rewarded ad, one per ad unit id,
// that grants the reward it holds when played through.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd extends FullscreenAd<MaxRewardedAdListener> {
    private static final Map<String, MaxRewardedAd> instances = new HashMap<>();
    /**
     * Fixed in this stub; the SDK's reward comes from the ad unit's settings.
     */
    private final MaxReward reward = new MaxReward("coins", 5);

    private MaxRewardedAd(String adUnitId) {
        super(adUnitId);
    }

    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        return instances.computeIfAbsent(adUnitId, MaxRewardedAd::new);
    }

    @Override
    void played(MaxAd ad) {
        listener.onRewardedVideoStarted(ad);
        listener.onUserRewarded(ad, reward);
        listener.onRewardedVideoCompleted(ad);
    }
}
