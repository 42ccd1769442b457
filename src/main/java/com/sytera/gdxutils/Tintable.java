/*
 * Sets red, green, blue and alpha in one call; AVSprite implements it.
 */
package com.sytera.gdxutils;

public interface Tintable {

    public void setTint(float r, float g, float b, float a);
}
