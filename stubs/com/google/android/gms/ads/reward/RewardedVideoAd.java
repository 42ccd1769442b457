// Stand-in for the Google Mobile Ads SDK's RewardedVideoAd: never fills by itself; a test's own call makes it load.
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private RewardedVideoAdListener listener;
    private boolean loaded;
    public int loads;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /**
     * Only counts the call; unlike the real ad, no load starts and no listener is called.
     */
    public void loadAd(String adUnitId, AdRequest request) {
        loads++;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) listener.onRewardedVideoAdOpened();
    }

    // Test hooks
    public void fill() {
        loaded = true;
        listener.onRewardedVideoAdLoaded();
    }

    public void fail(int code) {
        listener.onRewardedVideoAdFailedToLoad(code);
    }

    public void reward() {
        listener.onRewarded(new RewardItem() {
        });
    }

    public void close() {
        loaded = false;
        listener.onRewardedVideoAdClosed();
    }
}
