/*
 * Builds a title sprite with a centred prompt below it; it has no update of its own.
 */
package com.sytera.agr.entities;

import com.sytera.agr.Assets;
import com.sytera.agr.screens.GameScreen;
import com.sytera.gdxutils.AVSprite;
import com.sytera.gdxutils.Entity;

/**
 * The title shown over the first run until the screen is touched.
 */
public class IntroBit extends Entity {

	public IntroBit(GameScreen gameScreen) {
		AVSprite title = new AVSprite(Assets.hud.getTextureRegion("title"));
		// Centres the title horizontally, with its bottom 40 pixels above the middle.
		title.setPosition(-title.getWidth() / 2, 40);
		addChild(title);
		HUD.text(this, Assets.font, "Touch to start", 0, -120, 1);
	}
}
