/*
 * Binds a SessionEntity to an UPDATE that rewrites all four `session` columns of the row with the
 * entity's id. saveSession in SessionDaoBase picks this path for sessions that already have an id.
 */
package belvotro.equalizerp.data.database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import belvotro.equalizerp.data.convert.DateConverter;
import belvotro.equalizerp.data.model.SessionEntity;

class SessionUpdateAdapter extends EntityDeletionOrUpdateAdapter<SessionEntity> {
    final SessionDao dao;

    SessionUpdateAdapter(SessionDao dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        // OR ABORT makes a conflict throw instead of leaving the row half-updated.
        return "UPDATE OR ABORT `session` SET `id` = ?,`session_id` = ?,`package_id` = ?,`last_access` = ? WHERE `id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, SessionEntity value) {
        if (value.getId() == null) {
            stmt.bindNull(1);
        } else {
            // Integer fields are unboxed and widened to long, and a null field becomes NULL.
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
        // The Date is converted with DateConverter, as on insert, so SessionListCallable reads it
        // back the same way.
        _tmp = DateConverter.toMillis(value.getLastAccess());
        if (_tmp == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindLong(4, _tmp);
        }

        // The WHERE key comes from getId, the same value bound as parameter 1, so the row's
        // key is set to itself. A null key matches no row.
        if (value.getId() == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindLong(5, value.getId().intValue());
        }
    }
}
