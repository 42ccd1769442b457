// Stand-in for the consent SDK's ConsentForm: loads and opens at once; closes only when a test calls answer().
package com.google.ads.consent;

import android.content.Context;

import java.net.URL;

public class ConsentForm {
    private static ConsentForm showing;
    private final ConsentFormListener listener;

    private ConsentForm(ConsentFormListener listener) {
        this.listener = listener;
    }

    public void load() {
        // Called at once, unlike the consent SDK, which first loads the form page.
        listener.onConsentFormLoaded();
    }

    public void show() {
        showing = this;
    }

    // Test hook: the user picks a status on the form on screen, which closes it
    public static void answer(ConsentStatus status) {
        ConsentForm form = showing;
        showing = null;
        form.listener.onConsentFormClosed(status, false);
    }

    public static class Builder {
        private ConsentFormListener listener;

        public Builder(Context context, URL privacyUrl) {}

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(listener);
        }
    }
}
