/*
 * Single-method callback taking one String, file, when loading finishes.
 */
package com.sytera.googleplay;

/**
 * Told when saved game data has been loaded.
 */
public interface LoadHandler {

    public void onLoad(String file);
}
