/*
 * Parallel arrays indexed by product: the codes, whether a product is bought once, the coins it
 * gives and a fallback price. All of them must keep the same order and length of eleven.
 */
package com.sytera.agr.inapp;

/**
 * Store products in the order BikeGame.testInAppPurchases reads them: six coin packs, the two
 * bundles (6, 7), the vehicles 9 (8) and 7 (9), and one product it does not test (10). managed
 * marks the products bought once; values are the coins each gives.
 */
public class InAppPurchases {

	public static final String[] codes = new String[] { "coins1", "coins2", "coins3", "coins4", "coins5", "coins6",
			"bundle1", "bundle2", "vehicle9", "vehicle7", "noads" };

	public static final boolean[] managed = new boolean[] { false, false, false, false, false, false, true, true, true,
			true, true };

	/**
	 * 0 for the two vehicles and the last product, which give no coins.
	 */
	public static final int[] values = new int[] { 5000, 15000, 40000, 100000, 250000, 600000, 20000, 60000, 0, 0, 0 };

	/**
	 * Price shown when the store gives none.
	 */
	public static final String[] defaultPrices = new String[] { "$0.99", "$1.99", "$3.99", "$7.99", "$14.99",
			"$29.99", "$2.99", "$6.99", "$1.99", "$1.99", "$1.99" };
}
