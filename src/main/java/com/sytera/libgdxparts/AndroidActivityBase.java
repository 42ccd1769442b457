/*
 * Declares every request the libGDX game makes of its hosting Android activity: dialogs, adverts
 * and consent, files and links, analytics, in-app purchases, screenshots and optional services.
 * Game keeps one as base, and AVConsent reports the form's answer through setGDPRConsent. Each
 * service getter returns only an interface type, so callers should check for null before use.
 */
package com.sytera.libgdxparts;

import com.badlogic.gdx.graphics.Pixmap;
import com.sytera.androidinterface.DialogMethods;
import com.sytera.bluetooth.BluetoothInterface;
import com.sytera.facebook.FacebookInterface;
import com.sytera.facebook.FacebookV3Interface;
import com.sytera.flurry.Flurry;
import com.sytera.googleplay.GooglePlayInterface;
import com.sytera.lan.LanInterface;
import com.sytera.sponsorpay.SponsorPayInterface;
import com.sytera.twitter.TwitterInterface;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * What the game may ask of the Android activity that hosts it.
 */
public interface AndroidActivityBase {

    /**
     * Both dialog methods take a DialogMethods whose yes or no runs for the chosen button.
     */
    public void showYesNoDialog(String title, String body, DialogMethods methods);

    public void showDialog(String title, String body, DialogMethods methods);

    public void showConfirmBox(String title, String message);

    public String getVersionNumber();

    public int getAdvertHeight();

    public void toastMessage(String string);

    public void runOnUi(Runnable run);

    public void openMarketToOurGames();

    public void openLink(String link, String slotid);

    public void openWebLink(String link);

    public void openEmail(String address, String subject);

    public float getHeightRatio();

    public void showRateQuestion(String title, String packageString);

    public boolean shownGDPR();

    /**
     * AVConsent passes true only when personalised ads were chosen.
     */
    public void setGDPRConsent(boolean b);

    public boolean consentGiven();

    public void ShowConsentForm();

    public void checkForConsent();

    public void setShouldShowAdverts(boolean b);

    public boolean canShowAdverts();

    public void removePreloader();

    public void showPreLoader();

    public boolean showingPreloader();

    public void showLoadingScreen();

    public void hideLoadingScreen();

    public void endGame();

    public void moveAdvertHorizontally(int pos);

    public void moveAdvertVertically(int pos);

    public void hideAdvert();

    public void showAdvert();

    public void showInterstitial();

    public void showFullScreenAdvert(String name);

    /**
     * saveToFile and getFile pair by file name; contents go in and out as one String.
     */
    public void saveToFile(String file, String contents);

    public String getFile(String file);

    public void showMoreGames();

    public void showAVAppStore();

    public boolean isOnline();

    public boolean dynamicAdExists(String slotid);

    public void showDynamicAd(String slotid);

    /**
     * Overload of showDynamicAd that adds a position.
     */
    public void showDynamicAd(String slotid, float xPos, float yPos);

    public void removeDynamicAd(String slotid);

    public boolean showPromoAd(String slotid, float xPos, float yPos);

    public boolean showingPromo();

    public void openAdvertLink(String slotid);

    /**
     * Returns the contract that AVGoogleGameService implements.
     */
    public GooglePlayInterface getGooglePlay();

    public boolean useGoogleGames();

    public void sendScreenView(String screen);

    public void sendCountryOpenedIn();

    public void sendAppOpened();

    public void sendAppStopped();

    public void GoogleAnalyticsTrackEvent(String category, String action, String label, long value);

    public void GoogleAnalyticsFlush();

    /**
     * The store side calls this InAppCallback when purchases arrive; AVInAppManager holds the same
     * kind of callback.
     */
    public void setInAppHandler(InAppCallback gameHandler);

    /**
     * Declares Exception, so every caller must catch or rethrow it.
     */
    public void tryToBuy(String id) throws Exception;

    public int getAmountPurchased(String id);

    public boolean hasBoughtManaged(String item);

    /**
     * Takes a default price as well as the item.
     */
    public String getInAppPrice(String item, String defaultPrice);

    public String[] getUnProcessedPurchases();

    public void restorePurchases();

    public void showAdColonyVideo(String videoCode);

    /**
     * Declares IOException, which callers must handle.
     */
    public String exportJPG(Pixmap pix, String location) throws IOException;

    /**
     * Takes raw pixels plus width and height, since a ByteBuffer carries no size.
     */
    public String getBase64ScreenShot(ByteBuffer pixelBuffer, int w, int h);

    public FacebookInterface getFacebook();

    public FacebookV3Interface getNewFacebook();

    public TwitterInterface getTwitter();

    public SponsorPayInterface getSponsorPay();

    public BluetoothInterface getBluetooth();

    public LanInterface getLan();

    public Flurry getFlurry();
}
