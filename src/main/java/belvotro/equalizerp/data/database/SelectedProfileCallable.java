/*
 * Produces the currently selected, non-deleted profile for the LiveData returned by
 * observeActiveProfile in RoomProfileDao. The invalidation tracker calls call() again after each
 * change to the `profile` table. Each call runs the stored query and maps the first row into a
 * ProfileEntity, or returns null when no row matches. The query stays with this object between
 * runs and is released only when the object is finalized.
 */
package belvotro.equalizerp.data.database;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import belvotro.equalizerp.data.convert.ProfileConverter;
import belvotro.equalizerp.data.model.ProfileEntity;
import belvotro.equalizerp.data.model.EqualizerProfile;

import java.util.concurrent.Callable;

/**
 * Unlike ProfileListCallable, this one yields a single entity rather than a list.
 */
class SelectedProfileCallable implements Callable<ProfileEntity> {

    final RoomProfileDao dao;
    final RoomSQLiteQuery query;

    SelectedProfileCallable(RoomProfileDao dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    /**
     * call() does not call release() on the query because the same query is reused on every run. release() is
     * left to finalization.
     */
    @Override
    protected void finalize() {
        query.release();
    }

    @Override
    public ProfileEntity call() {
        // The query reads from the same database field that RoomProfileDao uses for its writes, so
        // the result reflects the writes that set off the rerun.
        final Cursor cursorWithProfile = DBUtil.query(dao.database, query, false);
        try {
            // Each index is looked up by name once per run. A missing column throws before the row
            // is read.
            final int idColumnIndex = CursorUtil.getColumnIndexOrThrow(cursorWithProfile, "id");
            final int nameColumnIndex = CursorUtil.getColumnIndexOrThrow(cursorWithProfile, "name");
            final int selectedColumnIndex = CursorUtil.getColumnIndexOrThrow(cursorWithProfile, "selected");
            final int deletedColumnIndex = CursorUtil.getColumnIndexOrThrow(cursorWithProfile, "deleted");
            final int positionColumnIndex = CursorUtil.getColumnIndexOrThrow(cursorWithProfile, "position");
            final int profileColumnIndex = CursorUtil.getColumnIndexOrThrow(cursorWithProfile, "profile");


            final ProfileEntity _result;
            // Only the first row counts. The query in observeActiveProfile has no ORDER BY, so
            // with two selected rows the one returned depends on how the cursor orders them.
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
                // For example, a stored 1 gives true, a 0 gives false, and NULL gives null.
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
                // The profile text is parsed with ProfileConverter, the converter that the
                // adapters use when writing.
                _tmpProfile = ProfileConverter.parseProfile(_tmp_1);

                // The entity is built from five columns, and deleted is filled in afterward
                // because the constructor has no parameter for it.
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
                // With no selected row, the LiveData gets a null value, so observers must handle
                // null.
                _result = null;
            }
            return _result;
        } finally {
            // Only the cursor is closed here. The query stays open for the next run.
            cursorWithProfile.close();
        }
    }
}
