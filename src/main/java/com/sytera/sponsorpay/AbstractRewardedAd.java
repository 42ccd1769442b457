/*
 * Adds onRewardSuccess, which subclasses raise when a reward is earned; a plain Listener gets
 * nothing from it.
 */
package com.sytera.sponsorpay;

import android.content.Context;

/**
 * Base of the rewarded adapters: a listener that is a RewardListener also hears of the reward.
 */
public abstract class AbstractRewardedAd extends AbstractInterstitialAd {

    public interface RewardListener extends Listener {
        void onRewarded();
    }

    public AbstractRewardedAd(Context context) {
        super(context);
    }

    protected void onRewardSuccess() {
        // instanceof is false for null, so with no listener, as after destroy, the reward is
        // dropped.
        if (listener instanceof RewardListener) ((RewardListener) listener).onRewarded();
    }
}
