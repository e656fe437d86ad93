/*
 * Binds a SessionEntity to a DELETE of its `session` row, matched by id only.
 */
package belvotro.equalizerp.data.database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import belvotro.equalizerp.data.model.SessionEntity;

class SessionDeleteAdapter extends EntityDeletionOrUpdateAdapter<SessionEntity> {
    final SessionDao dao;

    SessionDeleteAdapter(SessionDao dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        // No other column is compared, so only the id has to be current.
        return "DELETE FROM `session` WHERE `id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, SessionEntity value) {
        // A null id binds NULL, which matches no row, so nothing is deleted.
        if (value.getId() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindLong(1, value.getId().intValue());
        }
    }
}
