/*
 * Lets game code ask the activity for a rewarded video by code and set who receives the reward.
 */
package com.sytera.agr;

/**
 * An activity that plays AdColony videos and hands their rewards to a listener.
 */
public interface AdColonyInterface {

	public void showAdColonyVideo(String videoCode);

	public void setAdColonyRewardListener(AdColonyListener listener);
}
