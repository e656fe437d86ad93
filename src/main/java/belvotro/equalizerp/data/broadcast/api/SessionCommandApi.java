/*
 * Contract for reporting that a session, given as a SessionEntity, opened or closed.
 */
package belvotro.equalizerp.data.broadcast.api;

import belvotro.equalizerp.data.model.SessionEntity;

public interface SessionCommandApi {
  void openSession(SessionEntity params);
  void closeSession(SessionEntity params);
}
