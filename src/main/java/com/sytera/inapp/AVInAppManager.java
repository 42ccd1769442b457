/*
 * Hands purchases, counts and prices to a BillingClient built for the activity. A purchase flow
 * started with REQUEST_CODE returns through onActivityResult, which then calls the callback's
 * handleNewPurchases, the same path restorePurchases takes. setCallback must run before either of
 * these, since the callback is used without a check.
 */
package com.sytera.inapp;

import android.app.Activity;
import android.content.Intent;

import com.android.billingclient.BillingClient;
import com.sytera.libgdxparts.InAppCallback;

/**
 * The store side of the game: purchases go through the billing service, whose counts are what the store
 * knows; the game reconciles its own records with them through the callback.
 */
public class AVInAppManager {

    /**
     * Tells this manager's results apart from others in onActivityResult.
     */
    private static final int REQUEST_CODE = 10001;
    private final Activity activity;
    private final BillingClient billing;
    private InAppCallback callback;

    public AVInAppManager(Activity activity) {
        this.activity = activity;
        billing = new BillingClient(activity);
    }

    public void requestPurchase(String id) {
        billing.launchPurchaseFlow(activity, id, REQUEST_CODE);
    }

    public int getAmountPurchased(String id) {
        return billing.getPurchaseCount(id);
    }

    public String getInAppPrice(String id) {
        return billing.getPrice(id);
    }

    public void setCallback(InAppCallback callback) {
        this.callback = callback;
    }

    public void restorePurchases() {
        callback.handleNewPurchases();
    }

    /**
     * A purchase flow returns here, paid or not; the game then credits whatever the store newly knows.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // false tells the caller the result was not this manager's.
        if (requestCode != REQUEST_CODE) {
            return false;
        }
        // Runs for any result code, including a cancelled purchase.
        restorePurchases();
        return true;
    }
}
