/*
 * Checks the ad adapters against the SDK classes on the test classpath. Every callback is recorded
 * as a word in a log, and the log is compared after each scenario. The test is both the adapters'
 * RewardListener and a UnityAdsHub listener, so one log captures adapter events and raw hub events
 * alike. take returns the log and clears it, so each assertion sees only its own part.
 */
package com.google.android.gms.dynamic;

import android.app.Activity;

import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.google.android.gms.ads.InterstitialAd;
import com.sytera.sponsorpay.AbstractRewardedAd;
import com.sytera.sponsorpay.UnityAdsHub;
import com.unity3d.ads.UnityAds;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest implements AbstractRewardedAd.RewardListener, UnityAdsHub.Listener {

    private final StringBuilder log = new StringBuilder();
    private final Activity activity = Robolectric.buildActivity(Activity.class).get();

    public void onAdLoaded() { log.append("loaded "); }
    public void onAdLoadFailed(int code) { log.append("failed" + code + " "); }
    public void onAdClicked() { log.append("clicked "); }
    public void onAdDisplayed() { log.append("displayed "); }
    public void onAdClosed() { log.append("closed "); }
    public void onRewarded() { log.append("rewarded "); }
    public void onReady(String placementId) { log.append("ready " + placementId + " "); }
    public void onStart(String placementId) { }
    public void onFinish(String placementId, UnityAds.FinishState state) { log.append("finish " + placementId + " "); }
    public void onError(UnityAds.UnityAdsError error, String message) { }

    private String take() {
        String s = log.toString();
        log.setLength(0);
        return s;
    }

    /**
     * Arguments alternate key, then value; config() with no arguments gives an empty object.
     */
    private static JSONObject config(String... keysAndValues) throws Exception {
        JSONObject o = new JSONObject();
        for (int i = 0; i < keysAndValues.length; i += 2) o.put(keysAndValues[i], keysAndValues[i + 1]);
        return o;
    }

    @Test
    public void interstitialLoadsShowsAndMapsErrors() throws Exception {
        AdmobInterstitialAdapter ad = new AdmobInterstitialAdapter(activity);
        ad.setListener(this);
        // The empty config reports failed3, the first word of the expected log.
        ad.loadAd(config());
        ad.loadAd(config("k7VNDmZu", "unit"));
        InterstitialAd sdk = InterstitialAd.last;
        // Error 2 becomes failed2 and error 3 becomes failed3, as in MobileAdsErrors.
        sdk.fail(2);
        sdk.fail(3);
        sdk.fill();
        assertTrue(ad.isLoaded());
        ad.show();
        sdk.getAdListener().onAdClicked();
        sdk.close();
        assertEquals("failed3 failed2 failed3 loaded displayed clicked closed ", take());
    }

    @Test
    public void rewardedLoadsShowsRewardsAndMapsErrors() throws Exception {
        FanRewardedAdapter ad = new FanRewardedAdapter(activity);
        ad.setListener(this);
        // An empty config reports failed3 here as well.
        ad.loadAd(config());
        ad.loadAd(config("Px0mSVDU", "place"));
        RewardedVideoAd sdk = RewardedVideoAd.last;
        // NO_FILL gives failed3 and NETWORK_ERROR gives failed2, as in AudienceNetworkErrors.
        sdk.fail(AdError.NO_FILL);
        sdk.fail(AdError.NETWORK_ERROR);
        sdk.fill();
        ad.show();
        // Completing the video yields rewarded, and it comes before closed.
        sdk.complete();
        sdk.close();
        assertEquals("failed3 failed3 failed2 loaded displayed rewarded closed ", take());
        // After destroy, a late fill must produce no callback at all, so the log stays empty.
        ad.destroy();
        sdk.fill();
        assertEquals("", take());
    }

    @Test
    public void unityHubForwardsToTheAdapterOfThePlacement() throws Exception {
        UnityInterstitialAdapter ad = new UnityInterstitialAdapter(activity);
        ad.setListener(this);
        JSONObject c = config("FLefa07D", "game", "k7VNDmZu", "u1");
        ad.loadAd(c);
        // The first loadAd only configures the adapter. u1 becoming ready gives the first loaded,
        // and the second loadAd, with u1 already ready, gives the second.
        UnityAds.makeReady("u1");
        ad.loadAd(c);
        ad.show();
        // The finish for u2 is ignored; only u1's finish closes the ad, and a skipped finish adds
        // no reward.
        UnityAds.finish("u2", UnityAds.FinishState.COMPLETED);
        UnityAds.finish("u1", UnityAds.FinishState.SKIPPED);
        assertEquals("loaded loaded displayed closed ", take());
        ad.destroy();
        // With the adapter destroyed, the hub forwards straight to this test. After
        // setListener(null), the ready event for u4 is dropped.
        UnityAdsHub.getInstance().setListener(this);
        UnityAds.makeReady("u3");
        UnityAds.finish("u3", UnityAds.FinishState.COMPLETED);
        UnityAdsHub.getInstance().setListener(null);
        UnityAds.makeReady("u4");
        assertEquals("ready u3 finish u3 ", take());

        UnityRewardedAdapter video = new UnityRewardedAdapter(activity);
        video.setListener(this);
        // Without the Px0mSVDU key, the rewarded adapter fails with code 2 rather than 3.
        video.loadAd(config("FLefa07D", "game"));
        video.loadAd(config("FLefa07D", "game", "Px0mSVDU", "r1"));
        UnityAds.makeReady("r1");
        video.show();
        // A completed finish on r1 gives rewarded before closed.
        UnityAds.finish("r1", UnityAds.FinishState.COMPLETED);
        assertEquals("failed2 loaded displayed rewarded closed ", take());
    }
}
