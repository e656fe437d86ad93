/*
 * Binds a ProfileEntity to an UPDATE of the `profile` table that overwrites all six columns of the
 * row chosen by id. RoomProfileDao.update runs it inside a transaction. The value conversions
 * match ProfileInsertAdapter, so a row written by either adapter reads back the same way.
 */
package belvotro.equalizerp.data.database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import belvotro.equalizerp.data.convert.ProfileConverter;
import belvotro.equalizerp.data.model.ProfileEntity;

/**
 * Parameters 1 to 6 set every column in the order of createQuery(). Parameter 7 is the WHERE key.
 */
class ProfileUpdateAdapter extends EntityDeletionOrUpdateAdapter<ProfileEntity> {

    final RoomProfileDao dao;

    ProfileUpdateAdapter(RoomProfileDao dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        // Because the SET list includes `id` and the WHERE uses the same id, the key is written
        // back unchanged. OR ABORT makes a constraint conflict throw instead of skipping the row.
        return "UPDATE OR ABORT `profile` SET `id` = ?,`name` = ?,`selected` = ?,`deleted` = ?,`position` = ?,`profile` = ? WHERE `id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, ProfileEntity value) {
        if (value.getId() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindLong(1, value.getId());
        }
        if (value.getName() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getName());
        }

        Integer _tmp;
        // Booleans use the same mapping as the insert adapter: TRUE to 1, FALSE to 0, null to
        // NULL.
        _tmp = value.getSelected() == null ? null : (value.getSelected() ? 1 : 0);
        if (_tmp == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindLong(3, _tmp);
        }
        _tmp = value.getDeleted() == null ? null : (value.getDeleted() ? 1 : 0);
        if (_tmp == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindLong(4, _tmp);
        }
        if (value.getPosition() == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindLong(5, value.getPosition());
        }


        final String _tmp_1;
        // The profile is serialized through ProfileConverter, the same as on insert.
        _tmp_1 = ProfileConverter.serializeProfile(value.getProfile());
        if (_tmp_1 == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, _tmp_1);
        }

        // A null id binds NULL to the WHERE, and `id` = NULL is never true in SQL, so an entity
        // without an id updates no row and raises no error.
        if (value.getId() == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindLong(7, value.getId());
        }
    }
}
