/*
 * While the service is enabled, mirrors the session source's observable. Otherwise it detaches
 * that source and publishes an empty list.
 */
package app.viewmodel.band;

import app.exec.AppExecutors;
import app.viewmodel.SourcedLiveData;

import belvotro.equalizerp.data.model.SessionEntity;
import belvotro.equalizerp.data.settings.ToggleSettings;
import belvotro.equalizerp.data.source.api.SessionSource;

import java.util.Collections;
import java.util.List;

/**
 * Publishes the session list only while the service is enabled.
 */
public class SessionListViewModel extends SourcedLiveData<List<SessionEntity>> {

  private final SessionSource sessionSource;
  private final ToggleSettings state;

  public SessionListViewModel(AppExecutors executor, SessionSource sessionSource, ToggleSettings state) {

    super(executor);

    this.sessionSource = sessionSource;
    this.state = state;
  }

  public void load() {

    // The flag is read once per call, so load must run again after the toggle changes for the list
    // to follow it.
    if(this.state.isServiceEnabled()) {

      addSource(this.sessionSource.observeAllSessions());
    } else {

      removeSource();
      // Sets the value at once through the base postValue, so load must run on the main thread.
      postValue(Collections.emptyList());
    }
  }
}
