/*
 * Implements the profile DAO on top of a Room database. Writes pass through the insert and update
 * adapters inside a transaction, and each write checks that it is not on the main thread. The
 * one-shot reads build a ProfileEntity from a cursor and release their statement when done. The
 * two LiveData reads instead give their statement to a callable that the invalidation tracker runs
 * again whenever the `profile` table changes. Writes made through this DAO change that table, and
 * those changes then reach observers of observeActiveProfile and observeAllProfiles.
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

import belvotro.equalizerp.data.convert.ProfileConverter;
import belvotro.equalizerp.data.model.ProfileEntity;
import belvotro.equalizerp.data.model.EqualizerProfile;

import java.util.List;

public final class RoomProfileDao extends AbstractProfileDao {

    /**
     * This field is package-private because the callables read it through dao.database to run
     * their queries.
     */
    final RoomDatabase database;
    private final EntityInsertionAdapter<ProfileEntity> insertAdapter;
    private final EntityDeletionOrUpdateAdapter<ProfileEntity> updateAdapter;

    /**
     * Both adapters are built once here and reused for every write. Each one compiles its SQL from
     * createQuery().
     */
    public RoomProfileDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new ProfileInsertAdapter(this, database);
        this.updateAdapter = new ProfileUpdateAdapter(this, database);
    }

    /**
     * The LiveData is tied to the `profile` table, and its result is rebuilt by
     * SelectedProfileCallable. That callable keeps this statement, so release() is not called here.
     */
    @Override
    public LiveData<ProfileEntity> observeActiveProfile() {
        final String _sql = "SELECT * FROM profile WHERE selected = 1 AND deleted = 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return database.getInvalidationTracker()
                .createLiveData(new String[]{"profile"}, false, new SelectedProfileCallable(this, _statement));
    }

    @Override
    public void insertAll(ProfileEntity... profile) {
        // Room rejects this call on the main thread before any transaction is opened.
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // setTransactionSuccessful() is reached only if the adapter call returns normally.
            // endTransaction() runs in either case.
            insertAdapter.insert(profile);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public long insert(ProfileEntity profile) {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // The returned row id is what setActiveProfile in AbstractProfileDao stores as the id
            // of a new profile.
            final long _result = insertAdapter.insertAndReturnId(profile);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public ProfileEntity getActiveProfile() {
        // This query keeps rows with selected 0 and deleted 0, sorted by position and then id. For
        // example, rows (id 1, pos 2), (id 2, pos 2) and (id 3, pos 0, selected 1) give id 1,
        // because id 3 is excluded and the tie at pos 2 is broken by the lower id.
        final String _sql = "SELECT * FROM profile WHERE deleted == 0 AND selected == 0 ORDER BY position, id";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotMainThread();
        final Cursor cursorWithProfile = DBUtil.query(database, _statement, false);
        try {
            final int idColumnIndex = CursorUtil.getColumnIndexOrThrow(cursorWithProfile, "id");
            final int nameColumnIndex = CursorUtil.getColumnIndexOrThrow(cursorWithProfile, "name");
            final int selectedColumnIndex = CursorUtil.getColumnIndexOrThrow(cursorWithProfile, "selected");
            final int deletedColumnIndex = CursorUtil.getColumnIndexOrThrow(cursorWithProfile, "deleted");
            final int positionColumnIndex = CursorUtil.getColumnIndexOrThrow(cursorWithProfile, "position");
            final int profileColumnIndex = CursorUtil.getColumnIndexOrThrow(cursorWithProfile, "profile");

            final ProfileEntity _result;

            // Only the first row is used. On an empty result moveToFirst() is false and the method
            // returns null.
            if (cursorWithProfile.moveToFirst()) {

                final Long _tmpId;
                if (cursorWithProfile.isNull(idColumnIndex)) {
                    _tmpId = null;
                } else {
                    _tmpId = cursorWithProfile.getLong(idColumnIndex);
                }

                final String _tmpName;
                _tmpName = cursorWithProfile.getString(nameColumnIndex);

                final Boolean _tmpSelected;
                final Integer _tmp;
                if (cursorWithProfile.isNull(selectedColumnIndex)) {
                    _tmp = null;
                } else {
                    _tmp = cursorWithProfile.getInt(selectedColumnIndex);
                }
                // A non-zero value means true, and NULL stays a null Boolean.
                _tmpSelected = _tmp == null ? null : _tmp != 0;

                final Integer _tmpPosition;
                if (cursorWithProfile.isNull(positionColumnIndex)) {
                    _tmpPosition = null;
                } else {
                    _tmpPosition = cursorWithProfile.getInt(positionColumnIndex);
                }


                final EqualizerProfile _tmpProfile;
                final String _tmp_1;
                _tmp_1 = cursorWithProfile.getString(profileColumnIndex);
                _tmpProfile = ProfileConverter.parseProfile(_tmp_1);

                // deleted is not a constructor argument, so it is set on the built entity below.
                _result = new ProfileEntity(_tmpId, _tmpName, _tmpSelected, _tmpPosition, _tmpProfile);

                final Boolean _tmpDeleted;
                final Integer _tmp_2;
                if (cursorWithProfile.isNull(deletedColumnIndex)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = cursorWithProfile.getInt(deletedColumnIndex);
                }
                _tmpDeleted = _tmp_2 == null ? null : _tmp_2 != 0;
                _result.setDeleted(_tmpDeleted);

            } else {
                _result = null;
            }

            return _result;
        } finally {
            cursorWithProfile.close();
            // This statement is used only once, so release() is called right away. The LiveData queries
            // instead keep theirs in their callables.
            _statement.release();
        }
    }

    @Override
    public ProfileEntity getSavedProfile() {
        // This uses the same filter as observeActiveProfile but has no ORDER BY, so if several
        // rows match, the first one the cursor returns wins. AbstractProfileDao.init calls this
        // method to open the database.
        final String _sql = "SELECT * FROM profile WHERE selected = 1 AND deleted = 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotMainThread();
        final Cursor cursorWithProfile = DBUtil.query(database, _statement, false);
        try {
            final int idColumnIndex = CursorUtil.getColumnIndexOrThrow(cursorWithProfile, "id");
            final int nameColumnIndex = CursorUtil.getColumnIndexOrThrow(cursorWithProfile, "name");
            final int selectedColumnIndex = CursorUtil.getColumnIndexOrThrow(cursorWithProfile, "selected");
            final int deletedColumnIndex = CursorUtil.getColumnIndexOrThrow(cursorWithProfile, "deleted");
            final int positionColumnIndex = CursorUtil.getColumnIndexOrThrow(cursorWithProfile, "position");
            final int profileColumnIndex = CursorUtil.getColumnIndexOrThrow(cursorWithProfile, "profile");

            final ProfileEntity _result;

            if (cursorWithProfile.moveToFirst()) {

                final Long _tmpId;
                if (cursorWithProfile.isNull(idColumnIndex)) {
                    _tmpId = null;
                } else {
                    _tmpId = cursorWithProfile.getLong(idColumnIndex);
                }

                final String _tmpName;
                _tmpName = cursorWithProfile.getString(nameColumnIndex);

                final Boolean _tmpSelected;
                final Integer _tmp;
                if (cursorWithProfile.isNull(selectedColumnIndex)) {
                    _tmp = null;
                } else {
                    _tmp = cursorWithProfile.getInt(selectedColumnIndex);
                }
                _tmpSelected = _tmp == null ? null : _tmp != 0;

                final Integer _tmpPosition;
                if (cursorWithProfile.isNull(positionColumnIndex)) {
                    _tmpPosition = null;
                } else {
                    _tmpPosition = cursorWithProfile.getInt(positionColumnIndex);
                }

                final EqualizerProfile _tmpProfile;
                final String _tmp_1;
                _tmp_1 = cursorWithProfile.getString(profileColumnIndex);
                _tmpProfile = ProfileConverter.parseProfile(_tmp_1);

                _result = new ProfileEntity(_tmpId, _tmpName, _tmpSelected, _tmpPosition, _tmpProfile);

                final Boolean _tmpDeleted;
                final Integer _tmp_2;
                if (cursorWithProfile.isNull(deletedColumnIndex)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = cursorWithProfile.getInt(deletedColumnIndex);
                }
                _tmpDeleted = _tmp_2 == null ? null : _tmp_2 != 0;
                _result.setDeleted(_tmpDeleted);

            } else {
                _result = null;
            }

            return _result;
        } finally {
            cursorWithProfile.close();
            // The statement is used for one read only, so it is released here, after the cursor is
            // closed.
            _statement.release();
        }
    }

    @Override
    public void update(ProfileEntity profile) {
        database.assertNotMainThread();
        database.beginTransaction();

        try {
            // handle() updates the row whose id matches. Its count of changed rows is ignored, so
            // an unknown id is a silent no-op.
            updateAdapter.handle(profile);
            database.setTransactionSuccessful();
        } finally {

            database.endTransaction();
        }
    }

    /**
     * Commits the writes together, so the `profile` LiveData queries see all of them or none.
     */
    @Override
    public void runInTransaction(Runnable writes) {
        database.runInTransaction(writes);
    }

    @Override
    public LiveData<List<ProfileEntity>> observeAllProfiles() {
        // Deleted rows are left out, and the order is the same position-then-id order that
        // getActiveProfile uses.
        final String _sql = "SELECT * FROM profile WHERE deleted = 0 ORDER BY position, id";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return database.getInvalidationTracker()
                .createLiveData(new String[]{"profile"}, false, new ProfileListCallable(this, _statement));
    }

}
