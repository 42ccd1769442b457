/*
 * Turns a Unity Ads error into the load-failure code the Unity adapters report; unlike the other
 * networks, most errors here count as no ad.
 */
package com.sytera.sponsorpay;

import com.unity3d.ads.UnityAds;

public class UnityAdsErrors {

    // Maps a Unity Ads error to the load-failure code passed to onAdLoadFailed
    public static int loadFailureCode(UnityAds.UnityAdsError error) {
        // Only INVALID_ARGUMENT maps to code 2. Every other error, including null, maps to 3.
        if (error == UnityAds.UnityAdsError.INVALID_ARGUMENT) {
            return 2;
        } else {
            return 3;
        }
    }
}
