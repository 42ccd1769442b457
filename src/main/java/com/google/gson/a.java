package com.google.gson;

import android.app.Activity;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

/**
 * The one Unity Ads listener: starts Unity Ads and forwards its events to the adapter now listening.
 */
public class a implements IUnityAdsListener {

    private static final a instance = new a();

    private a_2 listener;

    public interface a_2 {
        // Placement became ready
        void a(String placementId);

        // Placement started showing
        void b(String placementId);

        // Placement finished showing
        void a(String placementId, UnityAds.FinishState finishState);

        void a(UnityAds.UnityAdsError error, String message);
    }

    public static a a() {
        return instance;
    }

    // Null stops the forwarding.
    public void a(a_2 listener) {
        this.listener = listener;
    }

    public void a(Activity activity, String gameId) {
        if (!UnityAds.isInitialized()) {
            UnityAds.initialize(activity, gameId, this);
        }
    }

    @Override
    public void onUnityAdsReady(String placementId) {
        if (listener != null) listener.a(placementId);
    }

    @Override
    public void onUnityAdsStart(String placementId) {
        if (listener != null) listener.b(placementId);
    }

    @Override
    public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
        if (listener != null) listener.a(placementId, result);
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
        if (listener != null) listener.a(error, message);
    }
}
