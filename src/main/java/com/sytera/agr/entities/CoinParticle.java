/*
 * Creates six spark sprites, aimed 60 degrees apart by their rotation, and on every draw moves
 * them outward and fades them by the time elapsed. Once LIFE has passed, the burst takes itself
 * off its parent. The protected constructor takes a tint, so subclasses reuse the motion in other
 * colours.
 */
package com.sytera.agr.entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.sytera.agr.Assets;
import com.sytera.gdxutils.AVSprite;
import com.sytera.gdxutils.Entity;

/**
 * Sparks bursting from a picked-up coin; they fly apart, fade and remove themselves.
 */
public class CoinParticle extends Entity {

	private static final float LIFE = 0.6f;
	private float time;

	public CoinParticle(float x, float y) {
		this(x, y, 1, 0.9f, 0.2f);
	}

	protected CoinParticle(float x, float y, float r, float g, float b) {
		// The burst starts 20 pixels right of and above the given point.
		setPosition(x + 20, y + 20);
		for (int i = 0; i < 6; i++) {
			AVSprite s = new AVSprite(Assets.particles.getTextureRegion("spark"));
			s.setTint(r, g, b, 1);
			s.rotation = i * 60;
			addChild(s);
		}
	}

	@Override
	protected void drawSelf(SpriteBatch batch, float wx, float wy, float wsx, float wsy) {
		time += Gdx.graphics.getDeltaTime();
		// Sparks travel 80 pixels a second: at 0.3 seconds each one is 24 pixels out and at half
		// alpha.
		float d = 80 * time;
		for (Entity e : children) {
			AVSprite s = (AVSprite) e;
			s.setPosition(d * MathUtils.cosDeg(s.rotation) - 8, d * MathUtils.sinDeg(s.rotation) - 8);
			s.setAlpha(Math.max(0, 1 - time / LIFE));
		}
		// Time advances only in drawSelf, so the burst ages only while it is drawn.
		if (time > LIFE && parent != null) {
			parent.removeChild(this);
		}
	}
}
