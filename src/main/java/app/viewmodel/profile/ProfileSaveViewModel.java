/*
 * Saves a profile on the executor by restoring it, making it active, and passing it to the
 * ResultCallback so it becomes the selected one.
 */
package app.viewmodel.profile;

import app.exec.AppExecutors;
import app.list.callback.ResultCallback;
import app.viewmodel.SourcedLiveData;

import belvotro.equalizerp.data.model.ProfileEntity;
import belvotro.equalizerp.data.source.api.ActiveProfileStore;

public class ProfileSaveViewModel extends SourcedLiveData<ProfileEntity> {

  private ActiveProfileStore presetStore;
  private final ResultCallback profileStore;

  public ProfileSaveViewModel(AppExecutors executor, ActiveProfileStore presetStore, ResultCallback profileStore) {

    super(executor);

    this.presetStore = presetStore;
    this.profileStore = profileStore;
  }

  public void save(ProfileEntity data) {

    getExecutor().execute(() -> {

      // restore is applied to the entity itself before it is stored.
      data.restore();

      this.presetStore.setActiveProfile(data);

      // The callback comes last, so it selects the profile only after it has been stored.
      this.profileStore.onResult(data);
    });
  }
}
