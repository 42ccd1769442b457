/*
 * Contract for Google Play games as the game sees it; AVGoogleGameService implements it by
 * forwarding to its client. The implementation needs a QuestCompletedListener before
 * checkForCompletedQuests, and lifecycle calls go through onStart and onStop.
 */
package com.sytera.googleplay;

/**
 * Google Play games: sign-in, achievements, leaderboards and quests.
 */
public interface GooglePlayInterface {

    public void signIn();

    public void signOut();

    public boolean isSignedIn();

    public boolean isAvailable();

    public String getInvitationId();

    public void unlockAchievement(String achievementId);

    public void incrementAchievement(String achievementId, int numSteps);

    public void showAchievements();

    /**
     * Takes the score as a float; the shown implementation truncates it to a whole number.
     */
    public void updateLeaderboard(String leaderboardId, float score);

    public void showLeaderboard(String leaderboardId);

    public void showLeaderboards();

    public void incrementQuestEvent(String eventID, int amount);

    public void showQuests();

    public void setQuestCompletedListener(QuestCompletedListener ql);

    public void checkForCompletedQuests();

    public void onStart();

    public void onStop();
}
