/*
 * Receives rewarded ad callbacks for one executor, logs most of them to GameAnalytics and forwards
 * each to a native method called directly in the callback's thread, passing the ad unit ID. It
 * maintains the executor's isLoading flag, keeping it set through a failed load and its delayed
 * retry and clearing it on load, start, click, display failure and close. Closing an ad triggers
 * the next load, and a failed load schedules a retry with a doubling delay whose count is reset by
 * a successful load. onAdDisplayed and onRewardedVideoCompleted do nothing.
 */
package com.galnoza.NativeInterface.Ads.Applovin.rewardvideo;

import android.os.Handler;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.gameanalytics.sdk.GAAdAction;
import com.gameanalytics.sdk.GAAdType;
import com.gameanalytics.sdk.GameAnalytics;

import java.util.concurrent.TimeUnit;

class RewardVideoListener implements MaxRewardedAdListener {

    private final RewardVideoExecutor executor;
    /**
     * Number of consecutive failed loads since the last success; it sets the backoff delay.
     */
    private int retryAttempt;

    RewardVideoListener(RewardVideoExecutor executor)
    {
        this.executor = executor;
    }

    @Override
    public void onAdLoaded(final MaxAd maxAd) {
        GameAnalytics.addAdEvent(GAAdAction.Loaded, GAAdType.RewardedVideo, "Mopub", maxAd.getAdUnitId());
        RewardVideoListener.nativeOnRewardedVideoLoadSuccess(maxAd.getAdUnitId());
        this.executor.isLoading = false;
        // Reset only on success, so the next failure starts again at a two-second delay.
        retryAttempt = 0;
        // Rewarded ad is ready to be shown.
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError maxError) {
        // Rewarded ad failed to load.
        RewardVideoListener.nativeOnRewardedVideoLoadFailure(adUnitId, maxError.getCode(), maxError.getMessage());
        // The flag stays set during the wait, so a load requested during the wait is ignored until
        // the retry fires.
        this.executor.isLoading = true;

        retryAttempt++;

        final MaxRewardedAd rewardAd = executor.getMaxRewardedAd();
        // Delay is 2^min(6, attempts) seconds: first failure 2 s (2000 ms), third 8 s, sixth 64 s,
        // and every later failure stays at 64 s.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));
        // Handler() uses the Looper of the thread that delivers this callback, so the retry runs
        // on that same thread.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                // The retry logs no Request event.
                rewardAd.loadAd();
            }
        }, delayMillis );
    }

    @Override
    public void onRewardedVideoStarted(MaxAd maxAd) {
        GameAnalytics.addAdEvent(GAAdAction.Show, GAAdType.RewardedVideo, "Mopub", maxAd.getAdUnitId());
        RewardVideoListener.nativeOnRewardedVideoStarted(maxAd.getAdUnitId());
        // Clearing the flag here lets a load request made during playback go through, though
        // isReady may still block it.
        this.executor.isLoading = false;
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        // Rewarded ad failed to display.
        RewardVideoListener.nativeOnRewardedVideoPlaybackError(maxAd.getAdUnitId(), maxError.getCode(), maxError.getMessage());
        this.executor.isLoading = false;
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
        RewardVideoListener.nativeOnRewardedVideoClosed(maxAd.getAdUnitId());
        // Cleared first because loadAdNoneRunOnUIThread refuses to start while the flag is set.
        this.executor.isLoading = false;
        executor.loadAdNoneRunOnUIThread();
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {
        GameAnalytics.addAdEvent(GAAdAction.Clicked, GAAdType.RewardedVideo, "Mopub", maxAd.getAdUnitId());
        RewardVideoListener.nativeOnRewardedVideoClicked(maxAd.getAdUnitId());
        this.executor.isLoading = false;
    }

    /**
     * Shows are reported through onRewardedVideoStarted instead.
     */
    @Override public void onAdDisplayed(MaxAd ad) {}

    @Override
    public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
        // Rewarded ad was displayed and user should receive the reward
        RewardVideoListener.nativeOnRewardedVideoCompleted(maxAd.getAdUnitId(), maxReward.getLabel(), maxReward.getAmount());
    }

    @Override
    public void onRewardedVideoCompleted(MaxAd ad) {}

    /**
     * Implemented in native code; calling them before the native library is loaded throws
     * UnsatisfiedLinkError.
     */
    public native static void nativeOnRewardedVideoClosed(final String adUnitId);
    public native static void nativeOnRewardedVideoCompleted(final String adUnitId, final String rewardLabel , final int rewardAmount);
    public native static void nativeOnRewardedVideoLoadSuccess(final String adUnitId);
    public native static void nativeOnRewardedVideoLoadFailure(final String adUnitId, final int errorCode, final String errorInfo);
    public native static void nativeOnRewardedVideoStarted(final String adUnitId);
    public native static void nativeOnRewardedVideoPlaybackError(final String adUnitId, final int errorCode, final String errorInfo);
    public native static void nativeOnRewardedVideoClicked(final String adUnitId);
}
