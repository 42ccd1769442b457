/*
 * Loads a bitmap font from a glyph image and its BMFont xml. Every character gets a region of one
 * shared, linearly filtered texture, and the regions are kept in a map for lookup by character.
 * lineHeight comes from the common element, and AVTextObject combines it with lineSpacing and each
 * glyph's offsets and advance to lay text out.
 */
package com.sytera.text;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.utils.XmlReader;
import com.sytera.texture.AVTextureRegion;

import java.util.HashMap;

/**
 * A bitmap font: a png of glyphs and its BMFont xml (info, common, chars). lineSpacing is added
 * between lines.
 */
public class AVFont {

    public static class Glyph {
        public AVTextureRegion region;
        /**
         * Pixel metrics from the xml: the offsets shift the drawn region away from the pen
         * position, and xadvance moves the pen on to the next glyph.
         */
        public int xoffset, yoffset, xadvance;
    }

    public final int lineHeight;
    public final int lineSpacing;
    private final HashMap<Character, Glyph> glyphs = new HashMap<Character, Glyph>();

    public AVFont(String png, String xml, int lineSpacing) {
        this.lineSpacing = lineSpacing;
        Texture texture = new Texture(Gdx.files.internal(png));
        texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        XmlReader.Element root = new XmlReader().parse(Gdx.files.internal(xml));
        lineHeight = root.getChildByName("common").getIntAttribute("lineHeight");
        for (XmlReader.Element e : root.getChildByName("chars").getChildrenByName("char")) {
            Glyph g = new Glyph();
            // The id is cast to char, so ids above 65535 wrap around, and a later char with the
            // same id replaces the earlier one in the map.
            char c = (char) e.getIntAttribute("id");
            // The region is named after the character itself, as a one-character string.
            g.region = new AVTextureRegion(texture, String.valueOf(c), e.getIntAttribute("x"), e.getIntAttribute("y"),
                    e.getIntAttribute("width"), e.getIntAttribute("height"));
            g.xoffset = e.getIntAttribute("xoffset");
            g.yoffset = e.getIntAttribute("yoffset");
            g.xadvance = e.getIntAttribute("xadvance");
            glyphs.put(c, g);
        }
    }

    /**
     * Null for a character the font lacks.
     */
    public Glyph getGlyph(char c) {
        return glyphs.get(c);
    }
}
