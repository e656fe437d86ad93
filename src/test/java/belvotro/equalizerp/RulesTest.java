/*
 * Checks rules below the screen. They cover how an effect turns a profile into DynamicsProcessing
 * gains, how frequencies and gains are formatted, the profile JSON round trip, the DAOs'
 * insert-or-update, and reading during a change of selected profile. They also cover the registry
 * of effects per audio session, session saving, executor threads and the chart's adapter binding.
 * Most tests call the classes directly and inspect private state through AppTest.field. DAO calls
 * go through the background helper.
 */
package belvotro.equalizerp;

import android.media.audiofx.DynamicsProcessing;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import androidx.lifecycle.LiveData;

import app.exec.AppExecutors;
import app.format.Formatters;
import app.viewmodel.band.BandSaveViewModel;
import app.viewmodel.band.EffectRegistry;
import app.viewmodel.profile.ProfileResultViewModel;
import belvotro.equalizerp.data.AppDatabase;
import belvotro.equalizerp.data.database.AbstractProfileDao;
import belvotro.equalizerp.data.database.SessionDaoBase;
import belvotro.equalizerp.data.effect.EffectFactory;
import belvotro.equalizerp.data.effect.api.AudioEffect;
import belvotro.equalizerp.data.equalizer.EqualizerBands;
import belvotro.equalizerp.data.model.ProfileEntity;
import belvotro.equalizerp.data.model.SessionEntity;
import belvotro.equalizerp.data.model.EqualizerProfile;
import belvotro.equalizerp.data.source.api.ActiveProfileStore;
import belvotro.equalizerp.free.R;
import belvotro.equalizerp.library.ui.chartview.adapter.EqualizerChartAdapter;
import belvotro.ui.chartview.ChartView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class RulesTest extends AppTest {

    @Test
    public void effectGainsFollowBalanceAmplifyAndAutoGain() {
        // Every band sits at the 1500 centre except band 3 at 2100, with balance 300 and amplify
        // 250.
        EqualizerProfile profile = profile(1500, 2100, 300, 250, false);
        AudioEffect effect = EffectFactory.create(9, profile, new EqualizerBands());
        DynamicsProcessing processor = (DynamicsProcessing) field(effect, "processor");

        // Balance to the right lowers the left channel; amplify raises both.
        assertGains(processor, -0.5f, 2.5f);
        // 2100 less the 1500 centre is 600, shown as 6 dB; band 0 at the centre gives 0.
        assertEquals(6f, processor.getPreEqBandByChannelIndex(1, 3).getGain(), 0.001f);
        assertEquals(0f, processor.getPreEqBandByChannelIndex(1, 0).getGain(), 0.001f);

        // Auto gain takes the highest band's excess off both channels; balance to the left lowers the right.
        effect.apply(profile(1500, 2100, -200, 250, true));
        // Band 3's 600 excess takes 6 dB off the 2.5, giving -3.5 on the left. A balance of -200
        // takes 2 more off the right, giving -5.5.
        assertGains(processor, -3.5f, -5.5f);

        // Bands below the centre leave auto gain nothing to take.
        effect.apply(profile(1400, 1000, 0, 250, true));
        // Band 3 at 1000 is 500 below the centre, so it reads -5 dB and the input gains stay at
        // amplify's 2.5.
        assertGains(processor, 2.5f, 2.5f);
        assertEquals(-5f, processor.getPreEqBandByChannelIndex(0, 3).getGain(), 0.001f);

        effect.destroy();
        // destroy releases the underlying processor, which then refuses calls.
        assertTrue(released(processor));
    }

    @Test
    public void formattersShowFrequenciesAndGains() {
        // Values under 1000 stay in Hz. Larger ones show kHz, dropping the decimal when it is
        // whole.
        assertEquals("900Hz", Formatters.formatFrequency(900));
        assertEquals("1.5kHz", Formatters.formatFrequency(1500));
        assertEquals("2kHz", Formatters.formatFrequency(2000));
        // Gains are hundredths of a dB. Positive values carry a plus sign and zero has no sign.
        assertEquals("+12.3db", Formatters.formatGain(1234));
        assertEquals("-0.5db", Formatters.formatGain(-55));
        assertEquals("0.0db", Formatters.formatGain(0));
    }

    @Test
    public void profileJsonRoundTripsAndBadTextGivesADefaultProfile() {
        EqualizerProfile copy = EqualizerProfile.fromJson(profile(1500, 2100, -200, 250, true).toJson());
        assertEquals(14, copy.getBands().size());
        assertEquals(2100, (int) copy.getBand(3));
        assertEquals(-200, (int) copy.getBalance());
        assertEquals(250, (int) copy.getAmplify());
        assertTrue(copy.isAutoGain());

        // Unparseable text yields a profile with no bands, on which getBand returns 0 rather than
        // throwing, and the other fields read zero or false.
        EqualizerProfile fallback = EqualizerProfile.fromJson("{bands: oops");
        assertTrue(fallback.getBands().isEmpty());
        assertEquals(0, (int) fallback.getBand(3));
        assertEquals(0, (int) fallback.getAmplify());
        assertFalse(fallback.isAutoGain());
    }

    @Test
    public void savingInsertsWhatHasNoRowAndUpdatesWhatHasOne() {
        SessionDaoBase sessions = AppDatabase.getInstance(app).sessionDao();
        background(() -> {
            // The first save has no row id, so it inserts. The stored entity read back has one, so
            // the second save updates that row.
            sessions.saveSession(new SessionEntity(null, 5, "com.example.a", new Date(1000)));
            SessionEntity stored = sessions.getSessionById(5);
            stored.setPackageId("com.example.b");
            sessions.saveSession(stored);
            return null;
        });
        assertEquals(Collections.singletonList("com.example.b"), rows("SELECT package_id FROM session"));

        AbstractProfileDao profiles = AppDatabase.getInstance(app).profileDao();
        ProfileEntity profile = new ProfileEntity(profile(1500, 1500, 0, 0, false));
        profile.setName("Mine");
        background(() -> {
            // The first call stores the new entity and gives it an id. The second call then
            // updates the same row instead of adding one.
            profiles.setActiveProfile(profile);
            profile.setName("Ours");
            profiles.setActiveProfile(profile);
            return null;
        });
        assertNotNull(profile.getId());
        assertEquals(Collections.singletonList("Ours"), rows("SELECT name FROM profile WHERE id = ?", profile.getId()));
        assertTrue(rows("SELECT id FROM profile WHERE name = 'Mine'").isEmpty());
    }

    @Test
    public void reselectingNeverLeavesOtherReadersWithoutASelectedProfile() {
        AbstractProfileDao dao = AppDatabase.getInstance(app).profileDao();
        waitUntil("the default profiles", () -> rows("SELECT id FROM profile WHERE selected = 1").size() == 1);
        // After each write another thread reads the selected profile, as the screen's query does.
        List<String> seen = new CopyOnWriteArrayList<>();
        // This store forwards to the DAO but, after each setActiveProfile, reads the saved profile
        // on a separate thread within two seconds. A timeout or error is recorded as text in seen.
        ActiveProfileStore store = new ActiveProfileStore() {
            public void setActiveProfile(ProfileEntity profile) {
                dao.setActiveProfile(profile);
                try {
                    ProfileEntity read = Executors.newSingleThreadExecutor().submit(dao::getSavedProfile).get(2, TimeUnit.SECONDS);
                    seen.add(read == null ? "none" : read.getName());
                } catch (Exception e) {
                    seen.add(e.toString());
                }
            }
            public ProfileEntity getActiveProfile() { return dao.getActiveProfile(); }
            public LiveData<ProfileEntity> observeActiveProfile() { return dao.observeActiveProfile(); }
            public ProfileEntity getSavedProfile() { return dao.getSavedProfile(); }
            public void runInTransaction(Runnable writes) { dao.runInTransaction(writes); }
        };
        // The DAO is read off the main thread.
        ProfileEntity selected = background(dao::getSavedProfile);
        String name = selected.getName();
        selected.setName("Renamed");

        // The expected result is the old name after each of the two writes, never "none". A reader
        // must see no moment without a selected profile, and only the final state carries the new
        // name.
        new ProfileResultViewModel(new AppExecutors(), store, () -> { }).onResult(selected);
        waitUntil("both writes", () -> seen.size() == 2);
        assertEquals(List.of(name, name), seen);
        assertEquals(List.of("Renamed"), rows("SELECT name FROM profile WHERE selected = 1"));
    }

    @Test
    public void registryAddsEffectsForNewSessionsAndDropsMissingOnes() {
        EffectRegistry registry = new EffectRegistry(new AppExecutors(), new EqualizerBands());
        registry.setState(profile(1500, 2100, 0, 0, false));
        // The private map of effects, keyed by session id.
        Map<?, ?> effects = (Map<?, ?>) field(registry, "sessions");

        // Syncing sessions 1 and 2, then 2 and 3, should drop and release 1, keep the very same
        // effect for 2 and create one for 3.
        registry.syncSessions(Arrays.asList(session(1), session(2)));
        Object kept = effects.get(2);
        DynamicsProcessing dropped = (DynamicsProcessing) field(effects.get(1), "processor");
        registry.syncSessions(Arrays.asList(session(2), session(3)));

        assertEquals(new java.util.HashSet<>(Arrays.asList(2, 3)), effects.keySet());
        assertSame(kept, effects.get(2));
        assertTrue(released(dropped));
        DynamicsProcessing added = (DynamicsProcessing) field(effects.get(3), "processor");
        // The new effect takes the registry's current profile, so band 3's 600 excess shows as 6
        // dB.
        assertEquals(6f, added.getPreEqBandByChannelIndex(0, 3).getGain(), 0.001f);
    }

    @Test
    public void sessionSaveFindsTheSessionByPackageBeforeId() {
        SessionDaoBase sessions = AppDatabase.getInstance(app).sessionDao();
        BandSaveViewModel save = new BandSaveViewModel(new AppExecutors(), sessions);
        // Package a starts on session 5 and package b on session 6.
        execute("INSERT INTO session (session_id, package_id) VALUES (5, 'com.example.a')");
        execute("INSERT INTO session (session_id, package_id) VALUES (6, 'com.example.b')");

        // The row is found by package a and moved to 6, leaving b's row on 6 untouched. A lookup
        // by id first would have changed b's row instead.
        save.saveSession(6, "com.example.a");
        waitUntil("a's session moved to 6", () -> rows("SELECT session_id FROM session WHERE package_id = 'com.example.a'").equals(List.of("6")));
        assertEquals(List.of("6"), rows("SELECT session_id FROM session WHERE package_id = 'com.example.b'"));

        // Neither the package nor the id matches a row, so a new row is inserted.
        save.saveSession(7, "com.example.c");
        waitUntil("a new session", () -> rows("SELECT package_id FROM session WHERE session_id = 7").equals(List.of("com.example.c")));
    }

    @Test
    public void immediateWorkEndsItsThread() {
        // A one-slot array lets the lambda hand back its thread. The thread must end once the work
        // is done.
        Thread[] worker = new Thread[1];
        new AppExecutors().execute(() -> worker[0] = Thread.currentThread());
        waitUntil("the worker thread to end", () -> worker[0] != null && !worker[0].isAlive());
    }

    @Test
    public void chartFollowsTheDataSourceItWasLastGiven() {
        ChartView chart = new ChartView(app, null);
        EqualizerChartAdapter first = new EqualizerChartAdapter(app, R.layout.include_equalizer_band_view);
        EqualizerChartAdapter second = new EqualizerChartAdapter(app, R.layout.include_equalizer_band_view);
        // Replacing the adapter means only the second one's changes reach the chart. The first
        // one's three items leave the child count at 2.
        chart.setAdapter(first);
        chart.setAdapter(second);

        second.addItems(Arrays.asList(50, 100));
        assertEquals(2, chart.getChildCount());
        first.addItems(Arrays.asList(50, 100, 160));
        assertEquals(2, chart.getChildCount());
    }

    private static EqualizerProfile profile(int band, int fourthBand, int balance, int amplify, boolean autoGain) {
        EqualizerProfile profile = new EqualizerProfile();
        // Fourteen copies of one value, with band 3 then set apart.
        List<Integer> bands = new ArrayList<>(Collections.nCopies(14, band));
        bands.set(3, fourthBand);
        profile.setBands(bands);
        profile.setBalance(balance);
        profile.setAmplify(amplify);
        profile.setAutoGain(autoGain);
        return profile;
    }

    private static SessionEntity session(int id) {
        return new SessionEntity(null, id, "com.example." + id, new Date());
    }

    private static void assertGains(DynamicsProcessing processor, float left, float right) {
        assertEquals(left, processor.getInputGainByChannelIndex(0), 0.001f);
        assertEquals(right, processor.getInputGainByChannelIndex(1), 0.001f);
    }

    /** The DAO refuses the main thread, as Room does. */
    private static <T> T background(Callable<T> work) {
        try {
            // Each call runs the work on a new single-thread executor and blocks for its result.
            // Any failure becomes an AssertionError.
            return Executors.newSingleThreadExecutor().submit(work).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
