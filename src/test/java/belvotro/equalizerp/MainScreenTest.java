/*
 * Exercises MainActivity as a user meets it. The tests cover the seeded default profile on screen,
 * recreation, dragging a band slider, the service switch, opening from a media player with an
 * audio session, and the lifecycle with no ad loaded. Each test starts from AppTest.launch or a
 * plain Robolectric build. It then checks the outcome in views, broadcasts, started services,
 * shared preferences and the profile table.
 */
package belvotro.equalizerp;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.audiofx.AudioEffect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.format.Formatters;
import belvotro.equalizerp.free.R;
import belvotro.equalizerp.view.ui.MainActivity;
import belvotro.equalizerp.view.ui.fragment.EqualizerFragment;
import belvotro.ui.balanceseekbar.BalanceSeekBar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends AppTest {

    @Test
    public void openingTheAppShowsTheSeededDefaultProfile() {
        MainActivity activity = launch();

        assertEquals("Equalizer", ((Toolbar) activity.findViewById(R.id.main_toolbar)).getTitle());
        assertNotNull(activity.findViewById(R.id.actionbar_switch));
        assertEquals("Default", selectedName());
        // Bands 0, 6 and 13 cover the lowest, a middle and the highest frequency label.
        assertEquals("50Hz", bandLabel(activity, 0));
        assertEquals("1kHz", bandLabel(activity, 6));
        assertEquals("19kHz", bandLabel(activity, 13));
        // Default's first band is 2354 against the 1500 centre.
        assertEquals("+8.5db", bandReadout(activity, 0));
        // Zero balance and zero amplify mean both bars rest at their centre.
        assertEquals(0, ((BalanceSeekBar) activity.findViewById(R.id.balance_seekbar)).getBalance());
        assertEquals(0, ((BalanceSeekBar) activity.findViewById(R.id.amplify_seekbar)).getBalance());
        assertTrue(((SwitchCompat) activity.findViewById(R.id.auto_gain_switch)).isChecked());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_profiles_button).getVisibility());

        // The balance bar sits inside the screen's padding and draws its track across its own width.
        BalanceSeekBar balance = activity.findViewById(R.id.balance_seekbar);
        assertTrue(balance.getLeft() > 0);
        // Drawing once lays out the track drawable, whose bounds are then read from the view's
        // private background field.
        balance.draw(new Canvas(Bitmap.createBitmap(balance.getWidth(), balance.getHeight(), Bitmap.Config.ARGB_8888)));
        Rect track = ((Drawable) field(balance, "background")).getBounds();
        // The track runs from the left padding to the width less the right padding.
        assertEquals(balance.getPaddingLeft(), track.left);
        assertEquals(balance.getWidth() - balance.getPaddingRight(), track.right);
    }

    @Test
    public void recreatingTheScreenKeepsOneEqualizer() {
        // recreate destroys the activity and rebuilds it, and the fragment manager restores the
        // existing fragment. A count of two would mean the new activity added another
        // EqualizerFragment on top of it.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();

        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof EqualizerFragment).count());
    }

    @Test
    public void draggingABandUpwardRaisesItAndSavesItIntoTheProfile() {
        MainActivity activity = launch();
        // The gesture goes to the slider's parent wrapper, moving from half its height up to a
        // tenth of it, which is upward on screen.
        View wrapper = (View) band(activity, 0).findViewById(R.id.seekbar).getParent();
        int before = bandGain(activity, 0);

        drag(wrapper, wrapper.getWidth() / 2f, wrapper.getHeight() * 0.5f, wrapper.getHeight() * 0.1f);

        int after = bandGain(activity, 0);
        assertTrue("gain rose from " + before + " to " + after, after > before);
        waitUntil("the readout", () -> bandReadout(activity, 0).equals(Formatters.formatGain(after)));
        // The broadcast carries the stored value with the centre added back, so a gain of 600 is
        // sent as 2100.
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(intent ->
                "profile.list.update.band.value".equals(intent.getAction())
                        && intent.getIntExtra("param.profile.list.band.value", -1) == after + 1500));
        waitUntil("the band saved into Default", () -> selectedBand(0) == after + 1500);
    }

    @Test
    public void serviceSwitchStoresTheFlagAndCommandsTheService() {
        MainActivity activity = launch();
        SwitchCompat serviceSwitch = activity.findViewById(R.id.actionbar_switch);
        assertTrue(serviceSwitch.isChecked());

        serviceSwitch.performClick();

        // One click both sends the stop command and stores the flag as false. The relaunch then
        // reads the flag to set the switch.
        assertEquals("command.stop.service", lastStartedService().getAction());
        assertFalse(app.getSharedPreferences("app.settings", Context.MODE_PRIVATE).getBoolean("service.enabled", true));
        MainActivity next = launch();
        assertFalse(((SwitchCompat) next.findViewById(R.id.actionbar_switch)).isChecked());

        ((SwitchCompat) next.findViewById(R.id.actionbar_switch)).performClick();
        assertEquals("command.start.service", lastStartedService().getAction());
    }

    @Test
    public void openedFromAPlayerItShowsBackAndHandsTheSessionToTheService() {
        Intent intent = new Intent(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL)
                .putExtra(AudioEffect.EXTRA_AUDIO_SESSION, 7)
                .putExtra(AudioEffect.EXTRA_PACKAGE_NAME, "com.example.player");
        MainActivity activity = launch(intent);

        Intent command = null;
        // Every started service is scanned, because the session command need not be the last one
        // started.
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            if ("command.session.open".equals(next.getAction())) command = next;
        }
        assertEquals(7, command.getIntExtra("param.session.id", 0));
        assertEquals("com.example.player", command.getStringExtra("param.package.id"));
        Toolbar toolbar = activity.findViewById(R.id.main_toolbar);
        // Launched from a player, the toolbar shows a back icon, and clicking it finishes the
        // activity.
        assertNotNull(toolbar.getNavigationIcon());
        clickNavigation(toolbar);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bannerAndConsentRunThroughTheLifecycleWithoutAnAd() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();

        // No ad loads in the test, so the container stays empty. The lifecycle calls must still
        // pass through without throwing.
        assertEquals(0, ((FrameLayout) activity.findViewById(R.id.ad_container)).getChildCount());
        controller.pause().resume().pause().stop().destroy();
        assertTrue(activity.isDestroyed());
    }

    /**
     * Sends a down event, then ten moves spaced evenly 10 ms apart, then an up at 120 ms. From y
     * 100 to y 20 the moves land at 92, 84 and so on down to 20.
     */
    private static void drag(View view, float x, float fromY, float toY) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int step = 1; step <= 10; step++) {
            float y = fromY + (toY - fromY) * step / 10;
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 120, MotionEvent.ACTION_UP, x, toY, 0));
    }
}
