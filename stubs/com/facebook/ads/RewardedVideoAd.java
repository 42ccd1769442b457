// Stand-in for the Audience Network SDK's RewardedVideoAd: never fills by itself; a test's own call makes it load.
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd implements Ad {
    private RewardedVideoAdListener listener;
    private boolean loaded;
    // Test hook: the newest ad
    public static RewardedVideoAd last;

    public RewardedVideoAd(Context context, String placementId) {
        last = this;
    }

    public void setAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {}

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * Only logs an impression; unlike Audience Network, no video plays, so completion and closing
     * come only from the hooks.
     */
    public void show() {
        if (loaded) listener.onLoggingImpression(this);
    }

    public void destroy() {
        loaded = false;
    }

    // Test hooks
    public void fill() {
        loaded = true;
        listener.onAdLoaded(this);
    }

    public void fail(AdError error) {
        listener.onError(this, error);
    }

    public void complete() {
        listener.onRewardedVideoCompleted();
    }

    public void close() {
        loaded = false;
        listener.onRewardedVideoClosed();
    }
}
