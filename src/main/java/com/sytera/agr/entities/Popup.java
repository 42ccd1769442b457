/*
 * Lays out a centred panel, a text and one button per word spaced 150 apart. update turns raw
 * touches into clicks: the first button under a touch is pressed, and on release clicked gets that
 * button's index if the last touch point was still inside. Subclasses answer through clicked and
 * usually close. The static helpers also build text, buttons and slot adverts for other panels.
 */
package com.sytera.agr.entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;
import com.sytera.ads.AVAdvert;
import com.sytera.ads.DynamicAdLoader;
import com.sytera.ads.Slot;
import com.sytera.agr.Assets;
import com.sytera.agr.SoundIndex;
import com.sytera.gdxutils.AVSprite;
import com.sytera.gdxutils.Entity;
import com.sytera.libgdxparts.Game;
import com.sytera.text.AVTextObject;

/**
 * A question on a panel centred on its parent, with a row of buttons beneath. It reads its own
 * touches: a button fires when the touch is released inside it.
 */
public abstract class Popup extends Entity {

	protected final Game game;
	private final OrthographicCamera cam;
	private final Button[] buttons;
	/**
	 * Reused for every unprojection; after release it still holds the last point touched.
	 */
	private final Vector3 touch = new Vector3();
	/**
	 * The button pressed by the current touch, or null; it is set once per touch, so sliding onto
	 * another button presses nothing new.
	 */
	private Button down;

	Popup(OrthographicCamera cam, Game game, String text, String... words) {
		this.cam = cam;
		this.game = game;
		AVSprite panel = new AVSprite(Assets.gdpr.getTextureRegion("panel"));
		panel.setPosition(-panel.getWidth() / 2, -panel.getHeight() / 2);
		addChild(panel);
		text(this, text, 0, panel.getHeight() / 2 - 70, 1);
		buttons = new Button[words.length];
		// Row width is 150 per button less the last gap of 10: for three words w is 440, so the
		// buttons start at -220, -70 and 80.
		float w = 150 * words.length - 10;
		for (int i = 0; i < words.length; i++) {
			buttons[i] = button(this, words[i], -w / 2 + i * 150, -panel.getHeight() / 2 + 20, 0.7f);
		}
	}

	public void update(float delta) {
		if (Gdx.input.isTouched()) {
			// Converts screen pixels to the camera's world coordinates, where the buttons sit.
			cam.unproject(touch.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			// The loop stops at the first hit and does not run at all once a button is down.
			for (int i = 0; down == null && i < buttons.length; i++) {
				if (buttons[i].contains(touch.x, touch.y)) {
					down = buttons[i];
					down.press();
				}
			}
		} else if (down != null) {
			down.unpress();
			for (int i = 0; i < buttons.length; i++) {
				// The release is tested at the last touched point, since nothing is read while the
				// finger is up.
				if (down == buttons[i] && down.contains(touch.x, touch.y)) {
					game.getSoundPlayer().playSound(SoundIndex.BUTTON);
					clicked(i);
				}
			}
			// Cleared after clicked, so a closed popup holds no pressed button.
			down = null;
		}
	}

	/**
	 * The button at index i of the words given was clicked.
	 */
	protected abstract void clicked(int i);

	protected void close() {
		// Hidden as well, so it stops showing even when it has no parent.
		visible = false;
		if (parent != null) {
			parent.removeChild(this);
		}
	}

	/**
	 * Centred lines of text whose first line sits on y.
	 */
	static AVTextObject text(Entity parent, String s, float x, float y, float scale) {
		AVTextObject t = new AVTextObject(Assets.font, s);
		t.setScale(scale);
		t.setPosition(x - t.getWidth() * scale / 2, y);
		parent.addChild(t);
		return t;
	}

	static Button button(Entity parent, String word, float x, float y, float scale) {
		Button b = new Button(Assets.hud.getTextureRegion("button"), Assets.hud.getTextureRegion("buttonpressed"), word);
		b.setScale(scale);
		b.setPosition(x, y);
		parent.addChild(b);
		return b;
	}

	/**
	 * The slot's advert, or null when the slot or its image is missing, or the slot is not active.
	 */
	static AVAdvert advert(Entity parent, String slotid, float x, float y, float scale) {
		// Catching every exception means a panel always builds, so callers must allow a null
		// advert.
		try {
			Slot s = DynamicAdLoader.getSlot(slotid);
			if (!s.active) {
				return null;
			}
			AVAdvert a = new AVAdvert(s);
			a.setScale(scale);
			a.setPosition(x, y);
			parent.addChild(a);
			return a;
		} catch (Exception e) {
			return null;
		}
	}
}
