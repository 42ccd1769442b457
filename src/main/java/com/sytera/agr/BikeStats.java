/*
 * Holds the vehicle tables as static arrays and the upgrade levels as shared mutable state, and
 * turns them into the values a run uses. Each getter scales a base value by 10 percent per level.
 * getUpgradePrice prices the next level from the level table and the vehicle's index.
 * getStatLevels maps stat numbers 1 to 4 onto the level arrays, so prices and getters read the
 * same state.
 */
package com.sytera.agr;

/**
 * Vehicle and upgrade tables. Index i of each vehicle table is vehicle i, as in
 * Settings.unlockedBike, whose length is the number of vehicles. stat1Level..stat4Level are the
 * upgrade levels of speed, power, grip and fuel tank, 0 to MAX_LEVEL, saved by Settings.
 */
public class BikeStats {

	/**
	 * Pixels per meter of the physics world.
	 */
	public static final float METER_RATIO = 30;
	/**
	 * Seconds an empty tank may keep rolling before the run ends.
	 */
	public static final float FUEL_ROLL_TIME = 3;
	/**
	 * Screen pixels from the left edge at which the camera holds the vehicle.
	 */
	public static final float GRAN_OFFSET = 250;
	/**
	 * When true, the vehicle drives itself with its suggested controls.
	 */
	public static final boolean AUTOPLAY = false;

	/**
	 * Every per-vehicle array here has this many entries, so adding a vehicle means extending all
	 * of them.
	 */
	public static final int VEHICLES = 19;

	public static final String[] names = new String[] { "Mobility Scooter", "Sofa", "Fish Truck", "Buggy", "Dodgem",
			"Sidecar", "Hand Car", "Tank", "Sports Car", "Wool", "Banana", "Shuttle", "Rocket", "Cat Car", "Lawnmower",
			"Dog Car", "Pirate", "Bowling", "Radioactive" };

	/**
	 * Coin price of each vehicle; 0 for the first and for those only the store unlocks (5, 7, 9, 12).
	 */
	public static final int[] prices = new int[] { 0, 1500, 3000, 5000, 7500, 0, 10000, 0, 15000, 0, 20000, 25000, 0,
			30000, 35000, 40000, 50000, 60000, 75000 };

	/**
	 * Top wheel speed in radians a second, motor torque, tyre friction and tank size in seconds of driving.
	 */
	public static final float[] speed = new float[] { 20, 22, 24, 28, 26, 30, 27, 24, 36, 30, 32, 38, 40, 33, 30, 34, 35,
			36, 38 };
	public static final float[] power = new float[] { 18, 20, 26, 24, 22, 28, 25, 40, 26, 30, 28, 32, 34, 30, 34, 32, 36,
			38, 40 };
	public static final float[] grip = new float[] { 0.9f, 0.9f, 1.0f, 1.1f, 1.0f, 1.1f, 1.2f, 1.4f, 1.1f, 1.2f, 1.1f,
			1.2f, 1.2f, 1.3f, 1.3f, 1.3f, 1.3f, 1.4f, 1.4f };
	public static final float[] fuel = new float[] { 30, 32, 35, 35, 38, 40, 40, 45, 40, 45, 45, 48, 50, 50, 52, 55, 55,
			58, 60 };

	/**
	 * Display names of stats 1 to 4, at indexes 0 to 3.
	 */
	public static final String[] statNames = new String[] { "Speed", "Power", "Grip", "Fuel" };
	public static final int MAX_LEVEL = 5;
	/**
	 * Price of the upgrade to level l + 1 is upgradePrices[l], times the vehicle's factor.
	 */
	public static final int[] upgradePrices = new int[] { 250, 600, 1200, 2500, 5000 };
	/**
	 * Each level adds this share of the vehicle's base value.
	 */
	private static final float STEP = 0.1f;

	/**
	 * Java starts every entry at 0, so a vehicle with no stored levels uses its base values.
	 */
	public static int[] stat1Level = new int[VEHICLES];
	public static int[] stat2Level = new int[VEHICLES];
	public static int[] stat3Level = new int[VEHICLES];
	public static int[] stat4Level = new int[VEHICLES];

	/**
	 * The level array of stat 1 to 4.
	 */
	public static int[] getStatLevels(int stat) {
		// Any number other than 1, 2 or 3 falls to the default branch and gets the fuel levels.
		switch (stat) {
		case 1:
			return stat1Level;
		case 2:
			return stat2Level;
		case 3:
			return stat3Level;
		default:
			return stat4Level;
		}
	}

	/**
	 * Coins for the next level of a stat, or -1 once it is at MAX_LEVEL.
	 */
	public static int getUpgradePrice(int bike, int stat) {
		int l = getStatLevels(stat)[bike];
		// Past this check l is below MAX_LEVEL, so upgradePrices[l] stays within its five entries.
		if (l >= MAX_LEVEL) {
			return -1;
		}
		// Each vehicle index adds a quarter to the price: vehicle 4 at level 2 costs 1200 * 2.0 =
		// 2400, and vehicle 3 at level 0 costs 250 * 1.75 = 437.5, cut to 437.
		return (int) (upgradePrices[l] * (1 + bike * 0.25f));
	}

	public static float getSpeed(int bike) {
		// Level 5 gives 1.5 times the base value, so vehicle 0 goes from 20 to 30.
		return speed[bike] * (1 + STEP * stat1Level[bike]);
	}

	public static float getPower(int bike) {
		return power[bike] * (1 + STEP * stat2Level[bike]);
	}

	public static float getGrip(int bike) {
		return grip[bike] * (1 + STEP * stat3Level[bike]);
	}

	public static float getFuel(int bike) {
		return fuel[bike] * (1 + STEP * stat4Level[bike]);
	}
}
