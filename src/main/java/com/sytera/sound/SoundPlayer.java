/*
 * Game receives one at construction and returns it from getSoundPlayer; every sound is chosen by
 * an int id.
 */
package com.sytera.sound;

/**
 * Effects, one looping effect at a time per id, and background music by index.
 */
public interface SoundPlayer {

    public void loadSounds();

    public void playSound(int id);

    public void startLoop(int id);

    public void endLoop(int id);

    public void startBGM(int id);

    public void endBGM();
}
