/*
 * Room-style data access for the session table. Each read maps cursor rows into SessionEntity
 * objects, keeping NULL integer columns as null and passing the long last_access column through
 * DateConverter to get a Date. Writes go through insert, delete and update adapters inside a
 * transaction. One LiveData query re-runs whenever the invalidation tracker reports a change to
 * the session table. Every other method blocks and asserts it is not on the main thread.
 */
package belvotro.equalizerp.data.database;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import belvotro.equalizerp.data.convert.DateConverter;
import belvotro.equalizerp.data.model.SessionEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class SessionDao extends SessionDaoBase {
    final RoomDatabase database;
    /**
     * The constructor builds all three adapters once, each bound to the same database, and the
     * write methods reuse them inside their transactions.
     */
    private final EntityInsertionAdapter<SessionEntity> insertAdapter;
    private final EntityDeletionOrUpdateAdapter<SessionEntity> deleteAdapter;
    private final EntityDeletionOrUpdateAdapter<SessionEntity> updateAdapter;

    public SessionDao(final RoomDatabase database) {
      this.database=database;
      insertAdapter= new SessionInsertAdapter(this, database);
      deleteAdapter= new SessionDeleteAdapter(this, database);
      updateAdapter= new SessionUpdateAdapter(this, database);
    }

  @Override
  public LiveData<List<SessionEntity>> observeAllSessions() {
    final String _sql = "SELECT * FROM session";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array tells the invalidation tracker to re-run SessionListCallable whenever the
    // session table changes. The false flag means the query is not wrapped in a transaction. The
    // statement is handed to the callable and is not released in this method.
    return database.getInvalidationTracker().createLiveData(new String[]{"session"}, false, new SessionListCallable(this, _statement));
  }

  @Override
  public SessionEntity getSessionById(final Integer sessionId) {
    final String _sql = "SELECT * FROM session WHERE session_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as SQL NULL. Since "= NULL" matches no row in SQL, getSessionById(null)
    // always returns null.
    if (sessionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, sessionId);
    }
    // Throws when called on the main thread, so callers must run this lookup on a background
    // thread.
    database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(database, _statement, false);
    try {
      // Column indexes are looked up by name once, before any row is read. A missing column throws
      // here rather than returning a wrong value.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "package_id");
      final int _cursorIndexOfLastAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "last_access");
      final SessionEntity _result;
      // Only the first matching row is read. If several rows share the session_id the rest are
      // ignored, and when no row matches the method returns null.
      if (_cursor.moveToFirst()) {
        final Integer _tmpId;
        // isNull is checked first because getInt gives 0 for a NULL column. Without the check, a
        // missing id would look like a real id of 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final Integer _tmpSessionId;
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpSessionId = null;
        } else {
          _tmpSessionId = _cursor.getInt(_cursorIndexOfSessionId);
        }
        final String _tmpPackageId;
        // package_id has no null check because getString already yields null for a NULL column.
        _tmpPackageId = _cursor.getString(_cursorIndexOfPackageId);
        final Date _tmpLastAccess;
        final Long _tmp;
        // last_access is read as a nullable Long, so DateConverter.toDate receives null rather
        // than 0 when no timestamp is stored.
        if (_cursor.isNull(_cursorIndexOfLastAccess)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfLastAccess);
        }
        _tmpLastAccess = DateConverter.toDate(_tmp);
        _result = new SessionEntity(_tmpId,_tmpSessionId,_tmpPackageId,_tmpLastAccess);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public SessionEntity getSessionByPackageId(final String packageId) {
    final String _sql = "SELECT * FROM session WHERE package_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Mirrors getSessionById but keys on package_id. A null packageId binds NULL, finds nothing
    // and returns null.
    if (packageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageId);
    }
    database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(database, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "package_id");
      final int _cursorIndexOfLastAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "last_access");
      final SessionEntity _result;
      // Only the first row is used. If package_id is not unique, which session comes back depends
      // on SQLite's row order.
      if (_cursor.moveToFirst()) {
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final Integer _tmpSessionId;
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpSessionId = null;
        } else {
          _tmpSessionId = _cursor.getInt(_cursorIndexOfSessionId);
        }
        final String _tmpPackageId;
        _tmpPackageId = _cursor.getString(_cursorIndexOfPackageId);
        final Date _tmpLastAccess;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfLastAccess)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfLastAccess);
        }
        _tmpLastAccess = DateConverter.toDate(_tmp);
        _result = new SessionEntity(_tmpId,_tmpSessionId,_tmpPackageId,_tmpLastAccess);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteSession(final SessionEntity session) {
    database.assertNotMainThread();
    // setTransactionSuccessful is reached only if handle returns normally. Otherwise
    // endTransaction rolls back the delete.
    database.beginTransaction();
    try {
      deleteAdapter.handle(session);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<SessionEntity> getAllSessions() {
    final String _sql = "SELECT * FROM session";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(database, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "package_id");
      final int _cursorIndexOfLastAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "last_access");
      // The list is sized to the row count up front. An empty table returns an empty list, never
      // null.
      final List<SessionEntity> _result = new ArrayList<SessionEntity>(_cursor.getCount());
      // moveToNext starts from the position before the first row, so every row is visited once in
      // the order SQLite returns them.
      while (_cursor.moveToNext()) {
        final SessionEntity _item;
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final Integer _tmpSessionId;
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpSessionId = null;
        } else {
          _tmpSessionId = _cursor.getInt(_cursorIndexOfSessionId);
        }
        final String _tmpPackageId;
        _tmpPackageId = _cursor.getString(_cursorIndexOfPackageId);
        final Date _tmpLastAccess;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfLastAccess)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfLastAccess);
        }
        _tmpLastAccess = DateConverter.toDate(_tmp);
        _item = new SessionEntity(_tmpId,_tmpSessionId,_tmpPackageId,_tmpLastAccess);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertSession(SessionEntity session) {
    this.database.assertNotMainThread();
    // Uses the same transaction pattern as deleteSession: the insert commits only if the adapter
    // returns without throwing.
    this.database.beginTransaction();
    try {
      insertAdapter.insert(session);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void updateSession(SessionEntity session) {
    this.database.assertNotMainThread();
    // Runs the update adapter in its own transaction and rolls back in endTransaction if handle
    // throws.
    this.database.beginTransaction();
    try {
      updateAdapter.handle(session);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }
}
