/*
 * Runs the same burst as CoinParticle, tinted 1, 0.4, 0.1.
 */
package com.sytera.agr.entities;

/**
 * Orange sparks from a picked-up fuel can.
 */
public class FuelParticle extends CoinParticle {

	public FuelParticle(float x, float y) {
		super(x, y, 1, 0.4f, 0.1f);
	}
}
