/*
 * Full-screen variant of the slot advert: it shows the slot's loaded texture and opens the slot's
 * link on click. It also carries a close-button entity, and it limits hit testing to the ad image.
 */
package com.sytera.ads;

import com.sytera.gdxutils.AVSprite;
import com.sytera.gdxutils.Entity;
import com.sytera.gdxutils.Tintable;
import com.sytera.libgdxparts.Game;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class AVFullScreenAdvert extends Entity implements Tintable{


    private AVSprite ad;
    /**
     * Kept for callers to use; the constructor adds only the ad sprite as a child, not this
     * button.
     */
    public Entity closeButton;
    private Slot slot;
    /**
     * Fails the same way as the banner advert: a null slot or a missing texture for the slot id
     * throws before any field is set.
     */
    public AVFullScreenAdvert(Slot s, Entity close) throws Exception{
        if (s == null) throw new Exception("slot is null");
        Texture theTexture = DynamicAdLoader.getTexture(s.slotid);
        if (theTexture == null) throw new Exception("texture is null");
        slot = s;
        closeButton = close;
        ad = new AVSprite(new TextureRegion(theTexture));
        addChild(ad);
    }

    /**
     * Hit testing uses the sprite's bounds, so a touch counts only when it lands on the ad image
     * itself.
     */
    @Override
    public boolean contains(float tX, float tY) {
        return ad.contains(tX, tY);
    }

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
