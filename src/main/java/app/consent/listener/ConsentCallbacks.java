/*
 * Container for the nested listener interface whose onChanged signals a consent change.
 */
package app.consent.listener;

public interface ConsentCallbacks {
    interface IConsentChanged {
        void onChanged();
    }
}
