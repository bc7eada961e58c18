/*
 * Converts the reward callback into a JSON string with type and amount and hands it to native code
 * on the GL thread. If building the JSON throws, "{}" is sent instead.
 */
package com.galnoza.NativeInterface.Ads.Admob.rewardedvideo;

import e4.b_2;

import n3.q_2;

import org.axmol.lib.AxmolEngine;
import org.json.JSONException;
import org.json.JSONObject;

public class RewardedVideoOnUserEarnedRewardListener implements q_2 {
    private RewardedVideoExecutor executor;

    public RewardedVideoOnUserEarnedRewardListener(RewardedVideoExecutor executor) {
        this.executor = executor;
    }

    @Override
    public void onUserEarnedReward(final b_2 rewardItem) {
        try {
            // The reward item's fields are read on the calling thread, and only the resulting
            // string crosses to the GL thread.
            final String rewardInfo = new JSONObject().put("type", rewardItem.getType()).put("amount", rewardItem.a()).toString();
            AxmolEngine.runOnGLThread(() -> nativeOnUserEarnedReward(rewardInfo));
        } catch (JSONException e) {
            AxmolEngine.runOnGLThread(() -> nativeOnUserEarnedReward("{}"));
        }
    }

    public native static void nativeOnUserEarnedReward(String rewardInfo);
}
