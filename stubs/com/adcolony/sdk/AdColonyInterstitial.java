// Stand-in for the AdColony SDK's AdColonyInterstitial: show() only marks it shown.
package com.adcolony.sdk;

public class AdColonyInterstitial {
    public boolean shown;

    AdColonyInterstitial() {}

    public boolean show() {
        return shown = true;
    }
}
