/*
 * Concrete Room database behind AppDatabase. createOpenHelper hands the configured SQLite factory
 * a RoomOpenHelper driven by the nested delegate. The delegate creates, drops and checks the
 * profile and session tables at schema version 3, and passes Room's create and open events to the
 * registered callbacks, such as the seeding one. DAOs are made lazily, one per database instance,
 * and the invalidation tracker watches both tables so observers learn of writes.
 */
package belvotro.equalizerp.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import belvotro.equalizerp.data.database.AbstractProfileDao;
import belvotro.equalizerp.data.database.RoomProfileDao;
import belvotro.equalizerp.data.database.SessionDao;
import belvotro.equalizerp.data.database.SessionDaoBase;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {

	private volatile AbstractProfileDao _abstractProfileDao;

	private volatile SessionDaoBase _sessionDaoBase;

	@Override
	protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
		// The first hash string must equal the value that createAllTables writes into
		// room_master_table; RoomOpenHelper compares the two on open to detect a schema that
		// changed without a version change.
		final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new AppDatabaseOpenHelperDelegate(this, 3), "37fee626c46bcf80d057ce014b2da8c2", "fbbcca745ca7c6d23797ee4bef58ab3e");
		final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
				.name(configuration.name)
				.callback(_openCallback)
				.build();
		final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
		return _helper;
	}

	@Override
	protected InvalidationTracker createInvalidationTracker() {
		// Both maps are empty because no FTS shadow tables or views are involved; only profile and
		// session are tracked.
		final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
		HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
		return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "profile","session");
	}

	@Override
	public AbstractProfileDao profileDao() {
		// The volatile field gives a lock-free fast path once the DAO exists, and the recheck
		// inside the lock keeps two threads from creating two RoomProfileDao objects.
		if (_abstractProfileDao != null) {
			return _abstractProfileDao;
		} else {
			synchronized(this) {
				if(_abstractProfileDao == null) {
					_abstractProfileDao = new RoomProfileDao(this);
				}
				return _abstractProfileDao;
			}
		}
	}

	@Override
	public SessionDaoBase sessionDao() {
		// Same lazy pattern as profileDao, giving one SessionDao per database.
		if (_sessionDaoBase != null) {
			return _sessionDaoBase;
		} else {
			synchronized(this) {
				if(_sessionDaoBase == null) {
					_sessionDaoBase = new SessionDao(this);
				}
				return _sessionDaoBase;
			}
		}
	}

	@Override
	public void clearAllTables() {
		// Throws when called on the main thread, before any database work starts.
		super.assertNotMainThread();
		final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
		// Deletes rows but keeps the tables and the index. endTransaction in the finally block
		// rolls both deletes back if either throws before setTransactionSuccessful.
		try {
			super.beginTransaction();
			_db.execSQL("DELETE FROM `profile`");
			_db.execSQL("DELETE FROM `session`");
			super.setTransactionSuccessful();
		} finally {
			super.endTransaction();
		}
	}

	static class AppDatabaseOpenHelperDelegate extends RoomOpenHelper.Delegate {
		final AppDatabase_Impl database;

		AppDatabaseOpenHelperDelegate(AppDatabase_Impl database, int version) {
			super(version);
			this.database = database;
		}

		@Override
		public void createAllTables(SupportSQLiteDatabase _db) {
			// Every column except the primary key allows null; with AUTOINCREMENT, SQLite never
			// reuses an id after rows are deleted.
			_db.execSQL("CREATE TABLE IF NOT EXISTS `profile` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `selected` INTEGER, `deleted` INTEGER, `position` INTEGER, `profile` TEXT)");
			_db.execSQL("CREATE  INDEX `index_profile_position` ON `profile` (`position`)");
			_db.execSQL("CREATE TABLE IF NOT EXISTS `session` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `session_id` INTEGER, `package_id` TEXT, `last_access` INTEGER)");
			// Row 42 of room_master_table stores the identity hash that RoomOpenHelper later
			// checks against the one passed in createOpenHelper.
			_db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
			_db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"37fee626c46bcf80d057ce014b2da8c2\")");
		}

		@Override
		public void dropAllTables(SupportSQLiteDatabase _db) {
			// In SQLite, dropping profile also drops its position index; room_master_table is left
			// in place.
			_db.execSQL("DROP TABLE IF EXISTS `profile`");
			_db.execSQL("DROP TABLE IF EXISTS `session`");
		}

		@Override
		protected void onCreate(SupportSQLiteDatabase _db) {
			// mCallbacks may be null; when set, each entry is called in list order.
			if (database.mCallbacks != null) {
				for (int _i = 0, _size = database.mCallbacks.size(); _i < _size; _i++) {
					database.mCallbacks.get(_i).onCreate(_db);
				}
			}
		}

		@Override
		public void onOpen(SupportSQLiteDatabase _db) {
			// The handle is stored before internalInitInvalidationTracker and the callbacks run, so all of them see it.
			database.mDatabase = _db;
			database.internalInitInvalidationTracker(_db);
			if (database.mCallbacks != null) {
				for (int _i = 0, _size = database.mCallbacks.size(); _i < _size; _i++) {
					database.mCallbacks.get(_i).onOpen(_db);
				}
			}
		}

		@Override
		public void onPreMigrate(SupportSQLiteDatabase _db) {
		}

		@Override
		public void onPostMigrate(SupportSQLiteDatabase _db) {
			// Removes Room's FTS content-sync triggers after a migration; neither table here uses
			// FTS.
			DBUtil.dropFtsSyncTriggers(_db);
		}

		@Override
		protected void validateMigration(SupportSQLiteDatabase _db) {
			// Expected layout of profile: every column nullable and only id marked as primary key. This
			// must match the CREATE statement in createAllTables, including the position index.
			final HashMap<String, TableInfo.Column> _columnsProfile = new HashMap<String, TableInfo.Column>(6);
			_columnsProfile.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
			_columnsProfile.put("name", new TableInfo.Column("name", "TEXT", false, 0));
			_columnsProfile.put("selected", new TableInfo.Column("selected", "INTEGER", false, 0));
			_columnsProfile.put("deleted", new TableInfo.Column("deleted", "INTEGER", false, 0));
			_columnsProfile.put("position", new TableInfo.Column("position", "INTEGER", false, 0));
			_columnsProfile.put("profile", new TableInfo.Column("profile", "TEXT", false, 0));
			final HashSet<TableInfo.ForeignKey> _foreignKeysProfile = new HashSet<TableInfo.ForeignKey>(0);
			final HashSet<TableInfo.Index> _indicesProfile = new HashSet<TableInfo.Index>(1);
			_indicesProfile.add(new TableInfo.Index("index_profile_position", false, Arrays.asList("position")));
			final TableInfo _infoProfile = new TableInfo("profile", _columnsProfile, _foreignKeysProfile, _indicesProfile);
			// Reads the live schema of profile and compares it with the expected TableInfo. Any
			// difference in columns, types, nullability, primary key or indices aborts with both
			// layouts in the message.
			final TableInfo _existingProfile = TableInfo.read(_db, "profile");
			if (! _infoProfile.equals(_existingProfile)) {
				throw new IllegalStateException("Migration didn't properly handle profile(belvotro.equalizerp.data.model.Profile).\n"
								+ " Expected:\n" + _infoProfile + "\n"
								+ " Found:\n" + _existingProfile);
			}
			// session expects four nullable columns, with id as the primary key and no index or
			// foreign key.
			final HashMap<String, TableInfo.Column> _columnsSession = new HashMap<String, TableInfo.Column>(4);
			_columnsSession.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
			_columnsSession.put("session_id", new TableInfo.Column("session_id", "INTEGER", false, 0));
			_columnsSession.put("package_id", new TableInfo.Column("package_id", "TEXT", false, 0));
			_columnsSession.put("last_access", new TableInfo.Column("last_access", "INTEGER", false, 0));
			final HashSet<TableInfo.ForeignKey> _foreignKeysSession = new HashSet<TableInfo.ForeignKey>(0);
			final HashSet<TableInfo.Index> _indicesSession = new HashSet<TableInfo.Index>(0);
			final TableInfo _infoSession = new TableInfo("session", _columnsSession, _foreignKeysSession, _indicesSession);
			final TableInfo _existingSession = TableInfo.read(_db, "session");
			if (! _infoSession.equals(_existingSession)) {
				throw new IllegalStateException("Migration didn't properly handle session(belvotro.equalizerp.data.model.Session).\n"
								+ " Expected:\n" + _infoSession + "\n"
								+ " Found:\n" + _existingSession);
			}
		}
	}
}
