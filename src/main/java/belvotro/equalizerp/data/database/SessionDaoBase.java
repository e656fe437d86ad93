/*
 * Picks insert or update for a session from whether it already has an id. The subclass supplies
 * the actual database operations.
 */
package belvotro.equalizerp.data.database;

import belvotro.equalizerp.data.source.api.SessionSource;
import belvotro.equalizerp.data.model.SessionEntity;

public abstract class SessionDaoBase implements SessionSource {

    public abstract SessionEntity getSessionById(Integer id);

    public abstract SessionEntity getSessionByPackageId(String packageId);

    public abstract void deleteSession(SessionEntity session);

    public abstract void updateSession(SessionEntity session);

    public abstract void insertSession(SessionEntity session);

    /**
     * A session with no id is inserted, and any other session is updated by its id.
     */
    public void saveSession(SessionEntity session) {

        if (session.hasNoId()) {
            insertSession(session);
        } else {
            updateSession(session);
        }

    }
}
