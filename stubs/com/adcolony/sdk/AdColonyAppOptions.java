// Stand-in for the AdColony SDK's AdColonyAppOptions.
package com.adcolony.sdk;

public class AdColonyAppOptions {
    /**
     * Ignores the string, unlike AdColony, which keeps it in the options.
     */
    public AdColonyAppOptions setGDPRConsentString(String consent) {
        return this;
    }

    public AdColonyAppOptions setGDPRRequired(boolean required) {
        return this;
    }
}
