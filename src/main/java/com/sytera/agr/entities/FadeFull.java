/*
 * Passes full opacity as the maximum, so fadeIn ends at alpha 1.
 */
package com.sytera.agr.entities;

/**
 * A Fade that turns the whole screen black.
 */
public class FadeFull extends Fade {

	public FadeFull() {
		super(1);
	}
}
