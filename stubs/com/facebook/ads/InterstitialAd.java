// Stand-in for the Audience Network SDK's InterstitialAd: never fills.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    public InterstitialAd(Context context, String placementId) {}

    public void setAdListener(InterstitialAdListener listener) {}

    /**
     * No listener callback follows, unlike Audience Network, where a load ends in onAdLoaded or
     * onError.
     */
    public void loadAd() {}

    public boolean isAdLoaded() {
        return false;
    }

    public void show() {}

    public void destroy() {}
}
