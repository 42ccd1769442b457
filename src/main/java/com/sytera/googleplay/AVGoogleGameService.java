/*
 * Wraps a GamesClient tied to the activity, forwards each GooglePlayInterface call to it, and
 * opens its pages by name. Sign-in passes RC_SIGN_IN, so the activity must feed its results to
 * onActivityResult for a successful sign-in page to call signIn again. Completed quests are
 * claimed with this object as listener, and each reward reaches the QuestCompletedListener set
 * beforehand.
 */
package com.sytera.googleplay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.games.GamesClient;

/**
 * Google Play games through the Play games service: sign-in, achievements, leaderboards, quest events, and
 * completed quests handed to the game's listener.
 */
public class AVGoogleGameService implements GooglePlayInterface, GamesClient.QuestListener {

    /**
     * Request code sent with sign-in; onActivityResult matches it so other results are ignored.
     */
    private static final int RC_SIGN_IN = 9001;
    private final Activity activity;
    private final GamesClient games;
    private QuestCompletedListener questListener;

    public AVGoogleGameService(Context context, Activity activity) {
        this.activity = activity;
        games = new GamesClient(context);
    }

    // The sign-in page returns here; a player chosen there is signed in again.
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result does nothing.
        if (requestCode == RC_SIGN_IN && resultCode == Activity.RESULT_OK) {
            signIn();
        }
    }

    public void signIn() {
        games.signIn(activity, RC_SIGN_IN);
    }

    public void signOut() {
        games.signOut();
    }

    public boolean isSignedIn() {
        return games.isSignedIn();
    }

    public boolean isAvailable() {
        // Always true, whatever the sign-in state.
        return true;
    }

    public String getInvitationId() {
        // No invitation is kept, so this is always null.
        return null;
    }

    public void unlockAchievement(String achievementId) {
        games.unlockAchievement(achievementId);
    }

    public void incrementAchievement(String achievementId, int numSteps) {
        games.incrementAchievement(achievementId, numSteps);
    }

    public void showAchievements() {
        games.showPage(activity, "ACHIEVEMENTS", null);
    }

    public void updateLeaderboard(String leaderboardId, float score) {
        // The cast truncates toward zero: 12.9 submits 12.
        games.submitScore(leaderboardId, (long) score);
    }

    public void showLeaderboard(String leaderboardId) {
        games.showPage(activity, "LEADERBOARD", leaderboardId);
    }

    public void showLeaderboards() {
        // Passes a null id to showLeaderboard's page.
        showLeaderboard(null);
    }

    public void incrementQuestEvent(String eventID, int amount) {
        games.incrementEvent(eventID, amount);
    }

    public void showQuests() {
        games.showPage(activity, "QUESTS", null);
    }

    public void setQuestCompletedListener(QuestCompletedListener ql) {
        questListener = ql;
    }

    public void checkForCompletedQuests() {
        // setQuestCompletedListener must have run first, because onQuestCompleted uses
        // questListener without a check.
        games.claimCompletedQuests(this);
    }

    public void onQuestCompleted(String name, String description, String rewardKey, String rewardAmount) {
        // The reward is granted before the completion message is shown.
        questListener.giveReward(rewardKey, rewardAmount);
        questListener.showQuestCompleted(name, description);
    }

    /**
     * The lifecycle hooks do nothing here.
     */
    public void onStart() {
    }

    public void onStop() {
    }
}
