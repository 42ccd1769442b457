/*
 * Holds the context and one listener. loadAd passes the config to the subclass's internalLoadAd,
 * and the subclass reports progress through the protected on-methods, each of which forwards to
 * the listener when one is set.
 */
package com.sytera.sponsorpay;

import android.content.Context;

import org.json.JSONObject;

/**
 * Base of the mediation adapters: loadAd hands the config to the adapter, which raises the events
 * below; they reach the listener set by the caller.
 */
public abstract class AbstractInterstitialAd {

    public interface Listener {
        void onAdLoaded();

        void onAdLoadFailed(int code);

        void onAdClicked();

        void onAdDisplayed();

        void onAdClosed();
    }

    private final Context context;

    /**
     * Protected so AbstractRewardedAd can test it for the reward interface.
     */
    protected Listener listener;

    public AbstractInterstitialAd(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    protected abstract void internalLoadAd(JSONObject config);

    public void loadAd(JSONObject config) {
        // Adds nothing around internalLoadAd, so subclasses implement loading there and keep this
        // public entry point.
        internalLoadAd(config);
    }

    public abstract boolean isLoaded();

    public abstract void show();

    // A destroyed ad reports nothing more.
    public void destroy() {
        listener = null;
    }

    protected void onAdLoaded() {
        // The null check turns events raised before setListener into no-ops instead of failures.
        if (listener != null) listener.onAdLoaded();
    }

    protected void onAdLoadFailed(int code) {
        if (listener != null) listener.onAdLoadFailed(code);
    }

    protected void onAdClicked() {
        if (listener != null) listener.onAdClicked();
    }

    protected void onAdDisplayed() {
        if (listener != null) listener.onAdDisplayed();
    }

    protected void onAdClosed() {
        if (listener != null) listener.onAdClosed();
    }
}
