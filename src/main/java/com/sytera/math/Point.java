/*
 * Mutable pair of float coordinates; the public fields are set directly.
 */
package com.sytera.math;

public class Point {

    public float x, y;

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
