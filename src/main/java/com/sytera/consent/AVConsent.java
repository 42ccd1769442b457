/*
 * Builds the ad consent form for a stored activity, loads it on the UI thread and shows it as soon
 * as loading finishes. When the form closes, the chosen status is saved to the consent information
 * and the base learns whether personalised ads were picked. SetupPrivacy must run before
 * PrepareConsentForm, because the builder, the listener and runOnUiThread all use the stored
 * activity.
 */
package com.sytera.consent;

import android.app.Activity;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.sytera.libgdxparts.AndroidActivityBase;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * The consent form: personalised or non-personalised ads, with the privacy policy linked. It is shown once
 * loaded, and the answer is stored through the base.
 */
public class AVConsent {

    private Activity activity;
    /**
     * Kept in a field so the listener, which runs later, can show the form built here; it is
     * assigned before load is posted, so it is set when onConsentFormLoaded fires.
     */
    private ConsentForm form;

    public void SetupPrivacy(Activity activity) {
        this.activity = activity;
    }

    public void PrepareConsentForm(final AndroidActivityBase base) {
        URL privacyUrl = null;
        try {
            privacyUrl = new URL("http://www.studio.example/privacy");
        } catch (MalformedURLException e) {
        }
        form = new ConsentForm.Builder(activity, privacyUrl).withListener(new ConsentFormListener() {
            @Override
            public void onConsentFormLoaded() {
                form.show();
            }

            @Override
            public void onConsentFormClosed(ConsentStatus status, Boolean userPrefersAdFree) {
                ConsentInformation.getInstance(activity).setConsentStatus(status);
                // Every status other than PERSONALIZED, such as non-personalised or unknown,
                // reports false.
                base.setGDPRConsent(status == ConsentStatus.PERSONALIZED);
            }
        }).withPersonalizedAdsOption().withNonPersonalizedAdsOption().build();
        // The game asks from its own thread; the form lives on the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                form.load();
            }
        });
    }
}
