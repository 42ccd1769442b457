package com.sytera.agr.entities;

import com.sytera.gdxutils.Entity;

// Placeholder: filled by its own issue.
public class CoinParticle extends Entity {

	public CoinParticle(float x, float y) {
		setPosition(x, y);
	}
}
