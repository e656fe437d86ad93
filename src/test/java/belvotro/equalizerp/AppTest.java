/*
 * Base class for the Robolectric tests of the equalizer app. It launches MainActivity, keeps the
 * main looper running while the app's background threads work, and reads results back from both
 * the database and the view tree. launch only returns once the seeded profiles exist, the chart
 * shows every band and the first slider matches the stored profile, so subclasses start from a
 * settled screen. closeDatabase runs after every test and clears the static database instance, so
 * the next test's getInstance builds a new one. The query helpers go straight to the SQL tables
 * rather than through the DAOs.
 */
package belvotro.equalizerp;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import belvotro.equalizerp.data.AppDatabase;
import belvotro.equalizerp.data.model.EqualizerProfile;
import belvotro.equalizerp.free.R;
import belvotro.equalizerp.view.ui.MainActivity;
import belvotro.ui.chartview.ChartView;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers shared by the job tests: launching the app, waiting for its threads, reading the
 * database and the screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected final Application app = RuntimeEnvironment.getApplication();

    /** The database is a process-wide singleton; each test starts on a fresh one. */
    @After
    public void closeDatabase() throws Exception {
        // Reflection reaches the private static field. Closing first releases the open connection;
        // nulling it afterwards makes the next getInstance call create a new database.
        Field field = AppDatabase.class.getDeclaredField("instance");
        field.setAccessible(true);
        AppDatabase database = (AppDatabase) field.get(null);
        if (database != null) database.close();
        field.set(null, null);
    }

    /** Runs the main looper while the app's own threads work, until the condition holds. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        // Ten-second budget. Idling the looper before each check lets posted callbacks and UI
        // updates run, and the 20 ms sleep gives the app's executors time between polls.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            // fail throws an AssertionError, which is the only way out of the loop besides the
            // condition holding.
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            pause(20);
        }
    }

    protected static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Wraps the interruption as unchecked so callers need not declare it.
            throw new RuntimeException(e);
        }
    }

    protected MainActivity launch(Intent intent) {
        // setup drives the activity through create, start and resume until it is visible.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Ready means the fourteenth band (index 13) has a readout and the table holds 14
        // profiles. It also means band 0's slider equals the stored band less the 1500 centre, so
        // a stored 2354 must show as gain 854.
        waitUntil("the selected profile on screen", () -> bandReadout(activity, 13) != null
                && !bandReadout(activity, 13).isEmpty() && rows("SELECT id FROM profile").size() == 14
                && selectedBand(0) - 1500 == bandGain(activity, 0));
        // Showing the profile sets the auto gain switch, which saves the profile 500 ms later.
        pause(600);
        // Runs whatever the main looper has due once the delay has passed.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    protected MainActivity launch() {
        // Uses the package's launcher intent, the same start a home-screen tap gives.
        return launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** First column of each row the query returns. */
    protected List<String> rows(String sql, Object... args) {
        List<String> result = new ArrayList<>();
        // Raw query under the DAOs. The first column of each row is read as a string, so ids and
        // flags come back as text such as "1". try-with-resources closes the cursor.
        try (Cursor cursor = AppDatabase.getInstance(app).getOpenHelper().getWritableDatabase().query(sql, args)) {
            while (cursor.moveToNext()) result.add(cursor.getString(0));
        }
        return result;
    }

    protected void execute(String sql, Object... args) {
        AppDatabase.getInstance(app).getOpenHelper().getWritableDatabase().execSQL(sql, args);
    }

    protected EqualizerProfile selectedProfile() {
        // If more than one row matches, the first one wins; if none match, the result is null.
        List<String> json = rows("SELECT profile FROM profile WHERE selected = 1 AND deleted = 0");
        return json.isEmpty() ? null : EqualizerProfile.fromJson(json.get(0));
    }

    protected String selectedName() {
        List<String> names = rows("SELECT name FROM profile WHERE selected = 1 AND deleted = 0");
        // Null unless exactly one row matches, so a state with two selected profiles fails the
        // name checks.
        return names.size() == 1 ? names.get(0) : null;
    }

    protected int selectedBand(int index) {
        EqualizerProfile profile = selectedProfile();
        // Gives -1 when no profile is selected.
        return profile == null ? -1 : profile.getBand(index);
    }

    protected static ViewGroup band(MainActivity activity, int index) {
        ChartView chart = activity.findViewById(R.id.equalizer_chart);
        // The bands are the chart's children in order. This gives null until the chart has added
        // that many.
        return chart.getChildCount() > index ? (ViewGroup) chart.getChildAt(index) : null;
    }

    protected static String bandReadout(MainActivity activity, int index) {
        ViewGroup band = band(activity, index);
        return band == null ? null : ((TextView) band.findViewById(R.id.value)).getText().toString();
    }

    protected static String bandLabel(MainActivity activity, int index) {
        return ((TextView) band(activity, index).findViewById(R.id.label)).getText().toString();
    }

    /** The band's gain as its slider holds it: progress less the middle. */
    protected static int bandGain(MainActivity activity, int index) {
        ViewGroup band = band(activity, index);
        if (band == null) return Integer.MIN_VALUE;
        android.widget.SeekBar seekBar = band.findViewById(R.id.seekbar);
        // Progress runs from 0 to max with no gain in the middle. With a max of 3000, progress
        // 2354 gives 854.
        return seekBar.getProgress() - seekBar.getMax() / 2;
    }

    protected static void clickNavigation(Toolbar toolbar) {
        // The toolbar shows its navigation icon as an ImageButton child, and the first visible one
        // is clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton && child.getVisibility() == View.VISIBLE) {
                child.performClick();
                return;
            }
        }
        fail("no navigation button");
    }

    /** Opens the bottom menu as a user does and picks one of its items. */
    protected static com.google.android.material.navigation.NavigationView pickMenuItem(MainActivity activity, int itemId) {
        // The bottom app bar's navigation button is what opens the menu sheet.
        clickNavigation(activity.findViewById(R.id.main_bottom_appbar));
        waitUntil("the bottom menu", () -> shown(activity, "menu_dialog") != null);
        com.google.android.material.navigation.NavigationView navigation =
                shown(activity, "menu_dialog").getView().findViewById(R.id.navigation_view);
        // Runs the item's handler as a tap would, with no flags.
        navigation.getMenu().performIdentifierAction(itemId, 0);
        ShadowLooper.idleMainLooper();
        return navigation;
    }

    protected static Fragment shown(MainActivity activity, String tag) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        // A fragment that is still being created or is being dismissed counts as not shown.
        return fragment != null && fragment.isAdded() && fragment.getView() != null ? fragment : null;
    }

    /** A private field the app keeps to itself, such as the effect a session holds. */
    protected static Object field(Object owner, String name) {
        try {
            // getDeclaredField looks only at the object's runtime class, not at its superclasses.
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A dialog fragment once its dialog is made. */
    protected static DialogFragment dialog(MainActivity activity, String tag) {
        // Waits for both the fragment and its Dialog, because the Dialog exists only after the
        // fragment has been added and created.
        waitUntil(tag, () -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null
                && ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog() != null);
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    protected static View snackbarAction(MainActivity activity) {
        // These ids belong to the Material library, not to the app.
        return activity.findViewById(com.google.android.material.R.id.snackbar_action);
    }

    protected static String snackbarText(MainActivity activity) {
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /** A released effect refuses every call. */
    protected static boolean released(android.media.audiofx.AudioEffect effect) {
        // getEnabled serves as the probe. Only IllegalStateException counts as released; any other
        // exception propagates.
        try {
            effect.getEnabled();
            return false;
        } catch (IllegalStateException e) {
            return true;
        }
    }

    protected Intent lastStartedService() {
        Intent last = null;
        // Drains the queue of started services and keeps the last one. Later calls therefore see
        // only services started after this one.
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) last = next;
        return last;
    }
}
