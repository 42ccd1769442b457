/*
 * Holds the follow-up rating popup and shows it on Yes; No opens an e-mail through the base, and
 * Later only closes.
 */
package com.sytera.agr.entities;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.sytera.libgdxparts.Game;

/**
 * Asks whether the player likes the game: yes leads on to the rating, no to a feedback e-mail.
 */
public class RateScreen extends Popup {

	private final Rate2 rate2;

	public RateScreen(OrthographicCamera cam, Game game, Rate2 rate2) {
		super(cam, game, "Do you like\nthe game?", "Yes", "No", "Later");
		this.rate2 = rate2;
	}

	@Override
	protected void clicked(int i) {
		if (i == 0) {
			// Only visibility changes here; rate2 is not added to any parent by this code.
			rate2.visible = true;
		} else if (i == 1) {
			game.getBase().openEmail("support@games.example", "Feedback");
		}
		close();
	}
}
