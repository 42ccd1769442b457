/*
 * Level selection: each card reads Settings.unlockedLevel and bestDistance when the screen is
 * built. released either sets Settings.level and moves to VehicleScreen, or spends the card's
 * price, unlocks the level and rebuilds the screen to redraw the card.
 */
package com.sytera.agr.screens;

import com.sytera.agr.Assets;
import com.sytera.agr.BikeGame;
import com.sytera.agr.Settings;
import com.sytera.agr.entities.Button;
import com.sytera.libgdxparts.Game;

/**
 * The five levels, three cards above and two below. A locked card shows its price and a touch
 * unlocks it when the coins suffice; an open card shows the best distance and a touch chooses it.
 */
public class LevelScreen extends MenuScreen {

	/**
	 * NAMES, PRICES and cards share the level index used by Settings.level and the "level" + i
	 * regions.
	 */
	private static final String[] NAMES = new String[] { "Countryside", "Arctic", "Mountains", "Volcano", "City" };
	private static final int[] PRICES = new int[] { 0, 2500, 5000, 10000, 20000 };

	private final Button[] cards = new Button[5];

	public LevelScreen(Game game) {
		super(game, "Choose a level");
		for (int i = 0; i < 5; i++) {
			// Card i's bottom left; the top row is centred across three cards, the bottom across two.
			float x = i % 3 * 240 - (i < 3 ? 350 : 230), y = i < 3 ? 50 : -150;
			cards[i] = button(Assets.levelSelect, "level" + i, NAMES[i], x, y);
			boolean open = Settings.unlockedLevel[i];
			text(open ? "Best " + Settings.bestDistance[i] + "m" : PRICES[i] + " coins", x + 10, y - 35);
			if (!open) {
				sprite(Assets.levelSelect.getTextureRegion("lock"), x + 155, y + 75);
			}
		}
	}

	@Override
	protected void released(Button b) {
		for (int i = 0; i < 5; i++) {
			if (b == cards[i]) {
				if (Settings.unlockedLevel[i]) {
					Settings.level = i;
					game.setScreen(new VehicleScreen(game));
				} else if (spend(PRICES[i])) {
					Settings.unlockedLevel[i] = true;
					game.setScreen(new LevelScreen(game));
				}
			}
		}
	}

	@Override
	public void backPressed() {
		((BikeGame) game).endGame();
	}
}
