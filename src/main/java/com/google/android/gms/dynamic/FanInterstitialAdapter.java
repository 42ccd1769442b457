/*
 * Drives an Audience Network interstitial through the shared interstitial base type, with this
 * adapter as the SDK listener. internalLoadAd creates one InterstitialAd for the config's
 * placement id on first use, then reports a loaded ad or calls loadAd. The callbacks forward load,
 * click, error, display and dismiss events. The static displaying flag is shared by every
 * instance, so while any of them shows an interstitial, each load attempt fails with code 3.
 * destroy releases the SDK ad after the base cleanup.
 */
package com.google.android.gms.dynamic;

import android.content.Context;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.sytera.sponsorpay.AbstractInterstitialAd;
import com.sytera.sponsorpay.AudienceNetworkErrors;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import org.json.JSONObject;

public class FanInterstitialAdapter extends AbstractInterstitialAd implements InterstitialAdListener
{


    // Set while an interstitial is on screen; loading is refused meanwhile
    private static boolean displaying;


    /**
     * Created once; a different placement id in a later config is ignored.
     */
    private InterstitialAd interstitialAd;


    @Keep
    public FanInterstitialAdapter(Context context) {
        super(context);
    }




    @Override
    protected void internalLoadAd(JSONObject config) {
        String placementId = config.optString("k7VNDmZu");
        if (!TextUtils.isEmpty(placementId) && interstitialAd == null) {
            interstitialAd = new InterstitialAd(getContext(), placementId);
            interstitialAd.setAdListener(this);
        }

        // Code 3 covers both cases: no ad was ever created, or an interstitial is currently on
        // screen.
        if (interstitialAd != null && !displaying) {
            if (interstitialAd.isAdLoaded()) {
                onAdLoaded();
            } else {
                interstitialAd.loadAd();
            }
        } else {
            onAdLoadFailed(3);
        }
    }

    @Override
    @Keep
    public void destroy() {
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    @Override
    @Keep
    public boolean isLoaded() {
        return interstitialAd != null && interstitialAd.isAdLoaded();
    }

    @Override
    @Keep
    public void show() {
        if (interstitialAd != null) {
            interstitialAd.show();
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        onAdLoaded();
    }

    @Override
    public void onAdClicked(Ad ad) {
        onAdClicked();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        onAdLoadFailed(AudienceNetworkErrors.loadFailureCode(adError));
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        // Set before onAdDisplayed, so code that reacts to the display already sees loads blocked.
        displaying = true;
        onAdDisplayed();
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Cleared before onAdClosed, so a load started from the close callback is not refused.
        displaying = false;
        onAdClosed();
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
