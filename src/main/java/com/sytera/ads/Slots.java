/*
 * A field-only holder for the parsed slot array, with no logic of its own.
 */
package com.sytera.ads;

/**
 * The slot list as the advert JSON holds it: {"slots":[{...}, ...]}.
 */
public class Slots {

    public Slot[] slots;
}
