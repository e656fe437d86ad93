/*
 * Room database with one process-wide instance, built lazily by getInstance over the application
 * context, which exposes the profile and session DAOs. When Room first creates the file,
 * ProfileSeedCallback inserts the entries from defaultProfiles. With
 * fallbackToDestructiveMigration, Room drops and rebuilds the tables when no migration covers a
 * version change, and the stored rows are lost.
 */
package belvotro.equalizerp.data;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import belvotro.equalizerp.data.database.AbstractProfileDao;
import belvotro.equalizerp.data.database.SessionDaoBase;
import belvotro.equalizerp.data.model.ProfileEntity;
import belvotro.equalizerp.data.model.EqualizerProfile;
import belvotro.equalizerp.free.R;

import java.util.Arrays;

public abstract class AppDatabase extends RoomDatabase {

	/**
	 * Volatile, so a thread that reads a non-null value outside the lock also sees the fully built
	 * database.
	 */
	private static volatile AppDatabase instance;

	/**
	 * Every seeded profile starts with balance 0 and auto gain on. The boolean given to
	 * ProfileEntity is true only when id is 1, so among the defaults only the first entry gets it.
	 * The name is resolved through getString at seed time and stored as plain text.
	 */
	private static ProfileEntity createProfile(Context context, int name, int amplify, int id, Integer[] bands) {
		final EqualizerProfile profile = new EqualizerProfile();
		profile.setBalance(0);
		profile.setAmplify(amplify);
		profile.setAutoGain(true);
		profile.setBands(Arrays.asList(bands));
		return new ProfileEntity(null, context.getString(name), id == 1, id, profile);
	}

	public static AppDatabase getInstance(Context context) {
		// Double-checked locking: the second null test inside the lock stops two threads that both
		// saw null from building two databases.
		if (instance == null) {
			synchronized (AppDatabase.class) {
				if (instance == null) {
					// Both the builder and the seed callback get the application context, so the
					// singleton keeps no reference to an Activity.
					instance = Room.databaseBuilder(context.getApplicationContext(),
					AppDatabase.class, "equalizer.db")
					.addCallback(createSeedCallback(context.getApplicationContext()))
					.fallbackToDestructiveMigration()
					.build();
				}

			}
		}
		return instance;
	}

	private static Callback createSeedCallback(Context context) {
		return new ProfileSeedCallback(context);
	}

	/**
	 * Returns fourteen profiles, each with its own fifteen-value band array ending in 0, and ids 1
	 * followed by 10 to 130 in steps of 10. The silent entry reuses the default bands and differs
	 * only in amplify: -750 against 0. Soft uses -250 and voice uses 250.
	 */
	static ProfileEntity[] defaultProfiles(Context context) {
		return new ProfileEntity[]{
				createProfile(context, R.string.profile_default, 0, 1, new Integer[]{2354, 2476, 2388, 1993, 1558, 1395, 1395, 1653, 1884, 1864, 1980, 2027, 2143, 1925, 0}),
				createProfile(context, R.string.profile_silent, -750, 10, new Integer[]{2354, 2476, 2388, 1993, 1558, 1395, 1395, 1653, 1884, 1864, 1980, 2027, 2143, 1925, 0}),
				createProfile(context, R.string.profile_jazz, 0, 20, new Integer[]{1898, 1810, 1612, 1796, 1333, 1320, 1374, 1476, 1639, 1673, 1701, 1782, 1789, 1810, 0}),
				createProfile(context, R.string.profile_rock, 0, 30, new Integer[]{2061, 2061, 1946, 1694, 1558, 1395, 1395, 1517, 1619, 1864, 1980, 2027, 2143, 1925, 0}),
				createProfile(context, R.string.profile_classic, 0, 40, new Integer[]{2129, 2027, 1973, 1884, 1449, 1320, 1340, 1585, 1639, 1769, 1837, 1837, 1986, 1844, 0}),
				createProfile(context, R.string.profile_pop, 0, 50, new Integer[]{2599, 2748, 2585, 2027, 1605, 1327, 1279, 1293, 1490, 1619, 1857, 1932, 1878, 1966, 0}),
				createProfile(context, R.string.profile_deephouse, 0, 60, new Integer[]{2082, 1952, 1680, 1517, 1660, 1857, 1667, 1571, 1408, 1388, 1293, 1143, 1075, 776, 0}),
				createProfile(context, R.string.profile_dance, 0, 70, new Integer[]{1973, 2327, 2313, 1578, 1782, 1952, 2075, 2143, 2150, 2109, 2034, 1837, 1694, 1544, 0}),
				createProfile(context, R.string.profile_acoustic, 0, 80, new Integer[]{2109, 2082, 1918, 1626, 1735, 1810, 1769, 2048, 2184, 2163, 2075, 1993, 1789, 1544, 0}),
				createProfile(context, R.string.profile_soft, -250, 90, new Integer[]{2293, 2306, 2136, 1912, 1660, 1646, 1633, 1762, 1837, 1837, 1653, 1639, 1871, 1531, 0}),
				createProfile(context, R.string.profile_ton_compensation, 0, 100, new Integer[]{2279, 2000, 1524, 1490, 1279, 1238, 1463, 1313, 1299, 912, 1537, 1912, 1578, 1565, 0}),
				createProfile(context, R.string.profile_voice, 250, 110, new Integer[]{1197, 1469, 1558, 1633, 1993, 2245, 2272, 2293, 2224, 2170, 1993, 1735, 1456, 1204, 0}),
				createProfile(context, R.string.profile_lounge, 0, 120, new Integer[]{1150, 1374, 1578, 1748, 2054, 2041, 1878, 1714, 1592, 1252, 1374, 1694, 1769, 1599, 0}),
				createProfile(context, R.string.profile_flat, 0, 130, new Integer[]{1500, 1500, 1500, 1500, 1500, 1500, 1500, 1500, 1500, 1500, 1500, 1500, 1500, 1500, 0})
		};
	}

	public abstract AbstractProfileDao profileDao();
	public abstract SessionDaoBase sessionDao();

}
