// Stand-in for the Unity Ads SDK: no placement is ready until a test calls makeReady().
package com.unity3d.ads;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

public class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError {
        NOT_INITIALIZED, INITIALIZE_FAILED, INVALID_ARGUMENT, VIDEO_PLAYER_ERROR, INIT_SANITY_CHECK_FAIL,
        AD_BLOCKER_DETECTED, FILE_IO_ERROR, DEVICE_ID_ERROR, SHOW_ERROR, INTERNAL_ERROR
    }

    private static IUnityAdsListener listener;
    private static boolean initialized;
    private static final Set<String> ready = new HashSet<String>();

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener) {
        UnityAds.listener = listener;
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isReady(String placementId) {
        return ready.contains(placementId);
    }

    public static void show(Activity activity, String placementId) {
        // Only reports the start; unlike Unity Ads, no ad plays, so onUnityAdsFinish comes only
        // from finish().
        if (ready.contains(placementId)) listener.onUnityAdsStart(placementId);
    }

    // Test hooks
    public static void makeReady(String placementId) {
        ready.add(placementId);
        listener.onUnityAdsReady(placementId);
    }

    public static void finish(String placementId, FinishState state) {
        ready.remove(placementId);
        listener.onUnityAdsFinish(placementId, state);
    }
}
