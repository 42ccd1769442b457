package com.google.gson;

import android.app.Activity;

import com.unity3d.ads.UnityAds;

// Placeholder: filled by its own issue.
public class a {

    private static final a instance = new a();

    public interface a_2 {
        void a(String placementId);

        void b(String placementId);

        void a(String placementId, UnityAds.FinishState finishState);

        void a(UnityAds.UnityAdsError error, String message);
    }

    public static a a() {
        return instance;
    }

    public void a(a_2 listener) {
    }

    public void a(Activity activity, String gameId) {
    }
}
