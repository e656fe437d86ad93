package app.viewmodel.band;

import app.exec.AppExecutors;
import app.viewmodel.ExecutorViewModel;

import belvotro.equalizerp.data.database.SessionDaoBase;
import belvotro.equalizerp.data.model.SessionEntity;

import java.util.Calendar;

/**
 * Creates or updates the session record that links an audio session to a package.
 */
public class BandSaveViewModel extends ExecutorViewModel {

  private final SessionDaoBase equalizerStore;

  public BandSaveViewModel(AppExecutors executor, SessionDaoBase equalizerStore) {

    super(executor);

    this.equalizerStore = equalizerStore;
  }

  public void saveSession(Integer sessionId, String packageId) {

    getExecutor().execute(() -> {

      // Locks the store so lookup and save form one step against other tasks locking the same
      // instance.
      synchronized (equalizerStore) {

        // Lookup by package id comes first; the session id is only the fallback.
        SessionEntity instance = this.equalizerStore.getSessionByPackageId(packageId);
        if (instance == null) {
          // try to get by id
          instance = this.equalizerStore.getSessionById(sessionId);
        }
        if (instance == null) {
          instance = new SessionEntity(null, sessionId, packageId, Calendar.getInstance().getTime());
        } else {

          // A record found by package id is moved to the new session id.
          instance.setSessionId(sessionId);
          instance.setPackageId(packageId);
          instance.setLastAccess(Calendar.getInstance().getTime());
        }
        this.equalizerStore.saveSession(instance);
      }
    });
  }
}
