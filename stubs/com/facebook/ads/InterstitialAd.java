// Stand-in for the Audience Network SDK's InterstitialAd: never fills by itself; a test's own call makes it load.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;
    private boolean loaded;
    public int loads;

    public InterstitialAd(Context context, String placementId) {}

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loads++;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) listener.onInterstitialDisplayed(this);
    }

    public void destroy() {}

    // Test hooks
    public void fill() {
        loaded = true;
        listener.onAdLoaded(this);
    }

    public void fail(AdError error) {
        listener.onError(this, error);
    }

    public void close() {
        loaded = false;
        listener.onInterstitialDismissed(this);
    }
}
