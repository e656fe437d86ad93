/*
 * Rebuilds the full list of sessions each time the callable is run. call() runs the stored query
 * on the SessionDao's database and maps every row into a SessionEntity. It turns the last_access
 * milliseconds back into a Date through DateConverter, the reverse of what the insert and update
 * adapters do. The query is reused on every run.
 */
package belvotro.equalizerp.data.database;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import belvotro.equalizerp.data.convert.DateConverter;
import belvotro.equalizerp.data.model.SessionEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

class SessionListCallable implements Callable<List<SessionEntity>> {

    final SessionDao dao;
    /**
     * This object holds the query for its whole life and releases it only in finalize().
     */
    final RoomSQLiteQuery query;

    SessionListCallable(SessionDao dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    /**
     * The query is kept across runs of call(), so release() is only called when the object is finalized.
     */
    @Override
    protected void finalize() {
        query.release();
    }

    @Override
    public List<SessionEntity> call() {
        // dao.database is read directly, so SessionDao keeps its database field visible to this
        // package.
        Cursor cursor = DBUtil.query(dao.database, query, false);
        try {
            // Column positions are found by name once per run. A missing column throws before any
            // row is mapped.
            int idColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int sessionIdColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "session_id");
            int packageIdColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "package_id");
            int lastAccessColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_access");
            // getCount() sizes the list, and no matching rows give an empty list rather than null.
            List<SessionEntity> _result = new ArrayList<SessionEntity>(cursor.getCount());
            while (cursor.moveToNext()) {
                final SessionEntity _item;

                final Integer _tmpId;
                if (cursor.isNull(idColumnIndex)) {
                    _tmpId = null;
                } else {
                    // Ids are read as ints, matching the intValue() used when the adapters bind
                    // them.
                    _tmpId = cursor.getInt(idColumnIndex);
                }

                final Integer _tmpSessionId;
                if (cursor.isNull(sessionIdColumnIndex)) {
                    _tmpSessionId = null;
                } else {
                    _tmpSessionId = Integer.valueOf(cursor.getInt(sessionIdColumnIndex));
                }

                final String _tmpPackageId;
                _tmpPackageId = cursor.getString(packageIdColumnIndex);

                final Date _tmpLastAccess;
                final Long _tmp;
                if (cursor.isNull(lastAccessColumnIndex)) {
                    _tmp = null;
                } else {
                    _tmp = cursor.getLong(lastAccessColumnIndex);
                }
                // A NULL column gives a null Long, which DateConverter gets as is. Otherwise the
                // stored milliseconds are turned back into a Date.
                _tmpLastAccess = DateConverter.toDate(_tmp);
                _item = new SessionEntity(_tmpId, _tmpSessionId, _tmpPackageId, _tmpLastAccess);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed even when mapping throws. The query is kept for the next run.
            cursor.close();
        }
    }
}
