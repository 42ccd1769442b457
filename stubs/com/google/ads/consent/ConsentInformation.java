// Stand-in for the consent SDK's ConsentInformation: answers every time that the device is in the EEA and its status is unknown.
package com.google.ads.consent;

import android.content.Context;

public class ConsentInformation {
    private static final ConsentInformation instance = new ConsentInformation();

    public static ConsentInformation getInstance(Context context) {
        return instance;
    }

    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        listener.onConsentInfoUpdated(ConsentStatus.UNKNOWN);
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        return true;
    }

    /**
     * Discards the status, unlike the consent SDK, which saves it.
     */
    public void setConsentStatus(ConsentStatus status) {}
}
