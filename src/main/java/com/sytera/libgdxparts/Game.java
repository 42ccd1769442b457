/*
 * Runs a libGDX application that also takes the input: create installs this object as input
 * processor, catches the back key and builds the start screen. Each render first advances a locked
 * list of delayed transitions, then the current screen's own transitions, then updates the screen,
 * clears and presents it. setScreen replaces a screen and disposes the old one, while push and pop
 * stack screens and keep them alive. Lifecycle calls reach only the current screen.
 */
package com.sytera.libgdxparts;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.sytera.gdxutils.transitions.Transition;
import com.sytera.sound.SoundPlayer;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Runs the current screen: each frame the delayed transitions and the screen's transitions
 * advance, then the screen updates and presents. The virtual screen is 480 high and as wide as
 * the device's aspect ratio gives.
 */
public abstract class Game implements ApplicationListener, InputProcessor {

    /**
     * Physical rows of the display.
     */
    public static int ACTUAL_SCREEN_HEIGHT = 480;
    /**
     * Virtual size; the defaults hold until setScreenSize runs.
     */
    private static int screenWidth = 800;
    private static int screenHeight = 480;

    public AndroidActivityBase base;
    public Screen screen;
    public SoundPlayer soundPlayer;
    private final Stack<Screen> pushed = new Stack<Screen>();
    private final ArrayList<Transition> delayed = new ArrayList<Transition>();

    public Game(AndroidActivityBase base, SoundPlayer soundPlayer) {
        this.base = base;
        this.soundPlayer = soundPlayer;
    }

    public static void setScreenSize(boolean landscape, int w, int h) {
        ACTUAL_SCREEN_HEIGHT = h;
        screenHeight = 480;
        // Keeps the device aspect at a height of 480 in integer maths: 1920x1080 gives
        // 1920*480/1080 = 853 after truncation. h must be non-zero.
        screenWidth = w * screenHeight / h;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    public AndroidActivityBase getBase() {
        return base;
    }

    public SoundPlayer getSoundPlayer() {
        return soundPlayer;
    }

    public abstract Screen getStartScreen();

    public abstract void save();

    public abstract boolean scrolled(int amount);

    @Override
    public boolean scrolled(float amountX, float amountY) {
        // Only the vertical amount is used, cut to an int: 1.7 becomes 1.
        return scrolled((int) amountY);
    }

    public void setScreen(Screen screen) {
        // Needs a current screen, so call it only after create; the old screen is paused and
        // disposed before the switch.
        this.screen.pause();
        this.screen.dispose();
        this.screen = screen;
    }

    /**
     * Shows a screen over the current one, which popScreen returns to.
     */
    public void pushScreen(Screen screen) {
        // The covered screen is neither paused nor disposed; it gets no update or present until
        // popped.
        pushed.push(this.screen);
        this.screen = screen;
    }

    public void popScreen() {
        // With nothing pushed, the current screen stays; a screen left by popping is not disposed
        // here.
        if (!pushed.isEmpty()) {
            screen = pushed.pop();
        }
    }

    /**
     * Runs a transition on the game thread whatever the screen; safe to call from any thread.
     */
    public void addDelayed(Transition t) {
        synchronized (delayed) {
            delayed.add(t);
        }
    }

    @Override
    public void create() {
        Gdx.input.setInputProcessor(this);
        Gdx.input.setCatchBackKey(true);
        screen = getStartScreen();
    }

    @Override
    public void render() {
        float delta = Gdx.graphics.getDeltaTime();
        ArrayList<Transition> running;
        synchronized (delayed) {
            // Copied under the lock so other threads can add during the loop and a transition may
            // add more without breaking it; new ones start next frame.
            running = new ArrayList<Transition>(delayed);
        }
        for (Transition t : running) {
            if (t.update(delta)) {
                synchronized (delayed) {
                    delayed.remove(t);
                }
            }
        }
        // Delayed transitions run before the screen's, so one that changes screen decides which
        // screen updates this frame.
        screen.updateTransitions(delta);
        screen.update(delta);
        // Clears to opaque black before present draws.
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        screen.present(delta);
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void pause() {
        screen.pause();
    }

    @Override
    public void resume() {
        screen.resume();
    }

    @Override
    public void dispose() {
        screen.dispose();
    }
}
