/*
 * Reports an earned reward to native code on the GL thread as JSON holding the reward's type and
 * amount, for example {"type":"coins","amount":10}. If building the JSON throws, "{}" is sent
 * instead.
 */
package com.galnoza.NativeInterface.Ads.Admob.rewardedInterstitial;

import e4.RewardItem;

import n3.OnUserEarnedRewardListener;

import org.axmol.lib.AxmolEngine;
import org.json.JSONException;
import org.json.JSONObject;

public class RewardedInterstitialOnUserEarnedRewardListener implements OnUserEarnedRewardListener {

    public static native void nativeOnUserEarnedReward(String result);

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        try {
            String result = new JSONObject()
                    .put("type", rewardItem.getType())
                    .put("amount", rewardItem.getAmount())
                    .toString();
            AxmolEngine.runOnGLThread(() -> nativeOnUserEarnedReward(result));
        } catch (JSONException e) {
            AxmolEngine.runOnGLThread(() -> nativeOnUserEarnedReward("{}"));
        }
    }

}
