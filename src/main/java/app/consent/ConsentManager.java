/*
 * Holds a context and a consent listener, and answers every consent question with a fixed value:
 * the consent-required, under-age and EEA checks each return false. requestConsent stores the
 * listener and then checks that the privacy URL parses.
 */
package app.consent;

import android.content.Context;

import app.consent.listener.ConsentCallbacks;

import java.net.URL;

public class ConsentManager implements ConsentCallbacks {

    private static String publisherId = "YOUR_PUBLISHER_ID";
    private static String privacyUrl = "https://www.iubenda.com/privacy-policy/YOUR_POLICY_ID/full-legal";
    private static String marketUrl = "market://details?id=belvotro.equalizerp.pro";

    private ConsentCallbacks.IConsentChanged consentChangedListener;
    private Context context;

    public ConsentManager(Context context) {
        this.context = context;
    }

    public void register(ConsentCallbacks.IConsentChanged listener) {

    }


    public void requestConsent(final ConsentCallbacks.IConsentChanged iConsentChanged) {
            try {
                // The listener is stored before the URL is built, so it is kept even if parsing
                // fails. A MalformedURLException is rethrown unchecked through Lombok's
                // sneakyThrow, so callers see it without a throws clause.
                this.consentChangedListener = iConsentChanged;
                new URL(ConsentManager.privacyUrl);
            } catch (java.net.MalformedURLException e) {
                throw lombok.Lombok.sneakyThrow(e);
            }
    }

    public boolean isConsentRequired() {
        return false;
    }

    public boolean isUnderAge() {
        return false;
    }

    public boolean isEeaUser() {
        return false;
    }
}
