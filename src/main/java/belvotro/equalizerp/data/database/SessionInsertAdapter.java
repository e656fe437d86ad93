package belvotro.equalizerp.data.database;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import belvotro.equalizerp.data.convert.DateConverter;
import belvotro.equalizerp.data.model.SessionEntity;

class SessionInsertAdapter extends EntityInsertionAdapter<SessionEntity> {
    final SessionDao dao;

    SessionInsertAdapter(SessionDao dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    /**
     * With OR ABORT, a conflicting row makes the insert fail instead of replacing the stored
     * session.
     */
    @Override
    public String c() {
        return "INSERT OR ABORT INTO `session`(`id`,`session_id`,`package_id`,`last_access`) VALUES (?,?,?,?)";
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
        // last_access is stored as the Long from DateConverter.toMillis. A null from it binds
        // NULL.
        _tmp = DateConverter.toMillis(value.getLastAccess());
        if (_tmp == null) {
            stmt.a(4);
        } else {
            stmt.a(4, _tmp);
        }
    }
}
