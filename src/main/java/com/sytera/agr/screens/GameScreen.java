/*
 * Runs one play session: it builds the level, HUD, scrolling backdrop and overlay panels, and then
 * on each frame update picks exactly one mode, in this order: the perk hint, popups, title,
 * instructions, live play, the pause menu or the finish panel. present draws the overlay that
 * matches. Buttons act on release: a press records the control under the finger, and the action
 * runs only if the finger lifts while still inside it. The flags paused, finished, takenShot and
 * shownShot move a run forward in order. A crash, or running dry for too long, requests a
 * screenshot. Once that shot is ready, stats are reported and the finish panel slides in with a
 * thumbnail. Perks are spent from stock in processInput, or granted later through alertVideo after
 * a reward video is requested.
 */
package com.sytera.agr.screens;

import com.sytera.agr.Assets;
import com.sytera.agr.AtvActivity;
import com.sytera.agr.BikeInterface;
import com.sytera.agr.BikeStats;
import com.sytera.agr.Controller;
import com.sytera.agr.Settings;
import com.sytera.agr.SoundIndex;
import com.sytera.agr.entities.CoinParticle;
import com.sytera.agr.entities.Fade;
import com.sytera.agr.entities.FadeFull;
import com.sytera.agr.entities.FinishScreen;
import com.sytera.agr.entities.FuelParticle;
import com.sytera.agr.entities.GDPRScreen;
import com.sytera.agr.entities.HUD;
import com.sytera.agr.entities.IntroBit;
import com.sytera.agr.entities.PauseScreen;
import com.sytera.agr.entities.Rate2;
import com.sytera.agr.entities.RateScreen;
import com.sytera.agr.entities.TutorialBit;
import com.sytera.agr.physics.Level;
import com.sytera.agr.shop.TutorialFade3;
import com.sytera.gdxutils.AVSprite;
import com.sytera.gdxutils.Entity;
import com.sytera.gdxutils.Layer;
import com.sytera.gdxutils.transitions.CodeOnEndOfTransition;
import com.sytera.gdxutils.transitions.DelayedCode;
import com.sytera.gdxutils.transitions.MoveTransition;
import com.sytera.gdxutils.transitions.eases.BounceEase;
import com.sytera.gdxutils.transitions.eases.Ease;
import com.sytera.gdxutils.transitions.eases.ExpoEase;
import com.sytera.libgdxparts.Game;
import com.sytera.libgdxparts.Screen;
import com.sytera.math.Point;
import com.sytera.sound.SoundPlayer;
import com.sytera.texture.AVTextureRegion;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class GameScreen extends Screen {
	/**
	 * Seconds the bike may keep rolling with fuel at or below zero before the run ends; update
	 * compares fuelTime against it.
	 */
	private static final float FUEL_ROLL_TIME = BikeStats.FUEL_ROLL_TIME;
	/**
	 * Counts screen constructions for the whole process; every constructor call, restarts
	 * included, adds one.
	 */
	public static int gameRuns = 0;
	/**
	 * A layer that is never filled; present passes it as the overlay during live play, so nothing
	 * covers the game.
	 */
	private final Layer empty;

	private final GameRenderer renderer;
	private final Level level;
	private final Entity main;
	private final Entity paralax;
	private final Rate2 rate2;
	private final RateScreen rateScreen;
	private final GDPRScreen gdprScreen;
	private final HUD hud;
	private final FinishScreen finishScreen;
	private final PauseScreen pauseScreen;
	/**
	 * Scratch point reused for every unprojected touch that only needs a position within the
	 * current frame.
	 */
	private final Vector3 touchPoint;
	/**
	 * Per-pointer positions in camera space; they are kept after the finger lifts, so the release
	 * test in processInput can use the last point where that finger was.
	 */
	private final Vector3[] touchPoints;
	/**
	 * Per-pointer perk sprite picked at touch-down, or null; it is cleared on release so the next
	 * touch can pick again.
	 */
	private final AVSprite[] pressedPerks;
	/**
	 * Set by every constructor, so it refers to the most recently built game screen.
	 */
	public static GameScreen _instance;
	private final TutorialFade3 perk;
	private final FadeFull fullFade;
	private final Fade fade;
	/**
	 * When true, the intro and tutorial run, perks are hidden, and perk taps are ignored in
	 * processInput.
	 */
	private final boolean firstOpen;
	/**
	 * Width of the backdrop texture; update wraps the backdrop offset by it.
	 */
	private final int pWidth;
	/**
	 * True once the finish panel has been set up; from then on update only handles finish-panel
	 * input and present draws finishScreen.
	 */
	private boolean finished;
	/**
	 * Set when the run ends and a screenshot is requested, so the end is handled once.
	 */
	private boolean takenShot;
	/**
	 * Set after the finish panel is filled, so the screenshot poll in update stops.
	 */
	private boolean shownShot;
	/**
	 * Panel button chosen at touch-down on the finish or pause panel; it is cleared on every
	 * release.
	 */
	private Entity pressedButton;
	/**
	 * True while a finger is down on a panel; the transition to false marks the release frame.
	 */
	private boolean touchingPanel;
	private IntroBit introBit;
	private TutorialBit tutorialBit;

	private AVSprite flash;
	private AVSprite flash2;
	private float time;
	private boolean paused = false;
	private float fuelTime;
	private boolean showingTitle;
	private boolean showingInstructions;
	/**
	 * Quest rewards earned during play, keyed by name; a second reward with the same name replaces
	 * the first description.
	 */
	private Map<String, String> questQueue;
	/**
	 * Money at the start of the run; coins earned is Settings.money minus this value.
	 */
	private int startCoins;

	/**
	 * Construction order matters: the HUD and level must exist before the backdrop is attached to
	 * level.getBack(), and the full-screen fade is added last to main, so it sits above the level
	 * and HUD.
	 */
	public GameScreen(Game game, boolean firstOpen, boolean restartSound) {
		super(game);
		_instance = this;
		finished = false;
		fuelTime = 0;
		showingTitle = false;
		questQueue = new HashMap<String, String>();
		gameRuns++;
		// A restart from the pause menu passes false, so the background music is not started a
		// second time.
		if (restartSound) {
			game.getSoundPlayer().startLoop(SoundIndex.ENGINE);
			game.getSoundPlayer().startBGM(SoundIndex.GameBGM);
		}
		empty = new Layer();

		// Snapshot taken before play, so coins collected during this run can be measured at the
		// finish.
		startCoins = Settings.money;

		// The five slots match the five pointers that processInput polls.
		touchings = new boolean[5];
		pressedPerks = new AVSprite[5];
		touchPoints = new Vector3[5];
		for (int i = 0; i < touchPoints.length; i++) {
			touchPoints[i] = new Vector3();
		}

		// Only level indices 0 to 4 report a screen view; any other value sends nothing.
		switch (Settings.level) {
		case 0:
			game.getBase().sendScreenView("Game Screen:Countryside");
			break;
		case 1:
			game.getBase().sendScreenView("Game Screen:Arctic");
			break;
		case 2:
			game.getBase().sendScreenView("Game Screen:Mountains");
			break;
		case 3:
			game.getBase().sendScreenView("Game Screen:Volcano");
			break;
		case 4:
			game.getBase().sendScreenView("Game Screen:City");
			break;
		}

		game.getBase().hideAdvert();

		// The HUD gets the level's best distance; the last argument is true when a perk was
		// already used or this is the first open.
		hud = new HUD(this, Settings.bestDistance[Settings.level], Settings.usedPerk || firstOpen);
		finishScreen = new FinishScreen(this, game.getBase().getAdvertHeight());
		pauseScreen = new PauseScreen(game);
		touchPoint = new Vector3();
		renderer = new GameRenderer();
		level = new Level(this, game.getSoundPlayer(), hud, renderer.cam, renderer.getShader(),
				Settings.bestDistance[Settings.level]);
		main = new Entity();
		paralax = new Entity();
		AVTextureRegion pa = Assets.back[Settings.level].getTextureRegion("paralax");

		rate2 = new Rate2(renderer.cam, game);
		rate2.visible = false;

		rateScreen = new RateScreen(renderer.cam, game, rate2);
		rateScreen.visible = false;

		gdprScreen = new GDPRScreen(this, game.getBase().getAdvertHeight(), renderer.cam, game);
		gdprScreen.visible = false;

		// The region width is read even on LOW quality, where no backdrop sprites are made, so the
		// wrap in update still has a width to use.
		pWidth = pa.getRegionWidth();

		// Three copies are placed side by side from x 0; because update keeps the offset within
		// one width, the copies always cover the view. The City level sits at y 0, and the other
		// levels at -100.
		if (Settings.quality != Settings.Quality.LOW) {
			for (int i = 0; i < 3; i++) {

				AVSprite p = new AVSprite(pa);
				if (Settings.level == 4) {
					p.setPosition(i * pWidth, 0);
				} else {
					p.setPosition(i * pWidth, -100);
				}
				paralax.addChild(p);
			}

			// The red lights exist only on the City level at quality other than LOW; otherwise
			// flash stays null and update skips the blinking.
			if (Settings.level == 4) {
				flash = new AVSprite(Assets.back[4].getTextureRegion("redlight"));
				flash.setPosition(318, 410);
				paralax.addChild(flash);
				flash2 = new AVSprite(Assets.back[4].getTextureRegion("redlight"));
				flash2.setPosition(1342, 410);
				paralax.addChild(flash2);
			}

		}
		// The backdrop hangs under the level's back layer, so it is drawn behind the play area.
		level.getBack().addChild(paralax);
		main.addChild(level);
		level.update(0, false);
		main.addChild(hud);
		// The dimming fade starts hidden and is shown by pauseGame, and faded out again when a
		// perk is used or the game is unpaused.
		fade = new Fade();
		main.addChild(fade);
		fade.visible = false;
		// The full-screen cover starts visible and fades out, revealing the scene; slideInFinish
		// fades it back in behind the finish panel.
		fullFade = new FadeFull();
		fullFade.visible = true;
		main.addChild(fullFade);
		fullFade.fadeOut(this);

		this.firstOpen = firstOpen;
		// First open starts in title mode: the HUD is hidden until the first tap in update
		// replaces the intro with the tutorial.
		if (firstOpen) {
			showingTitle = true;
			hud.visible = false;
			hud.hidePerks();
			introBit = new IntroBit(this);
			main.addChild(introBit);
		}

		// The perk hint is parented to the HUD at (0, 110). While it is visible, update only
		// processes input and does not advance the level, so play waits for a perk choice.
		perk = new TutorialFade3(new Point(0, 110));

		hud.addChild(perk);
		if (Settings.usedPerk || firstOpen) {
			perk.visible = false;
		}
	}

	/**
	 * Raising the baseline lowers the coins credited to this run. For example, with money 500 and
	 * startCoins 300, 200 coins are earned; after addStartCoins(50) only 150 are earned.
	 */
	public void addStartCoins(int v) {
		startCoins += v;
	}

	/**
	 * Convenience form that always restarts the engine loop and game music.
	 */
	public GameScreen(Game game, boolean firstOpen) {
		this(game, firstOpen, true);

	}

	/**
	 * Per-pointer flag for whether the finger was down last frame; a true flag with no current
	 * touch is that pointer's release frame.
	 */
	private final boolean[] touchings;

	/**
	 * Reads the keyboard (desktop only), then up to five touch pointers, and sets level controls
	 * to 1 (go), -1 (back) or 0. It also turns perk taps into perk use.
	 */
	private void processInput() {
		boolean buttonPressed = false;
		// The arrow keys mirror the on-screen buttons: up or right means go, down or left means
		// back.
		if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
			if (Gdx.input.isKeyPressed(Keys.UP) || Gdx.input.isKeyPressed(Keys.RIGHT)) {
				buttonPressed = true;
				level.setControls(1);
			} else if (Gdx.input.isKeyPressed(Keys.DOWN) || Gdx.input.isKeyPressed(Keys.LEFT)) {
				buttonPressed = true;
				level.setControls(-1);
			}
		}

		hud.fade(2);

		boolean pausePressed = false;
		// Pointers are checked in index order, and each one inside go or back calls setControls. A
		// pause touch is only recorded here and acted on after the loop.
		for (int i = 0; i < 5; i++) {

			if (Gdx.input.isTouched(i)) {
				renderer.cam.unproject(touchPoint.set(Gdx.input.getX(i), Gdx.input.getY(i), 0));

				if (hud.getGoButton().contains(touchPoint.x, touchPoint.y)) {
					level.setControls(1);
					hud.fade(-1);
					buttonPressed = true;
				} else if (hud.getBackButton().contains(touchPoint.x, touchPoint.y)) {
					buttonPressed = true;
					hud.fade(-1);
					level.setControls(-1);

				} else if (hud.pauseButton.contains(touchPoint.x, touchPoint.y)) {
					pausePressed = true;
				}

				// The same finger is unprojected again into its own slot, so its last position
				// survives until the release frame, when Gdx reports no touch.
				renderer.cam.unproject(touchPoints[i].set(Gdx.input.getX(i), Gdx.input.getY(i), 0));

				// A perk is chosen only while the slot is empty, so a finger that lands elsewhere
				// and slides onto a perk does not select it.
				if (pressedPerks[i] == null) {
					if (hud.fuelPerk != null && hud.fuelPerk.contains(touchPoints[i].x, touchPoints[i].y)) {
						pressedPerks[i] = hud.fuelPerk;
					} else if (hud.magPerk != null && hud.magPerk.contains(touchPoints[i].x, touchPoints[i].y)) {
						pressedPerks[i] = hud.magPerk;
					} else if (hud.bracePerk != null && hud.bracePerk.contains(touchPoints[i].x, touchPoints[i].y)) {
						pressedPerks[i] = hud.bracePerk;
					}
				}

				touchings[i] = true;
			} else if (touchings[i]) {
				touchings[i] = false;
				if (pressedPerks[i] != null && pressedPerks[i].contains(touchPoints[i].x, touchPoints[i].y)) {
					// With stock above zero, one unit is spent and applied at once; with none, a
					// reward video is requested with the code "brace", and alertVideo later grants
					// the perk.
					if (pressedPerks[i] == hud.bracePerk && !firstOpen) {
						if (Settings.boughtBrace > 0) {
							Settings.boughtBrace--;
							hud.removePerk(hud.bracePerk);
							hud.removePerk(hud.braceEntity);
							level.getBike().addHelmet();
							game.getBase().getGooglePlay().incrementQuestEvent("CgkIxdSSr60BEAIQDA", 1);
							game.getBase().getGooglePlay().incrementQuestEvent("CgkIxdSSr60BEAIQDQ", 1);

						} else {
							AtvActivity._instance.showRw("brace");
						}

						// In both the stock and video cases, the hint is hidden, usedPerk is saved
						// and the HUD starts hiding its perks.
						perk.visible = false;
						fade.fadeOut(this);

						Settings.usedPerk = true;
						hud.startHide();

						if (game.getBase().getGooglePlay().isAvailable()) {
							try {
								if (game.getBase().getGooglePlay().isSignedIn()) {
									game.getBase().getGooglePlay().unlockAchievement("CgkIxdSSr60BEAIQDg");
								}
							} catch (Exception e) {

							}
						}

						Settings.braceUsed++;
						game.getBase().GoogleAnalyticsTrackEvent("Perk used", "brace", "" + Settings.level,
								Settings.braceUsed);
					} else if (pressedPerks[i] == hud.magPerk && !firstOpen) {
						if (Settings.boughtMagnet > 0) {
							Settings.boughtMagnet--;
							hud.removePerk(hud.magPerk);
							hud.removePerk(hud.magnetEntity);
							level.getBike().activateMagnet();
							game.getBase().getGooglePlay().incrementQuestEvent("CgkIxdSSr60BEAIQDw", 1);
							game.getBase().getGooglePlay().incrementQuestEvent("CgkIxdSSr60BEAIQEA", 1);
						} else {
							AtvActivity._instance.showRw("magnet");
						}

						perk.visible = false;
						fade.fadeOut(this);
						Settings.usedPerk = true;
						hud.startHide();
						if (game.getBase().getGooglePlay().isAvailable()) {
							try {
								if (game.getBase().getGooglePlay().isSignedIn()) {
									game.getBase().getGooglePlay().unlockAchievement("CgkIxdSSr60BEAIQEQ");
								}
							} catch (Exception e) {

							}
						}

						Settings.magnetUsed++;
						game.getBase().GoogleAnalyticsTrackEvent("Perk used", "magnet", "" + Settings.level,
								Settings.magnetUsed);
					} else if (pressedPerks[i] == hud.fuelPerk && !firstOpen) {
						if (Settings.boughtFuel > 0) {
							Settings.boughtFuel--;
							hud.removePerk(hud.fuelPerk);
							hud.removePerk(hud.fuelEntity);
							level.getBike().setFuel();
							game.getBase().getGooglePlay().incrementQuestEvent("CgkIxdSSr60BEAIQEg", 1);
							game.getBase().getGooglePlay().incrementQuestEvent("CgkIxdSSr60BEAIQEw", 1);
						} else {
							AtvActivity._instance.showRw("fuel");
						}

						perk.visible = false;
						fade.fadeOut(this);

						Settings.usedPerk = true;
						hud.startHide();
						if (game.getBase().getGooglePlay().isAvailable()) {
							try {
								if (game.getBase().getGooglePlay().isSignedIn()) {
									game.getBase().getGooglePlay().unlockAchievement("CgkIxdSSr60BEAIQFA");
								}
							} catch (Exception e) {

							}
						}
						Settings.fuelUsed++;
						game.getBase().GoogleAnalyticsTrackEvent("Perk used", "fuel", "" + Settings.level,
								Settings.fuelUsed);
					}
				}
				// Cleared on every release, whether or not a perk fired, so the pointer starts
				// fresh on its next touch.
				pressedPerks[i] = null;
			}
		}

		// Pausing waits until every pointer is handled, so one frame cannot pause twice.
		if (pausePressed) {
			pauseGame();
		}

		// With no key or button held, controls fall back to neutral 0.
		if (!buttonPressed) {
			level.setControls(0);
		}
	}

	/**
	 * Each frame takes the first matching branch, in order: perk hint (input only), GDPR popup,
	 * rate popups, title, instructions, then normal play. Each popup gets the frame to itself
	 * while it is visible.
	 */
	@Override
	public void update(float deltaTime) {

		if (perk.visible && !paused) {
			processInput();
		} else if (gdprScreen.visible) {
			gdprScreen.update(deltaTime);
		} else if (rateScreen.visible) {
			rateScreen.update(deltaTime);
		} else if (rate2.visible) {
			rate2.update(deltaTime);
		} else if (showingTitle) {
			// The time step is capped at 0.05 s; for example, a 0.2 s stall advances the title
			// scene by only 0.05 s.
			float f = deltaTime > 0.05 ? 0.05f : deltaTime;
			level.update(f, false);

			// The first tap swaps the intro for the tutorial and shows the HUD; the next tap, in
			// the branch below, removes the tutorial and starts play.
			if (Gdx.input.justTouched()) {
				main.removeChild(introBit);
				showingTitle = false;
				hud.visible = true;
				tutorialBit = new TutorialBit(this);
				main.addChild(tutorialBit);
				showingInstructions = true;
			}
		} else if (showingInstructions) {
			float f = deltaTime > 0.05 ? 0.05f : deltaTime;
			level.update(f, false);

			if (Gdx.input.justTouched()) {
				main.removeChild(tutorialBit);
				showingInstructions = false;
			}
		} else {
			if (flash != null) {
				time += deltaTime;
				// d is the elapsed time rounded down to an even whole second, so time - d repeats
				// a two-second cycle; for example, time 5.3 gives d 4 and a phase of 1.3. Up to a
				// phase of 1 the alpha equals the phase, and then it fades back from 1 to 0.
				int d = ((int) (time) / 2) * 2;

				if (time - d > 1) {
					flash.setAlpha(2 - (time - d));
					flash2.setAlpha(2 - (time - d));
				} else {
					flash.setAlpha(time - d);
					flash2.setAlpha(time - d);
				}

			}

			hud.setDirection(level.getDirection());
			// The backdrop moves at a quarter of the level's unscaled scroll and wraps every
			// pWidth. For example, level.x -4000 with scaleX 0.5 gives -8000 / 4 = -2000, and
			// -2000 % 800 = -400.
			paralax.x = ((level.x / level.scaleX) / 4) % pWidth;

			// A Moga controller, when the platform base provides one, sets go on button A or back
			// on button B before the mode-specific handling below.
			if (game.getBase() instanceof BikeInterface) {
				Controller controller = ((BikeInterface) game.getBase()).getMogaController();

				if (controller != null) {

					if (controller.isButtonPressed(Controller.Button.BUTTON_A)) {
						level.setControls(1);
					} else if (controller.isButtonPressed(Controller.Button.BUTTON_B)) {
						level.setControls(-1);
					}
				}
			}

			// After the finish, the bike gets no control, but the level keeps updating behind the
			// finish panel.
			if (finished) {
				level.setControls(0);
				level.update(deltaTime, true);

				if (Gdx.input.isTouched()) {
					renderer.cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
					// touchingPanel is true from the second frame of a touch, so a button is
					// picked only on the first frame a finger lands.
					if (!touchingPanel) {
						if (pressedButton == null) {
							if (finishScreen.upgrade.contains(touchPoint.x, touchPoint.y)) {
								pressedButton = finishScreen.upgrade;
							} else if (finishScreen.ach.contains(touchPoint.x, touchPoint.y)) {
								pressedButton = finishScreen.ach;
							} else if (finishScreen.lb.contains(touchPoint.x, touchPoint.y)) {
								pressedButton = finishScreen.lb;
							} else if (finishScreen.ad != null && finishScreen.ad.contains(touchPoint.x, touchPoint.y)) {
								pressedButton = finishScreen.ad;
							} else if (finishScreen.plus50.contains(touchPoint.x, touchPoint.y)) {
								pressedButton = finishScreen.plus50;
							}
						} else {
							if (pressedButton.contains(touchPoint.x, touchPoint.y)) {

							}
						}
					}
					touchingPanel = true;
				} else if (!Gdx.input.isTouched() && touchingPanel) {
					touchingPanel = false;
					if (pressedButton != null && pressedButton.contains(touchPoint.x, touchPoint.y)) {
						game.getSoundPlayer().playSound(SoundIndex.BUTTON);

						// Upgrade stays on this screen when testToShowInterstitial shows a popup.
						// Otherwise it pushes a reward screen for each queued quest, or, with none
						// queued, switches to the vehicle screen with menu music.
						if (pressedButton == finishScreen.upgrade) {
							saveImage();
							if (!testToShowInterstitial()) {
								// HashMap key order is unspecified, so queued reward screens are
								// pushed in no set order.
								if (!questQueue.isEmpty()) {
									Set<String> keys = questQueue.keySet();
									Iterator<String> keysIt = keys.iterator();
									while (keysIt.hasNext()) {
										String key = keysIt.next();
										game.pushScreen(new QuestRewardScreen(game, key, questQueue.get(key), this));
									}

									// Clearing the queue makes the next Upgrade press leave for
									// the vehicle screen.
									questQueue.clear();
								} else {
									game.setScreen(new VehicleScreen(game));

									game.getSoundPlayer().endLoop(SoundIndex.ENGINE);
									game.getSoundPlayer().startBGM(SoundIndex.MenuBGM);

								}
							}

							finishScreen.upgrade.unpress();
						} else if (pressedButton == finishScreen.ach) {
							// When signed in, this shows achievements; otherwise the press starts
							// a sign-in. Exceptions from the service are caught here.
							if (game.getBase().getGooglePlay().isAvailable()) {
								try {
									if (game.getBase().getGooglePlay().isSignedIn()) {

										game.getBase().getGooglePlay().showAchievements();

									} else {
										game.getBase().getGooglePlay().signIn();
									}
								} catch (Exception e) {

								}
							}
							finishScreen.ach.unpress();
						} else if (pressedButton == finishScreen.lb) {
							if (game.getBase().getGooglePlay().isAvailable()) {
								try {
									if (game.getBase().getGooglePlay().isSignedIn()) {

										game.getBase().getGooglePlay().showLeaderboards();

									} else {
										game.getBase().getGooglePlay().signIn();
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							finishScreen.lb.unpress();
						} else if (pressedButton == finishScreen.plus50) {
							AtvActivity._instance.showRw("plus50");
							finishScreen.plus50.visible = false;
						} else if (finishScreen.ad != null && pressedButton == finishScreen.ad) {
							game.getBase().openLink(finishScreen.ad.getSlot().adurl, finishScreen.ad.getSlot().slotid);
						}
					}
					// The chosen button is cleared on every release, hit or miss.
					pressedButton = null;
				}
			} else {
				// Live play: the HUD is fed first, then the level steps, and then controls are
				// read for the next step.
				if (!paused) {
					hud.update(deltaTime);
					hud.setFuel(level.getBike().getFuel());
					hud.setDistance(level.getDistance(), game.getSoundPlayer());
					// Speed shown on the HUD is velocity / maxVel scaled to 32 and then by 0.7; at
					// half of max velocity this gives 16 * 0.7 = 11.2, and at max it gives 22.4.
					float vel = (level.getBike().getVelocity() * 32) / (level.getBike().getMaxVel());
					vel *= 0.7f;

					hud.setSpeed(vel, game.getSoundPlayer());
					level.update(deltaTime, true);

					// In autoplay, the bike's suggested controls replace player input.
					if (BikeStats.AUTOPLAY) {
						level.setControls(level.getBike().getSuggestedControls());
					} else {
						processInput();
					}

					// Time on an empty tank adds up only while fuel stays at or below zero; any
					// refuel resets it.
					if (level.getBike().getFuel() <= 0) {
						fuelTime += deltaTime;
					} else {
						fuelTime = 0;
					}

					// The run ends on a crash or after FUEL_ROLL_TIME seconds dry. takenShot makes
					// the best distance update and the screenshot request happen once.
					if ((level.getBikeHasDied() || fuelTime > FUEL_ROLL_TIME) && !takenShot) {
						takenShot = true;

						if (hud.getBest() > Settings.bestDistance[Settings.level]) {
							Settings.bestDistance[Settings.level] = hud.getBest();
						}
						renderer.takeScreenShot();
					}

					// The screenshot is polled each frame until it returns a region or throws. If
					// it throws, the finish still happens, without a thumbnail.
					if (takenShot && !shownShot) {
						TextureRegion sc = null;
						boolean err = false;
						try {
							sc = renderer.getScreenShot();
						} catch (Exception e) {
							err = true;
						}
						if (sc != null || err) {

							finished = true;

							// GOOGLE PLAY STATS
							if (hud.getFarthest() >= Settings.bestDistance[Settings.level]) {
								game.getBase().getGooglePlay().incrementQuestEvent("CgkIxdSSr60BEAIQIA",
										(int) hud.getFarthest());
							}
							game.getBase().getGooglePlay().incrementQuestEvent("CgkIxdSSr60BEAIQIQ",
									(int) hud.getFarthest());
							game.getBase().getGooglePlay().incrementQuestEvent("CgkIxdSSr60BEAIQIg",
									level.getBike().getBackFlipCount() + level.getBike().getFrontFlipCount());
							game.getBase().getGooglePlay().incrementQuestEvent("CgkIxdSSr60BEAIQIw", 1);
							game.getBase().getGooglePlay().incrementQuestEvent("CgkIxdSSr60BEAIQJA",
									Settings.money - startCoins);

							game.getSoundPlayer().endLoop(SoundIndex.ENGINE);

							switch (Settings.level) {
							case 0:
								game.getBase().sendScreenView("LevelEnd:Countryside");
								break;
							case 1:
								game.getBase().sendScreenView("LevelEnd:Arctic");
								break;
							case 2:
								game.getBase().sendScreenView("LevelEnd:Mountains");
								break;
							case 3:
								game.getBase().sendScreenView("LevelEnd:Volcano");
								break;
							case 4:
								game.getBase().sendScreenView("LevelEnd:City");
								break;
							}

							// Names are indexed by level, so only levels 0 to 4 are valid here.
							String[] names = new String[5];
							names[0] = "Countryside";
							names[1] = "Arctic";
							names[2] = "Mountains";
							names[3] = "Volcano";
							names[4] = "City";
							// Distance is reported rounded down to a hundred; for example, 1234 is
							// sent as 1200.
							game.getBase().GoogleAnalyticsTrackEvent("level complete",
									"level " + names[Settings.level],
									"" + ((int) hud.getFarthest() / 100) * 100, 0);

							// Runs where no perk was ever used report the tutorial as complete,
							// tagged by whether fuel had run out or the bike crashed.
							if (!Settings.usedPerk) {
								if (level.getBike().getFuel() <= 0) {
									game.getBase().GoogleAnalyticsTrackEvent("tutorial complete", "out of fuel", "", 0);
								} else {
									game.getBase().GoogleAnalyticsTrackEvent("tutorial complete", "crashed", "", 0);
								}
							}

							checkDistanceToSubmit();
							slideInFinish();

							// The advert is repositioned and shown only when the finish panel
							// appears; the constructor hid it.
							game.getBase().moveAdvertHorizontally(1);
							game.getBase().moveAdvertVertically(2);
							game.getBase().showAdvert();

							shownShot = true;

							int coinsEarned = Settings.money - startCoins;
							int airTime = hud.getTotalAirCoins();
							int flipScore = hud.getTotalFlipScore();
							int wheelieScore = hud.getTotalWheelieScore();
							int stoppieScore = hud.getTotalStoppieScore();
							// cloudCoins stays 0, so the total passed below is coins + air coins +
							// distance. For example, 120 + 30 + 456.7 gives (int) 606.7 = 606.
							int cloudCoins = 0;

							// Side Quest Stuff
							if (level.getBikeHasDied()) {
								game.getBase().getGooglePlay().incrementQuestEvent("CgkIxdSSr60BEAIQJQ", 1);
							} else {
								game.getBase().getGooglePlay().incrementQuestEvent("CgkIxdSSr60BEAIQJg", 1);
							}

							finishScreen.setValues(!level.getBikeHasDied(), coinsEarned, airTime, flipScore,
									wheelieScore, stoppieScore,
									(int) (coinsEarned + airTime + cloudCoins + level.getDistance()),
									(int) hud.getFarthest(), hud.getGoalsCompleted(), game.getSoundPlayer(), game);

							// The local is copied to a final variable so the anonymous DelayedCode
							// can read it.
							final TextureRegion sc2 = sc;
							// The thumbnail is built 0.2 s later, and only if a screenshot exists.
							CodeOnEndOfTransition cd = new CodeOnEndOfTransition(new DelayedCode() {

								@Override
								public void codeToRun() {
									if (sc2 != null) {
										Entity sc = new Entity();
										sc.setScale(0.65f, 0.65f);

										AVSprite ba = new AVSprite(Assets.hud.getTextureRegion("panel"));
										ba.setPosition(-ba.getWidth() / 2, -ba.getHeight() / 2);
										sc.addChild(ba);

										Point off = level.getBike().getRotatedOffset();
										// Crops a 200 by 200 square from the screenshot around the
										// bike. x is GRAN_OFFSET - 100 plus the bike's rotated
										// offset, and y is 150 plus that offset.
										TextureRegion n = new TextureRegion(sc2.getTexture(),
												(int) (BikeStats.GRAN_OFFSET - 100 + off.x), (int) (150 + off.y), 200,
												200);
										AVSprite s = new AVSprite(n);
										// The crop is drawn flipped vertically; its y position is
										// set to +height / 2 so that, once flipped, it still
										// centres on the panel background.
										s.setScaleY(-1);
										s.setPosition(-s.getWidth() / 2, s.getHeight() / 2);
										sc.addChild(s);

										// The thumbnail group is placed relative to the finish
										// panel's back sprite and parented to the finish screen,
										// so it moves with it.
										sc.setPosition(finishScreen.back.getX() + 135, finishScreen.back.getY() + 220);
										finishScreen.addChild(sc);
									}

								}
							});
							cd.setDuration(0.2f);
							addTransition(cd);
						}
					}
				} else {
					// Pause menu input. touchingPanel is set on every touched frame here, and a
					// button is picked only while pressedButton is empty.
					if (Gdx.input.isTouched()) {
						touchingPanel = true;
						renderer.cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
						if (pressedButton == null) {
							if (pauseScreen.resume.contains(touchPoint.x, touchPoint.y)) {
								pressedButton = pauseScreen.resume;
							} else if (pauseScreen.restart.contains(touchPoint.x, touchPoint.y)) {
								pressedButton = pauseScreen.restart;
							} else if (pauseScreen.exit.contains(touchPoint.x, touchPoint.y)) {
								pressedButton = pauseScreen.exit;
							} else if (pauseScreen.updateGDPR.contains(touchPoint.x, touchPoint.y)) {
								pressedButton = pauseScreen.updateGDPR;
							} else if (pauseScreen.leftAd != null && pauseScreen.leftAd.contains(touchPoint.x, touchPoint.y)) {
								pressedButton = pauseScreen.leftAd;
							} else if (pauseScreen.rightAd != null && pauseScreen.rightAd.contains(touchPoint.x, touchPoint.y)) {
								pressedButton = pauseScreen.rightAd;
							}
						} else {
							if (pressedButton.contains(touchPoint.x, touchPoint.y)) {

							}
						}
					} else if (touchingPanel) {
						// Release on the pause menu: the button acts only if the finger lifted
						// inside the button it went down on.
						touchingPanel = false;
						if (pressedButton != null && pressedButton.contains(touchPoint.x, touchPoint.y)) {
							game.getSoundPlayer().playSound(SoundIndex.BUTTON);
							if (pressedButton == pauseScreen.resume) {
								unPause();
							} else if (pressedButton == pauseScreen.restart) {
								// Restart and exit both save a new best distance first, because
								// this screen is about to be replaced.
								if (hud.getBest() > Settings.bestDistance[Settings.level]) {
									Settings.bestDistance[Settings.level] = hud.getBest();
								}

								// The restart passes restartSound false, so the music carries
								// straight on; the engine loop starts again if a pause stopped it.
								game.setScreen(new GameScreen(game, false, false));
								game.getSoundPlayer().startLoop(SoundIndex.ENGINE);
							} else if (pressedButton == pauseScreen.exit) {
								if (hud.getBest() > Settings.bestDistance[Settings.level]) {
									Settings.bestDistance[Settings.level] = hud.getBest();
								}

								game.getSoundPlayer().endLoop(SoundIndex.ENGINE);
								game.setScreen(new VehicleUpgradeScreen(game));
								game.getSoundPlayer().startBGM(SoundIndex.MenuBGM);
							} else if (pressedButton == pauseScreen.updateGDPR) {
								// The GDPR panel is parented to the pause screen; once visible,
								// update routes each frame to it, because the perk branch is
								// skipped while paused.
								pauseScreen.addChild(gdprScreen);
								gdprScreen.visible = true;
							} else if(pressedButton == pauseScreen.leftAd) {
								game.getBase().openLink(pauseScreen.leftAd.getSlot().adurl, pauseScreen.leftAd.getSlot().slotid);									
							} else if(pressedButton == pauseScreen.rightAd) {
								game.getBase().openLink(pauseScreen.rightAd.getSlot().adurl, pauseScreen.rightAd.getSlot().slotid);									
							}
						}
						pressedButton = null;
					}
				}
			}
		}
	}

	/**
	 * Submits the farthest distance to the current level's leaderboard and unlocks distance and
	 * coin achievements, but only when the service is available and signed in. An exception ends
	 * the remaining calls.
	 */
	private void checkDistanceToSubmit() {
		boolean available = game.getBase().getGooglePlay().isAvailable();
		try {
			if (available && game.getBase().getGooglePlay().isSignedIn()) {
				switch (Settings.level) {
				case 0:
					game.getBase().getGooglePlay().updateLeaderboard("CgkIxdSSr60BEAIQBw", hud.getFarthest());
					break;
				case 1:
					game.getBase().getGooglePlay().updateLeaderboard("CgkIxdSSr60BEAIQCA", hud.getFarthest());
					break;
				case 2:
					game.getBase().getGooglePlay().updateLeaderboard("CgkIxdSSr60BEAIQCQ", hud.getFarthest());
					break;
				case 3:
					game.getBase().getGooglePlay().updateLeaderboard("CgkIxdSSr60BEAIQCg", hud.getFarthest());
					break;
				case 4:
					game.getBase().getGooglePlay().updateLeaderboard("CgkIxdSSr60BEAIQCw", hud.getFarthest());
					break;
				}

				// Distance thresholds are 200, 600, 1500 and 3000; for example, a farthest of 700
				// unlocks the first two.
				if (hud.getFarthest() >= 2 * 100) {
					game.getBase().getGooglePlay().unlockAchievement("CgkIxdSSr60BEAIQJw");
				}
				if (hud.getFarthest() >= 6 * 100) {
					game.getBase().getGooglePlay().unlockAchievement("CgkIxdSSr60BEAIQKA");
				}
				if (hud.getFarthest() >= 15 * 100) {
					game.getBase().getGooglePlay().unlockAchievement("CgkIxdSSr60BEAIQKQ");
				}
				if (hud.getFarthest() >= 30 * 100) {
					game.getBase().getGooglePlay().unlockAchievement("CgkIxdSSr60BEAIQKg");
				}

				// Coin thresholds are 10000, 50000 and 100000, counted as money gained since the
				// run started.
				if (Settings.money - startCoins >= 10000) {
					game.getBase().getGooglePlay().unlockAchievement("CgkIxdSSr60BEAIQKw");
				}
				if (Settings.money - startCoins >= 50000) {
					game.getBase().getGooglePlay().unlockAchievement("CgkIxdSSr60BEAIQLA");
				}
				if (Settings.money - startCoins >= 100000) {
					game.getBase().getGooglePlay().unlockAchievement("CgkIxdSSr60BEAIQBg");
				}
			}
		} catch (Exception e) {

		}
	}

	// Returns true when a GDPR or rate popup now holds the player on the finish screen.
	private boolean testToShowInterstitial() {

		boolean showingPopup = true;

		// toRate goes down on every call. GDPR takes priority while not yet shown. At exactly 0
		// the rate popup appears; below -1 an interstitial ad shows, but it does not hold the
		// player. For example, from 2: nothing, rate, nothing, then an ad on every later call.
		Settings.toRate--;
		if (!game.getBase().shownGDPR()) {
			finishScreen.addChild(gdprScreen);
			gdprScreen.visible = true;
			System.out.println("GDPR THIS SHIT");
		} else if (Settings.toRate == 0) {
			// show with rate
			showRate();
		} else {
			if (Settings.toRate < -1) {
				// show w/o rate
				game.getBase().showInterstitial();
			}
			showingPopup = false;
		}
		return showingPopup;

	}

	/**
	 * Both rate panels are parented to the finish screen so they draw with it; only rateScreen is
	 * made visible here.
	 */
	public void showRate() {
		finishScreen.addChild(rate2);
		finishScreen.addChild(rateScreen);
		rateScreen.visible = true;
	}

	/**
	 * Drops the finish panel from the top edge to 0 with a bounce over 0.5 s, and fades the
	 * full-screen cover in behind it.
	 */
	private void slideInFinish() {
		MoveTransition mt = new MoveTransition(finishScreen);
		mt.setEase(new BounceEase());
		mt.setEnd(0, 0);
		mt.setStart(0, Game.getScreenHeight());
		mt.setDuration(0.5f);
		addTransition(mt);

		fullFade.fadeIn(this);
	}

	/**
	 * Slides the pause panel off the top over 0.5 s and restarts the engine loop. paused is
	 * cleared only when the slide ends, so the pause branch and overlay stay active until the
	 * panel has left.
	 */
	private void unPause() {
		MoveTransition mt = new MoveTransition(pauseScreen);
		mt.setStart(0, 0);
		mt.setEnd(0, Game.getScreenHeight());
		mt.setDuration(0.5f);
		addTransition(mt);
		fade.fadeOut(this);
		game.getSoundPlayer().startLoop(SoundIndex.ENGINE);

		CodeOnEndOfTransition cd = new CodeOnEndOfTransition(new DelayedCode() {

			@Override
			public void codeToRun() {
				paused = false;
			}
		});
		cd.setDuration(0.5f);
		addTransition(cd);
	}

	private void saveImage() {
	}

	/**
	 * Picks the overlay layer: finishScreen once finished, pauseScreen while paused, and the empty
	 * layer otherwise.
	 */
	@Override
	public void present(float deltaTime) {
		if (!finished) {
			if (!paused) {
				renderer.render(level.getBack(), main, empty, level.getAreas(), level);
			} else {
				renderer.render(level.getBack(), main, pauseScreen, level.getAreas(), level);
			}
		} else {
			renderer.render(level.getBack(), main, finishScreen, level.getAreas(), level);
		}
	}

	/**
	 * On an app pause, the engine loop is stopped and the game is paused. The loop restarts
	 * through unPause or a restart, not through resume.
	 */
	@Override
	public void pause() {
		game.getSoundPlayer().endLoop(SoundIndex.ENGINE);
		pauseGame();
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		level.dispose();
	}

	/**
	 * The back key opens the pause menu, under the same guards as the pause button.
	 */
	@Override
	public void backPressed() {
		pauseGame();
	}

	/**
	 * Pausing is ignored when the game is already paused or during the title or tutorial. The
	 * pause panel drops in with a bounce over 1 s while the dim fade appears.
	 */
	private void pauseGame() {
		if (!paused && !showingTitle && !showingInstructions) {
			paused = true;
			MoveTransition mt = new MoveTransition(pauseScreen);
			mt.setEase(new BounceEase());
			mt.setEnd(0, 0);
			mt.setDuration(1);
			addTransition(mt);
			fade.fadeIn(this);

			switch (Settings.level) {
			case 0:
				game.getBase().sendScreenView("Pause Screen:Countryside");
				break;
			case 1:
				game.getBase().sendScreenView("Pause Screen:Arctic");
				break;
			case 2:
				game.getBase().sendScreenView("Pause Screen:Mountains");
				break;
			case 3:
				game.getBase().sendScreenView("Pause Screen:Volcano");
				break;
			case 4:
				game.getBase().sendScreenView("Pause Screen:City");
			}
		}
	}

	/**
	 * Converts the level-space point to screen space (for example, level.x 100 + 0.5 * 400 = 300).
	 * A coin then flies to the HUD coin icon over 0.5 s; the icon expands at 0.45 s, just before
	 * arrival, and the flying sprite is removed at 0.5 s.
	 */
	public void spawnCoin(float x, float y, String img) {
		final AVSprite coin = new AVSprite(Assets.hud.getTextureRegion("coin"));

		coin.setPosition(level.x + level.scaleX * x, level.y + level.scaleY * y);
		coin.setScale(level.scaleX);

		MoveTransition mt = new MoveTransition(coin);
		Ease expo = new ExpoEase();
		expo.type = Ease.Type.OUT;
		mt.setEase(expo);
		mt.setStart(coin.getX(), coin.getY());
		mt.setEnd(hud.coin.getX(), hud.coin.getY());
		mt.setDuration(0.5f);
		addTransition(mt);

		CodeOnEndOfTransition cd = new CodeOnEndOfTransition(new DelayedCode() {

			@Override
			public void codeToRun() {
				main.removeChild(coin);
			}
		});
		cd.setDuration(0.5f);
		addTransition(cd);

		CodeOnEndOfTransition cd2 = new CodeOnEndOfTransition(new DelayedCode() {

			@Override
			public void codeToRun() {
				hud.expandCoin();
			}
		});
		cd2.setDuration(0.45f);
		addTransition(cd2);
		// The particle takes raw level coordinates, because particleLayer lives inside the level's
		// transform.
		if (Settings.quality != Settings.Quality.LOW) {
			CoinParticle cp = new CoinParticle(x, y);
			level.particleLayer.addChild(cp);
		}
		main.addChild(coin);

	}

	/**
	 * Like spawnCoin, but it uses the level's atlas region named by img and flies to a fixed point
	 * near the bottom-left of the HUD in 0.3 s. The fuel gauge expands at 0.25 s, and each pickup
	 * counts one quest event.
	 */
	public void spawnFuel(float x, float y, String img) {
		game.getBase().getGooglePlay().incrementQuestEvent("CgkIxdSSr60BEAIQHw", 1);

		final AVSprite coin = new AVSprite(Assets.level[Settings.level].getTextureRegion(img));

		coin.setPosition(level.x + level.scaleX * x, level.y + level.scaleY * y);
		coin.setScale(level.scaleX);

		MoveTransition mt = new MoveTransition(coin);
		mt.setStart(coin.getX(), coin.getY());
		mt.setEnd(25, -Game.getScreenHeight() / 2 + 5 + 20);
		mt.setDuration(0.3f);
		addTransition(mt);

		CodeOnEndOfTransition cd = new CodeOnEndOfTransition(new DelayedCode() {

			@Override
			public void codeToRun() {
				main.removeChild(coin);
			}
		});
		cd.setDuration(0.3f);
		addTransition(cd);

		CodeOnEndOfTransition cd2 = new CodeOnEndOfTransition(new DelayedCode() {

			@Override
			public void codeToRun() {
				hud.expandFuel();
				
			}
		});
		
		cd2.setDuration(0.25f);
		addTransition(cd2);
		
		
		// The fuel particle is added to the level itself, in level coordinates, rather than to its
		// particle layer.
		if (Settings.quality != Settings.Quality.LOW) {
			FuelParticle cp = new FuelParticle(x, y);
			level.addChild(cp);
		}

		main.addChild(coin);

	}

	public SoundPlayer getSoundPlayer() {
		return game.getSoundPlayer();
	}

	/**
	 * During play, rewards wait in questQueue until the Upgrade press. After the finish, a reward
	 * screen is pushed at once.
	 */
	public void queueQuest(String name, String description) {
		if (finished) {
			game.pushScreen(new QuestRewardScreen(game, name, description, this));
		} else {
			questQueue.put(name, description);
		}
	}

	/**
	 * Acts on the same codes this screen passes to showRw. "plus50" updates the finish panel; the
	 * three perk codes grant the perk without touching stock counts. Any other code does nothing.
	 */
	public void alertVideo(String videoCode) {
		if(videoCode.equals("plus50")) {
			finishScreen.showPlus50Done();
		} else if (videoCode.equals("brace") || videoCode.equals("magnet") || videoCode.equals("fuel")) {
			if(videoCode.equals("brace")) {
				hud.removePerk(hud.bracePerk);
				hud.removePerk(hud.braceEntity);
				level.getBike().addHelmet();
				game.getBase().getGooglePlay().incrementQuestEvent("CgkIxdSSr60BEAIQHA", 1);
				game.getBase().getGooglePlay().incrementQuestEvent("CgkIxdSSr60BEAIQHQ", 1);

			}

			if(videoCode.equals("magnet")) {
				hud.removePerk(hud.magPerk);
				hud.removePerk(hud.magnetEntity);
				level.getBike().activateMagnet();
				game.getBase().getGooglePlay().incrementQuestEvent("CgkIxdSSr60BEAIQFg", 1);
				game.getBase().getGooglePlay().incrementQuestEvent("CgkIxdSSr60BEAIQFw", 1);
			}

			if(videoCode.equals("fuel")) {
				hud.removePerk(hud.fuelPerk);
				hud.removePerk(hud.fuelEntity);
				level.getBike().setFuel();
				game.getBase().getGooglePlay().incrementQuestEvent("CgkIxdSSr60BEAIQGQ", 1);
				game.getBase().getGooglePlay().incrementQuestEvent("CgkIxdSSr60BEAIQGg", 1);			
			}

			// These steps match a perk spent from stock in processInput: the hint is hidden, the
			// fade is cleared, usedPerk is saved and the HUD perks start hiding.
			perk.visible = false;
			fade.fadeOut(this);

			Settings.usedPerk = true;
			hud.startHide();

			if (game.getBase().getGooglePlay().isAvailable()) {
				try {
					if (game.getBase().getGooglePlay().isSignedIn()) {
						
						if(videoCode.equals("brace")) {
							game.getBase().getGooglePlay().unlockAchievement("CgkIxdSSr60BEAIQHg");

						}

						if(videoCode.equals("magnet")) {
							game.getBase().getGooglePlay().unlockAchievement("CgkIxdSSr60BEAIQGA");
						}

						if(videoCode.equals("fuel")) {
							game.getBase().getGooglePlay().unlockAchievement("CgkIxdSSr60BEAIQGw");		
						}
					}
				} catch (Exception e) {

				}
			}

			if(videoCode.equals("brace")) {
				Settings.braceUsed++;
				game.getBase().GoogleAnalyticsTrackEvent("Perk used", "brace", "" + Settings.level,
						Settings.braceUsed);
			}

			if(videoCode.equals("magnet")) {
				Settings.magnetUsed++;
				game.getBase().GoogleAnalyticsTrackEvent("Perk used", "magnet", "" + Settings.level,
						Settings.magnetUsed);
			}

			if(videoCode.equals("fuel")) {
				Settings.fuelUsed++;
				game.getBase().GoogleAnalyticsTrackEvent("Perk used", "fuel", "" + Settings.level,
						Settings.fuelUsed);			
			}
		}
	}

}
