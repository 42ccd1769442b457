/*
 * libGDX game for the bike racer: it fixes the virtual screen height at 480, chooses the first
 * screen, switches screens and credits rewards into the static Settings store. Purchases come from
 * the base activity through handleNewPurchases into testInAppPurchases. That method compares store
 * counts with the counts already credited in Settings and rebuilds the open shop or menu screen
 * when anything changed. Video-ad rewards arrive through giveReward(String, int), and quest
 * rewards through giveReward(String, String) and showQuestCompleted. Settings is loaded before it
 * is read, and saved on screen changes, on pause and after purchase or quest credits.
 */
package com.sytera.agr;

import com.sytera.ads.DynamicAdLoader;
import com.sytera.ads.Slot;
import com.sytera.agr.inapp.InAppPurchases;
import com.sytera.agr.screens.GameScreen;
import com.sytera.agr.screens.ItemScreen;
import com.sytera.agr.screens.LevelScreen;
import com.sytera.agr.screens.QuestRewardScreen;
import com.sytera.agr.screens.VehicleScreen;
import com.sytera.agr.screens.VehicleUpgradeScreen;
import com.sytera.gdxutils.transitions.CodeOnEndOfTransition;
import com.sytera.gdxutils.transitions.DelayedCode;
import com.sytera.googleplay.LoadHandler;
import com.sytera.googleplay.QuestCompletedListener;
import com.sytera.libgdxparts.AndroidActivityBase;
import com.sytera.libgdxparts.Game;
import com.sytera.libgdxparts.InAppCallback;
import com.sytera.libgdxparts.Screen;
import com.sytera.sound.SoundPlayer;
import com.sytera.text.AVTextObject;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;

public class BikeGame extends Game implements InAppCallback, AdColonyListener, LoadHandler, QuestCompletedListener {

	/**
	 * Virtual resolution: setScreenSize keeps the height at 480 and stretches the width to match
	 * the device aspect ratio.
	 */
	private static int SCREEN_WIDTH = 800;
	private static int SCREEN_HEIGHT = 480;

	public static int getScreenWidth() {
		return SCREEN_WIDTH;
	}

	public static int getScreenHeight() {
		return SCREEN_HEIGHT;
	}

	public void setCanShowPreLoader(boolean b) {
		canShowPreLoader = b;
	}

	/**
	 * When false, the next pause skips the preloader once, and pause then sets this back to true.
	 */
	private boolean canShowPreLoader = true;

	/**
	 * For example, a 1920x1080 screen gives a ratio of 480/1080 ≈ 0.444 and a width of (int)
	 * 853.33 = 853, so the virtual size is 853x480.
	 */
	public static void setScreenSize(int w, int h) {

		SCREEN_HEIGHT = 480;

		float heightRatio = (float) (SCREEN_HEIGHT) / h;

		SCREEN_WIDTH = (int) (w * heightRatio);

	}

	public BikeGame(AndroidActivityBase base, SoundPlayer sound) {
		super(base, sound);

		AVTextObject.setSpace(12);

		AVTextObject.setSpacing(-2);

		base.setInAppHandler(this);

		// Devices under 480 pixels high get low quality; all others get high.
		if (ACTUAL_SCREEN_HEIGHT < 480)
			Settings.quality = Settings.Quality.LOW;
		else {
			Settings.quality = Settings.Quality.HIGH;
		}

	}

	public void testInAppPurchases() {

		Settings settings = new Settings();

		// Settings is loaded first so the per-item counts compared below are the saved ones.
		if (!Settings.loaded)
			Settings.load();

		boolean bought = false;

		// dont test last
		for (int i = 0; i < InAppPurchases.codes.length - 1; i++) {
			// t is the store's purchase count and l is the count already credited. Each uncredited
			// purchase of a consumable item adds values[i] coins to Settings and to a running
			// game; for a managed item the loop stops and the count stays. For example, t = 3 and
			// l = 1 credits 2 × values[i] and stores 3.
			int t = getBase().getAmountPurchased(InAppPurchases.codes[i]);
			int l = settings.getAmountPurchased(InAppPurchases.codes[i]);

			while (l < t) {
				if (!InAppPurchases.managed[i]) {
					bought = true;
					l++;
					Settings.money += InAppPurchases.values[i];
					if (screen instanceof GameScreen) {
						((GameScreen) screen).addStartCoins(InAppPurchases.values[i]);
					}
				} else
					break;

			}
			settings.setAmountPurchased(InAppPurchases.codes[i], l);
		}

		// Bundles are credited once: the flag blocks a repeat. Each bundle adds coins, three or
		// nine of each boost, and one bike.
		if (!Settings.boughtResources) {
			int t = getBase().getAmountPurchased(InAppPurchases.codes[6]);
			if (t > 0) {
				bought = true;
				Settings.money += InAppPurchases.values[6];
				Settings.boughtBrace += 3;
				Settings.boughtMagnet += 3;
				Settings.boughtFuel += 3;
				Settings.boughtResources = true;
				Settings.unlockedBike[5] = true;
				if (screen instanceof GameScreen) {
					((GameScreen) screen).addStartCoins(InAppPurchases.values[6]);
				}
			}
		}

		if (!Settings.boughtResources2) {
			int t = getBase().getAmountPurchased(InAppPurchases.codes[7]);
			if (t > 0) {
				bought = true;
				Settings.money += InAppPurchases.values[7];
				Settings.boughtBrace += 9;
				Settings.boughtMagnet += 9;
				Settings.boughtFuel += 9;
				Settings.boughtResources2 = true;
				Settings.unlockedBike[12] = true;
				if (screen instanceof GameScreen) {
					((GameScreen) screen).addStartCoins(InAppPurchases.values[7]);
				}
			}
		}

		// Bike 7 is unlocked by codes[9] and bike 9 by codes[8].
		if (!Settings.unlockedBike[7]) {
			int t = getBase().getAmountPurchased(InAppPurchases.codes[9]);
			if (t > 0) {
				bought = true;
				Settings.unlockedBike[7] = true;
			}
		}

		if (!Settings.unlockedBike[9]) {
			int t = getBase().getAmountPurchased(InAppPurchases.codes[8]);
			if (t > 0) {
				bought = true;
				Settings.unlockedBike[9] = true;
			}
		}

		// Settings is saved before any screen is rebuilt, so the new screen reads the credited
		// values.
		Settings.save();

		// If anything was credited while a shop or menu screen is open, a transition replaces it
		// with a fresh screen of the same type, which then shows the new totals.
		if (bought && screen instanceof VehicleScreen) {
			CodeOnEndOfTransition cd = new CodeOnEndOfTransition(new DelayedCode() {

				@Override
				public void codeToRun() {
					setScreen(new VehicleScreen(BikeGame.this));
				}
			});

			screen.addTransition(cd);

		} else if (bought && screen instanceof LevelScreen) {
			CodeOnEndOfTransition cd = new CodeOnEndOfTransition(new DelayedCode() {

				@Override
				public void codeToRun() {
					setScreen(new LevelScreen(BikeGame.this));
				}
			});

			screen.addTransition(cd);

		} else if (bought && screen instanceof VehicleUpgradeScreen) {
			CodeOnEndOfTransition cd = new CodeOnEndOfTransition(new DelayedCode() {

				@Override
				public void codeToRun() {
					setScreen(new VehicleUpgradeScreen(BikeGame.this));
				}
			});

			screen.addTransition(cd);

		} else if (bought && screen instanceof ItemScreen) {
			CodeOnEndOfTransition cd = new CodeOnEndOfTransition(new DelayedCode() {

				@Override
				public void codeToRun() {
					setScreen(new ItemScreen(BikeGame.this));
				}
			});

			screen.addTransition(cd);

		}

	}

	@Override
	public void resume() {
		super.resume();
		// Removes the preloader that pause may have shown.
		if (base != null)
			base.removePreloader();
	}

	@Override
	public Screen getStartScreen() {

		if (!Settings.loaded)
			Settings.load();

		// Counts app starts. The very first start goes straight into a game with game music; later
		// starts open LevelScreen with menu music.
		Settings.opens++;

		if (getBase().getGooglePlay().isAvailable()) {
			try {
				// A failed sign-in is ignored so the game still starts.
				getBase().getGooglePlay().signIn();
			} catch (Exception e) {

			}

		}
		Screen screen;

		if (Settings.opens == 1) {
			soundPlayer.startBGM(SoundIndex.GameBGM);
			screen = new GameScreen(this, true);

		} else {
			soundPlayer.startBGM(SoundIndex.MenuBGM);
			screen = new LevelScreen(this);
		}

		return screen;
	}

	@Override
	public void save() {
	}

	public void setScreen(Screen screen) {
		// The old screen is paused and disposed and Settings is saved before the switch, so
		// this.screen must already be set.
		this.screen.pause();
		this.screen.dispose();
		Settings.save();
		this.screen = screen;

	}

	@Override
	public void create() {
		// Settings, sounds and assets load first, before the ad setup and super.create.
		Settings.load();
		soundPlayer.loadSounds();
		Assets.load();

		DynamicAdLoader.loadAds(this, "https://games.example/a/ad/3.json");

		// The default slots menu1 and finish1 use bundled images and an empty ad URL.
		Slot menu1 = new Slot();
		menu1.active = true;
		menu1.adurl = "";
		menu1.slotid = "menu1";
		menu1.imgurl = "data/ads/menu1.png";

		DynamicAdLoader.addDefault(menu1);

		Slot finish1 = new Slot();
		finish1.active = true;
		finish1.adurl = "";
		finish1.slotid = "finish1";
		finish1.imgurl = "data/ads/finish1.png";

		DynamicAdLoader.addDefault(finish1);

		getBase().getGooglePlay().setQuestCompletedListener(this);

		super.create();
		if (base != null)
			base.removePreloader();

		// Only a base activity that supports AdColony gets this game as its reward listener.
		if (getBase() instanceof AdColonyInterface) {
			((AdColonyInterface) getBase()).setAdColonyRewardListener(this);
		}

	}

	public void endGame() {
		base.endGame();
	}

	@Override
	public void pause() {
		Settings.save();

		// The preloader is shown unless setCanShowPreLoader(false) asked to skip it for this one
		// pause.
		if (canShowPreLoader)
			base.showPreLoader();
		else
			canShowPreLoader = true;

		super.pause();
	}

	@Override
	public boolean keyDown(int keycode) {
		// Back is passed to the current screen; returning false leaves the event unconsumed.
		if (keycode == Keys.BACK)
			screen.backPressed();
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public void handleNewPurchases() {
		testInAppPurchases();
	}

	@Override
	public void giveReward(String code, int amount) {

		// Coin rewards go straight into Settings.money, with no save here. Any other code goes to
		// a running GameScreen and is dropped on other screens.
		if (code.equals("Coin") || code.equals("Coins")) {
			Settings.money += amount;

		} else {
			if (screen instanceof GameScreen) {
				((GameScreen) screen).alertVideo(code);
			}

		}

	}

	@Override
	public void onLoad(String file) {

	}

	@Override
	public void giveReward(String key, String amount) {
		Gdx.app.log("QUEST", "in game giving reward + key = -" + key + "-");

		// Keys match by substring, so one key can grant several items: "fuel_magnet" with "2" adds
		// 2 fuel and 2 magnets. A non-numeric amount makes parseInt throw before the save.
		if (key.contains("fuel")) {
			Gdx.app.log("QUEST", "got fuel + " + Integer.parseInt(amount));
			Settings.boughtFuel += Integer.parseInt(amount);
		}

		if (key.contains("magnet")) {
			Gdx.app.log("QUEST", "got magnet + " + Integer.parseInt(amount));
			Settings.boughtMagnet += Integer.parseInt(amount);
		}

		if (key.contains("brace")) {
			Gdx.app.log("QUEST", "got brace + " + Integer.parseInt(amount));
			Settings.boughtBrace += Integer.parseInt(amount);
		}

		if (key.contains("money")) {
			Gdx.app.log("QUEST", "got money + " + Integer.parseInt(amount));
			Settings.money += Integer.parseInt(amount);
		}
		
		Settings.save();

	}

	@Override
	public void showQuestCompleted(final String name, final String description) {

		// Outside a race, a zero-length transition swaps in QuestRewardScreen and passes it the
		// screen that is current when the code runs, so it can return there. During a race the
		// quest is queued on GameScreen instead.
		if (!(screen instanceof GameScreen)) {
			Gdx.app.log("QUEST", "in game showing reward");
			CodeOnEndOfTransition cd = new CodeOnEndOfTransition(new DelayedCode() {

				@Override
				public void codeToRun() {
					BikeGame.this.screen = new QuestRewardScreen(BikeGame.this, name, description, screen);
				}
			});

			cd.setDuration(0);

			screen.addTransition(cd);
		} else {
			((GameScreen) screen).queueQuest(name, description);
		}

	}
}
