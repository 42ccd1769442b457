package com.sytera.inapp;

import android.app.Activity;
import android.content.Intent;

import com.sytera.libgdxparts.InAppCallback;

// Placeholder: filled by its own issue.
public class AVInAppManager {

    public AVInAppManager(Activity activity) {
    }

    public void requestPurchase(String id) {
    }

    public int getAmountPurchased(String id) {
        return 0;
    }

    public String getInAppPrice(String id) {
        return null;
    }

    public void setCallback(InAppCallback callback) {
    }

    public void restorePurchases() {
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
