/*
 * load mirrors the active profile. reset detaches that source and publishes a new ProfileEntity
 * built from the saved profile's data.
 */
package app.viewmodel.profile;

import app.exec.AppExecutors;
import app.viewmodel.SourcedLiveData;

import belvotro.equalizerp.data.model.ProfileEntity;
import belvotro.equalizerp.data.source.api.ActiveProfileStore;

public class ProfileResetViewModel extends SourcedLiveData<ProfileEntity> {

  private ActiveProfileStore presetStore;

  public ProfileResetViewModel(AppExecutors executor, ActiveProfileStore presetStore) {

    super(executor);

    this.presetStore = presetStore;
  }

  public void reset() {

    getExecutor().execute(() -> {

      ProfileEntity profile = this.presetStore.getSavedProfile();
      // Detached so later store emissions do not replace the reset value; load must run again to
      // resume mirroring.
      removeSource();

      ProfileEntity newProfile = new ProfileEntity(profile.getProfile());

      // Posted through the base setValue, which may be called from the executor thread.
      setValue(newProfile);
    });
  }

  public void load() {

    addSource(this.presetStore.observeActiveProfile());
  }
}
