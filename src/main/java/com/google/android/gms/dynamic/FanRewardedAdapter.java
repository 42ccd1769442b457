/*
 * Drives an Audience Network rewarded video through the shared rewarded base type, listening to
 * the SDK directly. The first load with a non-empty placement id creates the RewardedVideoAd. Each
 * load then reports an ad that is already loaded, requests one, or fails with code 3 if no ad
 * exists. A completed video counts as the reward, the impression log as the display and the closed
 * event as the close; clicks are not forwarded.
 */
package com.google.android.gms.dynamic;

import android.content.Context;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.sytera.sponsorpay.AbstractRewardedAd;
import com.sytera.sponsorpay.AudienceNetworkErrors;

import org.json.JSONObject;

public class FanRewardedAdapter  extends AbstractRewardedAd implements RewardedVideoAdListener
{

    /**
     * Created by the first load with a non-empty id; later ids are ignored, and destroy releases
     * it.
     */
    private RewardedVideoAd rewardedVideoAd;

    @Keep
    public FanRewardedAdapter(Context context) {
        super(context);
    }


    @Override
    protected void internalLoadAd(JSONObject config) {
        String placementId = config.optString("Px0mSVDU");
        if (!TextUtils.isEmpty(placementId)  &&  rewardedVideoAd == null) {
            rewardedVideoAd = new RewardedVideoAd(getContext(), placementId);
            rewardedVideoAd.setAdListener(this);
        }

        if (rewardedVideoAd != null) {
            if (rewardedVideoAd.isAdLoaded()) {
                onAdLoaded();
            } else {
                rewardedVideoAd.loadAd();
            }
        } else {
            onAdLoadFailed(3);
        }
    }

    @Keep
    @Override
    public void destroy() {
        super.destroy();
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
        }
    }

    @Keep
    @Override
    public boolean isLoaded() {
        return rewardedVideoAd != null && rewardedVideoAd.isAdLoaded();
    }

    @Keep
    @Override
    public void show() {
        if (rewardedVideoAd != null) {
            rewardedVideoAd.show();
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        onAdLoaded();
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        onAdLoadFailed(AudienceNetworkErrors.loadFailureCode(adError));
    }

    @Override
    public void onRewardedVideoCompleted() {
        // The reward is granted when the video completes, before the close event arrives.
        onRewardSuccess();
    }

    @Override
    public void onRewardedVideoClosed() {
        onAdClosed();
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // This listener has no separate shown event, so the impression log is reported as the
        // display.
        onAdDisplayed();
    }
}
