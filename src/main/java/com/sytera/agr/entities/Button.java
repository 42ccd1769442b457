/*
 * Shows a press by swapping the region it draws between two textures, and centres an optional
 * label by measuring the text against the sprite's size.
 */
package com.sytera.agr.entities;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.sytera.agr.Assets;
import com.sytera.gdxutils.AVSprite;
import com.sytera.text.AVTextObject;

/**
 * A sprite with a pressed look, and a word drawn in the game's font centred on it when given.
 */
public class Button extends AVSprite {

	private final TextureRegion normal, pressed;

	public Button(TextureRegion normal, TextureRegion pressed, String label) {
		super(normal);
		this.normal = normal;
		this.pressed = pressed;
		if (label != null) {
			AVTextObject text = new AVTextObject(Assets.font, label);
			// Centring uses the unscaled sizes of both, because they are measured in the
			// constructor before any scale is set.
			text.setPosition((getWidth() - text.getWidth()) / 2, (getHeight() - text.getHeight()) / 2);
			addChild(text);
		}
	}

	public void press() {
		// Only the region changes; the size and position stay as they were.
		region = pressed;
	}

	public void unpress() {
		region = normal;
	}
}
