/*
 * Turns a Google Mobile Ads error code into the load-failure code the adapters report; Ad Exchange
 * reuses the same mapping.
 */
package com.sytera.sponsorpay;

public class MobileAdsErrors {

    // Maps a Google Mobile Ads error code to the load-failure code passed to onAdLoadFailed:
    // no fill (3) means no ad, code 3; internal (0), invalid request (1) and network (2) errors
    // mean no ad is ready this time, code 2.
    public static int loadFailureCode(int errorCode) {
        // Any other code, including ones not listed above, falls to 2.
        return errorCode == 3 ? 3 : 2;
    }
}
