package com.sytera.gdxutils.transitions.eases;

/**
 * Maps linear progress 0..1 to eased progress; subclasses give the IN curve.
 */
public abstract class Ease {

    public static enum Type {
        IN, OUT, IN_OUT
    }

    public Type type = Type.IN;

    protected abstract float in(float p);

    public float ease(float p) {
        switch (type) {
        case OUT:
            return 1 - in(1 - p);
        case IN_OUT:
            return p < 0.5f ? in(p * 2) / 2 : 1 - in((1 - p) * 2) / 2;
        default:
            return in(p);
        }
    }
}
