/*
 * Checks, under Robolectric, that the activity's lifecycle and ActivityManager's static calls
 * reach the ad, Play Games, review and leaderboard code, judged by the newest log line under a tag
 * or by the activity the game started.
 */
package com.galnoza.noithu.linkanimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.galnoza.NativeInterface.ActivityManager;
import com.galnoza.NativeInterface.Ads.Applovin.ApplovinHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivityManagerTest {

    /**
     * Returns the newest message under the tag, or null when nothing was logged, so each assertion
     * sees only the latest outcome.
     */
    private static String lastLog(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }

    @Test
    public void lifecycleReachesActivityManager() {
        ActivityController<AppActivity> app = GameStart.launch();
        assertTrue(ApplovinHelper.isBannerVisible());

        // Only the whole teardown is checked, so any of pause, stop or destroy may be the step
        // that hides the banner.
        app.pause().stop().destroy();

        assertFalse(ApplovinHelper.isBannerVisible());
    }

    @Test
    public void gameStartSignsInToPlayGames() {
        GameStart.launch();

        assertEquals("Play Games signed in: true", lastLog("GameHelper"));
    }

    @Test
    public void rateAppShowsTheReviewFlowForTheApp() {
        GameStart.launch();

        ActivityManager.rateApp();
        // Idling runs whatever rateApp posted to the main looper before the log is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("review flow shown for com.galnoza.noithu.linkanimal", lastLog("ReviewManager"));
    }

    @Test
    public void leaderboardsScreenShowsTheBestScoreOfEach() {
        AppActivity activity = GameStart.launch().get();

        // Reports 10, then 7 for b, then 5 for a: the shown intent must still carry 10 for a, so a
        // lower later score never replaces the best.
        ActivityManager.leaderboard_reportScore("a", 10);
        ActivityManager.leaderboard_reportScore("b", 7);
        ActivityManager.leaderboard_reportScore("a", 5);
        ActivityManager.leaderboard_showLeaderBoard();
        shadowOf(Looper.getMainLooper()).idle();

        // The leaderboard screen is the next activity the launched activity started; its extras
        // map each leaderboard id to a score.
        Intent shown = shadowOf(activity).getNextStartedActivity();
        assertEquals(10, shown.getLongExtra("a", 0));
        assertEquals(7, shown.getLongExtra("b", 0));
    }
}
