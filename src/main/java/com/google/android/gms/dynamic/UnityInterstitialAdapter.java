/*
 * Shows a Unity Ads placement as an interstitial, receiving SDK events through the UnityAdsHub
 * singleton. internalLoadAd stores the placement id, registers this adapter with the hub and
 * initializes the SDK with the game id. It then reports a result at once or leaves loadPending set
 * for onReady or onError to resolve. isLoaded and show go straight to UnityAds with the stored id.
 * Both initialize and show cast the context to Activity, so the adapter needs an Activity context.
 * destroy clears the hub listener.
 */
package com.google.android.gms.dynamic;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.sytera.sponsorpay.AbstractInterstitialAd;
import com.sytera.sponsorpay.UnityAdsErrors;
import com.sytera.sponsorpay.UnityAdsHub;
import com.unity3d.ads.UnityAds;

import org.json.JSONObject;

public class UnityInterstitialAdapter  extends AbstractInterstitialAd implements UnityAdsHub.Listener {


    /**
     * Overwritten on every load; callbacks naming any other placement are ignored.
     */
    private String placementId;

    // True while internalLoadAd is waiting for a result
    private boolean loadPending;


    @Keep
    public UnityInterstitialAdapter(Context context) {
        super(context);
    }


    @Override
    protected void internalLoadAd(JSONObject config) {
        // Set before initialize, so a ready or error event that arrives during or after it is
        // taken as this load's result.
        loadPending = true;
        String gameId = config.optString("FLefa07D");
        placementId = config.optString("k7VNDmZu");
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

    @Override
    @Keep
    public boolean isLoaded() {
        // False until a placement id is stored and Unity Ads reports that id ready.
        return !TextUtils.isEmpty(placementId)  &&  UnityAds.isReady(placementId);
    }

    @Override
    @Keep
    public void show() {
        UnityAds.show((Activity) getContext(), placementId);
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
        // Only the first ready event for this placement while a load is pending reports loaded;
        // later readiness events do nothing.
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
        if (zoneId.equals(placementId)) {
            onAdClosed();
        }
    }

    // Unity Ads reported an error
    @Override
    public void onError(UnityAds.UnityAdsError unityAdsError, String message) {
        // An error of any kind fails a pending load whatever placement it concerns, and is ignored
        // when no load is pending.
        if (loadPending) {
            loadPending = false;
            onAdLoadFailed(UnityAdsErrors.loadFailureCode(unityAdsError));
        }
    }

}
