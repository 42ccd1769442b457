/*
 * Wraps a Google Mobile Ads interstitial in the shared interstitial base type. internalLoadAd
 * reads a placement id from the config and, on first use, creates one InterstitialAd whose
 * listener forwards each SDK event to the matching base-class callback. It then either reports an
 * ad that is already loaded or requests a new one. isLoaded and show act on the same field, so
 * they do nothing until a load has created it.
 */
package com.google.android.gms.dynamic;

import android.content.Context;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.sytera.sponsorpay.AbstractInterstitialAd;
import com.sytera.sponsorpay.MobileAdsErrors;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.json.JSONObject;

public class AdmobInterstitialAdapter extends AbstractInterstitialAd {


    /**
     * Created by the first load that has a non-empty placement id and reused afterwards, so a
     * different id in a later config is ignored.
     */
    private InterstitialAd interstitialAd;


    @Keep
    public AdmobInterstitialAdapter(Context context) {
        super(context);
    }




    @Override
    protected void internalLoadAd(JSONObject config) {
        String placementId = config.optString("k7VNDmZu");
        if (!TextUtils.isEmpty(placementId) && interstitialAd == null) {
            interstitialAd = new InterstitialAd(getContext());
            interstitialAd.setAdUnitId(placementId);
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    AdmobInterstitialAdapter.this.onAdClosed();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    // The SDK's integer error code is translated by MobileAdsErrors before it
                    // reaches the base callback.
                    AdmobInterstitialAdapter.this.onAdLoadFailed(MobileAdsErrors.loadFailureCode(errorCode));
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    AdmobInterstitialAdapter.this.onAdClicked();
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    // The SDK's opened event is what the base type counts as displayed.
                    AdmobInterstitialAdapter.this.onAdDisplayed();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    AdmobInterstitialAdapter.this.onAdLoaded();
                }
            });
        }

        // A ready ad is reported at once without a new request. If no ad exists yet, because the
        // first call had an empty id, the load fails with code 3.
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
