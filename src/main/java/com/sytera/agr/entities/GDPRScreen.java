/*
 * A two-button popup that passes its answer to the platform base as consent and then removes
 * itself.
 */
package com.sytera.agr.entities;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.sytera.agr.screens.GameScreen;
import com.sytera.libgdxparts.Game;

/**
 * Asks whether adverts may be personalised; the answer is stored through the base.
 */
public class GDPRScreen extends Popup {

	public GDPRScreen(GameScreen gameScreen, int advertHeight, OrthographicCamera cam, Game game) {
		super(cam, game, "May we show ads\npicked for you?", "Yes", "No");
	}

	@Override
	protected void clicked(int i) {
		// Button 0 is Yes, so consent is true only for it.
		game.getBase().setGDPRConsent(i == 0);
		close();
	}
}
