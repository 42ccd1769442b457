/*
 * AVGoogleGameService calls giveReward, then showQuestCompleted, for each quest; amounts arrive as
 * strings.
 */
package com.sytera.googleplay;

/**
 * Told when a quest completes, with its reward.
 */
public interface QuestCompletedListener {

    public void giveReward(String key, String amount);

    public void showQuestCompleted(String name, String description);
}
