package com.sytera.agr.entities;

import com.sytera.agr.Assets;
import com.sytera.ads.AVAdvert;
import com.sytera.gdxutils.Entity;
import com.sytera.libgdxparts.Game;

// Placeholder: filled by its own issue.
public class PauseScreen extends Entity {

	public Button resume, restart, exit, updateGDPR;
	public AVAdvert leftAd, rightAd;

	public PauseScreen(Game game) {
		resume = new Button(Assets.hud.getTextureRegion("button"), Assets.hud.getTextureRegion("buttonpressed"), null);
		restart = new Button(Assets.hud.getTextureRegion("button"), Assets.hud.getTextureRegion("buttonpressed"), null);
		exit = new Button(Assets.hud.getTextureRegion("button"), Assets.hud.getTextureRegion("buttonpressed"), null);
		updateGDPR = new Button(Assets.hud.getTextureRegion("button"), Assets.hud.getTextureRegion("buttonpressed"), null);
	}
}
