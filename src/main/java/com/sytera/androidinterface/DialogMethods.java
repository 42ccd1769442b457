/*
 * Callbacks passed to the activity's dialog methods, one for each button.
 */
package com.sytera.androidinterface;

/**
 * What a dialog's two buttons do.
 */
public interface DialogMethods {

    public void yes();

    public void no();
}
