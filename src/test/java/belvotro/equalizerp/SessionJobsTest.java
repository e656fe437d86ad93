/*
 * Drives audio-session handling end to end under Robolectric. It broadcasts the open and close
 * effect-control intents a player would send, hands the service start the receiver asks for to a
 * ForegroundService, and then checks the session table, the foreground notification and each
 * session's DynamicsProcessing. openSession must wait for the first-run profile seeding before it
 * broadcasts, and effect reads the service's internal fields to find a session's processor. The
 * dialog test skips the broadcasts: it fills the session table by SQL and follows the close and
 * open commands that the delete button and undo send.
 */
package belvotro.equalizerp;

import android.app.Notification;
import android.content.Intent;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.DynamicsProcessing;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import belvotro.equalizerp.free.R;
import belvotro.equalizerp.service.ForegroundService;
import belvotro.equalizerp.view.ui.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SessionJobsTest extends AppTest {

    @Test
    public void aPlayersSessionIsStoredGetsTheProfileAndIsShownUntilClosed() {
        ServiceController<ForegroundService> service = openSession(42);

        assertEquals(app.getPackageName(), rows("SELECT package_id FROM session WHERE session_id = 42").get(0));
        // The title lists the stored sessions' apps, so it follows the session's save.
        waitUntil("the app's name in the title", () -> "Equalizer".equals(notification(service).extras.getString(Notification.EXTRA_TITLE)));
        assertEquals("Default", notification(service).extras.getString(Notification.EXTRA_TEXT));
        // Default's highest band needs 9.76 dB of cut, so auto gain puts -9.76 dB on channel 0.
        // This uses the same scale as the 8.54 dB noted in openSession.
        assertEquals(-9.76f, effect(service, 42).getInputGainByChannelIndex(0), 0.001f);
        assertEquals(10f, effect(service, 42).getConfig().getPreferredFrameDuration(), 0f);

        // The processor is kept before closing so the same object can be checked for release once
        // the service has dropped its registry entry.
        DynamicsProcessing processor = effect(service, 42);
        app.sendBroadcast(new Intent(AudioEffect.ACTION_CLOSE_AUDIO_EFFECT_CONTROL_SESSION)
                .putExtra(AudioEffect.EXTRA_AUDIO_SESSION, 42));
        waitUntil("the close command", () -> shadowOf(app).peekNextStartedService() != null);
        // Robolectric only records a started service, so the close command is delivered by hand
        // with start id 2.
        service.withIntent(lastStartedService()).startCommand(0, 2);

        // The wait ends only when the row, the registry entry and the processor are all gone and
        // the service has left the foreground.
        waitUntil("session and effect gone", () -> rows("SELECT id FROM session").isEmpty()
                && effect(service, 42) == null && released(processor) && shadowOf(service.get()).isForegroundStopped());
    }

    @Test
    public void liveChangesReachEveryOpenSessionsEffect() {
        ServiceController<ForegroundService> service = openSession(42);
        // One session per app: a second app's session stands beside the first.
        openSession(service, 43, "com.example.player");

        // Neither broadcast names a session, so every open session's effect must take the change.
        app.sendBroadcast(new Intent("profile.list.update.band.value")
                .putExtra("param.profile.list.band.index", 0).putExtra("param.profile.list.band.value", 2100));
        app.sendBroadcast(new Intent("profile.list.update.balance").putExtra("param.profile.list.balance", 300));

        for (int session : new int[]{42, 43}) {
            waitUntil("the new gains", () -> effect(service, session).getPreEqBandByChannelIndex(0, 0).getGain() == 6f);
            // Auto gain takes the highest band, 2476, down to the centre; balance 300 lowers the left.
            assertEquals(-12.76f, effect(service, session).getInputGainByChannelIndex(0), 0.001f);
            // The right channel keeps the auto gain, and the left sits 3 dB lower for balance 300.
            assertEquals(-9.76f, effect(service, session).getInputGainByChannelIndex(1), 0.001f);
        }
    }

    @Test
    public void sessionsDialogListsStoredSessionsAndDeletesWithUndo() {
        MainActivity activity = launch();
        pickMenuItem(activity, R.id.action_audio_session);
        DialogFragment dialog = dialog(activity, "session_dialog");
        // The table is still empty here, so the placeholder shows. Dismissing the dialog lets the
        // next pick open a fresh one that reads the inserted rows.
        waitUntil("the empty placeholder", () -> dialog.getDialog().findViewById(R.id.session_empty_list).getVisibility() == View.VISIBLE);
        dialog.dismiss();
        execute("INSERT INTO session (session_id, package_id, last_access) VALUES (?, ?, ?)", 42, app.getPackageName(), 0L);
        // This package is not installed, so its row falls back to "Unknown app" and shows the raw
        // package name.
        execute("INSERT INTO session (session_id, package_id, last_access) VALUES (?, ?, ?)", 43, "com.example.gone", 0L);

        pickMenuItem(activity, R.id.action_audio_session);
        RecyclerView list = dialog(activity, "session_dialog").getDialog().findViewById(R.id.session_dialog_list);
        waitUntil("two rows", () -> list.getChildCount() == 2);
        assertEquals("Equalizer", text(list.getChildAt(0), R.id.session_app_name));
        assertEquals("Unknown app", text(list.getChildAt(1), R.id.session_app_name));
        assertEquals("com.example.gone", text(list.getChildAt(1), R.id.session_app_package));
        // The delete button does not remove the row itself. It starts the service with a close
        // command for that session id.
        list.getChildAt(0).findViewById(R.id.session_delete_btn).performClick();

        Intent close = lastStartedService();
        assertEquals("command.session.close", close.getAction());
        assertEquals(42, close.getIntExtra("param.session.id", 0));
        // No service is running because the rows were inserted directly, so a fresh one runs the
        // close with start id 1.
        Robolectric.buildService(ForegroundService.class, close).create().startCommand(0, 1);
        waitUntil("one session left and the undo", () -> rows("SELECT session_id FROM session").equals(java.util.List.of("43"))
                && snackbarAction(activity) != null);
        // Undo reopens the deleted session by sending the open command with the same id.
        snackbarAction(activity).performClick();
        Intent open = lastStartedService();
        assertEquals("command.session.open", open.getAction());
        assertEquals(42, open.getIntExtra("param.session.id", 0));
    }

    /** A player opens a session: the receiver's command is handed to the service as the system does. */
    private ServiceController<ForegroundService> openSession(int session) {
        return openSession(null, session, app.getPackageName());
    }

    private ServiceController<ForegroundService> openSession(ServiceController<ForegroundService> running, int session, String packageName) {
        // The notification names the profile only once the first run's seeding has stored it.
        waitUntil("the seeded profiles", () -> rows("SELECT id FROM profile").size() == 14);
        app.sendBroadcast(new Intent(AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION)
                .putExtra(AudioEffect.EXTRA_AUDIO_SESSION, session)
                .putExtra(AudioEffect.EXTRA_PACKAGE_NAME, packageName));
        waitUntil("the open command", () -> shadowOf(app).peekNextStartedService() != null);
        Intent command = lastStartedService();
        assertEquals("command.session.open", command.getAction());
        // Reusing the running controller keeps every session in one service instance and its
        // registry. A new controller is built and created only for the first session.
        ServiceController<ForegroundService> service = running != null ? running.withIntent(command)
                : Robolectric.buildService(ForegroundService.class, command).create();
        // The session id doubles as the start id.
        service.startCommand(0, session);
        // Default's first band is 2354, 8.54 dB over the centre.
        waitUntil("the effect with Default", () -> effect(service, session) != null && effect(service, session).getEnabled()
                && effect(service, session).getPreEqBandByChannelIndex(1, 0).getGain() == 8.54f
                && notification(service) != null
                && "Default".equals(notification(service).extras.getString(Notification.EXTRA_TEXT)));
        return service;
    }

    /** The effect the service keeps for a session, read from its view model's effect registry. */
    private static DynamicsProcessing effect(ServiceController<ForegroundService> service, int session) {
        // The lookup walks the service's viewModel, its effectsUseCase and its sessions map keyed
        // by session id. A missing entry gives null, so callers can wait both for creation and for
        // removal.
        Object registry = field(field(service.get(), "viewModel"), "effectsUseCase");
        Object effect = ((java.util.Map<?, ?>) field(registry, "sessions")).get(session);
        return effect == null ? null : (DynamicsProcessing) field(effect, "processor");
    }

    private static Notification notification(ServiceController<ForegroundService> service) {
        // This stays null until the service has posted a foreground notification.
        return shadowOf(service.get()).getLastForegroundNotification();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
