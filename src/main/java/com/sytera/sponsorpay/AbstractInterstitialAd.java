package com.sytera.sponsorpay;

import android.content.Context;

import org.json.JSONObject;

// Placeholder: filled by its own issue.
public abstract class AbstractInterstitialAd {

    private final Context context;

    public AbstractInterstitialAd(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    protected abstract void internalLoadAd(JSONObject config);

    public void loadAd(JSONObject config) {
        internalLoadAd(config);
    }

    public abstract boolean isLoaded();

    public abstract void show();

    public void destroy() {
    }

    protected void onAdLoaded() {
    }

    protected void onAdLoadFailed(int code) {
    }

    protected void onAdClicked() {
    }

    protected void onAdDisplayed() {
    }

    protected void onAdClosed() {
    }
}
