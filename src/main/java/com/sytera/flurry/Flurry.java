package com.sytera.flurry;

/**
 * A service this game does not use; the activity returns null for it.
 */
public interface Flurry {
}
