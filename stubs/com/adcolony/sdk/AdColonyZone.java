// Stand-in for the AdColony SDK's AdColonyZone: unconfigured, so not rewarded.
package com.adcolony.sdk;

public class AdColonyZone {
    AdColonyZone() {}

    public boolean isRewarded() {
        return false;
    }
}
