// Stand-in for the Google Mobile Ads SDK's InterstitialAd: never fills by itself; a test's own call makes it load.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener listener;
    private boolean loaded;
    // Test hook: the newest ad
    public static InterstitialAd last;

    public InterstitialAd(Context context) {
        last = this;
    }

    public void setAdUnitId(String id) {}

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public AdListener getAdListener() {
        return listener;
    }

    public void loadAd(AdRequest request) {}

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Only reports the opening; unlike the real ad, nothing appears and onAdClosed comes only from
     * close().
     */
    public void show() {
        if (loaded) listener.onAdOpened();
    }

    // Test hooks
    public void fill() {
        loaded = true;
        listener.onAdLoaded();
    }

    public void fail(int code) {
        listener.onAdFailedToLoad(code);
    }

    public void close() {
        loaded = false;
        listener.onAdClosed();
    }
}
