/*
 * Shared frame of the menu screens. Everything is added to root and drawn by one batch through a
 * camera that is 480 units tall and as wide as the screen, centred on 0,0. Subclasses build their
 * layout in the constructor with text, sprite and button, and receive touches through released.
 * update turns touch-down into a press and touch-up into a released call; present refreshes the
 * coin count each frame.
 */
package com.sytera.agr.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
import com.sytera.agr.Assets;
import com.sytera.agr.Settings;
import com.sytera.agr.SoundIndex;
import com.sytera.agr.entities.Button;
import com.sytera.gdxutils.AVSprite;
import com.sytera.gdxutils.Entity;
import com.sytera.libgdxparts.Game;
import com.sytera.libgdxparts.Screen;
import com.sytera.text.AVTextObject;
import com.sytera.texture.TextureManager;

import java.util.ArrayList;

/**
 * Base of the menu screens: the virtual screen centred on 0,0, a title, the coins at the top right,
 * a message line at the bottom, and buttons that act when a touch is released over the button it
 * pressed.
 */
public abstract class MenuScreen extends Screen {

	/**
	 * The height is fixed, so y always runs from -240 to 240 while the width follows the screen.
	 */
	private final OrthographicCamera cam = new OrthographicCamera(Game.getScreenWidth(), 480);
	private final SpriteBatch batch = new SpriteBatch();
	protected final Entity root = new Entity();
	/**
	 * Right edge of the virtual screen; the left edge is -right.
	 */
	protected final float right = Game.getScreenWidth() / 2;
	private final ArrayList<Button> buttons = new ArrayList<Button>();
	/**
	 * These are created by field initialisers, which run before the constructor body, so root must
	 * be declared above them.
	 */
	private final AVTextObject money = text("", right - 135, 200), message = text("", 0, -232);
	private final Vector3 touch = new Vector3();
	private Button pressed;
	private boolean touching;

	public MenuScreen(Game game, String title) {
		super(game);
		text(title, 15 - right, 200);
		sprite(Assets.hud.getTextureRegion("coin"), right - 180, 198);
	}

	protected AVTextObject text(String s, float x, float y) {
		AVTextObject t = new AVTextObject(Assets.font, s);
		t.setPosition(x, y);
		root.addChild(t);
		return t;
	}

	protected AVSprite sprite(TextureRegion r, float x, float y) {
		AVSprite s = new AVSprite(r);
		s.setPosition(x, y);
		root.addChild(s);
		return s;
	}

	/**
	 * A button of the atlas regions name and name + "pressed", bottom left at x, y.
	 */
	protected Button button(TextureManager atlas, String name, String label, float x, float y) {
		Button b = new Button(atlas.getTextureRegion(name), atlas.getTextureRegion(name + "pressed"), label);
		b.setPosition(x, y);
		root.addChild(b);
		buttons.add(b);
		return b;
	}

	/**
	 * Centres on x = 0 using the scaled width, so any scale must be set before the call.
	 */
	protected static void centre(AVTextObject t, String s) {
		t.setText(s);
		t.x = -t.getWidth() * t.scaleX / 2;
	}

	protected void say(String s) {
		centre(message, s);
	}

	/**
	 * Takes the price from the coins, or says so and takes nothing when they are too few.
	 */
	protected boolean spend(int price) {
		// A price equal to the coins is allowed; 500 from 500 leaves 0.
		if (price > Settings.money) {
			say("Not enough coins");
			return false;
		}
		Settings.money -= price;
		return true;
	}

	/**
	 * An exception from the store call is caught here, so the menu keeps running.
	 */
	protected void buy(String code) {
		try {
			game.getBase().tryToBuy(code);
		} catch (Exception e) {
		}
	}

	/**
	 * A touch released over the button it pressed gives that button, any other release null.
	 */
	protected abstract void released(Button b);

	@Override
	public void update(float deltaTime) {
		if (Gdx.input.isTouched()) {
			// Unprojected every frame while held, so touch keeps the last held point; the release
			// check uses it because no coordinates are read on release.
			cam.unproject(touch.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			// Only the first frame of a touch picks a button.
			if (!touching) {
				touching = true;
				pressed = null;
				// Every button under the point gets press(), but the last one in add order becomes
				// pressed.
				for (Button b : buttons) {
					if (b.contains(touch.x, touch.y)) {
						pressed = b;
						b.press();
					}
				}
			}
		} else if (touching) {
			touching = false;
			Button b = pressed;
			if (b != null) {
				b.unpress();
				// Sliding off the button before lifting cancels it.
				if (!b.contains(touch.x, touch.y)) {
					b = null;
				} else {
					game.getSoundPlayer().playSound(SoundIndex.BUTTON);
				}
			}
			// Called on every release, even with null, so a subclass can react to any touch.
			released(b);
		}
	}

	@Override
	public void present(float deltaTime) {
		money.setText("" + Settings.money);
		batch.setProjectionMatrix(cam.combined);
		batch.begin();
		root.draw(batch);
		batch.end();
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		batch.dispose();
	}
}
