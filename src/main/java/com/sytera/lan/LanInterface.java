package com.sytera.lan;

/**
 * A service this game does not use; the activity returns null for it.
 */
public interface LanInterface {
}
