/*
 * Keeps the game's saved progress in static fields and moves it between those fields, a libGDX
 * Preferences store named "WGR", and a flat JSON string. load() reads the store into the fields
 * and sets loaded; save() writes them back only once loaded is set, so a save before the first
 * load does nothing. getJSON() exports the same fields, and loadFromJSONString() writes such a
 * string into the store and then calls load() to refresh the fields. The per-bike stat arrays in
 * BikeStats travel through all three paths. In-app purchase counts live in a separate "WGR InApp"
 * store.
 */
package com.sytera.agr;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class Settings {

	public static enum Quality {
		LOW, MEDIUM, HIGH
	}


	/**
	 * Blocks save() until load() has run, so the startup defaults cannot overwrite stored
	 * progress.
	 */
	public static boolean loaded = false;
	public static Quality quality = Quality.LOW;
	/**
	 * Holds 19 entries and only index 0 starts true; load() and getJSON() skip index 0, so stored
	 * or imported data never locks the first bike.
	 */
	public static boolean[] unlockedBike = new boolean[] { true, false, false,
			false, false, false, false, false, false, false, false, false,
			false, false, false, false, false, false, false };
	/**
	 * Holds five entries and follows the same rule as unlockedBike: index 0 is never read from
	 * storage or exported.
	 */
	public static boolean[] unlockedLevel = new boolean[] { true, false, false,
			false, false, };
	public static int[] bestDistance = new int[] { 0, 0, 0, 0, 0 };

	/**
	 * Milliseconds from System.currentTimeMillis() at the last save; 0 means no save time is
	 * known, which makes loadFromJSONString accept any incoming data.
	 */
	public static long saveTime = 0;
	public static int level = 0;
	public static int money = 0;
	public static int totalMoney = 0;
	public static int finishes = 0;
	public static int currentBike = 0;
	/**
	 * These purchase counts start at 3, and boughtDouble starts at 0; load() keeps these values
	 * when the stored keys are missing.
	 */
	public static int boughtMagnet = 3;
	public static int boughtFuel = 3;
	public static int boughtBrace = 3;
	public static int boughtDouble = 0;
	public static int menuSlot = 1;
	public static int finishSlot = 1;
	public static int bigSlot = 1;
	public static int toBigShow = 3;
    public static int toRate = 3;
    public static boolean rated = false;
    public static boolean boughtResources = false;
    public static boolean boughtResources2 = false;
    public static boolean usedPerk = false;
    public static boolean completedShopTutorial = false;


	public static int braceUsed = 0;
	public static int magnetUsed = 0;
	public static int fuelUsed =   0;
	
	/**
	 * Neither save(), load() nor getJSON() touches this flag or loaded, so it is never persisted.
	 */
	public static boolean showAds;
    public static int opens = 0;



	/**
	 * Inverse of convertMetersToPixels; a round trip returns the input up to float rounding.
	 */
	public static float convertPixelsToMeters(float pos) {
		return pos / BikeStats.METER_RATIO;
	}

	public static float convertMetersToPixels(float distance) {
		return distance * BikeStats.METER_RATIO;
	}

    /**
     * Writes each field under its own key; each array element gets the array name plus its index
     * as its key.
     */
    public static void save() {
        if (loaded) {
            // Updating save time
            saveTime = System.currentTimeMillis();

            // The store name and the keys below must match those read in load(), or the values
            // come back as defaults.
            Preferences prefs = Gdx.app.getPreferences("WGR");

            prefs.putLong("saveTime", saveTime);
            prefs.putInteger("toRate", toRate);
            prefs.putInteger("opens", opens);
            prefs.putInteger("money", money);
            prefs.putInteger("totalMoney", totalMoney);
            prefs.putInteger("finishes", finishes);
            prefs.putInteger("level", level);

            prefs.putInteger("currentBike", currentBike);

            prefs.putInteger("braceUsed", braceUsed);
            prefs.putInteger("magnetUsed", magnetUsed);
            prefs.putInteger("fuelUsed", fuelUsed);

            prefs.putInteger("menuSlot", menuSlot);
            prefs.putInteger("finishSlot", finishSlot);
            prefs.putInteger("bigSlot", bigSlot);
            prefs.putInteger("toBigShow", toBigShow);

            prefs.putInteger("boughtMagnet", boughtMagnet);
            prefs.putInteger("boughtFuel", boughtFuel);
            prefs.putInteger("boughtBrace", boughtBrace);
            prefs.putInteger("boughtDouble", boughtDouble);

            prefs.putBoolean("rated", rated);
            prefs.putBoolean("boughtResources", boughtResources);
            prefs.putBoolean("boughtResources2", boughtResources2);
            prefs.putBoolean("usedPerk", usedPerk);
            prefs.putBoolean("completedShopTutorial", completedShopTutorial);

            int i;

            // Index i becomes its own key; for example, unlockedBike[2] is stored as
            // "unlockedBike2".
            for (i = 0; i < unlockedBike.length; i++) {
                prefs.putBoolean("unlockedBike" + i, unlockedBike[i]);
            }

            for (i = 0; i < unlockedLevel.length; i++) {
                prefs.putBoolean("unlockedLevel" + i, unlockedLevel[i]);
            }

            for (i = 0; i < BikeStats.stat1Level.length; i++) {
                prefs.putInteger("stat1Level" + i, BikeStats.stat1Level[i]);
            }

            for (i = 0; i < BikeStats.stat2Level.length; i++) {
                prefs.putInteger("stat2Level" + i, BikeStats.stat2Level[i]);
            }

            for (i = 0; i < BikeStats.stat3Level.length; i++) {
                prefs.putInteger("stat3Level" + i, BikeStats.stat3Level[i]);
            }

            for (i = 0; i < BikeStats.stat4Level.length; i++) {
                prefs.putInteger("stat4Level" + i, BikeStats.stat4Level[i]);
            }

            for (i = 0; i < bestDistance.length; i++) {
                prefs.putInteger("bestDistance" + i, bestDistance[i]);
            }

            // libGDX Preferences only persists the put calls once flush() runs.
            prefs.flush();
        }
    }


    /**
     * Builds a single-level JSON object by string concatenation, with every value quoted as text,
     * for example "money":"120". Unlike save(), it starts the unlocked arrays at index 1. saveTime
     * is exported as it stands, because this method does not refresh it.
     */
    public static String getJSON() {

        String json = "{";

        json += "\"saveTime\":\"" + saveTime + "\",";
        json += "\"toRate\":\"" + toRate + "\",";
        json += "\"opens\":\"" + opens + "\",";
        json += "\"money\":\"" + money + "\",";
        json += "\"totalMoney\":\"" + totalMoney + "\",";

        json += "\"currentBike\":\"" + currentBike + "\",";

        json += "\"menuSlot\":\"" + menuSlot + "\",";
        json += "\"finishSlot\":\"" + finishSlot + "\",";
        json += "\"bigSlot\":\"" + bigSlot + "\",";
        json += "\"toBigShow\":\"" + toBigShow + "\",";


        json += "\"braceUsed\":\"" + braceUsed + "\",";
        json += "\"magnetUsed\":\"" + magnetUsed + "\",";
        json += "\"fuelUsed\":\"" + fuelUsed + "\",";

        json += "\"boughtMagnet\":\"" + boughtMagnet + "\",";
        json += "\"boughtFuel\":\"" + boughtFuel + "\",";
        json += "\"boughtBrace\":\"" + boughtBrace + "\",";
        json += "\"boughtDouble\":\"" + boughtDouble + "\",";

        json += "\"finishes\":\"" + finishes + "\",";

        json += "\"level\":\"" + level + "\",";
        json += "\"rated\":\"" + rated + "\",";
        json += "\"boughtResources\":\"" + boughtResources + "\",";
        json += "\"boughtResources2\":\"" + boughtResources2 + "\",";
        json += "\"usedPerk\":\"" + usedPerk + "\",";
        json += "\"completedShopTutorial\":\"" + completedShopTutorial + "\",";

        int i;
        for (i = 1; i < unlockedBike.length; i++) {
            json += "\"unlockedBike" + i + "\":\"" + unlockedBike[i] + "\",";
        }

        for (i = 1; i < unlockedLevel.length; i++) {
            json += "\"unlockedLevel" + i + "\":\"" + unlockedLevel[i] + "\",";
        }

        for (i = 0; i < BikeStats.stat1Level.length; i++) {
            json += "\"stat1Level" + i + "\":\"" + BikeStats.stat1Level[i]
                    + "\",";
        }

        for (i = 0; i < BikeStats.stat2Level.length; i++) {
            json += "\"stat2Level" + i + "\":\"" + BikeStats.stat2Level[i]
                    + "\",";
        }

        for (i = 0; i < BikeStats.stat3Level.length; i++) {
            json += "\"stat3Level" + i + "\":\"" + BikeStats.stat3Level[i]
                    + "\",";
        }

        for (i = 0; i < BikeStats.stat4Level.length; i++) {
            json += "\"stat4Level" + i + "\":\"" + BikeStats.stat4Level[i]
                    + "\",";
        }

        for (i = 0; i < bestDistance.length; i++) {
            json += "\"bestDistance" + i + "\":\"" + bestDistance[i] + "\",";
        }


        // Drops the comma after the last pair; at least one pair is always written, so only that
        // comma is removed.
        json = json.substring(0, json.length() - 1);
        json += "}";

        return json;
    }

    /**
     * Parses only the flat form that getJSON() produces. Its keys and values contain no braces,
     * quotes, commas or colons, so stripping those and splitting is enough to recover the pairs.
     * Keys absent from the input keep their stored values.
     */
    public static void loadFromJSONString(String json) {

        Preferences prefs = Gdx.app.getPreferences("WGR");

        // Once braces and quotes are removed, "money":"120" becomes money:120.
        json = json.replace("{", "");
        json = json.replace("}", "");
        json = json.replace("\"", "");

        String[] vals = json.split(",");

        // Ignore data older than the local save
        if (saveTime != 0) {
            // With no local save time yet, any data is accepted; equal or newer times, or a
            // missing or malformed saveTime key, also pass.
            for (int i = 0; i < vals.length; i++) {
                try {
                    // An entry with no colon leaves entry[1] out of range, and the catch skips
                    // that entry.
                    String[] entry = vals[i].split(":");
                    String key = entry[0];
                    String value = entry[1];

                    if (key.equals("saveTime")) {
                        long time = Long.parseLong(value);
                        // The comparison uses the in-memory saveTime. For example, with a local
                        // 5000 and an incoming 4000 the method returns before touching the store;
                        // an incoming 6000 falls through to the import.
                        if (time < saveTime) {
                            return;
                        }
                    }
                } catch (Exception e) {
                    // Skip malformed entries
                }
            }
        }

        for (int i = 0; i < vals.length; i++) {
            try {
                String[] entry = vals[i].split(":");
                String key = entry[0];
                String value = entry[1];

                // The type is chosen from the text: "true" or "false" become booleans, and
                // anything else must parse as an int or the catch skips it.
                if (value.equals("true") || value.equals("false")){
                    boolean bVal = Boolean.parseBoolean(value);
                    prefs.putBoolean(key,bVal);
                } else {
                    int iVal = Integer.parseInt(value);
                    // Keys are stored exactly as given, so keys that load() never reads still land
                    // in the store.
                    prefs.putInteger(key, iVal);
                }
            } catch (Exception e) {
                // Skip malformed entries
            }
        }
        prefs.flush();
        // Copies the imported values into the fields and sets loaded, so a later save() can run.
        load();
    }

	/**
	 * Each scalar getter falls back to the field's current value, so missing keys keep the
	 * defaults or values already in memory. The arrays instead fall back to false or 0.
	 */
	public static void load() {
        Preferences prefs = Gdx.app.getPreferences("WGR");

        saveTime = prefs.getLong("saveTime", saveTime);

        toRate = prefs.getInteger("toRate", toRate);

        opens = prefs.getInteger("opens", opens);

        money = prefs.getInteger("money", money);
        totalMoney = prefs.getInteger("totalMoney", totalMoney);
        currentBike = prefs.getInteger("currentBike", currentBike);

        menuSlot =  prefs.getInteger("menuSlot", menuSlot);
        finishSlot =  prefs.getInteger("finishSlot", finishSlot);
        bigSlot =  prefs.getInteger("bigSlot", bigSlot);
        toBigShow =  prefs.getInteger("toBigShow", toBigShow);

        braceUsed =  prefs.getInteger("braceUsed", braceUsed);
        magnetUsed =  prefs.getInteger("magnetUsed", magnetUsed);
        fuelUsed =  prefs.getInteger("fuelUsed", fuelUsed);

        boughtMagnet = prefs.getInteger("boughtMagnet", boughtMagnet);
        boughtFuel = prefs.getInteger("boughtFuel", boughtFuel);
        boughtBrace = prefs.getInteger("boughtBrace", boughtBrace);
        boughtDouble = prefs.getInteger("boughtDouble", boughtDouble);

        finishes = prefs.getInteger("finishes", finishes);
        level = prefs.getInteger("level", level);

        rated = prefs.getBoolean("rated", rated);
        boughtResources = prefs.getBoolean("boughtResources", boughtResources);
        boughtResources2 = prefs.getBoolean("boughtResources2", boughtResources2);
        usedPerk = prefs.getBoolean("usedPerk", usedPerk);
        completedShopTutorial = prefs.getBoolean("completedShopTutorial", completedShopTutorial);

        int i;
        // Starts at 1 so index 0 stays true whatever the store holds.
        for (i = 1; i < unlockedBike.length; i++) {
            unlockedBike[i] = prefs.getBoolean("unlockedBike" + i, false);
        }

        for (i = 1; i < unlockedLevel.length; i++) {
            unlockedLevel[i] = prefs
                    .getBoolean("unlockedLevel" + i, false);
        }

        // The array lengths come from BikeStats, so save() and load() use the same keys as long as
        // those lengths do not change between runs.
        for (i = 0; i < BikeStats.stat1Level.length; i++) {
            BikeStats.stat1Level[i] = prefs.getInteger("stat1Level" + i,  0);
        }

        for (i = 0; i < BikeStats.stat2Level.length; i++) {
            BikeStats.stat2Level[i] = prefs.getInteger("stat2Level" + i,  0);
        }

        for (i = 0; i < BikeStats.stat3Level.length; i++) {
            BikeStats.stat3Level[i] = prefs.getInteger("stat3Level" + i,  0);
        }

        for (i = 0; i < BikeStats.stat4Level.length; i++) {
            BikeStats.stat4Level[i] = prefs.getInteger("stat4Level" + i,  0);
        }

        for (i = 0; i < bestDistance.length; i++) {
            bestDistance[i] = prefs.getInteger("bestDistance" + i,  0);
        }

        // Set only after every field is read, so save() can never write a half-loaded state.
        loaded = true;

    }


    /**
     * Reads from the "WGR InApp" store, separate from the progress data, keyed by product id; it
     * returns 0 for a product never recorded.
     */
    public int getAmountPurchased(String productId) {
        int amount = 0;

        Preferences prefs = Gdx.app.getPreferences("WGR InApp");

        amount =  prefs.getInteger(productId, 0);

        return amount;
    }

    /**
     * Replaces the stored count rather than adding to it, and flushes at once.
     */
    public void setAmountPurchased(String productId, int amount) {
        Preferences prefs = Gdx.app.getPreferences("WGR InApp");

        prefs.putInteger(productId, amount);
        prefs.flush();

    }



}
