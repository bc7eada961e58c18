// Stand-in for Play Games Services v2 (a sign-in service, not rebuilt here): hands out its clients.
package com.google.android.gms.games;

import android.app.Activity;

public class PlayGames {

    /**
     * Ignores the activity, and each call makes a new client.
     */
    public static GamesSignInClient getGamesSignInClient(Activity activity) {
        return new GamesSignInClient();
    }

    public static LeaderboardsClient getLeaderboardsClient(Activity activity) {
        return new LeaderboardsClient();
    }
}
