/*
 * Contract for a one-shot read of every stored SessionEntity.
 */
package belvotro.equalizerp.data.source.api;

import belvotro.equalizerp.data.model.SessionEntity;

import java.util.List;

public interface SessionLister {
  List<SessionEntity> getAllSessions();
}
