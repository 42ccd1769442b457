package com.sytera.facebook;

/**
 * A service this game does not use; the activity returns null for it.
 */
public interface FacebookV3Interface {
}
