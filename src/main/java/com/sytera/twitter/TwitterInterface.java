package com.sytera.twitter;

/**
 * A service this game does not use; the activity returns null for it.
 */
public interface TwitterInterface {
}
