/*
 * Receives lifecycle callbacks for one interstitial executor, logs most of them to GameAnalytics,
 * updates the executor's isLoading flag and forwards each event to a native method. Most forwards
 * are posted with runOnGLThread so the native side runs on the game's render thread, while the
 * display-failure forward is called directly in the callback's thread. Closing an ad requests the
 * next one through the executor, and a failed load schedules a retry with a doubling delay whose
 * count is reset by the next successful load.
 */
package com.galnoza.NativeInterface.Ads.Applovin.interstitial;

import android.os.Handler;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.gameanalytics.sdk.GAAdAction;
import com.gameanalytics.sdk.GAAdType;
import com.gameanalytics.sdk.GameAnalytics;

import java.util.concurrent.TimeUnit;

public class InterstitialListener implements MaxAdListener {

    private InterstitialExecutor executor;
    /**
     * Number of consecutive failed loads since the last success; it sets the backoff delay.
     */
    private int retryAttempt;

    InterstitialListener(InterstitialExecutor executor) {
        this.executor = executor;
    }

    @Override
    public void onAdLoaded(final MaxAd ad) {
        GameAnalytics.addAdEvent(GAAdAction.Loaded, GAAdType.Interstitial, "Applovin", ad.getAdUnitId());
        executor.isLoading = false;
        executor.getActivity().runOnGLThread(new Runnable() {
            public void run() {
                nativeOnInterstitialLoaded();
            }
        });
        // Reset only on success, so the next failure starts again at a two-second delay.
        retryAttempt = 0;
    }

    @Override
    public void onAdDisplayed(final MaxAd ad) {
        GameAnalytics.addAdEvent(GAAdAction.Show, GAAdType.Interstitial, "Applovin", ad.getAdUnitId());
        executor.isLoading = false;
        executor.getActivity().runOnGLThread(new Runnable() {
            public void run() {
                nativeOnInterstitialShown();
            }
        });
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // Queues the next ad as soon as this one closes; the flag is not touched here, so the
        // request goes through only if it is already clear, as it is after onAdDisplayed.
        executor.loadAdNoGLThread();
        executor.getActivity().runOnGLThread(new Runnable() {
            public void run() {
                nativeOnInterstitialDismissed();
            }
        });

    }

    @Override
    public void onAdClicked(final MaxAd ad) {
        GameAnalytics.addAdEvent(GAAdAction.Clicked, GAAdType.Interstitial, "Applovin", ad.getAdUnitId());
        executor.isLoading = false;
        executor.getActivity().runOnGLThread(new Runnable() {
            public void run() {
                nativeOnInterstitialClicked();
            }
        });
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, MaxError error) {
        // Interstitial ad failed to load
        // Retry with exponentially higher delays, up to a maximum delay (in this case 64 seconds)

        retryAttempt++;
        // Delay is 2^min(6, attempts) seconds: first failure 2 s (2000 ms), second 4 s, sixth 64
        // s, and every later failure stays at 64 s.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));

        final MaxInterstitialAd interstitialAd = executor.getMaxInterstitialAd();

        // Handler() uses the Looper of the thread that delivers this callback, so the retry runs
        // on that same thread.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                // Calls the ad directly rather than an executor load method, so the retry bypasses
                // the isLoading guard and logs no Request event.
                executor.isLoading = true;
                interstitialAd.loadAd();
            }
        }, delayMillis );
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // Interstitial ad failed to display.
        GameAnalytics.addAdEvent(GAAdAction.FailedShow, GAAdType.Interstitial, "Applovin", ad.getAdUnitId());
        // This forward is called directly, not posted to the GL thread like the others.
        nativeOnInterstitialFailed(error.getCode(), error.getMessage());
        executor.isLoading = false;
    }

    /**
     * Implemented in native code; calling them before the native library is loaded throws
     * UnsatisfiedLinkError.
     */
    public static native void nativeOnInterstitialLoaded();
    public static native void nativeOnInterstitialShown();
    public static native void nativeOnInterstitialFailed(int code, String message);
    public static native void nativeOnInterstitialDismissed();
    public static native void nativeOnInterstitialClicked();
}
