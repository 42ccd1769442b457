package com.google.android.gms.dynamic;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.sytera.sponsorpay.AbstractRewardedAd;
import com.sytera.sponsorpay.UnityAdsErrors;
import com.sytera.sponsorpay.UnityAdsHub;
import com.unity3d.ads.UnityAds;

import org.json.JSONObject;

/**
 * Rewarded variant of the Unity Ads adapter. Same flow as the interstitial, but it reads a
 * different placement key.
 */
public class UnityRewardedAdapter  extends AbstractRewardedAd implements UnityAdsHub.Listener {

    private String placementId;

    // True while internalLoadAd is waiting for a result
    private boolean loadPending;


    @Keep
    public UnityRewardedAdapter(Context context) {
        super(context);
    }


    @Keep
    @Override
    public boolean isLoaded() {
        // No empty-id check precedes the isReady query here.
        return UnityAds.isReady(placementId);
    }

    @Keep
    @Override
    public void show() {
        UnityAds.show((Activity) getContext(), placementId);
    }

    @Override
    protected void internalLoadAd(JSONObject config) {
        loadPending = true;
        String gameId = config.optString("FLefa07D");
        placementId = config.optString("Px0mSVDU");
        // Setup is attempted only when both the game id and the placement id are non-empty.
        if (!TextUtils.isEmpty(gameId)  &&  !TextUtils.isEmpty(placementId)) {
            UnityAdsHub.getInstance().setListener(this);
            UnityAdsHub.getInstance().initialize((Activity) getContext(), gameId);
        }

        // Ready now means loaded. Without both ids no setup runs, so that means code 2 at once;
        // otherwise loadPending stays set until the ready or error callback gives the result.
        if (isLoaded()) {
            loadPending = false;
            onAdLoaded();
        } else if (TextUtils.isEmpty(gameId)  ||  TextUtils.isEmpty(placementId)) {
            loadPending = false;
            onAdLoadFailed(2);
        }
    }

    @Keep
    @Override
    public void destroy() {
        super.destroy();
        UnityAdsHub.getInstance().setListener(null);
    }

    // Placement became ready
    @Override
    public void onReady(String zoneId) {
        // Ready events for other placements, or arriving when no load is pending, are ignored.
        if (zoneId.equals(placementId)  &&  loadPending) {
            loadPending = false;
            onAdLoaded();
        }
    }

    // Placement started showing
    @Override
    public void onStart(String zoneId) {
        if (zoneId.equals(placementId)) {
            onAdDisplayed();
        }
    }

    // Placement finished showing
    @Override
    public void onFinish(String zoneId, UnityAds.FinishState finishState) {
        // A completed video grants the reward; any finish for this placement is reported as a close.
        if (zoneId.equals(placementId)) {
            if (finishState == UnityAds.FinishState.COMPLETED) {
                onRewardSuccess();
            }
            onAdClosed();
        }
    }

    // Unity Ads reported an error
    @Override
    public void onError(UnityAds.UnityAdsError unityAdsError, String message) {
        // Errors arriving when no load is pending are dropped.
        if (loadPending) {
            loadPending = false;
            onAdLoadFailed(UnityAdsErrors.loadFailureCode(unityAdsError));
        }
    }

}
