/*
 * Publishes the active profile once load attaches the store's observable; a second load replaces
 * the previous observable.
 */
package app.viewmodel.preset;

import app.exec.AppExecutors;
import app.viewmodel.SourcedLiveData;

import belvotro.equalizerp.data.model.ProfileEntity;
import belvotro.equalizerp.data.source.api.ActiveProfileStore;

public class PresetLoader extends SourcedLiveData<ProfileEntity> {

  private final ActiveProfileStore presetSource;

  public PresetLoader(AppExecutors executor, ActiveProfileStore presetSource) {

    super(executor);
    this.presetSource = presetSource;
  }

  public void load() {
    addSource(presetSource.observeActiveProfile());
  }
}
