/*
 * Binds a SessionEntity to an INSERT into the `session` table, turning its Integer fields into
 * longs and its last-access Date into milliseconds.
 */
package belvotro.equalizerp.data.database;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import belvotro.equalizerp.data.convert.DateConverter;
import belvotro.equalizerp.data.model.SessionEntity;

class SessionInsertAdapter extends EntityInsertionAdapter<SessionEntity> {
    final SessionDao dao;

    SessionInsertAdapter(SessionDao dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        // OR ABORT makes a constraint conflict throw rather than silently replacing or skipping
        // the row.
        return "INSERT OR ABORT INTO `session`(`id`,`session_id`,`package_id`,`last_access`) VALUES (?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, SessionEntity value) {
        if (value.getId() == null) {
            stmt.bindNull(1);
        } else {
            // The Integer id is unboxed and widened to a long for bindLong. A null id is bound as
            // NULL.
            stmt.bindLong(1, value.getId().intValue());
        }
        if (value.getSessionId() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindLong(2, value.getSessionId().intValue());
        }
        if (value.getPackageId() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.getPackageId());
        }


        final Long _tmp;
        // DateConverter turns the Date into a Long of milliseconds. A null result is stored as
        // NULL.
        _tmp = DateConverter.toMillis(value.getLastAccess());
        if (_tmp == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindLong(4, _tmp);
        }
    }
}
