/*
 * Upgrade screen for Settings.currentBike. Each row reads that stat's level array and next price
 * from BikeStats, for stats 1 to 4. A purchase spends the price, raises the level in that array
 * directly and rebuilds the screen so the bars and price redraw.
 */
package com.sytera.agr.screens;

import com.sytera.agr.Assets;
import com.sytera.agr.BikeStats;
import com.sytera.agr.Settings;
import com.sytera.agr.entities.Button;
import com.sytera.libgdxparts.Game;

/**
 * The four stats of the current vehicle, one row each: name, level bars, the next level's price
 * and a plus button that buys it.
 */
public class VehicleUpgradeScreen extends MenuScreen {

	private final Button[] plus = new Button[4];
	private final Button go;

	public VehicleUpgradeScreen(Game game) {
		super(game, BikeStats.names[Settings.currentBike]);
		for (int s = 0; s < 4; s++) {
			// Rows 75 px apart, downward from y = 130.
			float y = 130 - s * 75;
			// BikeStats numbers stats from 1, while s counts from 0.
			int level = BikeStats.getStatLevels(s + 1)[Settings.currentBike];
			int price = BikeStats.getUpgradePrice(Settings.currentBike, s + 1);
			text(BikeStats.statNames[s], 15 - right, y + 10);
			for (int j = 0; j < BikeStats.MAX_LEVEL; j++) {
				sprite(Assets.shop.getTextureRegion(j < level ? "stat" : "statempty"), -220 + j * 45, y + 20);
			}
			// A negative price means the stat is at its top level, so "Max" is shown and the plus
			// button is hidden.
			text(price < 0 ? "Max" : "" + price, 30, y + 10);
			plus[s] = button(Assets.shop, "plus", "+", 200, y);
			plus[s].visible = price >= 0;
		}
		go = button(Assets.shop, "button", "Go", right - 190, -230);
	}

	@Override
	protected void released(Button b) {
		if (b == go) {
			game.setScreen(new ItemScreen(game));
		}
		for (int s = 0; s < 4; s++) {
			// The price is read again at release, and && skips spend unless this row's button was
			// released.
			if (b == plus[s] && spend(BikeStats.getUpgradePrice(Settings.currentBike, s + 1))) {
				BikeStats.getStatLevels(s + 1)[Settings.currentBike]++;
				game.setScreen(new VehicleUpgradeScreen(game));
			}
		}
	}

	@Override
	public void backPressed() {
		game.setScreen(new VehicleScreen(game));
	}
}
