/*
 * Holds a slot's fields and remembers which image URL was stored for it in the given preferences.
 */
package com.sytera.ads;

import com.badlogic.gdx.Preferences;

/**
 * One advert slot: its id, the link a click opens, its image and whether it shows.
 */
public class Slot {

    public String slotid;
    public String adurl;
    public String imgurl;
    public boolean active;

    /**
     * True when the image saved for this slot came from another URL, or none was saved.
     */
    public boolean needToUpdate(Preferences prefs) {
        // Reads the key slotid + "img", the same key save writes, so after save this is false
        // until the slot's image URL changes.
        return !imgurl.equals(prefs.getString(slotid + "img", ""));
    }

    public void save(Preferences prefs) {
        prefs.putString(slotid + "img", imgurl);
    }
}
