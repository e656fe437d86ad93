/*
 * Long-running lifecycle service that keeps the equalizer applied to open audio sessions and shows
 * a foreground notification. Commands arrive as intents for opening or closing a session and for
 * enabling or disabling the equalizer. Each start first promotes the service to foreground, hands
 * the command to a lazily created MainViewModel and ends with refresh. Observers set up in
 * onCreate cache and save the current preset, apply session lists, show or remove the
 * notification, and rebuild its text. Profile edit broadcasts reach ProfileUpdateReceiver, which
 * changes the cached profile.
 */
package belvotro.equalizerp.service;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleService;

import app.main.MainViewModel;
import app.equalizer.factory.EqualizerViewModelFactory;

import belvotro.equalizerp.data.model.EqualizerProfile;
import belvotro.equalizerp.view.ui.notification.NotificationHelper;

import java.util.ArrayList;

public class ForegroundService extends LifecycleService {

    private NotificationHelper notificationBuilder;
    /**
     * Built with this service at field initialization, registered in onCreate and unregistered in
     * onDestroy.
     */
    private BroadcastReceiver profileReceiver = new ProfileUpdateReceiver(this);

    private MainViewModel viewModel;
    /**
     * Latest profile from the current preset observer, edited in place by ProfileUpdateReceiver;
     * it is null until a non-null preset arrives.
     */
    EqualizerProfile profile;

    /**
     * Created on first use from the application context, so the service's observers and its
     * receiver share one instance.
     */
    final MainViewModel getViewModel() {
        if (viewModel == null) {
            Context applicationContext = getApplicationContext();
            viewModel = new EqualizerViewModelFactory(applicationContext).create(MainViewModel.class);
        }
        return viewModel;
    }

    private void stopNotification() {
        // Passing true also removes the foreground notification before the helper clears its own.
        stopForeground(true);
        notificationBuilder.clearNotification();
    }

    private void registerProfileReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("profile.list.update.amplify");
        filter.addAction("profile.list.update.balance");
        filter.addAction("profile.list.update.band.value");
        filter.addAction("profile.list.update.auto_gain.value");
        filter.addAction("profile.list.update");
        // Not exported, so only broadcasts sent by this app reach the receiver.
        ContextCompat.registerReceiver(this, profileReceiver, filter,
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private void startForegroundNotification() {
        startForeground(
                ServiceConstants.notificationId,
                notificationBuilder.getNotification());

        // The notification is first posted from the helper's current state, then the view model is
        // asked for fresh text, which arrives through the observer in onCreate.
        getViewModel().loadNotificationText();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        notificationBuilder = new NotificationHelper(this);

        getViewModel().getCurrentPreset().observe(this, equalizerProfileModel -> {
            if (equalizerProfileModel != null) {
                profile = equalizerProfileModel.getProfile();
                // Saves on every non-null emission, including the value delivered when observation
                // starts.
                getViewModel().saveSettings(equalizerProfileModel.getProfile());
            }
        });

        getViewModel().getSessions().observe(this,
                sessions -> getViewModel().applyToSessions(sessions));

        getViewModel().getLoadingSignal().observe(this, v -> {
            startForegroundNotification();
        });

        getViewModel().getEmptySignal().observe(this, v -> {
            stopNotification();
        });

        getViewModel().getNotificationText().observe(this, state -> {
            Notification notification = notificationBuilder.updateNotification(state);
            // A null result leaves the current foreground notification unchanged.
            if (notification != null) {
                startForeground(ServiceConstants.notificationId, notification);
            }
        });

        registerProfileReceiver();
    }

    @Override
    public void onDestroy() {
        getViewModel().applyToSessions(new ArrayList<>());
        if (profileReceiver != null) {
            unregisterReceiver(profileReceiver);
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs for every start, including a null intent, so the foreground requirement is met
        // before any command is handled.
        startForegroundNotification();

        if (intent != null) {
            if (intent.getAction() != null) {
                String action = intent.getAction();
                switch (action) {
                    case "command.session.close":
                        // A missing session id is passed as 0.
                        getViewModel().closeSession(intent.getIntExtra(
                                "param.session.id", 0));
                        getViewModel().loadNotificationText();
                        break;
                    case "command.session.open":
                        getViewModel().openSession(
                                intent.getIntExtra(
                                        "param.session.id", 0),
                                intent.getStringExtra(
                                        "param.package.id"));
                        getViewModel().loadNotificationText();
                        break;
                    case "command.stop.service":
                        getViewModel().disableEqualizer();
                        break;
                    case "command.start.service":
                        getViewModel().enableEqualizer();
                        break;
                    default:
                        break;
                }
            }
        }

        // Runs after every intent, including unknown, missing or null actions.
        getViewModel().refresh();
    
        return super.onStartCommand(intent, flags, startId);
    }
}
