package com.sytera.agr.entities;

import com.sytera.gdxutils.Entity;

// Placeholder: filled by its own issue.
public class FuelParticle extends Entity {

	public FuelParticle(float x, float y) {
		setPosition(x, y);
	}
}
