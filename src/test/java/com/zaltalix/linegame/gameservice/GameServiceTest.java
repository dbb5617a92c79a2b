/*
 * Drives sign-in and leaderboard use through AppActivity's static calls under Robolectric. Each
 * test starts the activity, asks for the leaderboards and checks the Intent started for a result,
 * answering a sign-in screen through receiveResult. Scores are read back from the leaderboards
 * client by the id at the difficulty's index in R.array.leaderboard_ids.
 */
package com.zaltalix.linegame.gameservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;
import com.zaltalix.linegame.AppActivity;
import com.zaltalix.linegame.Host;
import com.zaltalix.linegame.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

public class GameServiceTest extends Host {

    private IntentForResult showLeaderboards() {
        AppActivity.showLeaderboards();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    private long bestScore(int difficulty) {
        String id = activity.getResources().getStringArray(R.array.leaderboard_ids)[difficulty];
        return Games.getLeaderboardsClient(activity, null).getBestScore(id);
    }

    @Test
    public void signInThenLeaderboardsAndScores() {
        start();
        IntentForResult signIn = showLeaderboards();
        assertEquals(GoogleSignInClient.ACTION_SIGN_IN, signIn.intent.getAction());
        // The result carries a non-null Intent, which the sign-in stub needs before it records an
        // account; the cancel test passes null instead.
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent());
        assertTrue(GameServiceProvider.isSignedIn());

        assertEquals(LeaderboardsClient.ACTION_SHOW_LEADERBOARDS, showLeaderboards().intent.getAction());
        AppActivity.submitScore(120, 1);
        AppActivity.submitScore(80, 1);
        // 120 then 80 keeps 120, as only a higher score replaces the stored one; difficulty 2 was
        // never submitted and reads 0.
        assertEquals(120, bestScore(1));
        assertEquals(0, bestScore(2));
    }

    @Test
    public void cancelledSignInStaysSignedOutAndSubmitsNothing() {
        start();
        IntentForResult signIn = showLeaderboards();
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        assertFalse(GameServiceProvider.isSignedIn());
        AppActivity.submitScore(50, 0);
        assertEquals(0, bestScore(0));
        // Still signed out, so asking again reopens the sign-in screen rather than the
        // leaderboards.
        assertEquals(GoogleSignInClient.ACTION_SIGN_IN, showLeaderboards().intent.getAction());
    }
}
