/*
 * Draws a texture region as a scene entity. drawSelf tints the batch, draws at the world position
 * and scale that Entity hands down, applies rotation about the origin, then resets the colour.
 * Size comes from the region, and hit testing covers the scaled but unrotated box before asking
 * the children.
 */
package com.sytera.gdxutils;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Draws one texture region at its position, scaled and rotated (degrees) about its origin.
 */
public class AVSprite extends Entity implements Tintable {

    public TextureRegion region;
    public float rotation, originX, originY;
    /**
     * Tint parts start at 1, so an untinted sprite draws in the region's own colours; setAlpha
     * changes only a.
     */
    private float r = 1, g = 1, b = 1, a = 1;

    public AVSprite(TextureRegion region) {
        this.region = region;
    }

    public float getWidth() {
        return region.getRegionWidth();
    }

    public float getHeight() {
        return region.getRegionHeight();
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    public void setAlpha(float a) {
        this.a = a;
    }

    public float getAlpha() {
        return a;
    }

    @Override
    public void setTint(float r, float g, float b, float a) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
    }

    /**
     * Tests the unrotated bounds, then the children; a sprite that does not show contains nothing.
     */
    @Override
    public boolean contains(float tX, float tY) {
        if (!isShown()) {
            return false;
        }
        float wx = getWorldX(), wy = getWorldY();
        // Finds the opposite corner from the world scale; min and max keep the test right when a
        // negative scale flips the box, e.g. wx 100, width 50, scale -1 gives x2 50 and a range of
        // 50..100.
        float x2 = wx + getWidth() * getWorldScaleX(), y2 = wy + getHeight() * getWorldScaleY();
        if (tX >= Math.min(wx, x2) && tX <= Math.max(wx, x2) && tY >= Math.min(wy, y2) && tY <= Math.max(wy, y2)) {
            return true;
        }
        return super.contains(tX, tY);
    }

    @Override
    protected void drawSelf(SpriteBatch batch, float wx, float wy, float wsx, float wsy) {
        batch.setColor(r, g, b, a);
        batch.draw(region, wx, wy, originX, originY, getWidth(), getHeight(), wsx, wsy, rotation);
        // Reset to white so later draws in the same batch do not pick up this sprite's tint.
        batch.setColor(1, 1, 1, 1);
    }
}
