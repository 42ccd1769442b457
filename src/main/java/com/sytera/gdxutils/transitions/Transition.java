/*
 * Keeps the elapsed time and, on each update, passes progress clamped to 0..1 to the subclass's
 * apply.
 */
package com.sytera.gdxutils.transitions;

/**
 * Something that plays out over a duration. Screens update all of theirs side by side each frame.
 */
public abstract class Transition {

    protected float duration = 0;
    private float time = 0;

    public void setDuration(float duration) {
        this.duration = duration;
    }

    /**
     * Advances by delta and returns true once the duration has passed.
     */
    public boolean update(float delta) {
        time += delta;
        // A duration of zero or less applies 1 at once and reports done; e.g. duration 2 and time
        // 0.5 give 0.25.
        apply(duration <= 0 ? 1 : Math.min(1, time / duration));
        return time >= duration;
    }

    protected abstract void apply(float progress);
}
