package belvotro.equalizerp.data.database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import belvotro.equalizerp.data.convert.DateConverter;
import belvotro.equalizerp.data.model.SessionEntity;

/**
 * Rewrites all four columns. The fifth parameter selects the row to change.
 */
class SessionUpdateAdapter extends EntityDeletionOrUpdateAdapter<SessionEntity> {
    final SessionDao dao;

    SessionUpdateAdapter(SessionDao dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public String c() {
        return "UPDATE OR ABORT `session` SET `id` = ?,`session_id` = ?,`package_id` = ?,`last_access` = ? WHERE `id` = ?";
    }

    @Override
    public void a(b.o.a.f stmt, SessionEntity value) {
        if (value.getSessionId() == null) {
            stmt.a(1);
        } else {
            stmt.a(1, value.getSessionId().intValue());
        }
        if (value.getId() == null) {
            stmt.a(2);
        } else {
            stmt.a(2, value.getId().intValue());
        }
        if (value.getPackageId() == null) {
            stmt.a(3);
        } else {
            stmt.a(3, value.getPackageId());
        }


        final Long _tmp;
        _tmp = DateConverter.toMillis(value.getLastAccess());
        if (_tmp == null) {
            stmt.a(4);
        } else {
            stmt.a(4, _tmp);
        }

        // The WHERE key comes from getSessionId, the same value bound as parameter 1, so the row's
        // key is set to itself. A null key matches no row.
        if (value.getSessionId() == null) {
            stmt.a(5);
        } else {
            stmt.a(5, value.getSessionId().intValue());
        }
    }
}
