/*
 * Two static long timestamps shared by every caller in the process. Both read 0 until first set,
 * and nothing here compares or changes them by itself.
 */
package com.sytera.level;

/**
 * When the device was last unlocked and last turned its screen off, as times in milliseconds.
 */
public class AdScheduler {

    private static long lastAdTime = 0;
    private static long lastInterstitialTime = 0;

    public static void setLastAdTime(long time) {
        lastAdTime = time;
    }

    public static long getLastAdTime() {
        return lastAdTime;
    }

    public static void setLastInterstitialTime(long time) {
        lastInterstitialTime = time;
    }

    public static long getLastInterstitialTime() {
        return lastInterstitialTime;
    }
}
