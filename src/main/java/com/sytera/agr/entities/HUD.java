package com.sytera.agr.entities;

import com.sytera.agr.Assets;
import com.sytera.agr.screens.GameScreen;
import com.sytera.gdxutils.AVSprite;
import com.sytera.gdxutils.Entity;
import com.sytera.sound.SoundPlayer;

// Placeholder: filled by its own issue.
public class HUD extends Entity {

	public Entity pauseButton = new Entity();
	public AVSprite bracePerk, magPerk, fuelPerk;
	public Entity braceEntity = new Entity(), magnetEntity = new Entity(), fuelEntity = new Entity();
	public AVSprite coin;
	private final Entity goButton = new Entity(), backButton = new Entity();
	private int best;

	public HUD(GameScreen gameScreen, int best, boolean hidePerks) {
		this.best = best;
		coin = new AVSprite(Assets.hud.getTextureRegion("coin"));
	}

	public Entity getGoButton() {
		return goButton;
	}

	public Entity getBackButton() {
		return backButton;
	}

	public void fade(int f) {
	}

	public void removePerk(Entity e) {
	}

	public void hidePerks() {
	}

	public void startHide() {
	}

	public void expandCoin() {
	}

	public void expandFuel() {
	}

	public void setFuel(float fuel) {
	}

	public void setDistance(float distance, SoundPlayer sound) {
	}

	public void setSpeed(float speed, SoundPlayer sound) {
	}

	public void setDirection(float direction) {
	}

	public void update(float delta) {
	}

	public int getBest() {
		return best;
	}

	public float getFarthest() {
		return 0;
	}

	public int getTotalAirCoins() {
		return 0;
	}

	public int getTotalFlipScore() {
		return 0;
	}

	public int getTotalWheelieScore() {
		return 0;
	}

	public int getTotalStoppieScore() {
		return 0;
	}

	public int getGoalsCompleted() {
		return 0;
	}
}
