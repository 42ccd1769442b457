/*
 * Maps Ad Exchange load errors to the adapters' load-failure codes by deferring to the Mobile Ads
 * mapping, so both networks always agree.
 */
package com.sytera.sponsorpay;

public class AdExchangeErrors {

    // Ad Exchange errors are Google Mobile Ads error codes, mapped the same way.
    public static int loadFailureCode(int errorCode) {
        return MobileAdsErrors.loadFailureCode(errorCode);
    }
}
