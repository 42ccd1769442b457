/*
 * Wraps one ad slot as a scene entity that shows the texture DynamicAdLoader holds for that slot's
 * id, and opens the slot's link when clicked.
 */
package com.sytera.ads;

import com.sytera.gdxutils.AVSprite;
import com.sytera.gdxutils.Entity;
import com.sytera.gdxutils.Tintable;
import com.sytera.libgdxparts.Game;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class AVAdvert extends Entity implements Tintable {

    private AVSprite ad;
    private Slot slot;

    /**
     * Throws if the slot is null or no texture is registered yet for its id, so DynamicAdLoader
     * must have loaded that slot's image first.
     */
    public AVAdvert(Slot s) throws Exception {
        if (s == null) throw new Exception("slot is null");
        Texture theTexture = DynamicAdLoader.getTexture(s.slotid);
        if (theTexture == null) throw new Exception("texture is null");
        slot = s;
        ad = new AVSprite(new TextureRegion(theTexture));
        addChild(ad);
    }

    /**
     * Passes the slot's ad URL and slot id to the game's base for opening.
     */
    public void onClick(Game g){
        if(slot.adurl != ""){
            g.getBase().openLink(slot.adurl, slot.slotid);
        }
    }

    @Override
    public void setTint(float r, float g, float b, float a) {

    }

    public Slot getSlot() {
        return slot;
    }
}
