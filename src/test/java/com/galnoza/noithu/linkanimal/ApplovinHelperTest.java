/*
 * Drives ApplovinHelper through the AppLovin classes of this project and checks how banners,
 * interstitials and rewarded videos load, show, fail and retry, judged by the calls NativeSide
 * records, the AppLovinSdk and GameAnalytics logs and the view tree. Each test starts the game
 * through GameStart.launch, so launch-time loads have already been answered. AdNetwork answers
 * every load and FullscreenAd every show on the main looper, which is why tests idle before
 * asserting on callbacks. Changing NativeSide's ad unit ids before launch is how failures are set
 * up.
 */
package com.galnoza.noithu.linkanimal;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.applovin.mediation.ads.MaxAdView;
import com.galnoza.NativeInterface.Ads.Applovin.ApplovinAds;
import com.galnoza.NativeInterface.Ads.Applovin.ApplovinHelper;

import nativeside.NativeSide;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ApplovinHelperTest {

    /**
     * NativeSide's settings are static and outlive a test, so they are put back after each one;
     * other tests expect these values, such as banner-unit in the GameAnalytics log line.
     */
    @After
    public void restoreNativeSettings() {
        NativeSide.bannerAdUnitId = "banner-unit";
        NativeSide.interstitialAdUnitId = "interstitial-unit";
        NativeSide.rewardedVideoAdUnitId = "rewarded-unit";
        NativeSide.autoShowBanner = true;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * AdNetwork logs one warning under AppLovinSdk per failed load of any ad type, so this is the
     * running count of failed loads.
     */
    private static int failedLoads() {
        return ShadowLog.getLogsForTag("AppLovinSdk").size();
    }

    @Test
    public void bannerLoadsAndShowsItselfAtTheBottomThenHides() {
        AppActivity activity = GameStart.launch().get();

        assertTrue(NativeSide.received.contains("nativeOnBannerLoaded()"));
        // Passes only if event submission was turned on during launch, since
        // GameAnalytics.addAdEvent drops events otherwise.
        assertTrue(ShadowLog.getLogsForTag("GameAnalytics").stream()
                .anyMatch(log -> log.msg.equals("ad event Loaded Banner Applovin banner-unit")));
        assertTrue(ApplovinHelper.isBannerVisible());
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The banner's container is taken as the last child added to the content view, with the
        // banner as its first child; any view added after it would break these casts.
        RelativeLayout overlay = (RelativeLayout) content.getChildAt(content.getChildCount() - 1);
        MaxAdView banner = (MaxAdView) overlay.getChildAt(0);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Masking keeps only the vertical part of the gravity, so a horizontal setting such as
        // centring can't fail the check.
        assertEquals(Gravity.BOTTOM, overlay.getGravity() & Gravity.VERTICAL_GRAVITY_MASK);
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.banner_height), banner.getLayoutParams().height);

        // The check follows with no idle, so on the main thread setBannerPosition must change the
        // gravity at once.
        ApplovinHelper.setBannerPosition(ApplovinAds.MOPUB_BANNER_AT_TOP);
        assertEquals(Gravity.TOP, overlay.getGravity() & Gravity.VERTICAL_GRAVITY_MASK);

        // Likewise hiding from the main thread takes effect without idling.
        ApplovinHelper.setBannerVisible(false);

        assertFalse(ApplovinHelper.isBannerVisible());
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void bannerWaitsForTheGameWhenAutoShowIsOff() throws InterruptedException {
        NativeSide.autoShowBanner = false;
        GameStart.launch();
        assertTrue(NativeSide.received.contains("nativeOnBannerLoaded()"));
        assertFalse(ApplovinHelper.isBannerVisible());

        // The game's thread asks to show, then to hide, before the UI thread runs the show.
        Thread game = new Thread(() -> {
            ApplovinHelper.setBannerVisible(true);
            ApplovinHelper.setBannerVisible(false);
        });
        game.start();
        game.join();
        // Runs the UI work after both requests have been made; the banner must end hidden, so the
        // hide, though asked last, has to win over the show that runs only now.
        idle();
        assertFalse(ApplovinHelper.isBannerVisible());

        // From the main thread, showing takes effect at once, with no idle.
        ApplovinHelper.setBannerVisible(true);

        assertTrue(ApplovinHelper.isBannerVisible());
    }

    @Test
    public void bannerWithoutAnAdUnitFailsAndStaysHidden() {
        // An empty id makes AdNetwork fail the load with INVALID_AD_UNIT_ID, -5, which the native
        // side receives as a banner failure.
        NativeSide.bannerAdUnitId = "";
        GameStart.launch();

        assertTrue(NativeSide.received.contains("nativeOnBannerFailed(-5, Invalid ad unit id)"));
        assertFalse(NativeSide.received.contains("nativeOnBannerLoaded()"));
        assertFalse(ApplovinHelper.isBannerVisible());
    }

    @Test
    public void interstitialShowsThenIsDismissedAndTheNextLoads() {
        GameStart.launch();
        assertTrue(NativeSide.received.contains("nativeOnInterstitialLoaded()"));
        // Cleared so that the list below holds only what showing causes.
        NativeSide.received.clear();

        ApplovinHelper.showInterstitialAd();
        idle();

        // FullscreenAd posts display and close as one task, so shown and dismissed arrive
        // together; the next load is answered in a later task, so loaded comes last.
        assertEquals(asList("nativeOnInterstitialShown()", "nativeOnInterstitialDismissed()",
                "nativeOnInterstitialLoaded()"), NativeSide.received);
    }

    @Test
    public void failedLoadsAreTriedAgainAfterTwoThenFourSeconds() {
        // Both full-screen units are emptied, so every interstitial and rewarded load fails while
        // the banner still loads.
        NativeSide.interstitialAdUnitId = "";
        NativeSide.rewardedVideoAdUnitId = "";
        GameStart.launch();
        String rewardedFailure = "nativeOnRewardedVideoLoadFailure(, -5, Invalid ad unit id)";
        // Launch failed one load of each unit, hence 2 warnings; the second call the native side
        // received is the rewarded failure, whose unit id in the message is empty.
        assertEquals(2, failedLoads());
        assertEquals(asList(rewardedFailure), NativeSide.received.subList(1, 2));

        // Timeline: nothing new until 2000 ms, when each unit retries and fails (4); the next
        // retry comes 4000 ms later, at 6000 ms (6). The loads asked for here add no failure of
        // their own before the 2000 ms mark.
        ApplovinHelper.loadInterstitialAd();
        ApplovinHelper.loadRewardedVideoAd();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertEquals(2, failedLoads());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(4, failedLoads());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3999));
        assertEquals(4, failedLoads());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(6, failedLoads());
        // Three rewarded failures: the one at launch and its two retries.
        assertEquals(3, NativeSide.received.stream().filter(rewardedFailure::equals).count());
    }

    @Test
    public void rewardedVideoPlaysRewardsClosesAndTheNextLoads() {
        GameStart.launch();
        assertTrue(ApplovinHelper.isRewardedVideoReady());
        NativeSide.received.clear();

        ApplovinHelper.showRewardedVideoAd();
        // FullscreenAd.showAd clears ready at once, before the posted playback runs, so the video
        // is not ready between the show and the idle.
        assertFalse(ApplovinHelper.isRewardedVideoReady());
        idle();

        // FullscreenAd.played for a rewarded ad calls started, rewarded, completed; the native
        // side gets started, then completed with the reward's label and amount, then closed, then
        // the success of the next load.
        assertEquals(asList("nativeOnRewardedVideoStarted(rewarded-unit)",
                "nativeOnRewardedVideoCompleted(rewarded-unit, coins, 5)",
                "nativeOnRewardedVideoClosed(rewarded-unit)",
                "nativeOnRewardedVideoLoadSuccess(rewarded-unit)"), NativeSide.received);
        // Ready again because the load that followed the close succeeded.
        assertTrue(ApplovinHelper.isRewardedVideoReady());
    }
}
