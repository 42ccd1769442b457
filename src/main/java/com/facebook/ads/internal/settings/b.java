package com.facebook.ads.internal.settings;

import android.content.Context;

import com.sytera.sponsorpay.AbstractInterstitialAd;

// Placeholder: filled by its own issue.
public abstract class b extends AbstractInterstitialAd {

    public b(Context context) {
        super(context);
    }

    protected void onRewardSuccess() {
    }
}
