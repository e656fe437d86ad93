/*
 * Keeps two app-wide on/off settings in the private SharedPreferences file "app.settings", with
 * each getter and setter pair sharing one key.
 */
package belvotro.equalizerp.data.prefs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import belvotro.equalizerp.data.settings.ToggleSettings;

public class SettingsStore implements ToggleSettings {

    private final Context context;

    public SettingsStore(Context context) {
        this.context = context;
    }

    /**
     * Looked up on every call instead of cached; the store holds only the context.
     */
    private SharedPreferences preferences() {
        return context.getSharedPreferences("app.settings", Context.MODE_PRIVATE);
    }

    @Override
    @SuppressLint("ApplySharedPref")
    public void setServiceEnabled(boolean enabled) {
        SharedPreferences.Editor editor = this.preferences().edit();
        editor.putBoolean("service.enabled", enabled);
        // commit writes synchronously before returning, hence the suppressed lint warning that
        // prefers apply.
        editor.commit();
    }

    @Override
    public boolean isAppsDialogHidden() {
        // Defaults to false, so the dialog shows until hidden is stored.
        return this.preferences().getBoolean("dialog.third.party.hidden", false);
    }

    @Override
    @SuppressLint("ApplySharedPref")
    public void setAppsDialogHidden(boolean hidden) {
        SharedPreferences.Editor editor = this.preferences().edit();
        editor.putBoolean("dialog.third.party.hidden", hidden);
        editor.commit();
    }

    @Override
    public boolean isServiceEnabled() {
        // Defaults to true, so the service counts as enabled until false is stored.
        return this.preferences().getBoolean("service.enabled", true);
    }
}
