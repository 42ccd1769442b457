package com.sytera.googleplay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

// Placeholder: filled by its own issue.
public class AVGoogleGameService implements GooglePlayInterface {

    public AVGoogleGameService(Context context, Activity activity) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void signIn() {
    }

    public void signOut() {
    }

    public boolean isSignedIn() {
        return false;
    }

    public boolean isAvailable() {
        return false;
    }

    public String getInvitationId() {
        return null;
    }

    public void unlockAchievement(String achievementId) {
    }

    public void incrementAchievement(String achievementId, int numSteps) {
    }

    public void showAchievements() {
    }

    public void updateLeaderboard(String leaderboardId, float score) {
    }

    public void showLeaderboard(String leaderboardId) {
    }

    public void showLeaderboards() {
    }

    public void incrementQuestEvent(String eventID, int amount) {
    }

    public void showQuests() {
    }

    public void setQuestCompletedListener(QuestCompletedListener ql) {
    }

    public void checkForCompletedQuests() {
    }

    public void onStart() {
    }

    public void onStop() {
    }
}
