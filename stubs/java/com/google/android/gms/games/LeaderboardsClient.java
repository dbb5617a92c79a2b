/*
 * Stand-in for Google Play Games' leaderboards: each leaderboard keeps the best score submitted to
 * it, in SharedPreferences, and the leaderboard screen is an Intent.
 */
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;

public class LeaderboardsClient {

    public static final String ACTION_SHOW_LEADERBOARDS = "com.google.android.gms.games.SHOW_LEADERBOARDS";

    private final SharedPreferences scores;

    LeaderboardsClient(Context context) {
        scores = context.getSharedPreferences("leaderboards", Context.MODE_PRIVATE);
    }

    public Task<Intent> getAllLeaderboardsIntent() {
        return new Task<>(new Intent(ACTION_SHOW_LEADERBOARDS));
    }

    public void submitScore(String leaderboardId, long score) {
        if (!scores.contains(leaderboardId) || score > getBestScore(leaderboardId)) {
            scores.edit().putLong(leaderboardId, score).apply();
        }
    }

    public long getBestScore(String leaderboardId) {
        return scores.getLong(leaderboardId, 0);
    }
}
