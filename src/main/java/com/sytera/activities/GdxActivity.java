/*
 * Hosts a libGDX game in a full-screen Android activity and gives the game access to dialogs,
 * adverts, files, consent and Google Play game services. onCreate builds a RelativeLayout with the
 * game view at the bottom, then a splash preloader and three advert holders above it, and starts
 * AdMob banner and interstitial requests whose "npa" extra comes from the stored consent flag. A
 * background task loads promo adverts from a cached store, refreshing it from an XML feed at most
 * once a day, into the shared ads list. Most public methods can be called from the game thread:
 * they post a Message to a Handler created with the activity, so the view work runs on the UI
 * thread. Advert, rating and consent choices persist in SharedPreferences files, mostly "AVAds".
 */
package com.sytera.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.sytera.R;
import com.sytera.androidinterface.DialogMethods;
import com.sytera.consent.AVConsent;
import com.sytera.games.MoreGameActivity;
import com.sytera.games.MoreGames;
import com.sytera.googleplay.AVGoogleGameService;
import com.sytera.googleplay.GooglePlayInterface;
import com.sytera.googleplay.QuestCompletedListener;
import com.sytera.libgdxparts.AndroidActivityBase;
import com.sytera.libgdxparts.Game;
import com.sytera.sound.SoundPlayer;
import com.sytera.webaccess.AVDynamicAdvertManager;
import com.sytera.webaccess.DynamicAdData;
import com.sytera.webaccess.PromoView;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.files.FileHandle;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * The base activity that has all the general functionality of a game. It extends
 * AndroidApplication to get all the OpenGL goodies.
 */
@SuppressLint("HandlerLeak")
public abstract class GdxActivity extends AndroidApplication implements AndroidActivityBase {

    /**
     * Gravity constants chosen by moveAdvertVertically and moveAdvertHorizontally; the moveAd
     * handler ORs them together, and each starts at 0 (no gravity) until its setter is called.
     */
    private int verti, horiz;
    private AndroidActivityBase base;
    /**
     * Created on the background thread in loadTheDynamicAdverts; it supplies the cached ads and
     * takes newly parsed ones.
     */
    private AVDynamicAdvertManager adDatabase;
    /**
     * Banner advert; stays null when "showAds" was false at creation, and is only put on screen by
     * showAdvert, which adds it to customAdHolder.
     */
    protected AdView adWhirlAd;
    /**
     * Splash layer; the preloader handlers add it to layout and remove it again.
     */
    protected RelativeLayout back;
    protected RelativeLayout layout;
    protected LinearLayout bigAdHolder;
    protected RelativeLayout customAdHolder;
    protected RelativeLayout dynamicAdHolder;
    private Activity act;
    private AndroidGoogleAnalyitics googleAnalyitics;
    /**
     * Guards the preloader handlers so back is never added twice or removed when it is absent.
     */
    protected boolean showingPreLoader = false;
    private InterstitialAd inter;
    private GooglePlayInterface googleGameService;
    private SoundPlayer soundPlayer;
    /**
     * Chooses the "npa" extra of every AdMob request: false sends "1" (non-personalised), true
     * sends "0"; loaded from preferences in onCreate and changed by checkConsent.
     */
    static public boolean ConsentForPersonalisedAds = false;
    /**
     * Set true by checkConsent when the consent SDK reports the user as in the EEA or at an
     * unknown location; shownGDPR reads it.
     */
    static public boolean ShouldShowConsent = false;
    /**
     * Used by sendScreenView and GoogleAnalyticsTrackEvent.
     */
    private AndroidGoogleAnalyitics analytics;

    protected Game game;
    protected View gameView;

    public abstract String getInterKey();

    public abstract boolean isLandscape();

    protected abstract boolean usesGL2();

    protected abstract boolean usesAccelerometer();

    protected abstract boolean usesCompas();

    protected abstract String getAnalyticsKey();

    protected abstract void makeInApp();

    protected abstract String getAdWhirlKey();

    protected abstract String getDefaultBigAdLink();

    protected abstract int getDefaultBigAdResource();

    protected abstract SoundPlayer getSound();

    protected abstract Game getGame(SoundPlayer sound);

    public abstract String[] getUnProcessedPurchases();

    public abstract void tryToBuy(String id) throws Exception;

    public abstract int getAmountPurchased(String id);

    public abstract boolean useGoogleGames();
    protected abstract String getDynamicLink();
    /**
     * Replaced from the background task and read on the UI thread by the advert handlers; null
     * until the first getAds call returns.
     */
    protected ArrayList<DynamicAdData> ads;
    /**
     * Makes the first showPromoAd call of this activity return false without showing anything.
     */
    private boolean skippedOnce = false;
	
	/*------------------ Dialogs and android specific methods ----------------*/
	private final Handler dialogHandler = new Handler() {
		// Runs on the UI thread. With "YN" true the negative button reads "Yes" and calls yes()
		// while the positive one reads "No" and calls no(); showDialog sets no "YN", getBoolean
		// gives false, and the labels become "Ok" (yes()) and "Cancel" (no()). The dialog can't be
		// cancelled, so one of the two methods always runs.
		public void handleMessage(Message msg) {
			String title = msg.getData().getString("title");
			String body = msg.getData().getString("body");
			boolean YN = msg.getData().getBoolean("YN");
			final DialogMethods currentDialog = (DialogMethods) msg.obj;
			AlertDialog.Builder builder = new AlertDialog.Builder(GdxActivity.this);
			builder.setTitle(title);
			builder.setMessage(body)
                    .setCancelable(false)
                    .setNegativeButton(YN ? "Yes" : "Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            currentDialog.yes();
                            dialog.cancel();
                        }
                    })
                    .setPositiveButton(YN ? "No" : "Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            currentDialog.no();
                            dialog.cancel();
                        }
                    });

			AlertDialog alert = builder.create();
			alert.show();
		}
	};

	public void showYesNoDialog(String title, String body, DialogMethods methods) {
		// Callable from any thread; the dialog is built later by dialogHandler on the UI thread.
		Message m = dialogHandler.obtainMessage();
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putString("body", body);
		bundle.putBoolean("YN", true);
		// The message carries its own methods, so each dialog's buttons reach their own caller.
		m.obj = methods;
		m.setData(bundle);
		dialogHandler.sendMessage(m);
	}
	
	/**
	 * Gives "" when the package lookup fails.
	 */
	public String getVersionNumber() {
        String versionName = "";
        try {
            PackageInfo pInfo = getPackageManager()
                    .getPackageInfo(getPackageName(),
                            0);
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

	/**
	 * Converts the banner's pixel height into reference units by dividing by getHeightRatio; e.g.
	 * a 100 px banner on a landscape screen 960 px high (ratio 2.0) gives 50. A height of 0, as
	 * before layout, gives 77, and no banner gives 75.
	 */
	public int getAdvertHeight() {
		if (adWhirlAd != null) {
            float ratio = getHeightRatio();
            int height = (int) (adWhirlAd.getHeight() / ratio);
            return (height != 0) ? height : 77;
        } else {
            float ratio = getHeightRatio();
            return 75;
        }
    }
	 
	 /**
	  * A Toast must be made on a Looper thread, so the work is posted to the UI thread.
	  */
	 public void toastMessage(final String string) {
         final GdxActivity activity = this;
         runOnUiThread(new Runnable() {
             public void run() {
                 Toast.makeText(activity, string, Toast.LENGTH_SHORT).show();
             }
         });
     }

	 public void runOnUi(Runnable run) {
         runOnUiThread(run);
     }
	 
	 public void openMarketToOurGames() {
    	 Intent myIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("market://search?q=pub:Example Studio"));
         startActivity(myIntent); 
     }
	 
	 public void openLink(String link, String slotid) {
        if (!"".equals(link)) {
            if ( link.startsWith("http://") || link.startsWith("https://")){
                Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                startActivity(myIntent);
            }else {
                Log.v("GdxActivity", "opening " + link);
                Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+link));
                startActivity(myIntent);
            }
        }
    }

     /**
      * Scale of the real screen against the reference layout: height over 480 in landscape, width
      * over 800 in portrait. E.g. a landscape screen 1080 px high gives 2.25, a portrait screen
      * 720 px wide gives 0.9.
      */
     public float getHeightRatio() {
         if (isLandscape()) {
             int height;
             Display display = getWindowManager().getDefaultDisplay();
             height = display.getHeight();
             return height / 480f;
         } else {
             int width;
             Display display = getWindowManager().getDefaultDisplay();
             width = display.getWidth();
             return width / 800f;
         }
     }

     /**
      * googleGameService is null when useGoogleGames returned false, hence the check.
      */
     public void onStart() {
         super.onStart();

         sendAppOpened();

         if (googleGameService != null)
             googleGameService.onStart();
     }

     public void onStop() {
         super.onStop();

         sendAppStopped();

         if (googleGameService != null)
             googleGameService.onStop();
     }

     /**
      * Each call adds one to "times opened" and, until the user has accepted rating in makeRate,
      * queues the rate dialog again.
      */
     public void showRateQuestion(String title, String packageString) {
         SharedPreferences settings = getSharedPreferences("AVAds", MODE_PRIVATE);
         int i = settings.getInt("times opened", 0);
         boolean rated = settings.getBoolean("rated", false);

         SharedPreferences.Editor editor = settings.edit();
         editor.putInt("times opened", i + 1);
         editor.commit();


         if (rated == false) {
             Message m = rateHandler.obtainMessage();
             Bundle bundle = new Bundle();
             bundle.putString("title", title);
             bundle.putString("packageString", packageString);

             m.setData(bundle);
             rateHandler.sendMessage(m);
         }
     }

     /**
      * Returns true when no consent form is needed; otherwise false on the first call only,
      * recording "GDPRShown" so every later call returns true.
      */
     public boolean shownGDPR() {
         if (ShouldShowConsent) {
             SharedPreferences settings = getSharedPreferences("GDPR", MODE_PRIVATE);
             boolean shown = settings.getBoolean("GDPRShown", false);

             if (!shown) {
                 SharedPreferences.Editor editor = settings.edit();
                 editor.putBoolean("GDPRShown", true);
                 editor.commit();
             }
             return shown;
         }
         return true;
     }


     /*------------------ Dialogs and android specific methods ----------------*/

     public void showDialog(String title, String body, DialogMethods methods) {

         // No "YN" key is set, so dialogHandler uses the Ok/Cancel labels.
         Message m = dialogHandler.obtainMessage();
         Bundle bundle = new Bundle();
         bundle.putString("title", title);
         bundle.putString("body", body);
         m.obj = methods;
         m.setData(bundle);
         dialogHandler.sendMessage(m);
     }

     /**
      * Brings the rate request onto the UI thread before makeRate builds the dialog.
      */
     private final Handler rateHandler = new Handler() {
         public void handleMessage(Message msg) {
             String title = msg.getData().getString("title");
             String packageString = msg.getData().getString("packageString");

             makeRate(title, packageString);
         }
     };

     /**
      * "Ok" opens the store page for packageString and sets "rated", which stops showRateQuestion;
      * "Cancel" only closes, so the question comes back on the next call.
      */
     protected void makeRate(String title, String packageString) {
         final SharedPreferences settings = getSharedPreferences("AVAds", MODE_PRIVATE);

         AlertDialog.Builder builder = new AlertDialog.Builder(this);
         builder.setTitle("Rate me in market");
         builder.setMessage("Hello users, If you like " + title
                 + ", please rate us. Your sustained support is the source of our improvement.")
                 .setCancelable(false)
                 .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                     public void onClick(DialogInterface dialog, int id) {

                         Intent myIntent = new Intent(Intent.ACTION_VIEW,
                                 Uri.parse("market://details?id=" + packageString));
                         startActivity(myIntent);


                         SharedPreferences.Editor editor = settings.edit();
                         editor.putBoolean("rated", true);
                         editor.commit();
                     }
                 })
                 .setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                     public void onClick(DialogInterface dialog, int id) {
                         dialog.cancel();
                     }
                 });
         AlertDialog alert = builder.create();
         // show can throw when the activity's window is no longer valid; the exception is
         // swallowed and the dialog is skipped.
         try {
             alert.show();
         } catch (Exception e) {

         }


     }

     /**
      * Releases the banner's resources along with the activity.
      */
     public void onDestroy() {
         super.onDestroy();
         if (adWhirlAd != null)
             adWhirlAd.destroy();
     }

     /**
      * Persisted only: onCreate reads it at the next creation, and a banner already built is not
      * affected.
      */
     public void setShouldShowAdverts(boolean b) {
         SharedPreferences settings = getSharedPreferences("AVAds", MODE_PRIVATE);
         SharedPreferences.Editor editor = settings.edit();
         editor.putBoolean("showAds", b);
         editor.commit();
     }

     /**
      * Updates the static flag for later requests and stores it for the next launch; ads already
      * requested keep the npa value they were sent with.
      */
     public void setGDPRConsent(boolean b) {
         ConsentForPersonalisedAds = b;

         SharedPreferences settings = getSharedPreferences("AVAds", MODE_PRIVATE);
         SharedPreferences.Editor editor = settings.edit();
         editor.putBoolean("GDPRConsent", b);
         editor.commit();
     }

     /**
      * Defaults to true when the flag was never stored.
      */
     public boolean canShowAdverts() {
         SharedPreferences settings = getSharedPreferences("AVAds", MODE_PRIVATE);
         return settings.getBoolean("showAds", true);
     }

     /*------------------ Creation ----------------*/

     public void onCreate(Bundle savedInstanceState) {

         super.onCreate(savedInstanceState);

         // Kept so the anonymous listener classes and updateConsent can hand this activity on.
         act = this;
         base = this;

         if (isLandscape()) {
             this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
         } else {
             this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
         }

         analytics = new AndroidGoogleAnalyitics(this, this, getAnalyticsKey());

         // requestWindowFeature must come before setContentView, which happens further down, or
         // Android throws.
         requestWindowFeature(Window.FEATURE_NO_TITLE);

         getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                 WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

         // With game services off, googleGameService stays null; with them on but Play services
         // unavailable, a stub that does nothing is used so callers need no checks.
         if(useGoogleGames()) {
             if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
                 googleGameService = new AVGoogleGameService(getApplicationContext(), this);
             } else {
                 // Play services are missing, so fall back to a service that does nothing
                 googleGameService = new GooglePlayInterface() {

                     @Override
                     public void signOut() {

                     }

                     @Override
                     public void signIn() {

                     }

                     @Override
                     public String getInvitationId() {
                         return null;
                     }

                     @Override
                     public void unlockAchievement(String achievementId) {

                     }

                     @Override
                     public void incrementAchievement(String achievementId, int numSteps) {

                     }

                     @Override
                     public void showAchievements() {

                     }

                     @Override
                     public void updateLeaderboard(String leaderboardId, float score) {

                     }

                     @Override
                     public void showLeaderboard(String leaderboardId) {

                     }

                     @Override
                     public void showLeaderboards() {

                     }


                     // The stub reports "not signed in" and "not available" so callers can skip
                     // game-service features.
                     @Override
                     public boolean isSignedIn() {
                         return false;
                     }

                     @Override
                     public boolean isAvailable() {
                         return false;
                     }


                     @Override
                     public void incrementQuestEvent(String eventID, int amount) {

                     }

                     @Override
                     public void showQuests() {

                     }

                     @Override
                     public void setQuestCompletedListener(QuestCompletedListener ql) {

                     }

                     @Override
                     public void checkForCompletedQuests() {

                     }

                     @Override
                     public void onStart() {

                     }

                     @Override
                     public void onStop() {

                     }


                 };
             }
         }

         // Sets the full-screen flag so the status bar is hidden while the game runs.
         WindowManager.LayoutParams attrs = getWindow().getAttributes();
         attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
         getWindow().setAttributes(attrs);
         getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

         layout = new RelativeLayout(this);

         makeInApp();

         soundPlayer =  getSound();

         // The display may report its size before rotation, so width and height are swapped to
         // match the requested orientation; e.g. in landscape a reported 720 wide by 1280 high
         // becomes wt 1280, ht 720.
         Display display = getWindowManager().getDefaultDisplay();
         int ht = display.getHeight();
         int wt = display.getWidth();

         if (isLandscape() && ht > wt) {
             int temp = ht;
             ht = wt;
             wt = temp;
         } else if (!isLandscape() && wt > ht) {
             int temp = ht;
             ht = wt;
             wt = temp;
         }

         // Passes the corrected size before the game object is created.
         Game.setScreenSize(isLandscape(), wt, ht);

         game = getGame(soundPlayer);
         // Starts the background advert load; ads can still be null while the game first runs.
         processDynamicAds();
         AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
         // Asks for 5 multisample antialiasing samples.
         config.numSamples = 5;
         config.useAccelerometer = usesAccelerometer();
         config.useCompass = usesCompas();

         // initializeForView returns the view instead of setting it as content, so it can sit
         // under the overlays in layout.
         gameView = initializeForView(game, config);
         layout.addView(gameView);

         setContentView(layout);

         // Must follow layout.addView(gameView): the splash and advert holders are added after it,
         // so they draw above the game.
         createPreLoader();
         SharedPreferences settings = getSharedPreferences("AVAds", MODE_PRIVATE);
         final boolean showAds = settings.getBoolean("showAds", true);

         //GDPR
         ConsentForPersonalisedAds = settings.getBoolean("GDPRConsent", false);
         checkConsent(true);

         if (showAds) {

             // Created and loaded here but not attached to any view until showAdvert.
             adWhirlAd = new AdView(this);
             adWhirlAd.setBackgroundColor(0xFF000000);
             adWhirlAd.setAdSize(AdSize.SMART_BANNER);
             adWhirlAd.setAdUnitId(getAdWhirlKey());
             AdRequest.Builder builder = new AdRequest.Builder();
             Bundle extras = new Bundle();
             // "npa" = "1" asks the AdMob adapter for non-personalised ads.
             if (!ConsentForPersonalisedAds) {
                 extras.putString("npa", "1");
             } else {
                 extras.putString("npa", "0");
             }

             AdRequest adRequest = builder.addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
             adWhirlAd.loadAd(adRequest);
         }

         googleAnalyitics = new AndroidGoogleAnalyitics(this, this, getAnalyticsKey());

         // Loaded once here; every later load happens in onAdClosed.
         inter = new InterstitialAd(this);
         inter.setAdUnitId(getInterKey());

         AdRequest.Builder builder = new AdRequest.Builder();
         Bundle extras = new Bundle();
         if (!ConsentForPersonalisedAds) {
             extras.putString("npa", "1");
         } else {
             extras.putString("npa", "0");
         }

         AdRequest adRequest = builder.addNetworkExtrasBundle(AdMobAdapter.class, extras).build();

         inter.loadAd(adRequest);

         inter.setAdListener(new AdListener(){
             // Background music is stopped while the interstitial covers the game.
             public void onAdOpened() {
                 // Stop the background music while the ad is shown.
                 getSound().endBGM();
             }
             public void onAdClosed() {
                 // Requests the next interstitial after each close, using the consent flag current
                 // at that moment, so showInterstitial has one ready.
                 runOnUiThread(new Runnable() {
                     @Override
                     public void run() {
                         AdRequest.Builder builder = new AdRequest.Builder();
                         Bundle extras = new Bundle();
                         if (!ConsentForPersonalisedAds) {
                             extras.putString("npa", "1");
                         } else {
                             extras.putString("npa", "0");
                         }
                         inter.loadAd(builder
                                 .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                                 .build());
                     }
                 });
             }
         });
     }

     /**
      * Asks the consent SDK for the user's status. On success, an EEA or unknown location sets
      * ShouldShowConsent and keeps the stored consent, any other location grants personalised ads,
      * and the result is stored through setGDPRConsent. On failure nothing changes.
      */
     public void checkConsent(boolean showConsent) {
         ConsentInformation consentInformation = ConsentInformation.getInstance(getApplicationContext());
         String[] publisherIds = {"pub-0000000000000000"};
         consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
             @Override
             public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                 // User's consent status successfully updated.
                 //Check to see if the user from EEA
                 System.out.println("AV CONSENT " + consentStatus);
                 if (ConsentInformation.getInstance(getApplicationContext()).isRequestLocationInEeaOrUnknown()) {
                     ShouldShowConsent = true;
                 } else {
                     ConsentForPersonalisedAds = true;
                 }
                 setGDPRConsent(ConsentForPersonalisedAds);
             }

             @Override
             public void onFailedToUpdateConsentInfo(String errorDescription) {
                 // User's consent status failed to update.
                 System.out.println("AV CONSENT FAIL");
             }
         });
     }

     /**
      * Hands this activity to AVConsent, first for setup and then to prepare the consent form.
      */
     public void updateConsent() {
         AVConsent avConsent = new AVConsent();
         avConsent.SetupPrivacy(act);
         avConsent.PrepareConsentForm(base);
     }

     /*------------------ Android Pause and Resume ----------------*/
     protected void onPause() {
         // Pauses the game and stops the background music when the activity leaves the foreground.
         super.onPause();
         if (game != null)
             game.pause();

         soundPlayer.endBGM();
     }

     protected void onResume() {

         super.onResume();

     }

     protected void createPreLoader() {

         // Built on the application context and added to layout right away, so the splash shows
         // from the first frame.
         back = new RelativeLayout(getApplicationContext());

         layout.addView(back);
         showingPreLoader = true;

         // Full-screen splash image: cropped to fill in landscape, stretched to fit in portrait.
         ImageView splash = new ImageView(getApplicationContext());
         LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                 LayoutParams.MATCH_PARENT);

         splash.setLayoutParams(params);

         if (isLandscape()) {
             splash.setImageResource(R.drawable.splash);
             splash.setScaleType(ImageView.ScaleType.CENTER_CROP);
         } else {
             splash.setImageResource(R.drawable.splashportrait);
             splash.setScaleType(ImageView.ScaleType.FIT_XY);
         }

         back.addView(splash);

         // A horizontal row: fill gets weight 1 and takes the spare width, pushing hold and the
         // title to the right edge.
         LinearLayout l = new LinearLayout(getApplicationContext());
         LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                 LayoutParams.MATCH_PARENT);
         l.setLayoutParams(params1);

         LinearLayout fill = new LinearLayout(getApplicationContext());
         params1.weight = 1;
         fill.setLayoutParams(params1);
         l.addView(fill);

         LinearLayout hold = new LinearLayout(getApplicationContext());
         hold.setLayoutParams(params1);
         hold.setGravity(Gravity.RIGHT);
         l.addView(hold);

         LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                 LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);

         // Right margin scaled by screen size; with ratio 2.0 it is 40 px.
         params2.rightMargin = (int) (20 * getHeightRatio());
         hold.setLayoutParams(params2);

         LinearLayout x = new LinearLayout(getApplicationContext());
         LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(
                 LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);

         params3.bottomMargin = 15;

         x.setLayoutParams(params3);

         x.setOrientation(LinearLayout.VERTICAL);

         x.setGravity(Gravity.CENTER_VERTICAL);
         // The title image only shows in landscape, sized 271 by 71 reference units; with ratio
         // 1.5 that is 406 by 106 px with a 7 px bottom margin.
         if (isLandscape()) {
             ImageView title = new ImageView(getApplicationContext());

             title.setImageResource(R.drawable.title);
             LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(
                     (int) (271 * getHeightRatio()), (int) (71 * getHeightRatio()));

             params4.bottomMargin = (int) (5 * getHeightRatio());

             title.setLayoutParams(params4);
             x.addView(title);
         }

         hold.addView(x);

         back.addView(l);

         // The holders are added after back, so they draw over the splash in the order dynamic,
         // custom, big, with bigAdHolder on top.
         dynamicAdHolder = new RelativeLayout(getApplicationContext());
         RelativeLayout.LayoutParams parame = new RelativeLayout.LayoutParams(
                 LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
         dynamicAdHolder.setLayoutParams(parame);
         layout.addView(dynamicAdHolder);

         customAdHolder = new RelativeLayout(getApplicationContext());
         RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                 LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
         customAdHolder.setLayoutParams(param);
         layout.addView(customAdHolder);

         bigAdHolder = new LinearLayout(getApplicationContext());
         LinearLayout.LayoutParams paramse = new LinearLayout.LayoutParams(
                 LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
         bigAdHolder.setLayoutParams(paramse);
         bigAdHolder.setGravity(Gravity.CENTER);
         layout.addView(bigAdHolder);
     }



     /**
      * Runs on the UI thread; does nothing if the splash was already removed.
      */
     private final Handler removePreloaderHandler = new Handler() {
         public void handleMessage(Message msg) {
             if (showingPreLoader) {
                 showingPreLoader = false;
                 layout.removeView(back);

             }

         }
     };

     /**
      * Meant to be called from the game thread; the view change is posted to the UI thread.
      */
     public void removePreloader() {
         Message m = removePreloaderHandler.obtainMessage();
         removePreloaderHandler.sendMessage(m);
     }

     public void endGame() {
         finish();
     }

     private final Handler showPreLoaderHandler = new Handler() {
         public void handleMessage(Message msg) {
             if (!showingPreLoader) {
                 showingPreLoader = true;
                 // Re-adding puts back at the end of layout's children, so the splash now covers
                 // the advert holders too.
                 layout.addView(back);

             }
         }
     };

     public void showPreLoader() {
         Message m = showPreLoaderHandler.obtainMessage();
         showPreLoaderHandler.sendMessage(m);

     }

     public boolean showingPreloader() {
         return showingPreLoader;
     }

     // 0 == left/top, 1 == center, anything else == right/bottom

     private final Handler moveAd = new Handler() {
         public void handleMessage(Message msg) {

             // E.g. moveAdvertVertically(1) then moveAdvertHorizontally(2) give CENTER_VERTICAL |
             // RIGHT for customAdHolder, which holds the banner.
             customAdHolder.setGravity(verti | horiz);
         }
     };

     /**
      * 0 gives left, 1 centre, any other value right; the handler then applies both axes.
      */
     public void moveAdvertHorizontally(int pos) {
         if (pos == 0) {
             horiz = Gravity.LEFT;
         } else if (pos == 1) {
             horiz = Gravity.CENTER_HORIZONTAL;
         } else {
             horiz = Gravity.RIGHT;
         }

         Message m = moveAd.obtainMessage();
         moveAd.sendMessage(m);
     }

     public void moveAdvertVertically(int pos) {
         if (pos == 0) {
             verti = Gravity.TOP;
         } else if (pos == 1) {
             verti = Gravity.CENTER_VERTICAL;
         } else {
             verti = Gravity.BOTTOM;
         }

         Message m = moveAd.obtainMessage();
         moveAd.sendMessage(m);
     }

     /**
      * libGDX external paths are relative to external storage; false overwrites rather than
      * appends. Gdx.files only exists once initializeForView has run.
      */
     public void saveToFile(String file, String contents) {
         final FileHandle savedFile = Gdx.files.external(file);
         savedFile.writeString(contents, false);
     }

     /**
      * libGDX readString throws a GdxRuntimeException if the file is missing or unreadable.
      */
     public String getFile(String file) {
         final FileHandle handle = Gdx.files.external(file);
         return handle.readString();
     }

     // Game specific methods

     public void showMoreGames() {
         Intent myIntent = new Intent(getApplicationContext(), MoreGameActivity.class);
         startActivity(myIntent);
     }

     /**
      * Exceptions from removing the banner are swallowed, so calling hideAdvert again does no
      * harm.
      */
     private final Handler hideAd = new Handler() {
         public void handleMessage(Message msg) {
             try {
                 customAdHolder.removeView(adWhirlAd);
             } catch (Exception e) {

             }
         }
     };

     public void hideAdvert() {
         Message m = hideAd.obtainMessage();
         hideAd.sendMessage(m);
     }

     /**
      * addView throws when the banner is null (adverts off) or already has a parent; both cases
      * are ignored.
      */
     private final Handler showAd = new Handler() {
         public void handleMessage(Message msg) {
             try {
                 customAdHolder.addView(adWhirlAd);

             } catch (Exception e) {

             }
         }
     };

     public void showAdvert() {
         Message m = showAd.obtainMessage();
         showAd.sendMessage(m);
     }

     private final Handler showFullAd = new Handler() {
         public void handleMessage(Message msg) {

         }
     };

     public void showFullScreenAdvert(String name) {
         Message msg = showFullAd.obtainMessage();
         msg.getData().putString("name", name);
         showFullAd.sendMessage(msg);
     }

     /**
      * No active network gives null network info and so false.
      */
     public boolean isOnline() {
         ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
         NetworkInfo ni = cm.getActiveNetworkInfo();
         return ni != null && ni.isConnected();
     }

     protected void processDynamicAds() {
         // AsyncTask runs loadTheDynamicAdverts off the UI thread, keeping network and image
         // loading away from it.
         new GetAds().execute();
     }

     private class GetAds extends AsyncTask<Object, Object, Object> {

         protected Object doInBackground(Object... arg0) {
            loadTheDynamicAdverts();
             return null;
         }

         protected void onPostExecute(Object result) {

         }

     }

     /**
      * First takes the cached ads, then refreshes from the feed only when online and at least a
      * day has passed since the last attempt, and finally loads each ad's image on this background
      * thread.
      */
     private void loadTheDynamicAdverts() {
         adDatabase = new AVDynamicAdvertManager(this);
         ads = adDatabase.getAds();
         SharedPreferences settings = getSharedPreferences("AVAds2", MODE_PRIVATE);
         // Kept in its own "AVAds2" file; the default 0 makes the first online run always
         // download.
         long lastUpdate = settings.getLong("last update", 0);

         long time = System.currentTimeMillis();
         // refresh the adverts at most once a day
         long updateTime = 86400000;

         // E.g. last update at time T and a call at T plus 23 hours skips the download; at T plus
         // 25 hours it runs.
         if (isOnline() && lastUpdate + updateTime < time) {
             // The timestamp is saved before downloading, so a failed download also waits a full
             // day before the next try.
             SharedPreferences.Editor editor = settings.edit();
             editor.putLong("last update", time);
             editor.commit();
             try {
                 URL url = new URL(getDynamicLink());

                 DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                 // Do not resolve external entities from the downloaded feed.
                 dbf.setExpandEntityReferences(false);
                 // A parser that lacks these features throws; the error is ignored so parsing goes
                 // on with whatever settings it has.
                 try {
                     dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                     dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                 } catch (Exception e) {
                 }

                 DocumentBuilder db = dbf.newDocumentBuilder();

                 InputStream feed = url.openStream();
                 Document doc;
                 try {
                     doc = db.parse(new InputSource(feed));
                 } finally {
                     feed.close();
                 }

                 doc.getDocumentElement().normalize();
                 NodeList nodeList = doc.getElementsByTagName("ad");

                 // now we have some info
                 for (int i = 0; i < nodeList.getLength(); i++) {
                     NamedNodeMap atts = nodeList.item(i).getAttributes();
                     int updatetime = Integer.parseInt(atts.getNamedItem("updatetime")
                             .getTextContent());

                     String slotid = atts.getNamedItem("slotid").getTextContent();
                     String adurl = atts.getNamedItem("adurl").getTextContent();
                     String imgurl = atts.getNamedItem("imgurl").getTextContent();
                     // hd is only true for the text "true", active only for "1".
                     boolean hd = atts.getNamedItem("hd").getTextContent().equals("true");
                     float x = Float.parseFloat(atts.getNamedItem("x").getTextContent());
                     float y = Float.parseFloat(atts.getNamedItem("y").getTextContent());
                     boolean active = atts.getNamedItem("active").getTextContent().equals("1");
                     DynamicAdData ad = new DynamicAdData(this);
                     ad.updatetime = updatetime;
                     ad.slotid = slotid;
                     ad.adurl = adurl;
                     ad.imgurl = imgurl;
                     ad.hd = hd;
                     ad.x = x;
                     ad.y = y;
                     ad.setActive(active);
                     adDatabase.addAd(ad);
                 }
             } catch (Exception e) {
                 e.printStackTrace();
             }
             // Re-read from the store so the list holds the merged result.
             ads = adDatabase.getAds();
         }
         for (int i = 0; i < ads.size(); i++) {
             Log.v("GdxActivity", "loading dynamic ad image");

             ads.get(i).forceLoadImage();
         }
     }

     /**
      * With ads still null the loop throws, the exception is caught, and the slot counts as
      * missing.
      */
     public boolean dynamicAdExists(String slotid) {
         try {
            for (int i = 0; i < ads.size(); i++) {
                if (ads.get(i).slotid.equals(slotid)) {
                    return true;
                }
            }
         } catch (Exception e) {

         }
         return false;
     }

     public void showDynamicAd(String slotid) {
         showAd(slotid);
     }

     public void showDynamicAd(String slotid, float xPos, float yPos) {
         showAd(slotid, xPos, yPos);
     }

     public void removeDynamicAd(String slotid) {
         removeAd(slotid);
     }

     /**
      * Shows the first active ad for the slot as a PromoView inside dynamicAdHolder. The ImageView
      * is built once, scaled by getHeightRatio, and cached in ad.img for later promos. Without a
      * bitmap the size step fails and the view keeps its default size.
      */
     private final Handler showPromoHandler = new Handler() {
         public void handleMessage(Message msg) {
             // show the promo like a whoppa
             String slotid = msg.getData().getString("slotid");
             float xPos = msg.getData().getFloat("xPos");
             float yPos = msg.getData().getFloat("yPos");

             for (int i = 0; i < ads.size(); i++) {
                 DynamicAdData ad = ads.get(i);
                 if (ads.get(i).slotid.equals(slotid) && ads.get(i).getActive()) {
                     DisplayMetrics displaymetrics = new DisplayMetrics();
                     getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                     int wt = displaymetrics.widthPixels;
                     int ht = displaymetrics.heightPixels;
                     float heightRatio = getHeightRatio();

                     if (ad.img == null) {
                         ImageView img = new ImageView(getApplicationContext());
                         img.setImageBitmap(ads.get(i).bm);

                         try {
                             RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                     (int) (ads.get(i).bm.getWidth() * heightRatio),
                                     (int) (ads.get(i).bm.getHeight() * heightRatio));
                             img.setLayoutParams(params);
                         } catch (Exception e) {
                         }

                         ad.img = img;
                     }

                     PromoView promo = new PromoView(wt, ht, xPos, yPos, getApplicationContext(), ad,
                             heightRatio, getApplicationContext(), dynamicAdHolder);
                     dynamicAdHolder.addView(promo);
                     break;
                 }
             }
         }
     };

     /**
      * Shows the first active ad for the slot as a clickable image. The position is a fraction of
      * the free space: with wt 1920, a 400 px bitmap and ratio 2.25 the image is 900 px wide, 1020
      * px are free, and xPos 0.5 gives leftMargin 510, centring it. Without xPos/yPos the ad's own
      * x and y from the feed are used.
      */
     private final Handler showAdHandler = new Handler() {
         public void handleMessage(Message msg) {
             String slotid = msg.getData().getString("slotid");

             for (int i = 0; i < ads.size(); i++) {
                 DynamicAdData ad = ads.get(i);
                 if (ads.get(i).slotid.equals(slotid) && ads.get(i).getActive()) {
                     DisplayMetrics displaymetrics = new DisplayMetrics();
                     getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                     int ht = displaymetrics.heightPixels;
                     int wt = displaymetrics.widthPixels;
                     float heightRatio = getHeightRatio();

                     final int pos = i;

                         ImageView img = new ImageView(getApplicationContext());
                         img.setImageBitmap(ads.get(i).bm);

                         try {
                             if (msg.getData().containsKey("xPos")
                                     && msg.getData().containsKey("yPos")) {
                                 float xPos = msg.getData().getFloat("xPos");
                                 float yPos = msg.getData().getFloat("yPos");

                                 RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                         (int) (ads.get(i).bm.getWidth() * heightRatio),
                                         (int) (ads.get(i).bm.getHeight() * heightRatio));
                                 params.leftMargin = (int) ((wt - (ad.bm.getWidth() * heightRatio)) * xPos);
                                 params.topMargin = (int) ((ht - (ad.bm.getHeight() * heightRatio)) * yPos);

                                 img.setLayoutParams(params);
                             } else {
                                 RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                         (int) (ads.get(i).bm.getWidth() * heightRatio),
                                         (int) (ads.get(i).bm.getHeight() * heightRatio));
                                 params.leftMargin = (int) ((wt - (ad.bm.getWidth() * heightRatio)) * ad.x);
                                 params.topMargin = (int) ((ht - (ad.bm.getHeight() * heightRatio)) * ad.y);
                                 img.setLayoutParams(params);
                             }
                         } catch (Exception e) {
                         }

                         img.setOnClickListener(new View.OnClickListener() {
                             public void onClick(View v) {
                                 try {
                                     // Clicks are ignored while showingPromo is true; http or
                                     // https URLs open in a browser, and other values are taken as
                                     // a package name for the store, with a referrer that holds
                                     // the slot id with spaces removed.
                                     if (!showingPromo) {

                                         if (ads.get(pos).adurl.startsWith("http://") || ads.get(pos).adurl.startsWith("https://")) {
                                             Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri
                                                     .parse(ads.get(pos).adurl));
                                             startActivity(myIntent);
                                         } else {
                                             Log.v("GdxActivity", "opening "
                                                     + ads.get(pos).adurl);
                                             Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri
                                                     .parse("market://details?id="
                                                             + ads.get(pos).adurl
                                                             + "&referrer=utm_source%3Dbikemaniafree%26utm_medium%3D"
                                                             + slotid.replace(" ", "")));
                                             startActivity(myIntent);
                                         }
                                     }
                                 } catch (Exception e) {
                                 }
                             }
                         });

                         // The slot's earlier image is removed before the new one is stored and
                         // added, so repeated calls replace the image instead of stacking copies.
                         if (ads.get(i).img != null && ads.get(i).img.getParent() == dynamicAdHolder)
                             dynamicAdHolder.removeView(ads.get(i).img);
                         ads.get(i).img = img;

                         if (img.getParent() == null) {
                             dynamicAdHolder.addView(img);
                         }

                     // Ends the loop so only the first match is shown.
                     i = ads.size();
                 }
             }
         }
     };

     /**
      * Always posts the display request when ads exists, but the return value only says whether
      * some entry for the slot has a bitmap, not whether it is active or was shown. Returns false
      * while ads is null.
      */
     protected boolean showAd(String slotid) {

         if (ads != null) {

             Message m = showAdHandler.obtainMessage();
             Bundle bundle = new Bundle();
             bundle.putString("slotid", slotid);
             m.setData(bundle);
             showAdHandler.sendMessage(m);

             for (int i = 0; i < ads.size(); i++) {
                 try {
                     if (ads.get(i).slotid.equals(slotid))
                         if (ads.get(i).bm != null) {
                             return true;
                         }
                 } catch (Exception e) {

                 }
             }
         }
         return false;
     }

     /**
      * Same as showAd(slotid), but the given fractions replace the ad's own x and y.
      */
     protected boolean showAd(String slotid, float xPos, float yPos) {
        if (ads != null) {
            Message m = showAdHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("slotid", slotid);
            bundle.putFloat("xPos", xPos);
            bundle.putFloat("yPos", yPos);
            m.setData(bundle);
            showAdHandler.sendMessage(m);

            for (int i = 0; i < ads.size(); i++) {
                try {
                    if (ads.get(i).slotid.equals(slotid))
                        if (ads.get(i).bm != null) {
                            return true;
                        }
                } catch (Exception e) {

                }
            }

        }
        return false;
    }

     /**
      * Shows a promo only when all checks pass: not the first call, at least "PROMO_TIME" (default
      * one hour) since "LAST_PROMO", ads loaded, and an active entry with a bitmap for the slot.
      * E.g. a promo at 10:00 with the default blocks every call until after 11:00. The time is
      * recorded only when a promo is actually queued.
      */
     public boolean showPromoAd(String slotid, float xPos, float yPos) {
         if (!skippedOnce) {
             skippedOnce = true;
             return false;
         }
         SharedPreferences settings = getSharedPreferences("AVAds", MODE_PRIVATE);
         long time = System.currentTimeMillis();
         long updateTime = settings.getLong("PROMO_TIME", 3600000);
         Log.v("AVBASE", updateTime + "   PROMO_TIME");
         long lastUpdate = settings.getLong("LAST_PROMO", 0);
         if (ads == null || time <= lastUpdate + updateTime) {
             return false;
         }
         boolean found = false;
         for (int i = 0; i < ads.size(); i++) {
             try {
                 if (ads.get(i).slotid.equals(slotid))
                     if (ads.get(i).bm != null && ads.get(i).getActive()) {
                         found = true;
                     }
             } catch (Exception e) {

             }
         }
         if (!found) {
            return false;
         }
        SharedPreferences.Editor edit = settings.edit();
        edit.putLong("LAST_PROMO", time);
        edit.commit();

         Message m = showPromoHandler.obtainMessage();
         Bundle bundle = new Bundle();
         bundle.putString("slotid", slotid);
         bundle.putFloat("xPos", xPos);
         bundle.putFloat("yPos", yPos);
         m.setData(bundle);
         showPromoHandler.sendMessage(m);
         return true;
     }

     /**
      * Null when useGoogleGames returned false.
      */
     public GooglePlayInterface getGooglePlay() {
         return googleGameService;
     }

     public void onActivityResult(int requestCode, int resultCode,
                                     Intent data) {
         super.onActivityResult(requestCode, resultCode, data);
         // Only the real service takes activity results; the stub has no such method.
         if (googleGameService != null && googleGameService instanceof AVGoogleGameService) {
             ((AVGoogleGameService) googleGameService).onActivityResult(requestCode, resultCode,
                     data);
         }
     }

     /**
      * Removes every image for the slot that is in dynamicAdHolder; an entry with no image throws
      * and is skipped by the catch.
      */
     private final Handler removeAdHandler = new Handler() {
         public void handleMessage(Message msg) {
             String slotid = msg.getData().getString("slotid");

             for (int i = 0; i < ads.size(); i++) {
                 try {
                     if (ads.get(i).slotid.equals(slotid))
                         if (ads.get(i).img.getParent() == dynamicAdHolder)
                             dynamicAdHolder.removeView(ads.get(i).img);
                 } catch (Exception e) {

                 }
             }
         }
     };

     protected void removeAd(String slotid) {
         // Does nothing before the ads list exists.
         if (ads != null) {
             Message m = removeAdHandler.obtainMessage();
             Bundle bundle = new Bundle();
             bundle.putString("slotid", slotid);
             m.setData(bundle);
             removeAdHandler.sendMessage(m);
         }
     }

     /**
      * While true, clicks on dynamic ad images are ignored; showingPromo() reports it.
      */
     public static boolean showingPromo = false;

     public boolean showingPromo() {
         return showingPromo;
     }

    public void showInterstitial() {
        // Interstitial calls are made on the UI thread; nothing happens when no ad has loaded yet.
        runOnUi(new Runnable() {
            @Override
            public void run() {
                if (inter.isLoaded()) {
                    inter.show();
                }
            }
        });
    }

    public void openAdvertLink(String slotid) {
        for (int i = 0; i < ads.size(); i++) {
            try {
                if (ads.get(i).slotid.equals(slotid) && ads.get(i).adurl != null) {
                    String link = ads.get(i).adurl;
                    if (link.startsWith("http://www.") || link.startsWith("https://www.")) {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(link));
                        startActivity(browserIntent);
                    } else {
                        MoreGames.openStore(this, link);
                    }
                    return;
                }
            } catch (Exception e) {

            }
        }
        Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://www.studio.example/android/moregames/applist/com.example.kissingferry"));
        startActivity(browserIntent);
    }

    /**
     * Brings showConfirmBox requests onto the UI thread for makeAlert.
     */
    private final Handler messageHandler = new Handler() {
		public void handleMessage(Message msg) {
			String title = msg.getData().getString("title");
			String message = msg.getData().getString("message");

			makeAlert(title, message);
		}
	};
    public void showConfirmBox(String title, String message) {
        Message m = messageHandler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("message", message);

        m.setData(bundle);
        messageHandler.sendMessage(m);
    }

    /**
     * A plain alert whose only button closes it; as in makeRate, a failing show is swallowed.
     */
    protected void makeAlert(String title, String message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
        AlertDialog alert = builder.create();
        try {
            alert.show();
        } catch (Exception e) {

        }
    }

    /**
     * Forwards to the analytics object built in onCreate, so it needs onCreate to have run.
     */
    public void sendScreenView(String screen) {
        analytics.sendScreenView(screen);
    }

    public void sendCountryOpenedIn() {
    }

    /**
     * Called from onStart but does nothing here; a subclass can override it.
     */
    public void sendAppOpened() {
    }

    /**
     * Called from onStop but does nothing here; a subclass can override it.
     */
    public void sendAppStopped() {
    }

    /**
     * Forwards the event fields unchanged to the analytics object.
     */
    public void GoogleAnalyticsTrackEvent(String category, String action, String label, long value) {
        analytics.trackEvent(category, action, label, value);
    }

    public void GoogleAnalyticsFlush() {
    }

}
