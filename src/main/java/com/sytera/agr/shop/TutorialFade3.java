package com.sytera.agr.shop;

import com.sytera.gdxutils.Entity;
import com.sytera.math.Point;

// Placeholder: filled by its own issue.
public class TutorialFade3 extends Entity {

	public TutorialFade3(Point p) {
		setPosition(p.x, p.y);
	}
}
