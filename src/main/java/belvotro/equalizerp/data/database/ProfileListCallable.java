/*
 * Rebuilds the list of profiles for the LiveData from observeAllProfiles in RoomProfileDao. Each
 * run of call() executes the same stored query on the DAO's database and turns every row into a
 * ProfileEntity. Booleans are read back from 0/1 integers, and the profile column is parsed by
 * ProfileConverter. The query is kept for the whole life of the object so the invalidation tracker
 * can run it again whenever the `profile` table changes.
 */
package belvotro.equalizerp.data.database;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import belvotro.equalizerp.data.convert.ProfileConverter;
import belvotro.equalizerp.data.model.ProfileEntity;
import belvotro.equalizerp.data.model.EqualizerProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class ProfileListCallable implements Callable<List<ProfileEntity>> {

    final RoomProfileDao dao;
    /**
     * The query is handed over by observeAllProfiles and is used again on each call, so it belongs
     * to this object.
     */
    final RoomSQLiteQuery query;

    ProfileListCallable(RoomProfileDao dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    /**
     * call() does not release the shared query, so release() is deferred until the object is finalized.
     */
    @Override
    protected void finalize() {
        query.release();
    }

    @Override
    public List<ProfileEntity> call() {
        // dao.database is the package-private field of RoomProfileDao, which is why this class
        // holds the DAO.
        Cursor cursor = DBUtil.query(dao.database, query, false);
        try {
            // Column positions are looked up by name once per run rather than per row. A missing
            // column throws here, before any row is read.
            int idColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int selectedColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "selected");
            int deletedColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
            int positionColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "position");
            int profileColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "profile");


            // getCount() sizes the list up front. A query with no matching rows gives an empty
            // list, never null.
            List<ProfileEntity> _result = new ArrayList<ProfileEntity>(cursor.getCount());

            // A fresh cursor starts before the first row, so moveToNext() both advances and ends
            // the loop after the last row.
            while(cursor.moveToNext()) {
                final ProfileEntity _item;

                final Long _tmpId;
                if (cursor.isNull(idColumnIndex)) {
                    _tmpId = null;
                } else {
                    _tmpId = cursor.getLong(idColumnIndex);
                }

                final String _tmpName;
                _tmpName = cursor.getString(nameColumnIndex);

                final Boolean _tmpSelected;
                final Integer _tmp;
                if (cursor.isNull(selectedColumnIndex)) {
                    _tmp = null;
                } else {
                    _tmp = cursor.getInt(selectedColumnIndex);
                }
                // Any non-zero value is read as true: 1 gives true, 0 gives false, and a NULL
                // column gives a null Boolean.
                _tmpSelected = _tmp == null ? null : _tmp != 0;

                final Integer _tmpPosition;
                if (cursor.isNull(positionColumnIndex)) {
                    _tmpPosition = null;
                } else {
                    _tmpPosition = cursor.getInt(positionColumnIndex);
                }


                final EqualizerProfile _tmpProfile;
                final String _tmp_1;
                _tmp_1 = cursor.getString(profileColumnIndex);
                // The stored text goes back through ProfileConverter, the same converter that the
                // insert and update adapters use to write it.
                _tmpProfile = ProfileConverter.parseProfile(_tmp_1);

                // The constructor takes no deleted flag, so that flag is set on the built entity
                // afterward.
                _item = new ProfileEntity(_tmpId, _tmpName, _tmpSelected, _tmpPosition, _tmpProfile);

                final Boolean _tmpDeleted;
                final Integer _tmp_2;
                if (cursor.isNull(deletedColumnIndex)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = cursor.getInt(deletedColumnIndex);
                }
                _tmpDeleted = _tmp_2 == null ? null : _tmp_2 != 0;

                _item.setDeleted(_tmpDeleted);

                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed even if a column lookup or parse throws. The query itself stays
            // open for the next run.
            cursor.close();
        }
    }
}
