/*
 * Forms a tree of entities in which each child's position and scale are multiplied into its
 * parent's. World values are found by walking up through the parents. draw walks down, passing the
 * offset and scale gathered so far to each child, so drawSelf always gets world values. A hidden
 * entity cuts off its whole subtree from drawing, and the base hit test only asks the children.
 * Subclasses draw by overriding drawSelf.
 */
package com.sytera.gdxutils;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;

/**
 * A scene node. Position and scale are relative to the parent; drawing and hit tests work in the
 * coordinates of the root the scene is drawn from.
 */
public class Entity {

    public float x, y;
    public float scaleX = 1, scaleY = 1;
    public boolean visible = true;
    public Entity parent;
    /**
     * Final list; change it through addChild and removeChild so each child's parent field stays in
     * step with it.
     */
    public final ArrayList<Entity> children = new ArrayList<Entity>();

    public void addChild(Entity e) {
        e.parent = this;
        children.add(e);
    }

    public void removeChild(Entity e) {
        if (children.remove(e)) {
            e.parent = null;
        }
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void setScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public void setScale(float scale) {
        setScale(scale, scale);
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getWorldX() {
        // Recursive: world x = parent's world x + local x times parent's world scale, e.g. a
        // parent at 100 with world scale 2 and a child x of 10 gives 120.
        return parent == null ? x : parent.getWorldX() + x * parent.getWorldScaleX();
    }

    public float getWorldY() {
        return parent == null ? y : parent.getWorldY() + y * parent.getWorldScaleY();
    }

    public float getWorldScaleX() {
        // The product of every scale up to the root.
        return parent == null ? scaleX : parent.getWorldScaleX() * scaleX;
    }

    public float getWorldScaleY() {
        return parent == null ? scaleY : parent.getWorldScaleY() * scaleY;
    }

    /**
     * Whether this and every parent are visible.
     */
    public boolean isShown() {
        // Checks the whole chain up to the root, whereas draw and contains test only each entity's
        // own flag on the way down.
        return visible && (parent == null || parent.isShown());
    }

    /**
     * A hidden entity contains nothing; otherwise a point is inside when one of its children holds it.
     */
    public boolean contains(float tX, float tY) {
        // Only this entity's own flag is checked; recursion stops at a hidden child, so a hidden
        // subtree never matches.
        if (!visible) {
            return false;
        }
        for (int i = 0; i < children.size(); i++) {
            if (children.get(i).contains(tX, tY)) {
                return true;
            }
        }
        return false;
    }

    public void draw(SpriteBatch batch) {
        // Starts from the parent's world transform, so any entity can be drawn alone at its true
        // place; a root starts at 0,0 with scale 1.
        float px = parent == null ? 0 : parent.getWorldX();
        float py = parent == null ? 0 : parent.getWorldY();
        float psx = parent == null ? 1 : parent.getWorldScaleX();
        float psy = parent == null ? 1 : parent.getWorldScaleY();
        draw(batch, px, py, psx, psy);
    }

    public void draw(SpriteBatch batch, float px, float py, float psx, float psy) {
        if (!visible) {
            return;
        }
        // Same formula as getWorldX, but worked out on the way down, so no child walks back up
        // through its parents.
        float wx = px + x * psx;
        float wy = py + y * psy;
        float wsx = psx * scaleX;
        float wsy = psy * scaleY;
        // Self first, then children, so children appear on top.
        drawSelf(batch, wx, wy, wsx, wsy);
        for (int i = 0; i < children.size(); i++) {
            children.get(i).draw(batch, wx, wy, wsx, wsy);
        }
    }

    protected void drawSelf(SpriteBatch batch, float wx, float wy, float wsx, float wsy) {
    }
}
