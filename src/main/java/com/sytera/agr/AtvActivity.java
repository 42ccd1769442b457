/*
 * Android activity that hosts the bike game: it creates BikeGame as the libGDX game and answers
 * the platform calls the game makes through the base activity. onCreate installs a
 * URL-to-private-file copier in DynamicAdLoader, schedules a screen-state job on newer Android
 * versions, loads the custom app store, and sets up two rewarded-video sources, Google Mobile Ads
 * and AdColony. Rewards return by two routes: Google rewards go to GameScreen._instance with the
 * code stored by showRw, and AdColony rewards go to the listener given to
 * setAdColonyRewardListener with the code stored by showAdColonyVideo. Most in-app calls are
 * forwarded to the AVInAppManager made in makeInApp.
 */
package com.sytera.agr;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.util.Base64;

import com.sytera.activities.AVAppStore;
import com.sytera.activities.GdxActivity;
import com.sytera.ads.Copier;
import com.sytera.ads.DynamicAdLoader;
import com.sytera.ads.ScreenStateJobService;
import com.sytera.agr.screens.GameScreen;
import com.sytera.bluetooth.BluetoothInterface;
import com.sytera.facebook.FacebookInterface;
import com.sytera.facebook.FacebookV3Interface;
import com.sytera.flurry.Flurry;
import com.sytera.inapp.AVInAppManager;
import com.sytera.lan.LanInterface;
import com.sytera.libgdxparts.Game;
import com.sytera.libgdxparts.InAppCallback;
import com.sytera.sound.SoundPlayer;
import com.sytera.sponsorpay.SponsorPayInterface;
import com.sytera.twitter.TwitterInterface;
import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyAppOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.adcolony.sdk.AdColonyZone;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.ByteBuffer;

@SuppressLint("HandlerLeak") 
public class AtvActivity extends GdxActivity implements AdColonyInterface, RewardedVideoAdListener{
	
	private AVAppStore avAppStore;
	
	AdColonyRewardListener listener;

	public void onCreate(Bundle savedInstanceState) {
		// The copier is installed before super.onCreate, so it is already in place for anything
		// the base setup starts. It streams the URL one byte at a time into a private file of the
		// given name, and any network or file failure is only printed.
		DynamicAdLoader.setCopier(new Copier() {

			@Override
			public void copyFile(String url, String fileName) {
				try {
					File file = new File(fileName);
					InputStream uis = new URL(url).openStream();
					// The file goes into the app's private files directory. The name must not
					// contain a path separator, or openFileOutput throws.
					FileOutputStream ous = openFileOutput(fileName, MODE_PRIVATE);

					int data;
					while ((data = uis.read()) != -1) {
						ous.write(data);
					}
					uis.close();
					ous.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		super.onCreate(savedInstanceState);

		_instance = this;

		// The screen-state job is scheduled only on API level 23 (M) and above; older devices skip
		// it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			ScreenStateJobService.scheduleJob(this);
		}

		avAppStore = new AVAppStore(this, 800);
		avAppStore.LoadCustomAppStore(getPackageName(), false, getHeightRatio());
		
		// The first rewarded ad is requested at once, so one can be ready when showRw is first
		// called.
		mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
		loadRewardedVideoAd();
	    mRewardedVideoAd.setRewardedVideoAdListener(this);
		
		System.out.println("ADCOLONY 1");
		
		// AdColony takes consent as a string: "1" when the player agreed to personalised ads, "0"
		// otherwise. GDPR is always marked as required.
		String consent = "0";
		if (GdxActivity.ConsentForPersonalisedAds)
			consent = "1";
		
		AdColonyAppOptions app_options = new AdColonyAppOptions().setGDPRConsentString (consent).setGDPRRequired (true);
		
		AdColony.configure(this, app_options, "YOUR_AD_UNIT_ID", "YOUR_AD_UNIT_ID");
		
		// Passes the code saved by the latest showAdColonyVideo and the granted amount to the
		// game's listener. That listener is set only through setAdColonyRewardListener, which
		// BikeGame.create calls.
		listener = new AdColonyRewardListener() {
			public void onReward(AdColonyReward reward) {

				adColonyListener.giveReward(lastVideo, reward.getRewardAmount());
			}
		};
		
		System.out.println("ADCOLONY 2");
		
		// Set up listener for AdColony rewards
		AdColony.setRewardListener(listener);
		
		
		
		System.out.println("ADCOLONY 3");
	}
	
	/**
	 * Set in onCreate to the newest activity instance, so other code can reach the activity
	 * without holding a reference.
	 */
	public static AtvActivity _instance;
	/**
	 * Shown by showRw and requested again after each close, failed load or exit from the app.
	 */
	RewardedVideoAd mRewardedVideoAd;
	
	/**
	 * Code of the video last shown through showRw; onRewarded hands it to the game screen.
	 */
	private String videoCode;
	
	
	/**
	 * Runs on the UI thread. If no ad is loaded the call does nothing and videoCode keeps its
	 * earlier value.
	 */
	public void showRw(final String videoCode){
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
			    if ( mRewardedVideoAd.isLoaded()) {
			    	AtvActivity.this.videoCode = videoCode;
			    	mRewardedVideoAd.show();
			    }
		}
	});
	
	}
	
	/**
	 * The load is asynchronous; the result arrives in onRewardedVideoAdLoaded or
	 * onRewardedVideoAdFailedToLoad.
	 */
	private void loadRewardedVideoAd() {
	    mRewardedVideoAd.loadAd("YOUR_AD_UNIT_ID",
	            new AdRequest.Builder().build());
	  }
	
	@Override
	public boolean isLandscape() {
		return true;
	}

	/**
	 * Requesting a new ad after each close keeps one ready for the next showRw; the two callbacks
	 * below do the same after a failed load or an exit from the app.
	 */
	@Override
	public void onRewardedVideoAdClosed() {
		loadRewardedVideoAd();
	}

	@Override
	public void onRewardedVideoAdFailedToLoad(int errorCode) {
		loadRewardedVideoAd();
	}

	@Override
	public void onRewardedVideoAdLeftApplication() {
		loadRewardedVideoAd();
	}

	@Override
	public void onRewardedVideoAdLoaded() {
		
	}

	@Override
	public void onRewardedVideoAdOpened() {
		
	}

	@Override
	protected void attachBaseContext(Context base) {
	    // MultiDex.install runs here, before onCreate, so classes in the extra dex files can be
	    // loaded before other app code needs them.
	    super.attachBaseContext(base);
	    MultiDex.install(this);
	  }

	@Override
	public void onRewarded(RewardItem reward) {
		// Only the stored video code reaches the game; the RewardItem's type and amount are not
		// used.
		GameScreen._instance.alertVideo(videoCode);
	}

	public void onRewardedVideoCompleted() {
		
	}

	@Override
	public void onRewardedVideoStarted() {
		
	}

	@Override
	public void tryToBuy(String id) throws Exception {
		inAppManager.requestPurchase(id);
	}

	@Override
	public void onPause() {
		super.onPause();
		// isFinishing is true only when the activity is closing, not when it merely goes to the
		// background. The run count is then logged as a RageQuit event, analytics are flushed, and
		// the counter is reset.
		if (isFinishing()) {
			GoogleAnalyticsTrackEvent("RageQuit", "" + GameScreen.gameRuns, "", 0l);
			GoogleAnalyticsFlush();
			GameScreen.gameRuns = 0;
		}
		
	}

	@Override
	public void openEmail(String address, String subject) {
		
		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		emailIntent.setType("text/plain");
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
				new String[] { address });
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
				subject);

		// The body begins with blank lines for the user's message, followed by device model,
		// manufacturer and Android release, each on its own line.
		String body = "\n\n\n\n\n";
		body += android.os.Build.MODEL + "\n";
		body += android.os.Build.MANUFACTURER + "\n";
		body += android.os.Build.VERSION.RELEASE + "\n";
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, body);
		
		startActivity(Intent.createChooser(emailIntent, "Send mail..."));

	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public boolean hasBoughtManaged(String item) {
		// An item counts as bought once the manager reports at least one purchase of it.
		return (inAppManager.getAmountPurchased(item) > 0);
	}

	private AVInAppManager inAppManager;

	@Override
	protected void makeInApp() {
		// Every in-app method here dereferences inAppManager, so this must run before any of them.
		inAppManager = new AVInAppManager(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
	}

	@Override
	public void ShowConsentForm() {
		updateConsent();
	}
	
	@Override
	public void checkForConsent() {
		checkConsent(false);
	}

	@Override
	public boolean consentGiven() {
		return GdxActivity.ConsentForPersonalisedAds;
	}

	@Override
	public String[] getUnProcessedPurchases() {
		// Always empty: no purchases are reported as unprocessed.
		return new String[0];
	}

	@Override
	public int getAmountPurchased(String item) {
		return inAppManager.getAmountPurchased(item);
	}

	@Override
	public void showAVAppStore() {
		avAppStore.ShowBackButtonAppStore(getPackageName(), false, getHeightRatio());
	}

	@Override
	public void openWebLink(String link) {
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(link));
		startActivity(i);
	}
	/**
	 * Reads the stream line by line and adds "\n" after each line, so "\r\n" endings become "\n"
	 * and a last line without a newline gains one. For example, "a\r\nb" gives "a\nb\n", and an
	 * empty stream gives "".
	 */
	public static String convertStreamToString(InputStream is)
			throws Exception {
		  BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		  StringBuilder sb = new StringBuilder();
		  String line = null;
		  while ((line = reader.readLine()) != null) {
		    sb.append(line).append("\n");
		  }
		  return sb.toString();
		}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	protected void processDynamicAds() {
		
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The in-app manager sees the result first; only results it does not claim reach the base
		// activity.
		if (!inAppManager.onActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected String getDynamicLink() {
		
		return "https://games.example/a/ad/50030";
	}

	@Override
	protected SoundPlayer getSound() {
		return new AndroidSound(getApplicationContext());
	}

	@Override
	protected Game getGame(final SoundPlayer sound) {
		return new BikeGame(this, sound);
	}

	@Override
	protected String getAdWhirlKey() {
		return "YOUR_AD_UNIT_ID";
	}

	@Override
	public String getInterKey() {
		return "YOUR_INTERSTITIAL_AD_UNIT_ID";
	}

	@Override
	public void showLoadingScreen() {

		
	}

	@Override
	public void hideLoadingScreen() {
		
	}

	@Override
	protected boolean usesCompas() {
		return false;
	}

	@Override
	protected boolean usesAccelerometer() {
		return true;
	}

	@Override
	public void setInAppHandler(InAppCallback gameHandler) {
		inAppManager.setCallback(gameHandler);
	}

	/**
	 * This getter and the other social, offer, Bluetooth, LAN and analytics getters below all
	 * return null in this activity.
	 */
	@Override
	@Deprecated
	public FacebookInterface getFacebook() {
		return null;
	}

	@Override
	public TwitterInterface getTwitter() {
		return null;
	}

	@Override
	public SponsorPayInterface getSponsorPay() {
		return null;
	}

	@Override
	public BluetoothInterface getBluetooth() {
		return null;
	}

	@Override
	public LanInterface getLan() {
		return null;
	}

	@Override
	public String getInAppPrice(String item, String defaultPrice) {
		// A null or empty store price falls back to the caller's default.
		String ret = inAppManager.getInAppPrice(item);
		if (ret == null || ret.equals(""))
			ret = defaultPrice;
		return ret;
	}

	@Override
	public Flurry getFlurry() {
		return null;
	}

	@Override
	protected boolean usesGL2() {
		return true;
	}

	@Override
	public FacebookV3Interface getNewFacebook() {
		return null;
	}

	@Override
	public String getBase64ScreenShot(ByteBuffer pixelBuffer, int w, int h) {
		String data = "";
		try {

			// Reading the pixels advances the buffer position. It is put back so the caller reads
			// the pixels from where it started.
			int old_position = pixelBuffer.position();
			// Only the bytes from the current position to the limit are encoded, as a single
			// Base64 line with no breaks. An empty range, or any exception, gives "".
			byte[] pixels = new byte[pixelBuffer.remaining()];
			pixelBuffer.get(pixels);
			data = Base64.encodeToString(pixels, Base64.NO_WRAP);

			pixelBuffer.position(old_position);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	@Override
	protected String getDefaultBigAdLink() {
		return null;
	}

	@Override
	protected int getDefaultBigAdResource() {
		return 0;
	}

	@Override
	public String exportJPG(Pixmap pix, String location)
			throws IOException {
		// ".jpg" is appended to location, so the caller passes a path without the extension.
		FileHandle jpgfile = new FileHandle(new File(location + ".jpg"));
		try {
			Bitmap bmp = Bitmap.createBitmap(pix.getWidth(), pix.getHeight(),
					Bitmap.Config.ARGB_8888);

			int xl = pix.getWidth();
			for (int x = 0; x < xl; x++) {
				int yl = pix.getHeight();
				for (int y = 0; y < yl; y++) {

					// Pixmap.getPixel returns RGBA8888, and the steps below move alpha from the
					// low byte to the top for Android's ARGB. For example, 0x11223344 gives RGB
					// 0x00112233 and A 0x44000000, so ARGB is 0x44112233.
					int color = pix.getPixel(x, y);

					int RGB = (color >> 8);

					int A = (color & 0xFF);
					A = (A << 24) & 0xFF000000;

					int ARGB = (A | RGB);

					bmp.setPixel(x, y, ARGB);
				}
			}

			FileOutputStream fos = new FileOutputStream(jpgfile.file());
			// The file is written as JPEG at quality 90. The method returns an empty string, and
			// a file that cannot be written throws.
			bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos);

			fos.close();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			throw e;
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return "";
	}

	@Override
	protected String getAnalyticsKey() {
		return "UA";
	}
	
	@Override
	public void restorePurchases() {
		inAppManager.restorePurchases();
	}

	@Override
	public boolean useGoogleGames() {
		return true;
	}
	
	private AdColonyListener adColonyListener;
	
	private String lastVideo;
	
	@Override
	public void showAdColonyVideo(String videoCode) {
		
		// Stored before the request so that the AdColony reward listener set up in onCreate
		// reports this code.
		lastVideo = videoCode;
		System.out.println("adcolony showings ad");
		runOnUi(new Runnable() {
			
			@Override
			public void run() {
				AdColonyAdOptions ad_options = new AdColonyAdOptions();
				
				// A filled request shows its ad at once; with no fill the player gets a "No more
				// ads" alert instead.
				AdColony.requestInterstitial("phapnq", new AdColonyInterstitialListener() {
					
					@Override
					public void onRequestFilled(AdColonyInterstitial ad) {
						ad.show();
					}

					@Override
					public void onRequestNotFilled(AdColonyZone zone) {
						System.out.println("is reward = " + zone.isRewarded());
						makeAlert("No more ads", "Come back soon");
					}
					
				}, ad_options);
			}
		});	
	}

	@Override
	public void setAdColonyRewardListener(AdColonyListener listener) {
		// Receives the rewards passed on by the AdColony listener built in onCreate.
		adColonyListener = listener;
	}

	public void setResultsText() {
		System.out.println("adcolony Earn game currency by watching videos!\n"
				+ "Total amount earned:  .");
	}
}
