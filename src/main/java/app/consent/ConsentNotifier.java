/*
 * Passes a change notice on to a consent listener, if one was supplied at construction.
 */
package app.consent;

import com.google.ads.consent.ConsentInformation;

import app.consent.listener.ConsentCallbacks;

class ConsentNotifier {
    final ConsentManager consentManager;
    final ConsentCallbacks.IConsentChanged listener;


    ConsentNotifier(ConsentManager consentManager, ConsentCallbacks.IConsentChanged listener,
                    ConsentInformation consentInformation) {
        this.consentManager = consentManager;
        this.listener = listener;
    }

    public void notifyChanged(String str) {
        // With a null listener nothing happens; otherwise onChanged runs on the caller's thread.
        if (listener != null) {
            listener.onChanged();
        }
    }
}
