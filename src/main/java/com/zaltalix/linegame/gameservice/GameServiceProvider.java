/*
 * Wraps Google Sign-In, configured for Play Games, and the leaderboards client around one stored
 * activity. initialize() keeps the activity and builds the sign-in client. onResume() tries a
 * silent sign-in, interactiveSignIn() opens the sign-in screen, and activityResult() reads that
 * screen's result. isSignedIn() and the leaderboard calls read GoogleSignIn's last signed-in
 * account rather than any state kept here.
 */
package com.zaltalix.linegame.gameservice;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.games.Games;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.zaltalix.linegame.R;
import com.zaltalix.linegame.utils.LogUtil;

/**
 * Process-wide facade for Google Play Games sign-in and leaderboards. initialize() must run first.
 */
public class GameServiceProvider {

    private static final String TAG = "GameServiceProvider";
    /**
     * The request codes tell the results of this class's two screens apart. Only RC_SIGN_IN is
     * read back in activityResult(); the leaderboard screen's result is passed over.
     */
    private static final int RC_SIGN_IN = 9001;
    private static final int RC_LEADERBOARD_UI = 9004;

    private static GameServiceProvider instance = new GameServiceProvider();
    private Activity activity;
    private GoogleSignInClient signInClient;

    private GameServiceProvider() {
    }

    public static GameServiceProvider getInstance() {
        return instance;
    }

    public static void initialize(Activity activity) {
        getInstance().activity = activity;
        getInstance().signInClient = GoogleSignIn.getClient(activity, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
    }

    public static void onResume() {
        // The task's outcome is only logged. A success shows up later through
        // getLastSignedInAccount() in isSignedIn().
        getInstance().signInClient.silentSignIn().addOnCompleteListener(new OnCompleteListener<GoogleSignInAccount>() {
            @Override
            public void onComplete(Task<GoogleSignInAccount> task) {
                LogUtil.i(TAG, "silentSignIn: " + task.isSuccessful());
            }
        });
    }

    public static boolean isSignedIn() {
        // A null last account, as before any sign-in, means not signed in.
        return GoogleSignIn.getLastSignedInAccount(getInstance().activity) != null;
    }

    public static void interactiveSignIn() {
        getInstance().activity.startActivityForResult(getInstance().signInClient.getSignInIntent(), RC_SIGN_IN);
    }

    /**
     * Takes the sign-in screen's result; the results of other requests pass.
     */
    public static void activityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RC_SIGN_IN) {
            // getSignedInAccountFromIntent returns a Task. Its success is logged, and nothing else
            // is stored here.
            boolean signedIn = GoogleSignIn.getSignedInAccountFromIntent(data).isSuccessful();
            LogUtil.i(TAG, "interactiveSignIn: " + signedIn);
        }
    }

    public static void showLeaderboards() {
        final Activity activity = getInstance().activity;
        // Only a success listener is attached, so if the intent task fails no screen opens.
        Games.getLeaderboardsClient(activity, GoogleSignIn.getLastSignedInAccount(activity))
                .getAllLeaderboardsIntent()
                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                    @Override
                    public void onSuccess(Intent intent) {
                        activity.startActivityForResult(intent, RC_LEADERBOARD_UI);
                    }
                });
    }

    /**
     * Each difficulty has its own leaderboard, the leaderboard_ids entry at that index. A player
     * who is not signed in submits nothing.
     */
    public static void submitScore(int score, int difficulty) {
        if (!isSignedIn()) {
            return;
        }
        Activity activity = getInstance().activity;
        // For example, difficulty 2 picks the third id in R.array.leaderboard_ids. A difficulty
        // below 0 or past the array's end throws ArrayIndexOutOfBoundsException.
        String leaderboardId = activity.getResources().getStringArray(R.array.leaderboard_ids)[difficulty];
        Games.getLeaderboardsClient(activity, GoogleSignIn.getLastSignedInAccount(activity)).submitScore(leaderboardId, score);
    }
}
