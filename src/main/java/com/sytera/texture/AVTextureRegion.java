/*
 * A libGDX texture region that carries the name it was built under; it serves for both atlas
 * entries and font glyphs.
 */
package com.sytera.texture;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class AVTextureRegion extends TextureRegion {

    public final String name;

    public AVTextureRegion(Texture texture, String name, int x, int y, int width, int height) {
        super(texture, x, y, width, height);
        this.name = name;
    }
}
