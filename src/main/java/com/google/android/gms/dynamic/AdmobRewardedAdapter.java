/*
 * Connects the Google Mobile Ads rewarded video instance to the shared rewarded base type, with
 * this adapter as its listener. internalLoadAd gets the instance on first use, then reports an ad
 * that is already loaded or requests one for the config's placement id. The SDK callbacks then
 * drive onAdLoaded, onAdDisplayed, onAdClosed, onRewardSuccess and onAdLoadFailed. The placement
 * id is passed with each loadAd call rather than stored, so a later config can request a different
 * unit.
 */
package com.google.android.gms.dynamic;

import android.content.Context;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.sytera.sponsorpay.AbstractRewardedAd;
import com.sytera.sponsorpay.MobileAdsErrors;

import org.json.JSONObject;

public class AdmobRewardedAdapter  extends AbstractRewardedAd implements
        RewardedVideoAdListener
{


    /**
     * Null until the first load with a non-empty id; once fetched, it keeps this adapter as its
     * listener.
     */
    private RewardedVideoAd rewardedVideoAd;


    @Keep
    public AdmobRewardedAdapter(Context context) {
        super(context);
    }




    @Override
    protected void internalLoadAd(JSONObject config) {
        String placementId = config.optString("Px0mSVDU");
        // With an empty placement id, nothing is requested and the load fails with code 3.
        if (!TextUtils.isEmpty(placementId)) {

            if (rewardedVideoAd == null) {
                rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(getContext());
                // The listener is registered before any loadAd call, so the result of the first
                // request reaches onRewardedVideoAdLoaded or onRewardedVideoAdFailedToLoad.
                rewardedVideoAd.setRewardedVideoAdListener(this);
            }

            if (rewardedVideoAd.isLoaded()) {
                onAdLoaded();
            } else {
                AdRequest adRequest = new AdRequest.Builder().build();
                rewardedVideoAd.loadAd(placementId, adRequest);
            }
        } else {
            onAdLoadFailed(3);
        }
    }

    @Keep
    @Override
    public boolean isLoaded() {
        return rewardedVideoAd != null  &&  rewardedVideoAd.isLoaded();
    }

    @Keep
    @Override
    public void show() {
        if (rewardedVideoAd != null) {
            rewardedVideoAd.show();
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        onAdLoaded();
    }

    @Override
    public void onRewardedVideoAdOpened() {
        onAdDisplayed();
    }

    /**
     * The started, left-application and completed events have no base-type counterpart and are
     * ignored.
     */
    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoAdClosed() {
        onAdClosed();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // The amount and type in rewardItem are not passed on; any reward counts as success.
        onRewardSuccess();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        onAdLoadFailed(MobileAdsErrors.loadFailureCode(errorCode));
    }

    public void onRewardedVideoCompleted() {

    }
}
