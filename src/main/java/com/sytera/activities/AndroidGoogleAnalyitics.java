/*
 * Wraps one analytics Tracker built from the given key and sends each screen view or event as a
 * map of named string fields.
 */
package com.sytera.activities;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Screen views and events sent to the analytics service under the app's tracking key.
 */
public class AndroidGoogleAnalyitics {

    private final Tracker tracker;

    public AndroidGoogleAnalyitics(Context context, Activity activity, String key) {
        tracker = new Tracker(context, key);
    }

    public void sendScreenView(String screen) {
        Map<String, String> hit = new HashMap<String, String>();
        hit.put("screen", screen);
        tracker.send(hit);
    }

    public void trackEvent(String category, String action, String label, long value) {
        Map<String, String> hit = new HashMap<String, String>();
        hit.put("category", category);
        hit.put("action", action);
        hit.put("label", label);
        // The value goes as its decimal text, since every field of the hit is a string.
        hit.put("value", "" + value);
        tracker.send(hit);
    }
}
