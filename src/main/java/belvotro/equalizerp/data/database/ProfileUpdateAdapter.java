package belvotro.equalizerp.data.database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import belvotro.equalizerp.data.convert.ProfileConverter;
import belvotro.equalizerp.data.model.ProfileEntity;

/**
 * Parameters 1 to 6 set every column in the order of c(). Parameter 7 is the WHERE key.
 */
class ProfileUpdateAdapter extends EntityDeletionOrUpdateAdapter<ProfileEntity> {

    final RoomProfileDao dao;

    ProfileUpdateAdapter(RoomProfileDao dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public String c() {
        // `id` is set to the same value the WHERE clause matches, so the row keeps its key.
        return "UPDATE OR ABORT `profile` SET `id` = ?,`name` = ?,`selected` = ?,`deleted` = ?,`position` = ?,`profile` = ? WHERE `id` = ?";
    }

    @Override
    public void a(b.o.a.f stmt, ProfileEntity value) {
        if (value.getId() == null) {
            stmt.a(1);
        } else {
            stmt.a(1, value.getId());
        }
        if (value.getName() == null) {
            stmt.a(2);
        } else {
            stmt.a(2, value.getName());
        }

        Integer _tmp;
        _tmp = value.getSelected() == null ? null : (value.getSelected() ? 1 : 0);
        if (_tmp == null) {
            stmt.a(3);
        } else {
            stmt.a(3, _tmp);
        }
        _tmp = value.getDeleted() == null ? null : (value.getDeleted() ? 1 : 0);
        if (_tmp == null) {
            stmt.a(4);
        } else {
            stmt.a(4, _tmp);
        }
        if (value.getPosition() == null) {
            stmt.a(5);
        } else {
            stmt.a(5, value.getPosition());
        }


        final String _tmp_1;
        _tmp_1 = ProfileConverter.serializeProfile(value.getProfile());
        if (_tmp_1 == null) {
            stmt.a(6);
        } else {
            stmt.a(6, _tmp_1);
        }

        // A null id binds NULL here. `id` = NULL is never true in SQL, so no row is updated.
        if (value.getId() == null) {
            stmt.a(7);
        } else {
            stmt.a(7, value.getId());
        }
    }
}
