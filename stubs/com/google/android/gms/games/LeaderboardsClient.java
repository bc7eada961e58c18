// Stand-in for Play Games Services v2 leaderboards (a sign-in service, not rebuilt here): keeps
// each leaderboard's best score, and the all-leaderboards screen's Intent carries them as extras.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class LeaderboardsClient {
    /**
     * Static, so every client shares these scores and keeps them for the whole process.
     */
    private static final Map<String, Long> bestScores = new HashMap<>();

    public void submitScore(String leaderboardId, long score) {
        bestScores.merge(leaderboardId, score, Math::max);
    }

    public Task<Intent> getAllLeaderboardsIntent() {
        Intent intent = new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
        for (Map.Entry<String, Long> entry : bestScores.entrySet()) {
            intent.putExtra(entry.getKey(), (long) entry.getValue());
        }
        return Tasks.forResult(intent);
    }
}
