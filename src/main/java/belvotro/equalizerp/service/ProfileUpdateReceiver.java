/*
 * Applies profile edit broadcasts to the service's cached profile, then saves it through the
 * service's view model. The balance, amplify, band and auto gain actions each change one field.
 * The plain update action reloads the preset and notification text instead. Edits only take effect
 * once the service has registered this receiver and observed a non-null preset.
 */
package belvotro.equalizerp.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Objects;

class ProfileUpdateReceiver extends BroadcastReceiver {

    final ForegroundService service;

    ProfileUpdateReceiver(ForegroundService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null action, or a cached profile that is still null, throws NullPointerException,
        // which is logged, and nothing is saved for that broadcast.
        try {

            switch (Objects.requireNonNull(intent.getAction())) {
                case "profile.list.update.balance":
                    service.profile.setBalance(
                            intent.getIntExtra(
                                    "param.profile.list.balance", 0));
                    break;
                case "profile.list.update.amplify":
                    service.profile.setAmplify(
                            intent.getIntExtra(
                                    "param.profile.list.amplify", 0));
                    break;
                case "profile.list.update.band.value":
                    service.profile.setBand(
                            intent.getIntExtra("param.profile.list.band.index", 0),
                            intent.getIntExtra("param.profile.list.band.value", 0));
                    break;
                case "profile.list.update.auto_gain.value":
                    service.profile.setAutoGain(
                            intent.getBooleanExtra(
                                    "param.profile.list.auto.gain.value", true));
                    break;
                case "profile.list.update":
                    service.getViewModel().loadCurrentPreset();
                    service.getViewModel().loadNotificationText();
                    break;
            }

            // Runs after every case, including the reload action and unmatched actions, so the
            // cached profile is saved even when no field changed.
            service.getViewModel().saveSettings(service.profile);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
