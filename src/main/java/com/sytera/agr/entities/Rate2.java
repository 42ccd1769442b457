/*
 * On Rate it opens the store page through the base and marks the game rated in Settings; either
 * button closes it.
 */
package com.sytera.agr.entities;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.sytera.agr.Settings;
import com.sytera.libgdxparts.Game;

/**
 * Asks for a rating and opens the game's page in the store.
 */
public class Rate2 extends Popup {

	public Rate2(OrthographicCamera cam, Game game) {
		super(cam, game, "Please rate us\nin the store!", "Rate", "Later");
	}

	@Override
	protected void clicked(int i) {
		if (i == 0) {
			game.getBase().openLink("com.vscar.grn", "");
			Settings.rated = true;
		}
		close();
	}
}
