package belvotro.equalizerp.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import belvotro.equalizerp.data.database.AbstractProfileDao;
import belvotro.equalizerp.data.database.RoomProfileDao;
import belvotro.equalizerp.data.database.SessionDao;
import belvotro.equalizerp.data.database.SessionDaoBase;

import java.util.HashMap;
import java.util.Set;

/**
 * Room implementation of AppDatabase with lazily created DAOs.
 */
public final class AppDatabase_Impl extends AppDatabase {

	private volatile AbstractProfileDao _abstractProfileDao;

	private volatile SessionDaoBase _sessionDaoBase;

	@Override
	protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
		// Version 3 and the two hash strings go to Room's open helper. They must change whenever
		// the profile or session schema changes.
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
		final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
		HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
		// Observers are told only about changes to "profile" and "session". A new table must be
		// listed here to be observed.
		return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "profile","session");
	}

	@Override
	public AbstractProfileDao profileDao() {
		// Double-checked lazy creation. Each database instance gets exactly one profile DAO.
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
		// Same pattern as profileDao: one session DAO per database instance.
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
}
