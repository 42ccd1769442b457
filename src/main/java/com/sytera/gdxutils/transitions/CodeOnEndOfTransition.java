/*
 * Wraps a DelayedCode as a transition whose apply runs it the first time progress reaches 1.
 */
package com.sytera.gdxutils.transitions;

/**
 * Runs its code once, when its duration has passed (at the next update for a duration of 0).
 */
public class CodeOnEndOfTransition extends Transition {

    private final DelayedCode code;
    private boolean done = false;

    public CodeOnEndOfTransition(DelayedCode code) {
        this.code = code;
    }

    @Override
    protected void apply(float progress) {
        // done stops a second run, because update keeps applying 1 whenever it is called after the
        // end.
        if (progress >= 1 && !done) {
            done = true;
            code.codeToRun();
        }
    }
}
