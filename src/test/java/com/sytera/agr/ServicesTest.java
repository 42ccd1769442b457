/*
 * Calls the activity's and the game's service entry points directly on a running app, then plays
 * the other side through the SDK classes' own calls (pay, cancel, fill, reward, close, fail,
 * answer). Results are read from Settings statics, preferences and Tracker.hits, a list of sent
 * analytics hits whose last entry lastHit() returns. Every test gets a freshly opened app, and
 * close() finishes it afterwards unless the test already did.
 */
package com.sytera.agr;

import android.app.AlertDialog;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.android.billingclient.BillingClient;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.analytics.Tracker;
import com.sytera.activities.GdxActivity;
import com.sytera.agr.screens.GameScreen;
import com.sytera.androidinterface.DialogMethods;
import com.sytera.host.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.ByteBuffer;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Store purchases, rewards and the activity's services, used through the running app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ServicesTest {

    /**
     * JUnit builds a new instance for every test, so this initializer opens a new app each time.
     */
    private final AppHost host = new AppHost().start();

    // Each test closes the app, so no frame thread of it outlives the test.
    @After
    public void close() {
        // endGameFinishesAndSendsRageQuit finishes the app itself. This guard keeps it from being
        // finished twice.
        if (!host.activity.isDestroyed()) {
            host.finish();
        }
    }

    private Map<String, String> lastHit() {
        // This throws if no hit has been sent yet, because the index would be -1.
        return Tracker.hits.get(Tracker.hits.size() - 1);
    }

    @Test
    public void paidPurchaseIsCreditedOnce() throws Exception {
        int money = Settings.money;
        host.activity.tryToBuy("coins1");
        BillingClient.pay();
        host.activity.tryToBuy("bundle1");
        BillingClient.pay();
        host.activity.restorePurchases();
        // Five thousand coins come from coins1 and 20000 from bundle1. Because the sum is exact,
        // restorePurchases credited nothing again. The bundle also sets brace stock to 6 and
        // unlocks bike 5.
        assertEquals(money + 5000 + 20000, Settings.money);
        assertEquals(6, Settings.boughtBrace);
        assertTrue(Settings.unlockedBike[5]);
        // The purchase count for coins1 is kept in the "WGR InApp" preferences.
        assertEquals(1, host.prefs("WGR InApp").getInt("coins1", 0));
    }

    @Test
    public void unpaidRequestChangesNothing() throws Exception {
        int money = Settings.money;
        host.activity.tryToBuy("coins2");
        // A few frames pass before the cancel, so the request is in flight when it is refused.
        host.frames(5);
        BillingClient.cancel();
        assertEquals(money, Settings.money);
        assertEquals(0, host.activity.getAmountPurchased("coins2"));
    }

    @Test
    public void rewardedVideoAppliesItsPerkAndReloads() {
        RewardedVideoAd ad = MobileAds.getRewardedVideoAdInstance(host.activity);
        ad.fill();
        host.activity.showRw("brace");
        ad.reward();
        // The reward marks a perk as used for the run and sends the hit "Perk used" with the
        // perk's name as its action.
        assertTrue(Settings.usedPerk);
        assertEquals("Perk used", lastHit().get("category"));
        assertEquals("brace", lastHit().get("action"));
        int loads = ad.loads;
        ad.close();
        ad.fail(3);
        // Closing the video and a failed load each start a new load, so the count rises by exactly
        // 2.
        assertEquals(loads + 2, ad.loads);
    }

    @Test
    public void adColonyRewardAddsCoins() {
        int money = Settings.money;
        AdColonyInterstitial ad = AdColony.fillNext();
        host.activity.showAdColonyVideo("Coins");
        // fillNext readies the interstitial that the next show request gets. reward(25) then
        // credits exactly 25 coins.
        assertTrue(ad.shown);
        AdColony.reward(25);
        assertEquals(money + 25, Settings.money);
    }

    @Test
    public void unfilledAdColonyVideoAlerts() {
        host.activity.showAdColonyVideo("Coins");
        // With no interstitial filled, the activity warns with an alert titled "No more ads"
        // instead.
        assertEquals("No more ads", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    @Test
    public void questRewardAddsStock() {
        int fuel = Settings.boughtFuel;
        // The amount arrives as text and is parsed, so "2" adds two to the fuel stock.
        host.game.giveReward("fuel", "2");
        assertEquals(fuel + 2, Settings.boughtFuel);
    }

    @Test
    public void consentAnswerIsStored() {
        // A first open must want consent before the form is shown.
        assertTrue(GdxActivity.ShouldShowConsent);
        host.game.getBase().ShowConsentForm();
        ConsentForm.answer(ConsentStatus.PERSONALIZED);
        assertTrue(host.prefs("AVAds").getBoolean("GDPRConsent", false));
    }

    @Test
    public void dialogButtonsReachTheirMethods() {
        final StringBuilder said = new StringBuilder();
        DialogMethods methods = new DialogMethods() {
            public void yes() {
                said.append("yes ");
            }

            public void no() {
                said.append("no");
            }
        };
        host.activity.showYesNoDialog("Quit?", "Sure?", methods);
        // A frame and a main-looper pass let the dialog be built and shown before its button is
        // clicked.
        host.frames(1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        host.activity.showDialog("Quit?", "Sure?", methods);
        host.frames(1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        host.frames(1);
        assertEquals("yes no", said.toString());
    }

    @Test
    public void screenShotIsBase64OfThePixels() {
        ByteBuffer pixels = ByteBuffer.wrap(new byte[] { (byte) 0xFF, 0, 0, (byte) 0xFF });
        // A single 1 by 1 pixel of four bytes must encode to this fixed text. The buffer's
        // position must be back at 0 afterwards.
        assertEquals("/wAA/w==", host.activity.getBase64ScreenShot(pixels, 1, 1));
        assertEquals(0, pixels.position());
    }

    @Test
    public void endGameFinishesAndSendsRageQuit() {
        host.game.endGame();
        // endGame only starts finishing the activity. The analytics hit is checked after the
        // destroy that finish() drives.
        assertTrue(host.activity.isFinishing());
        host.finish();
        assertEquals("RageQuit", lastHit().get("category"));
        assertEquals("1", lastHit().get("action"));
        assertEquals(0, GameScreen.gameRuns);
    }
}
