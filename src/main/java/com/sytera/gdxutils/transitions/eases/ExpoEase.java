/*
 * Exponential curve 2^(10(p-1)); returns exactly 0 at p 0 or below.
 */
package com.sytera.gdxutils.transitions.eases;

public class ExpoEase extends Ease {

    @Override
    protected float in(float p) {
        return p <= 0 ? 0 : (float) Math.pow(2, 10 * (p - 1));
    }
}
