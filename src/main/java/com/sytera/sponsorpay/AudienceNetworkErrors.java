/*
 * Turns an Audience Network AdError into the numeric load-failure code the ad adapters report,
 * telling no fill apart from every other error.
 */
package com.sytera.sponsorpay;

import com.facebook.ads.AdError;

public class AudienceNetworkErrors {

    // Maps an Audience Network error to the load-failure code passed to onAdLoadFailed: no fill
    // (1001) means no ad, code 3; network, too frequent, server and internal errors mean no ad is
    // ready this time, code 2.
    public static int loadFailureCode(AdError error) {
        // Compares error codes rather than AdError instances, so any error carrying the no-fill
        // code counts as no fill.
        return error.getErrorCode() == AdError.NO_FILL.getErrorCode() ? 3 : 2;
    }
}
