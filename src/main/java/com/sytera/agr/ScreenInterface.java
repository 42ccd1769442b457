/*
 * Lets callers hand a float time value to stopTime.
 */
package com.sytera.agr;

public interface ScreenInterface
{

	public void stopTime(float time);

}
