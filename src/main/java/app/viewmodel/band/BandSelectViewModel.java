/*
 * Looks up a stored session by audio session id and deletes it on the executor, under the same
 * equalizerStore lock that BandSaveViewModel holds while saving.
 */
package app.viewmodel.band;

import app.exec.AppExecutors;
import app.viewmodel.ExecutorViewModel;

import belvotro.equalizerp.data.database.SessionDaoBase;
import belvotro.equalizerp.data.model.SessionEntity;

/**
 * Deletes the session stored under an audio session id.
 */
public class BandSelectViewModel extends ExecutorViewModel {
  private final SessionDaoBase equalizerStore;

  public BandSelectViewModel(AppExecutors executor, SessionDaoBase equalizerStore) {

    super(executor);

    this.equalizerStore = equalizerStore;
  }

  /**
   * The method lock only covers queuing the task; the lookup and delete are serialized by the
   * equalizerStore lock below.
   */
  public synchronized void deleteSession(Integer sessionId) {

    getExecutor().execute(() -> {

      synchronized (equalizerStore) {

        SessionEntity instance = this.equalizerStore.getSessionById(sessionId);
        this.equalizerStore.deleteSession(instance);
      }
    });
  }
}
