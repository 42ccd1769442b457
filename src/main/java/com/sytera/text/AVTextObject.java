/*
 * Draws multi-line text from an AVFont as a scene entity, placing each glyph by the font's
 * metrics, the entity's world position and scale, and the tint colour. getWidth and drawSelf walk
 * the same per-character advance rules, so the measured width matches what is drawn. space and
 * spacing are static, so changing either one changes every text object at once.
 */
package com.sytera.text;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.sytera.gdxutils.Entity;
import com.sytera.gdxutils.Tintable;

/**
 * A line (or lines, split on '\n') of text in an AVFont. Its position is the bottom left of the
 * first line. A space advances by the shared space width, and every glyph by its own advance plus
 * the shared spacing.
 */
public class AVTextObject extends Entity implements Tintable {

    /**
     * The advance, in unscaled pixels, for a space or for any character the font lacks; neither
     * case draws anything.
     */
    private static int space = 12;
    private static int spacing = 0;

    private final AVFont font;
    private String text;
    private float r = 1, g = 1, b = 1, a = 1;

    public static void setSpace(int s) {
        space = s;
    }

    public static void setSpacing(int s) {
        spacing = s;
    }

    public AVTextObject(AVFont font, String text) {
        this.font = font;
        this.text = text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Example: with space 12 and spacing 0, the line "a b", where 'a' has xadvance 10 and 'b' has
     * 11, measures 10 + 12 + 11 = 33.
     */
    private float lineWidth(String line) {
        float w = 0;
        for (int i = 0; i < line.length(); i++) {
            AVFont.Glyph gl = font.getGlyph(line.charAt(i));
            if (line.charAt(i) == ' ' || gl == null) {
                w += space;
            } else {
                w += gl.xadvance + spacing;
            }
        }
        return w;
    }

    /**
     * The width of the widest line, unscaled.
     */
    public float getWidth() {
        float w = 0;
        // split drops trailing empty strings, so a final newline adds no line, and empty text
        // gives a single empty line of width 0.
        for (String line : text.split("\n")) {
            w = Math.max(w, lineWidth(line));
        }
        return w;
    }

    /**
     * The height of one line only, even when the text holds several lines.
     */
    public float getHeight() {
        return font.lineHeight;
    }

    @Override
    public void setTint(float r, float g, float b, float a) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
    }

    @Override
    protected void drawSelf(SpriteBatch batch, float wx, float wy, float wsx, float wsy) {
        batch.setColor(r, g, b, a);
        String[] lines = text.split("\n");
        for (int l = 0; l < lines.length; l++) {
            float top = font.lineHeight - l * (font.lineHeight + font.lineSpacing);
            float cx = 0;
            for (int i = 0; i < lines[l].length(); i++) {
                AVFont.Glyph gl = font.getGlyph(lines[l].charAt(i));
                if (lines[l].charAt(i) == ' ' || gl == null) {
                    cx += space;
                    continue;
                }
                // BMFont y offsets are measured down from the line top, so the glyph's bottom is
                // the top minus its offset and its height.
                float gy = top - gl.yoffset - gl.region.getRegionHeight();
                batch.draw(gl.region, wx + (cx + gl.xoffset) * wsx, wy + gy * wsy,
                        gl.region.getRegionWidth() * wsx, gl.region.getRegionHeight() * wsy);
                cx += gl.xadvance + spacing;
            }
        }
        // Resets the batch colour so the tint does not carry over into whatever the batch draws
        // next.
        batch.setColor(1, 1, 1, 1);
    }
}
