// Stand-in for the store's billing service: knows each product's purchase count (kept in the app's data, so a new
// install knows none) and gives no prices. It answers unpaid: a purchase flow stays open until a test calls pay()
// or cancel(), which end it and return its result to the activity.
package com.android.billingclient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.lang.reflect.Method;

public class BillingClient {
    private static BillingClient open;
    private final SharedPreferences store;
    private Activity activity;
    private String sku;
    private int requestCode;

    public BillingClient(Context context) {
        store = context.getSharedPreferences("billing", 0);
    }

    public String getPrice(String sku) {
        return null;
    }

    public int getPurchaseCount(String sku) {
        return store.getInt(sku, 0);
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode) {
        this.activity = activity;
        this.sku = sku;
        this.requestCode = requestCode;
        open = this;
    }

    // Test hooks: the user pays for, or backs out of, the open purchase flow
    public static void pay() {
        open.store.edit().putInt(open.sku, open.getPurchaseCount(open.sku) + 1).commit();
        end(Activity.RESULT_OK);
    }

    public static void cancel() {
        end(Activity.RESULT_CANCELED);
    }

    private static void end(int result) {
        BillingClient c = open;
        open = null;
        try {
            Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            m.setAccessible(true);
            m.invoke(c.activity, c.requestCode, result, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
