/*
 * Turns the platform's audio effect control session broadcasts into open or close commands for
 * ForegroundService, copying the session id and package name into the service intent's own extra
 * keys. Intents without an action, or with any other action, start nothing.
 */
package belvotro.equalizerp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.audiofx.AudioEffect;

import belvotro.equalizerp.service.ForegroundService;

public class SessionReceiver extends BroadcastReceiver {

    private Intent buildServiceIntent(Context context, String command, Intent intent) {

        // Explicit intent, so only ForegroundService receives the command.
        Intent equalizerServiceIntent = new Intent(context, ForegroundService.class);
        equalizerServiceIntent.setAction(command);

        // A broadcast without the session extra forwards 0.
        equalizerServiceIntent.putExtra(
                "param.session.id",
                intent.getIntExtra(
                        AudioEffect.EXTRA_AUDIO_SESSION,
                        0
                )
        );

        equalizerServiceIntent.putExtra(
                "param.package.id",
                intent.getStringExtra(AudioEffect.EXTRA_PACKAGE_NAME)
        );

        return equalizerServiceIntent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getAction() == null) {
            return;
        }

        if (intent.getAction().equals(AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION)) {
            // Started as a foreground service, which ForegroundService satisfies by calling
            // startForeground first in onStartCommand.
            context.startForegroundService(buildServiceIntent(
                    context, "command.session.open", intent));
        }

        if (intent.getAction().equals(AudioEffect.ACTION_CLOSE_AUDIO_EFFECT_CONTROL_SESSION)) {
            context.startForegroundService(buildServiceIntent(
                    context, "command.session.close", intent));
        }
    }
}
