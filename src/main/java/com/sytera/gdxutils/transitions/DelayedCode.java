/*
 * Code that CodeOnEndOfTransition runs once its time is up.
 */
package com.sytera.gdxutils.transitions;

public interface DelayedCode {

    public void codeToRun();
}
