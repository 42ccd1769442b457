/*
 * Keeps one process-wide Unity Ads listener that starts the SDK once and relays its ready, start,
 * finish and error callbacks to whichever Listener was set last. Adapters call getInstance, then
 * setListener and initialize. A new setListener replaces the old one, so only one adapter hears
 * events at a time, and events that arrive while none is set are dropped.
 */
package com.sytera.sponsorpay;

import android.app.Activity;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

/**
 * The one Unity Ads listener: starts Unity Ads and forwards its events to the adapter now listening.
 */
public class UnityAdsHub implements IUnityAdsListener {

    /**
     * Built eagerly, so getInstance never returns null and every caller shares the same listener
     * slot.
     */
    private static final UnityAdsHub instance = new UnityAdsHub();

    private Listener listener;

    public interface Listener {
        // Placement became ready
        void onReady(String placementId);

        // Placement started showing
        void onStart(String placementId);

        // Placement finished showing
        void onFinish(String placementId, UnityAds.FinishState finishState);

        /**
         * Unity Ads sends no placement id with an error, so the listener cannot tell which
         * placement failed.
         */
        void onError(UnityAds.UnityAdsError error, String message);
    }

    public static UnityAdsHub getInstance() {
        return instance;
    }

    // Null stops the forwarding.
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void initialize(Activity activity, String gameId) {
        // Stops Unity Ads from being started twice; once the SDK reports itself initialized, a
        // later call with another game id is ignored.
        if (!UnityAds.isInitialized()) {
            UnityAds.initialize(activity, gameId, this);
        }
    }

    @Override
    public void onUnityAdsReady(String placementId) {
        if (listener != null) listener.onReady(placementId);
    }

    @Override
    public void onUnityAdsStart(String placementId) {
        if (listener != null) listener.onStart(placementId);
    }

    @Override
    public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
        if (listener != null) listener.onFinish(placementId, result);
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
        if (listener != null) listener.onError(error, message);
    }
}
