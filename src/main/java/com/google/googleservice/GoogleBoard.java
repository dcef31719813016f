/*
 * Wraps a GameHelper to sign in to Google Play Games and to show or update leaderboards and
 * achievements, plus a plain text share of the store link. The activity must forward its onStart,
 * onStop and onActivityResult calls so the helper can connect, disconnect and finish sign-in. The
 * leaderboard and achievement screens start a sign-in instead when no session exists and none is
 * being set up.
 */
package com.google.googleservice;

import android.app.Activity;
import android.content.Intent;

import com.common.util.GameHelper;
import com.common.util.GameHelperListener;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.games.Games;

public class GoogleBoard implements GameHelperListener {
    Activity activity;
    private GameHelper gameHelper;
    /**
     * Request codes passed to startActivityForResult for the leaderboard and achievement screens.
     */
    static final int LE_REQUEST = 9001111;
    static final int AC_REQUEST = 9002222;

    public GoogleBoard(Activity activity) {
        this.activity = activity;
        try {
            gameHelper = new GameHelper(activity, 1);
            // If building or setting up the helper throws, gameHelper stays null; only onStart,
            // onStop and onActivityResult check for that.
            gameHelper.setup(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isGoogleServices(Activity activity) {
        // Any result other than SUCCESS, including a service that is present but out of date,
        // counts as unavailable.
        int errorCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
        if (errorCode == ConnectionResult.SUCCESS)
            return true;
        else
            return false;
    }

    public void Share_Google(String message) {

        String URL = "https://play.google.com/store/apps/details?id="
                    + this.activity.getPackageName();

        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent
        .putExtra(android.content.Intent.EXTRA_SUBJECT, "Share");
        // The message is joined straight to the URL with nothing between, so a message of "Try
        // this! " is followed at once by the store link.
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                    message + URL);
        this.activity
        .startActivity(Intent.createChooser(sharingIntent, "Share"));
    }

    public void onStart() {
        if (gameHelper != null)
            gameHelper.onStart(activity);
    }

    public void onStop() {
        if (gameHelper != null)
            gameHelper.onStop();
    }

    @Override
    public void onSignInFailed() {}

    @Override
    public void onSignInSucceeded() {}

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes results on so the helper can complete a sign-in that needed a user dialog.
        if (gameHelper != null)
            gameHelper.onActivityResult(requestCode, resultCode, data);
    }

    public boolean getSignedIn() {
        return gameHelper.isSignedIn();
    }

    public void login() {
        try {
            // Sign-in is started on the UI thread so login can be called from any thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    gameHelper.beginUserInitiatedSignIn();
                }
            });
        } catch (final Exception ex) {
        }
    }

    public void submitScore(String scoreId, int score) {
        try {
            // Sent without checking sign-in; any failure is caught and only its message printed.
            Games.Leaderboards.submitScore(gameHelper.getApiClient(),
                    scoreId, score);
        }catch (Exception ex){
            System.out.println(ex.getMessage());
        }
    }

    public void unlockAchievement(String achievement_id) {
        if (gameHelper.isSignedIn())
            Games.Achievements.unlock(gameHelper.getApiClient(), achievement_id);
    }

    public void getLeaderboard(String scoreId, boolean openAll) {
        if (gameHelper.isSignedIn()) {
            // openAll shows the list of all leaderboards and ignores scoreId; otherwise only the
            // board with that id is shown.
            if (openAll)
                activity.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(gameHelper.getApiClient()), LE_REQUEST);
            else
                activity.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(gameHelper.getApiClient(), scoreId), LE_REQUEST);
        } else if (!gameHelper.isConnecting()) {
            login();
        }
    }

    public void getAchievements() {
        if (gameHelper.isSignedIn()) {
            activity.startActivityForResult(Games.Achievements.getAchievementsIntent(gameHelper.getApiClient()), AC_REQUEST);  
        }else if (!gameHelper.isConnecting()) {
            login();
        }
    }
}
