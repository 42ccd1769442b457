/*
 * Base class holding the game and a per-screen list of transitions. Subclasses supply the frame
 * and lifecycle methods that Game calls, plus backPressed.
 */
package com.sytera.libgdxparts;

import com.sytera.gdxutils.transitions.Transition;

import java.util.ArrayList;

/**
 * One screen of the game. Game calls update then present every frame, after the screen's
 * transitions have advanced.
 */
public abstract class Screen {

    protected final Game game;
    /**
     * Unlike Game's delayed list this has no lock, so only the game thread should touch it; other
     * threads go through Game.addDelayed.
     */
    private final ArrayList<Transition> transitions = new ArrayList<Transition>();

    public Screen(Game game) {
        this.game = game;
    }

    public abstract void update(float deltaTime);

    public abstract void present(float deltaTime);

    public abstract void pause();

    public abstract void resume();

    public abstract void dispose();

    public abstract void backPressed();

    public void addTransition(Transition t) {
        transitions.add(t);
    }

    /**
     * Advances every transition side by side and drops the finished ones. Runs over a copy, so a
     * transition's code may add transitions or change the screen.
     */
    public void updateTransitions(float deltaTime) {
        ArrayList<Transition> running = new ArrayList<Transition>(transitions);
        for (Transition t : running) {
            if (t.update(deltaTime)) {
                // A transition added during this pass is not in the copy, so it first updates next
                // frame.
                transitions.remove(t);
            }
        }
    }
}
