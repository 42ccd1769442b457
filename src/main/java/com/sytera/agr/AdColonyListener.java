/*
 * The callback through which the video side credits the game; code names the reward.
 */
package com.sytera.agr;

/**
 * Receives the reward of a finished AdColony video.
 */
public interface AdColonyListener {

	public void giveReward(String code, int amount);
}
