/*
 * Places fixed hint texts from the screen centre: two near the bottom corners beside the buttons,
 * and two centred lines about leaning in the air and starting play.
 */
package com.sytera.agr.entities;

import com.sytera.agr.Assets;
import com.sytera.agr.screens.GameScreen;
import com.sytera.gdxutils.Entity;
import com.sytera.libgdxparts.Game;

/**
 * How to drive, pointing at the go and back buttons; gone at the next touch.
 */
public class TutorialBit extends Entity {

	public TutorialBit(GameScreen gameScreen) {
		float w = Game.getScreenWidth() / 2;
		// These positions sit beside the HUD's buttons, with go at w - 120 and back at -w + 10
		// near the bottom.
		HUD.text(this, Assets.font, "Hold to go ->", w - 330, -170, 0.8f);
		HUD.text(this, Assets.font, "<- Hold to brake\n    and reverse", -w + 130, -150, 0.8f);
		HUD.text(this, Assets.font, "In the air: go leans back, brake leans forward", 0, 60, 0.6f);
		HUD.text(this, Assets.font, "Touch to play", 0, 10, 0.8f);
	}
}
