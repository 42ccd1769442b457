package com.google.android.gms.plus;

import com.facebook.ads.AdError;

// Placeholder: filled by its own issue.
public class a {

    public static int a(AdError error) {
        return 3;
    }
}
