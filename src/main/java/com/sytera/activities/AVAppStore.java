package com.sytera.activities;

import android.app.Activity;

// Placeholder: filled by its own issue.
public class AVAppStore {

    public AVAppStore(Activity activity, int width) {
    }

    public void LoadCustomAppStore(String packageName, boolean portrait, float heightRatio) {
    }

    public void ShowBackButtonAppStore(String packageName, boolean portrait, float heightRatio) {
    }
}
