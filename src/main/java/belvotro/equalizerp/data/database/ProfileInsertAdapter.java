package belvotro.equalizerp.data.database;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import belvotro.equalizerp.data.convert.ProfileConverter;
import belvotro.equalizerp.data.model.ProfileEntity;

/**
 * The positions of the six bound parameters follow the column list in createQuery(), counting from 1.
 * Booleans are stored as 1 or 0 and null fields as NULL.
 */
class ProfileInsertAdapter extends EntityInsertionAdapter<ProfileEntity> {

    final RoomProfileDao dao;

    ProfileInsertAdapter(RoomProfileDao dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        // With OR ABORT, a constraint conflict stops this statement and throws, so the transaction
        // that RoomProfileDao opens around the insert is never marked successful and is rolled
        // back.
        return "INSERT OR ABORT INTO `profile`(`id`,`name`,`selected`,`deleted`,`position`,`profile`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, ProfileEntity value) {
        // A null id is bound as NULL, and insertAndReturnId in RoomProfileDao hands back the row
        // id the database assigned for this row.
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
        // A Boolean is mapped to an integer before binding: TRUE becomes 1, FALSE becomes 0, and a
        // null Boolean stays null and is bound as NULL in the next step.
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
        // The EqualizerProfile is stored as one text column made by ProfileConverter. If the
        // converter returns null, the column gets NULL.
        _tmp_1 = ProfileConverter.serializeProfile(value.getProfile());
        if (_tmp_1 == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, _tmp_1);
        }
    }
}
