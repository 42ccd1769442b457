package com.sytera.activities;

import android.app.Activity;
import android.content.Context;

// Placeholder: filled by its own issue.
public class AndroidGoogleAnalyitics {

    public AndroidGoogleAnalyitics(Context context, Activity activity, String key) {
    }

    public void sendScreenView(String screen) {
    }

    public void trackEvent(String category, String action, String label, long value) {
    }
}
