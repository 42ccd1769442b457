/*
 * Shop screen before a run, with three consumables bought with coins, eight store products and a
 * Go button that starts the game screen. A consumable purchase spends coins through spend, raises
 * its Settings count and rebuilds the screen so the shown stock updates. Store buttons hand the
 * product code to buy.
 */
package com.sytera.agr.screens;

import com.sytera.agr.Assets;
import com.sytera.agr.Settings;
import com.sytera.agr.entities.Button;
import com.sytera.agr.inapp.InAppPurchases;
import com.sytera.libgdxparts.Game;

/**
 * Brace, magnet and fuel stock bought with coins, the coin packs and bundles of the store, and the
 * way into the run.
 */
public class ItemScreen extends MenuScreen {

	/**
	 * ICONS, PRICES, items and the stock array share index k (0 brace, 1 magnet, 2 fuel), and
	 * released relies on that order.
	 */
	private static final String[] ICONS = new String[] { "brace", "magnet", "fuelperk" };
	private static final int[] PRICES = new int[] { 500, 500, 300 };
	/**
	 * Coin packs 0-5 and the bundles 6 and 7.
	 */
	private static final int PACKS = 8;

	private final Button[] items = new Button[3], packs = new Button[PACKS];
	private final Button go;

	public ItemScreen(Game game) {
		super(game, "Items");
		int[] stock = new int[] { Settings.boughtBrace, Settings.boughtMagnet, Settings.boughtFuel };
		for (int k = 0; k < 3; k++) {
			// Three columns, 200 px apart, starting at the left edge.
			float x = k * 200 - right;
			sprite(Assets.hud.getTextureRegion(ICONS[k]), x + 15, 100);
			text("x" + stock[k], x + 95, 120);
			items[k] = button(Assets.shop, "button", "" + PRICES[k], x + 10, 10);
		}
		go = button(Assets.shop, "button", "Go", right - 190, 10);
		for (int i = 0; i < PACKS; i++) {
			// Two rows of four; for example, i = 5 is column 1, x = 200 - right, on the lower row
			// at y = -195.
			float x = i % 4 * 200 - right, y = i < 4 ? -95 : -195;
			packs[i] = button(Assets.purchases, "coinpack", "Buy", x + 5, y);
			text(InAppPurchases.values[i] + "\n" + game.getBase().getInAppPrice(InAppPurchases.codes[i],
					InAppPurchases.defaultPrices[i]), x + 100, y + 47).setScale(0.8f);
		}
	}

	@Override
	protected void released(Button b) {
		if (b == go) {
			game.setScreen(new GameScreen(game, false));
		}
		for (int k = 0; k < 3; k++) {
			// && skips spend unless this is the pressed button, so coins are taken only for that
			// item.
			if (b == items[k] && spend(PRICES[k])) {
				if (k == 0) {
					Settings.boughtBrace++;
				} else if (k == 1) {
					Settings.boughtMagnet++;
				} else {
					Settings.boughtFuel++;
				}
				// A new screen is built because the stock labels are only written in the
				// constructor.
				game.setScreen(new ItemScreen(game));
			}
		}
		for (int i = 0; i < PACKS; i++) {
			if (b == packs[i]) {
				buy(InAppPurchases.codes[i]);
			}
		}
	}

	@Override
	public void backPressed() {
		game.setScreen(new VehicleUpgradeScreen(game));
	}
}
