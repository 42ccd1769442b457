// Stand-in for the Play games service: present, but refuses sign-in, so calls that need a player do nothing and no
// quest completes.
package com.google.android.gms.games;

import android.app.Activity;
import android.content.Context;

public class GamesClient {
    public interface QuestListener {
        void onQuestCompleted(String name, String description, String rewardKey, String rewardAmount);
    }

    public GamesClient(Context context) {}

    // Asks for a player on the service's sign-in page, which would answer the activity with requestCode;
    // refused here: nothing opens
    public boolean signIn(Activity activity, int requestCode) {
        return false;
    }

    public void signOut() {}

    public boolean isSignedIn() {
        return false;
    }

    public void unlockAchievement(String id) {}

    public void incrementAchievement(String id, int steps) {}

    public void submitScore(String leaderboardId, long score) {}

    public void incrementEvent(String id, int amount) {}

    // Reports each completed, unclaimed quest of the player: none without one
    public void claimCompletedQuests(QuestListener listener) {}

    // Opens the service's own page: achievements, a leaderboard (all when id is null) or quests
    public void showPage(Activity activity, String page, String id) {}
}
