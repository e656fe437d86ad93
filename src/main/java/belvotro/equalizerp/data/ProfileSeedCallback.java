/*
 * Inserts the defaults on a new single-thread executor through getInstance and profileDao rather
 * than through the db handle given to onCreate, so the seeding runs off the thread that is
 * creating the database.
 */
package belvotro.equalizerp.data;

import android.content.Context;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

// Fills a newly created database with the default equalizer profiles.
final class ProfileSeedCallback extends RoomDatabase.Callback {

	final Context context;

	ProfileSeedCallback(Context context) {
		this.context = context;
	}

	@Override
	public void onCreate(SupportSQLiteDatabase db) {
		// Only exceptions raised while scheduling are swallowed here; a failure inside the insert
		// task happens on the executor thread and is not caught by this block.
		try {
			super.onCreate(db);
			ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
			executor.execute(() -> AppDatabase.getInstance(context).profileDao().insertAll(AppDatabase.defaultProfiles(context)));
			// shutdown lets the queued insert finish and then ends the thread.
			executor.shutdown();
		} catch (Exception ignored) {}
	}

}
