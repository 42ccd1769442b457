/*
 * Adapts the Google Mobile Ads rewarded video instance to the shared rewarded base type, with this
 * adapter handling the SDK's events itself. internalLoadAd acts only when the config has a
 * non-empty placement id: it fetches the instance and sets the listener once, then reports an ad
 * already loaded or requests one for that id. With an empty id the method returns without calling
 * any base callback. Loaded, opened, closed and rewarded events are forwarded to onAdLoaded,
 * onAdDisplayed, onAdClosed and onRewardSuccess.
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

import org.json.JSONObject;

public class AdxRewardedAdapter  extends AbstractRewardedAd implements
        RewardedVideoAdListener
{


    /**
     * Null until the first load with a non-empty id; isLoaded and show return or do nothing until
     * then.
     */
    private RewardedVideoAd rewardedVideoAd;


    @Keep
    public AdxRewardedAdapter(Context context) {
        super(context);
    }




    @Override
    protected void internalLoadAd(JSONObject config) {
        String placementId = config.optString("Px0mSVDU");
        if (!TextUtils.isEmpty(placementId)) {

            if (rewardedVideoAd == null) {
                rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(getContext());
                rewardedVideoAd.setRewardedVideoAdListener(this);
            }

            if (rewardedVideoAd.isLoaded()) {
                onAdLoaded();
            } else {
                AdRequest adRequest = new AdRequest.Builder().build();
                // The id goes with each request, so each call loads whatever unit the current
                // config names.
                rewardedVideoAd.loadAd(placementId, adRequest);
            }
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

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoAdClosed() {
        onAdClosed();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Any reward item counts as success; its amount and type are not used.
        onRewardSuccess();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    public void onRewardedVideoCompleted() {

    }
}
