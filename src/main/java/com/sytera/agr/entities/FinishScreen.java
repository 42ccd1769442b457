package com.sytera.agr.entities;

import com.sytera.agr.Assets;
import com.sytera.agr.screens.GameScreen;
import com.sytera.ads.AVAdvert;
import com.sytera.gdxutils.AVSprite;
import com.sytera.gdxutils.Entity;
import com.sytera.libgdxparts.Game;
import com.sytera.sound.SoundPlayer;

// Placeholder: filled by its own issue.
public class FinishScreen extends Entity {

	public AVSprite back;
	public Button upgrade, ach, lb, plus50;
	public AVAdvert ad;

	public FinishScreen(GameScreen gameScreen, int advertHeight) {
		back = new AVSprite(Assets.hud.getTextureRegion("panel"));
		upgrade = new Button(Assets.hud.getTextureRegion("button"), Assets.hud.getTextureRegion("buttonpressed"), null);
		ach = new Button(Assets.hud.getTextureRegion("button"), Assets.hud.getTextureRegion("buttonpressed"), null);
		lb = new Button(Assets.hud.getTextureRegion("button"), Assets.hud.getTextureRegion("buttonpressed"), null);
		plus50 = new Button(Assets.hud.getTextureRegion("button"), Assets.hud.getTextureRegion("buttonpressed"), null);
	}

	public void setValues(boolean outOfFuel, int coins, int air, int flips, int wheelie, int stoppie, int total,
			int farthest, int goals, SoundPlayer sound, Game game) {
	}

	public void showPlus50Done() {
	}
}
