/*
 * Runs Play Games sign-in and leaderboards from a lazily created singleton: setup stores the
 * activity, and each later call builds a fresh Play Games client from it. Results come out only as
 * a debug log (sign-in), a started screen (leaderboards), or not at all (the score submission's
 * task is never observed).
 */
package com.galnoza.NativeInterface.GooglePlayServices;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.games.PlayGames;

/**
 * One instance over the Play Games Services v2 API. setup must run before the other calls.
 */
public class GameHelper {
    private static final String TAG = "GameHelper";
    private static final int RC_LEADERBOARD_UI = 9004;

    private static GameHelper instance;
    private Activity mActivity;

    public static GameHelper getInstance() {
        if (instance == null) {
            instance = new GameHelper();
        }
        return instance;
    }

    public void setup(Activity activity) {
        mActivity = activity;
    }

    public void signin() {
        // isSuccessful is checked first because getResult on a failed task throws; the log says
        // true only for a successful, authenticated sign-in.
        PlayGames.getGamesSignInClient(mActivity).signIn().addOnCompleteListener(task ->
                Log.d(TAG, "Play Games signed in: " + (task.isSuccessful() && task.getResult().isAuthenticated())));
    }

    public void showAllLeaderboards() {
        PlayGames.getLeaderboardsClient(mActivity).getAllLeaderboardsIntent()
                .addOnSuccessListener(intent -> mActivity.startActivityForResult(intent, RC_LEADERBOARD_UI));
    }

    public void submitScore(String leaderId, long score) {
        PlayGames.getLeaderboardsClient(mActivity).submitScore(leaderId, score);
    }
}
