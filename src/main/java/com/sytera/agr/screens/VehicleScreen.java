/*
 * Vehicle picker over Settings.unlockedBike. index starts at the current bike and changes only
 * through the arrows; show redraws the name, price, lock, buttons and picture for it. Choose and
 * Buy share one spot, and show makes only one of them visible. Buying goes to the store for
 * vehicles in STORE_BIKES; otherwise it spends BikeStats.prices, saves the settings and refreshes
 * in place without rebuilding the screen.
 */
package com.sytera.agr.screens;

import com.sytera.agr.Assets;
import com.sytera.agr.BikeStats;
import com.sytera.agr.Settings;
import com.sytera.agr.entities.Button;
import com.sytera.agr.inapp.InAppPurchases;
import com.sytera.gdxutils.AVSprite;
import com.sytera.gdxutils.Entity;
import com.sytera.libgdxparts.Game;
import com.sytera.text.AVTextObject;
import com.sytera.texture.TextureManager;

/**
 * One vehicle at a time, previous and next wrapping round. A locked one is bought with coins, or
 * in the store for those only the store unlocks; an open one is chosen.
 */
public class VehicleScreen extends MenuScreen {

	/**
	 * The vehicles the store unlocks, with the products InAppPurchases.codes[6..9].
	 */
	private static final int[] STORE_BIKES = new int[] { 5, 12, 9, 7 };

	/**
	 * choose and buy sit at the same position; only their visibility tells them apart.
	 */
	private final Button prev, next, choose, buy;
	private final AVTextObject name, price;
	private final AVSprite lock, body, wheel1, wheel2;
	private int index = Settings.currentBike;

	public VehicleScreen(Game game) {
		super(game, "Vehicles");
		sprite(Assets.vehicleselect.getTextureRegion("panel"), -180, -90);
		Entity picture = new Entity();
		picture.setPosition(0, 20);
		// Scaling the group by 2 lets body and wheel offsets be given in unscaled units.
		picture.setScale(2);
		root.addChild(picture);
		// Regions stay null until show assigns them.
		body = new AVSprite(null);
		body.setPosition(-60, 0);
		wheel1 = new AVSprite(null);
		wheel1.setPosition(-60, -22);
		wheel2 = new AVSprite(null);
		wheel2.setPosition(16, -22);
		picture.addChild(body);
		picture.addChild(wheel1);
		picture.addChild(wheel2);
		lock = sprite(Assets.vehicleselect.getTextureRegion("lock"), 100, 90);
		name = text("", 0, 190);
		price = text("", 0, -135);
		prev = button(Assets.vehicleselect, "arrowleft", "<", -290, 5);
		next = button(Assets.vehicleselect, "arrowright", ">", 220, 5);
		choose = button(Assets.vehicleselect, "button", "Choose", right - 210, -230);
		buy = button(Assets.vehicleselect, "button", "Buy", right - 210, -230);
		show();
	}

	/**
	 * The index in InAppPurchases.codes of the product unlocking the shown vehicle, or -1.
	 */
	private int storeCode() {
		// For example, index 12 matches k = 1 and gives 7.
		for (int k = 0; k < STORE_BIKES.length; k++) {
			if (STORE_BIKES[k] == index) {
				return 6 + k;
			}
		}
		return -1;
	}

	private void show() {
		boolean open = Settings.unlockedBike[index];
		int code = storeCode();
		centre(name, BikeStats.names[index]);
		// An open vehicle shows nothing; a store vehicle shows its store price; others show their
		// coin price.
		centre(price, open ? "" : code < 0 ? BikeStats.prices[index] + " coins"
				: game.getBase().getInAppPrice(InAppPurchases.codes[code], InAppPurchases.defaultPrices[code]));
		lock.visible = !open;
		choose.visible = open;
		buy.visible = !open;
		TextureManager t = Assets.vehicles[index];
		body.region = t.getTextureRegion("body");
		wheel1.region = wheel2.region = t.getTextureRegion("wheel");
	}

	@Override
	protected void released(Button b) {
		int n = Settings.unlockedBike.length;
		if (b == prev || b == next) {
			// Stepping back by n - 1 keeps the value non-negative, since Java's % keeps the sign:
			// index 0 with prev gives n - 1.
			index = (index + (b == next ? 1 : n - 1)) % n;
			// Clears any earlier "Not enough coins".
			say("");
			show();
		} else if (b == choose) {
			Settings.currentBike = index;
			game.setScreen(new VehicleUpgradeScreen(game));
		} else if (b == buy) {
			int code = storeCode();
			if (code >= 0) {
				buy(InAppPurchases.codes[code]);
			} else if (spend(BikeStats.prices[index])) {
				Settings.unlockedBike[index] = true;
				Settings.save();
				show();
			}
		}
	}

	@Override
	public void backPressed() {
		game.setScreen(new LevelScreen(game));
	}
}
