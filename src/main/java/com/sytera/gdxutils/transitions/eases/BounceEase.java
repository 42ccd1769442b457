/*
 * Works out the bounce on 1 - p as four parabolic arcs, each landing higher, then flips the
 * result. p 0 gives 0 and p 1 gives 1, so the OUT form lands bouncing.
 */
package com.sytera.gdxutils.transitions.eases;

/**
 * Bounces as it lands: the OUT curve is the default.
 */
public class BounceEase extends Ease {

    public BounceEase() {
        type = Type.OUT;
    }

    @Override
    protected float in(float p) {
        float t = 1 - p;
        float r;
        if (t < 1 / 2.75f) {
            r = 7.5625f * t * t;
        } else if (t < 2 / 2.75f) {
            t -= 1.5f / 2.75f;
            r = 7.5625f * t * t + 0.75f;
        } else if (t < 2.5f / 2.75f) {
            t -= 2.25f / 2.75f;
            r = 7.5625f * t * t + 0.9375f;
        } else {
            t -= 2.625f / 2.75f;
            r = 7.5625f * t * t + 0.984375f;
        }
        return 1 - r;
    }
}
