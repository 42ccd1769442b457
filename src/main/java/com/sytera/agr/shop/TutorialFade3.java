/*
 * Positions the entity at the given point, then hands it to HUD.text with the asset font and the
 * prompt text.
 */
package com.sytera.agr.shop;

import com.sytera.agr.Assets;
import com.sytera.agr.entities.HUD;
import com.sytera.gdxutils.Entity;
import com.sytera.math.Point;

/**
 * The prompt pointing at the perks, shown until one is used.
 */
public class TutorialFade3 extends Entity {

	public TutorialFade3(Point p) {
		setPosition(p.x, p.y);
		HUD.text(this, Assets.font, "<- Pick a perk for this run", 0, 0, 0.8f);
	}
}
