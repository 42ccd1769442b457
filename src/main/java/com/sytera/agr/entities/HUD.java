/*
 * Places every overlay sprite and text at construction relative to the screen centre, then takes
 * values from the run. setDistance tracks the farthest point and fires a goal message each time
 * another GOAL is passed. addBonus credits coins to Settings.money and to per-kind totals. update
 * eases the button alpha, shrinks the coin pulse, times out the message and redraws the money. The
 * getters read back the run's totals.
 */
package com.sytera.agr.entities;

import com.badlogic.gdx.math.MathUtils;
import com.sytera.agr.Assets;
import com.sytera.agr.Settings;
import com.sytera.agr.SoundIndex;
import com.sytera.agr.screens.GameScreen;
import com.sytera.gdxutils.AVSprite;
import com.sytera.gdxutils.Entity;
import com.sytera.gdxutils.transitions.CodeOnEndOfTransition;
import com.sytera.gdxutils.transitions.DelayedCode;
import com.sytera.gdxutils.transitions.MoveTransition;
import com.sytera.libgdxparts.Game;
import com.sytera.sound.SoundPlayer;
import com.sytera.text.AVFont;
import com.sytera.text.AVTextObject;

/**
 * The run's overlay: go, back and pause buttons, the perks with their stock, money, distance,
 * best, speed and fuel, and short texts for bonuses and distance goals (one every GOAL meters).
 */
public class HUD extends Entity {

	/**
	 * Meters between distance goals.
	 */
	private static final int GOAL = 100;

	public AVSprite pauseButton, bracePerk, magPerk, fuelPerk, coin;
	public AVTextObject braceEntity, magnetEntity, fuelEntity;
	private final AVSprite goButton, backButton, fuelBar;
	private final AVTextObject money, distance, bestText, speed, message;
	private final Entity perks = new Entity();
	private final GameScreen screen;
	private final int best;
	/**
	 * Coins earned per bonus kind, indexed as addBonus describes.
	 */
	private final int[] totals = new int[4];
	/**
	 * direction signs the speed text, alpha is the go and back buttons' opacity, pulse is the
	 * seconds left of the taller fuel bar, and messageTime is the seconds the message stays.
	 */
	private float farthest, direction = 1, alpha = 1, fadeRate, pulse, messageTime;
	private int goals;

	/**
	 * @param promptHidden the run starts without the perk prompt; the perks show either way, and
	 *                     the first open's run hides them itself
	 */
	public HUD(GameScreen gameScreen, int best, boolean promptHidden) {
		screen = gameScreen;
		this.best = best;
		float w = Game.getScreenWidth() / 2, h = Game.getScreenHeight() / 2;
		goButton = sprite(this, "go", w - 120, -h + 10);
		backButton = sprite(this, "back", -w + 10, -h + 10);
		pauseButton = sprite(this, "pause", w - 70, h - 70);
		coin = sprite(this, "coin", -w + 10, h - 50);
		money = text(this, Assets.fontNumbers, "", -w + 60, h - 45, 1);
		distance = text(this, Assets.fontNumbers, "", 0, h - 45, 1);
		bestText = text(this, Assets.font, "Best " + best + "m", 0, h - 75, 0.6f);
		speed = text(this, Assets.fontNumbers, "", w - 130, h - 45, 1);
		sprite(this, "fuelback", -79, -h + 10);
		fuelBar = sprite(this, "fuelbar", -75, -h + 14);
		message = text(this, Assets.font, "", 0, 60, 1);
		addChild(perks);
		bracePerk = sprite(perks, "brace", -w + 10, 130);
		magPerk = sprite(perks, "magnet", -w + 10, 50);
		fuelPerk = sprite(perks, "fuelperk", -w + 10, -30);
		braceEntity = text(perks, Assets.fontNumbers, "x" + Settings.boughtBrace, -w + 85, 150, 0.8f);
		magnetEntity = text(perks, Assets.fontNumbers, "x" + Settings.boughtMagnet, -w + 85, 70, 0.8f);
		fuelEntity = text(perks, Assets.fontNumbers, "x" + Settings.boughtFuel, -w + 85, -10, 0.8f);
	}

	private static AVSprite sprite(Entity parent, String name, float x, float y) {
		AVSprite s = new AVSprite(Assets.hud.getTextureRegion(name));
		s.setPosition(x, y);
		parent.addChild(s);
		return s;
	}

	/**
	 * A text at x, y; with x 0, centred on the screen.
	 */
	public static AVTextObject text(Entity parent, AVFont font, String s, float x, float y, float scale) {
		AVTextObject t = new AVTextObject(font, s);
		t.setScale(scale);
		// Half the scaled width is taken off, so a 200 pixel text at scale 0.6 starts at -60.
		t.setPosition(x == 0 ? -t.getWidth() * scale / 2 : x, y);
		parent.addChild(t);
		return t;
	}

	private static void centre(AVTextObject t, String s) {
		t.setText(s);
		// Re-centres after every change, because the width changes with the text.
		t.x = -t.getWidth() * t.scaleX / 2;
	}

	public AVSprite getGoButton() {
		return goButton;
	}

	public AVSprite getBackButton() {
		return backButton;
	}

	/**
	 * Sets how fast (alpha a second) the go and back buttons fade: negative while one is held,
	 * so they stay out of the way, positive to bring them back.
	 */
	public void fade(int f) {
		fadeRate = f;
	}

	public void removePerk(Entity e) {
		e.visible = false;
	}

	public void hidePerks() {
		perks.visible = false;
	}

	/**
	 * Slides the remaining perks away: one perk a run.
	 */
	public void startHide() {
		MoveTransition mt = new MoveTransition(perks);
		// Moves the perks group 200 pixels left over half a second.
		mt.setEnd(-200, 0);
		mt.setDuration(0.5f);
		screen.addTransition(mt);
		// The second transition runs its code at its end, so the group is hidden after the slide.
		CodeOnEndOfTransition cd = new CodeOnEndOfTransition(new DelayedCode() {
			@Override
			public void codeToRun() {
				hidePerks();
			}
		});
		cd.setDuration(0.5f);
		screen.addTransition(cd);
	}

	public void expandCoin() {
		// update shrinks the coin by one scale unit a second, so 1.3 returns to 1 in 0.3 seconds.
		coin.setScale(1.3f);
	}

	public void expandFuel() {
		pulse = 1.5f;
	}

	public void setFuel(float fuel) {
		// The width follows the fuel; while pulse is above 1 the bar is taller, 1.5 just after
		// expandFuel, settling back to 1 after half a second.
		fuelBar.setScale(fuel, Math.max(1, pulse));
	}

	public void setDistance(float d, SoundPlayer sound) {
		farthest = Math.max(farthest, d);
		centre(distance, (int) d + "m");
		// The best text follows the farthest point only once the old best is beaten.
		if (farthest > best) {
			centre(bestText, "Best " + (int) farthest + "m");
		}
		// At most one goal is counted per call: a jump from 90 to 250 meters fires the first goal
		// now and the second on a later call.
		if (farthest >= (goals + 1) * GOAL) {
			goals++;
			sound.playSound(SoundIndex.GOAL);
			show(goals * GOAL + "m!");
		}
	}

	public void setSpeed(float s, SoundPlayer sound) {
		// direction only adds the sign; the number comes from s.
		speed.setText((direction < 0 ? "-" : "") + (int) s);
	}

	public void setDirection(float d) {
		direction = d;
	}

	/**
	 * Pays a bonus: kind 0 air time, 1 flip, 2 wheelie, 3 stoppie.
	 */
	public void addBonus(int kind, int coins, String name) {
		Settings.money += coins;
		// kind indexes totals, so only 0 to 3 are valid.
		totals[kind] += coins;
		show(name + " +" + coins);
	}

	private void show(String s) {
		centre(message, s);
		messageTime = 1.5f;
	}

	public void update(float delta) {
		// The floor of 0.3 keeps held buttons dim but visible: from 1 at rate -2, the floor is
		// reached in 0.35 seconds.
		alpha = MathUtils.clamp(alpha + fadeRate * delta, 0.3f, 1);
		goButton.setAlpha(alpha);
		backButton.setAlpha(alpha);
		coin.setScale(Math.max(1, coin.scaleX - delta));
		// pulse and messageTime may go below zero; setFuel and the visibility test only ask
		// whether they are above 1 and above 0.
		pulse -= delta;
		messageTime -= delta;
		message.visible = messageTime > 0;
		// Redrawn every frame, so coins credited anywhere show without another call.
		money.setText("" + Settings.money);
	}

	public int getBest() {
		// The new best includes this run only if it went farther.
		return (int) Math.max(best, farthest);
	}

	public float getFarthest() {
		return farthest;
	}

	public int getTotalAirCoins() {
		return totals[0];
	}

	public int getTotalFlipScore() {
		return totals[1];
	}

	public int getTotalWheelieScore() {
		return totals[2];
	}

	public int getTotalStoppieScore() {
		return totals[3];
	}

	public int getGoalsCompleted() {
		return goals;
	}
}
