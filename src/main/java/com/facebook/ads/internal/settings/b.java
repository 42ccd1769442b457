package com.facebook.ads.internal.settings;

import android.content.Context;

import com.sytera.sponsorpay.AbstractInterstitialAd;

/**
 * Base of the rewarded adapters: a listener that is a RewardListener also hears of the reward.
 */
public abstract class b extends AbstractInterstitialAd {

    public interface RewardListener extends Listener {
        void onRewarded();
    }

    public b(Context context) {
        super(context);
    }

    protected void onRewardSuccess() {
        if (listener instanceof RewardListener) ((RewardListener) listener).onRewarded();
    }
}
