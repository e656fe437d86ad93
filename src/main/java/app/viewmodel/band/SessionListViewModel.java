package app.viewmodel.band;

import app.exec.AppExecutors;
import app.viewmodel.SourcedLiveData;

import belvotro.equalizerp.data.model.SessionEntity;
import belvotro.equalizerp.data.settings.ToggleSettings;
import belvotro.equalizerp.data.source.api.SessionSource;

import java.util.Collections;
import java.util.List;

/**
 * Publishes the session list only while the toggle setting reports visible.
 */
public class SessionListViewModel extends SourcedLiveData<List<SessionEntity>> {

  private final SessionSource presetStore;
  private final ToggleSettings state;

  public SessionListViewModel(AppExecutors executor, SessionSource presetStore, ToggleSettings state) {

    super(executor);

    this.presetStore = presetStore;
    this.state = state;
  }

  /**
   * Must run on the main thread, since postValue here sets synchronously.
   */
  public void load() {

    if(this.state.isVisible()) {

      addSource(this.presetStore.observeAllSessions());
    } else {

      // Detaching first keeps a later emission from the store from replacing the empty list.
      removeSource();
      postValue(Collections.emptyList());
    }
  }
}
