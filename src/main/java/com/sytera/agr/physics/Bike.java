package com.sytera.agr.physics;

import com.sytera.math.Point;

// Placeholder: filled by its own issue.
public class Bike {

	public float getFuel() {
		return 1;
	}

	public void setFuel() {
	}

	public void addHelmet() {
	}

	public void activateMagnet() {
	}

	public float getVelocity() {
		return 0;
	}

	public float getMaxVel() {
		return 1;
	}

	public int getBackFlipCount() {
		return 0;
	}

	public int getFrontFlipCount() {
		return 0;
	}

	public Point getRotatedOffset() {
		return new Point(0, 0);
	}

	public int getSuggestedControls() {
		return 1;
	}
}
