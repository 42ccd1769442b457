// Stand-in for the AdColony SDK: requests go unfilled unless a test calls fillNext(); rewards come only from reward().
package com.adcolony.sdk;

import android.app.Activity;

public class AdColony {
    private static AdColonyRewardListener rewardListener;
    private static AdColonyInterstitial next;

    public static void configure(Activity activity, AdColonyAppOptions options, String appId, String... zoneIds) {}

    public static void setRewardListener(AdColonyRewardListener listener) {
        rewardListener = listener;
    }

    /**
     * Answers at once, on the caller's thread, unlike AdColony, whose answer comes later from its
     * servers.
     */
    public static void requestInterstitial(String zone, AdColonyInterstitialListener listener, AdColonyAdOptions options) {
        AdColonyInterstitial ad = next;
        next = null;
        if (ad != null) listener.onRequestFilled(ad);
        else listener.onRequestNotFilled(new AdColonyZone());
    }

    // Test hooks
    public static AdColonyInterstitial fillNext() {
        return next = new AdColonyInterstitial();
    }

    public static void reward(int amount) {
        rewardListener.onReward(new AdColonyReward(amount));
    }
}
