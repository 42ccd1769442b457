/*
 * Loads and shows a Google Mobile Ads interstitial for the shared interstitial base type, mapping
 * errors with AdExchangeErrors. internalLoadAd reads the placement id with has and getString
 * inside a try block. On the first call with a non-empty id it creates one InterstitialAd whose
 * listener forwards the closed, failed, clicked, opened and loaded events to the base callbacks.
 * It then reports a ready ad or requests one. isLoaded and show read the same field.
 */
package com.google.android.gms.dynamic;

import android.content.Context;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.sytera.sponsorpay.AbstractInterstitialAd;
import com.sytera.sponsorpay.AdExchangeErrors;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.json.JSONException;
import org.json.JSONObject;

public class AdxInterstitialAdapter extends AbstractInterstitialAd {


    /**
     * Stays null until a load with a non-empty id; once set, later ids in the config do not
     * replace it.
     */
    private InterstitialAd interstitialAd;


    @Keep
    public AdxInterstitialAdapter(Context context) {
        super(context);
    }




    @Override
    protected void internalLoadAd(JSONObject config) {

        try {
            // Stays null when the key is absent; TextUtils.isEmpty treats null and "" alike, so
            // either case skips creating the ad.
            String placementId = null;
            if (config.has("k7VNDmZu")) {
                placementId = config.getString("k7VNDmZu");
            }
            if (!TextUtils.isEmpty(placementId) && interstitialAd == null) {
                interstitialAd = new InterstitialAd(getContext());
                interstitialAd.setAdUnitId(placementId);
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        AdxInterstitialAdapter.this.onAdClosed();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        AdxInterstitialAdapter.this.onAdLoadFailed(AdExchangeErrors.loadFailureCode(errorCode));
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        AdxInterstitialAdapter.this.onAdClicked();
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                        AdxInterstitialAdapter.this.onAdDisplayed();
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        AdxInterstitialAdapter.this.onAdLoaded();
                    }
                });
            }
        } catch (JSONException e) {
            // A JSONException is only printed, and the flow continues to the null check that
            // follows.
            e.printStackTrace();
        }


        // Runs even after a caught exception. An ad created on an earlier call is still reported
        // or reloaded; with no ad at all, the load fails with code 3.
        if (interstitialAd != null) {
            if (interstitialAd.isLoaded()) {
                onAdLoaded();
            } else {
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitialAd.loadAd(adRequest);
            }
        } else {
            onAdLoadFailed(3);
        }
    }

    @Override
    @Keep
    public boolean isLoaded() {
        return interstitialAd != null  &&  interstitialAd.isLoaded();
    }

    @Override
    @Keep
    public void show() {
        if (interstitialAd != null) {
            interstitialAd.show();
        }
    }
}
