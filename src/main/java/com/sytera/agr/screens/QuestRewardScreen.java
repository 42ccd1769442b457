/*
 * Shows a quest's name and description centred on a panel, and closes on any released touch or the
 * back key, since released ignores which button it gets.
 */
package com.sytera.agr.screens;

import com.sytera.agr.Assets;
import com.sytera.agr.entities.Button;
import com.sytera.libgdxparts.Game;
import com.sytera.libgdxparts.Screen;
import com.sytera.text.AVTextObject;

/**
 * A completed quest's name and description over a panel. A touch, or the back key, returns to the
 * screen beneath: quests queued during a run are pushed over it and pop; one shown over another
 * screen returns to that screen.
 */
public class QuestRewardScreen extends MenuScreen {

	private final Screen previous;

	public QuestRewardScreen(Game game, String name, String description, Screen previous) {
		super(game, "Quest completed");
		this.previous = previous;
		sprite(Assets.newStuff.getTextureRegion("panel"), -200, -130);
		centre(text("", 0, 50), name);
		AVTextObject d = text("", 0, -20);
		// The scale is set before centring so the width used includes it.
		d.setScale(0.7f);
		centre(d, description);
	}

	@Override
	protected void released(Button b) {
		backPressed();
	}

	@Override
	public void backPressed() {
		// Frees this screen's batch before handing control back.
		dispose();
		if (previous instanceof GameScreen) {
			game.popScreen();
		} else {
			// Sets game.screen directly instead of going through setScreen.
			game.screen = previous;
		}
	}
}
