package com.sytera.consent;

import android.app.Activity;

import com.sytera.libgdxparts.AndroidActivityBase;

// Placeholder: filled by its own issue.
public class AVConsent {

    public void SetupPrivacy(Activity activity) {
    }

    public void PrepareConsentForm(AndroidActivityBase base) {
    }
}
