/*
 * ease uses the subclass curve directly for IN and mirrors it for OUT.
 */
package com.sytera.gdxutils.transitions.eases;

/**
 * Maps linear progress 0..1 to eased progress; subclasses give the IN curve.
 */
public abstract class Ease {

    public static enum Type {
        IN, OUT
    }

    public Type type = Type.IN;

    protected abstract float in(float p);

    public float ease(float p) {
        switch (type) {
        case OUT:
            // e.g. with in(p) = p², OUT at p 0.5 gives 1 - 0.25 = 0.75.
            return 1 - in(1 - p);
        default:
            return in(p);
        }
    }
}
