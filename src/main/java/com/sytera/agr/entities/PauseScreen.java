/*
 * Puts a centred panel, a title and a two-by-two grid of buttons on one entity, with the adverts
 * of slots menu1 and menu2 placed either side of the centre.
 */
package com.sytera.agr.entities;

import com.sytera.agr.Assets;
import com.sytera.ads.AVAdvert;
import com.sytera.gdxutils.AVSprite;
import com.sytera.gdxutils.Entity;
import com.sytera.libgdxparts.Game;

/**
 * The pause panel, with the menu slot adverts either side. It waits above the screen until the
 * game slides it down to 0,0.
 */
public class PauseScreen extends Entity {

	public Button resume, restart, exit, updateGDPR;
	public AVAdvert leftAd, rightAd;

	public PauseScreen(Game game) {
		y = Game.getScreenHeight();
		AVSprite back = new AVSprite(Assets.hud.getTextureRegion("panel"));
		back.setPosition(-back.getWidth() / 2, -back.getHeight() / 2);
		addChild(back);
		Popup.text(this, "Paused", 0, 90, 1);
		// The buttons sit at x -180 and 10, in rows at y 10 and -75, forming a grid around the
		// centre.
		resume = Popup.button(this, "Resume", -180, 10, 0.85f);
		restart = Popup.button(this, "Restart", 10, 10, 0.85f);
		exit = Popup.button(this, "Exit", -180, -75, 0.85f);
		updateGDPR = Popup.button(this, "Privacy", 10, -75, 0.85f);
		float x = Game.getScreenWidth() / 2 - 190;
		// Either advert may be null when its slot is missing or inactive.
		leftAd = Popup.advert(this, "menu1", -x - 180, -54, 0.9f);
		rightAd = Popup.advert(this, "menu2", x, -54, 0.9f);
	}
}
