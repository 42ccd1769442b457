/*
 * Builds the results panel with four buttons spaced evenly from the left edge, a text block and an
 * advert, all set above the banner's height. setValues adds a one-second Transition to the game
 * screen that rewrites the text at each twentieth of the way, so the numbers climb in 20 steps.
 * showPlus50Done swaps the +50 button for a text once the reward arrives.
 */
package com.sytera.agr.entities;

import com.sytera.agr.Assets;
import com.sytera.agr.Settings;
import com.sytera.agr.SoundIndex;
import com.sytera.agr.screens.GameScreen;
import com.sytera.ads.AVAdvert;
import com.sytera.gdxutils.AVSprite;
import com.sytera.gdxutils.Entity;
import com.sytera.gdxutils.transitions.Transition;
import com.sytera.libgdxparts.Game;
import com.sytera.sound.SoundPlayer;
import com.sytera.text.AVTextObject;

/**
 * The panel shown when a run ends: its results counted up, the buttons on a row kept clear of
 * the banner, and the finish slot advert. It waits above the screen until the game slides it in.
 */
public class FinishScreen extends Entity {

	/**
	 * The label order matches the values array built in setValues.
	 */
	private static final String[] NAMES = { "Coins", "Air", "Flips", "Wheelie", "Stoppie", "Total", "Farthest",
			"Goals" };

	public AVSprite back;
	public Button upgrade, ach, lb, plus50;
	public AVAdvert ad;
	private final GameScreen gameScreen;
	private final AVTextObject results;

	public FinishScreen(GameScreen gameScreen, int advertHeight) {
		this.gameScreen = gameScreen;
		y = Game.getScreenHeight();
		float left = -Game.getScreenWidth() / 2 + 15, bottom = -Game.getScreenHeight() / 2 + advertHeight + 5;
		// Buttons step evenly across the width less 200: on an 800 pixel screen the step is 200,
		// so they sit at left, left + 200, left + 400 and left + 600.
		float step = (Game.getScreenWidth() - 200) / 3;
		back = new AVSprite(Assets.hud.getTextureRegion("panel"));
		back.setPosition(left - 5, bottom + 70);
		addChild(back);
		ach = Popup.button(this, "Awards", left, bottom, 0.85f);
		lb = Popup.button(this, "Leaders", left + step, bottom, 0.85f);
		plus50 = Popup.button(this, "+50", left + 2 * step, bottom, 0.85f);
		upgrade = Popup.button(this, "Upgrade", left + 3 * step, bottom, 0.85f);
		results = new AVTextObject(Assets.font, "");
		results.setScale(0.7f);
		results.setPosition(30, Game.getScreenHeight() / 2 - 35);
		addChild(results);
		// Can be null, because Popup.advert returns null for a missing or inactive slot.
		ad = Popup.advert(this, "finish1", -left - 185, bottom + 70, 0.6f);
	}

	/**
	 * Shows the run's results, counted up from 0 over a second with a tick at each step.
	 */
	public void setValues(boolean outOfFuel, int coins, int air, int flips, int wheelie, int stoppie, int total,
			int farthest, int goals, final SoundPlayer sound, Game game) {
		final String title = outOfFuel ? "Out of fuel!" : "Crashed!";
		final int[] values = { coins, air, flips, wheelie, stoppie, total, farthest, goals };
		Transition count = new Transition() {
			private int shown = -1;

			@Override
			protected void apply(float progress) {
				// Progress 0 to 1 gives steps 0 to 20; at step 10 each value shows half, so 350
				// coins shows 175.
				int step = (int) (progress * 20);
				// Redrawing only when the step changes holds the tick sound and the text rebuild
				// to 21 times, however many frames pass.
				if (step != shown) {
					shown = step;
					sound.playSound(SoundIndex.COIN);
					String s = title;
					for (int i = 0; i < NAMES.length; i++) {
						// Multiplying before the integer divide keeps the partial steps: 7 flips
						// at step 3 shows 21 / 20 = 1.
						s += "\n" + NAMES[i] + " " + values[i] * step / 20;
					}
					results.setText(s);
				}
			}
		};
		count.setDuration(1);
		gameScreen.addTransition(count);
	}

	/**
	 * The +50 video has rewarded: credits it and shows it in the button's place.
	 */
	public void showPlus50Done() {
		// Credits the shared money total directly; the HUD redraws money on its next update.
		Settings.money += 50;
		plus50.visible = false;
		Popup.text(this, "+50", plus50.x + 72, plus50.y + 15, 1);
	}
}
