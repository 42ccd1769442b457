/*
 * Loads one texture atlas at construction. The png becomes a single linearly filtered texture, and
 * each SubTexture element of the xml becomes a named region of that texture. The regions are kept
 * in a map for lookup by name.
 */
package com.sytera.texture;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.utils.XmlReader;

import java.util.HashMap;

/**
 * One atlas: a png and an xml listing its named regions
 * (&lt;SubTexture name x y width height/&gt;).
 */
public class TextureManager {

    private final Texture texture;
    private final HashMap<String, AVTextureRegion> regions = new HashMap<String, AVTextureRegion>();

    public TextureManager(String png, String xml) {
        texture = new Texture(Gdx.files.internal(png));
        texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        XmlReader.Element root = new XmlReader().parse(Gdx.files.internal(xml));
        // Only direct children of the root named SubTexture are read, and when a name repeats, the
        // last region listed wins.
        for (XmlReader.Element e : root.getChildrenByName("SubTexture")) {
            String name = e.getAttribute("name");
            regions.put(name, new AVTextureRegion(texture, name, e.getIntAttribute("x"), e.getIntAttribute("y"),
                    e.getIntAttribute("width"), e.getIntAttribute("height")));
        }
    }

    /**
     * Null when the atlas has no region of that name.
     */
    public AVTextureRegion getTextureRegion(String name) {
        return regions.get(name);
    }
}
