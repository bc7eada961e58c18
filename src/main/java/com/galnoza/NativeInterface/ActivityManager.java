/*
 * Connects the Android activity to the ad, Play Games, device, analytics and in-app review SDKs,
 * and gives the game static entry points into them. onCreate stores the activity in a static field
 * that later calls use, starts Mobile Ads and raises mobileAdsInited, then sets up GameHelper,
 * Play Games and DeviceHelper. doInitNativeOnGameStart must come after onCreate because it posts
 * its work to the stored activity's UI thread. That work signs in, runs DeviceHelper.doOnCreate,
 * starts AppLovin and enables GameAnalytics event submission. The other lifecycle methods only
 * forward to ApplovinHelper.
 */
package com.galnoza.NativeInterface;

import android.app.Activity;
import android.content.Intent;

import com.gameanalytics.sdk.GameAnalytics;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.games.PlayGamesSdk;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.galnoza.NativeInterface.Ads.Applovin.ApplovinHelper;
import com.galnoza.NativeInterface.Device.DeviceHelper;
import com.galnoza.NativeInterface.GooglePlayServices.GameHelper;

public class ActivityManager
{
    /**
     * Assigned only in onCreate. rateApp checks it for null, but doInitNativeOnGameStart
     * dereferences it directly, so onCreate must run first.
     */
    private static Activity mActivity;

    /** Set once onCreate has started the Mobile Ads SDK; AdmobHelper waits for it. */
    public static boolean mobileAdsInited = false;

    public static void onCreate(Activity activity)
    {
        mActivity = activity;
        MobileAds.initialize(mActivity);
        // The flag is raised as soon as initialize returns, so a reader of mobileAdsInited only
        // knows that the call has been made.
        mobileAdsInited = true;
        GameHelper.getInstance().setup(mActivity);
        PlayGamesSdk.initialize(mActivity);
        DeviceHelper.onCreate(activity);
    }

    public static void onStop(Activity activity) {
        ApplovinHelper.doOnStop(activity);
    }

    public static void onStart(Activity activity) {
        ApplovinHelper.doOnStart(activity);
    }

    public static void onRestart(Activity activity) {
        ApplovinHelper.doOnRestart(activity);
    }

    public static void onResume(Activity activity) {
        ApplovinHelper.doOnResume(activity);
    }

    public static void onPause(Activity activity) {
        ApplovinHelper.doOnPause(activity);
    }

    public static void onDestroy(Activity activity) {
        ApplovinHelper.doOnDestroy(activity);
    }

    /**
     * Takes activity results and does nothing with them.
     */
    public static void doOnActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public static void doInitNativeOnGameStart() {
        // The body runs later on the UI thread, so this method returns before sign-in or AppLovin
        // setup has happened.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameHelper.getInstance().signin();
                DeviceHelper.doOnCreate(mActivity);
                // The AppLovin executors appear only after the SDK's own init callback, so ad
                // calls made just after this are skipped.
                ApplovinHelper.doOnCreate(mActivity);
                // Analytics events are submitted only from this point on.
                GameAnalytics.setEnabledEventSubmission(true);
            }
        });
    }

    public static void rateApp() {
        // A call made before onCreate has stored an activity does nothing.
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final ReviewManager reviewManager = ReviewManagerFactory.create(mActivity);
                    Task<ReviewInfo> reviewInfoTask = reviewManager.requestReviewFlow();
                    reviewInfoTask.addOnCompleteListener(task -> {
                        // If the review request fails, no review is shown and nothing is reported.
                        // A successful flow's completion is also ignored by the empty listener
                        // below.
                        if (task.isSuccessful()) {
                            ReviewInfo reviewInfo = task.getResult();
                            Task<Void> flow = reviewManager.launchReviewFlow(mActivity, reviewInfo);
                            flow.addOnCompleteListener(flowTask -> {});
                        }
                    });
                }
            });
        }
    }

    /**
     * Leaderboard calls go straight to the GameHelper singleton that onCreate set up.
     */
    public static void leaderboard_showLeaderBoard() {
        GameHelper.getInstance().showAllLeaderboards();
    }

    public static void leaderboard_reportScore(String leaderId, long score) {
        GameHelper.getInstance().submitScore(leaderId, score);
    }
}
