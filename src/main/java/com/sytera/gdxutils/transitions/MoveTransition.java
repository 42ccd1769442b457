/*
 * On each apply, places an entity between a start and an end, with optional easing. The end
 * defaults to the entity's position at construction, so setEnd is needed for any real movement. If
 * no start is set, it is taken on the first apply.
 */
package com.sytera.gdxutils.transitions;

import com.sytera.gdxutils.Entity;
import com.sytera.gdxutils.transitions.eases.Ease;

/**
 * Moves an entity from a start to an end position. Without a start it moves from where the
 * entity is when the transition first runs.
 */
public class MoveTransition extends Transition {

    private final Entity entity;
    private Ease ease;
    private float startX, startY, endX, endY;
    private boolean hasStart = false;

    public MoveTransition(Entity entity) {
        this.entity = entity;
        endX = entity.x;
        endY = entity.y;
    }

    public void setEase(Ease ease) {
        this.ease = ease;
    }

    public void setStart(float x, float y) {
        startX = x;
        startY = y;
        hasStart = true;
    }

    public void setEnd(float x, float y) {
        endX = x;
        endY = y;
    }

    @Override
    protected void apply(float progress) {
        // Taken once: setStart sets hasStart, so later applies keep the first position instead of
        // starting from wherever the entity now is.
        if (!hasStart) {
            setStart(entity.x, entity.y);
        }
        float p = ease == null ? progress : ease.ease(progress);
        // e.g. start 0, end 100 and an eased p of 0.5 give 50.
        entity.setPosition(startX + (endX - startX) * p, startY + (endY - startY) * p);
    }
}
