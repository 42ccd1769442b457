/*
 * AVInAppManager calls this after a purchase result and on restorePurchases.
 */
package com.sytera.libgdxparts;

/**
 * Told by the store side when purchases arrive, so the game can credit them.
 */
public interface InAppCallback {

    public void handleNewPurchases();
}
