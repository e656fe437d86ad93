/*
 * Exposes the active profile as LiveData once load attaches the store's observable; nothing is
 * published before that.
 */
package app.viewmodel.band;

import app.exec.AppExecutors;
import app.viewmodel.SourcedLiveData;

import belvotro.equalizerp.data.model.ProfileEntity;
import belvotro.equalizerp.data.source.api.ActiveProfileStore;

public class ActiveProfileViewModel extends SourcedLiveData<ProfileEntity> {

  private final ActiveProfileStore store;

  public ActiveProfileViewModel(AppExecutors executor, ActiveProfileStore store) {

    super(executor);

    this.store = store;
  }

  /**
   * Calling again swaps in a fresh observable and detaches the old one.
   */
  public void load() {

    addSource(this.store.observeActiveProfile());
  }
}
