/*
 * Contract offering sessions both as observable LiveData and as a one-shot list read on demand.
 */
package belvotro.equalizerp.data.source.api;

import androidx.lifecycle.LiveData;

import belvotro.equalizerp.data.model.SessionEntity;

import java.util.List;

public interface SessionSource {
  LiveData<List<SessionEntity>> observeAllSessions();
  List<SessionEntity> getAllSessions();
}
