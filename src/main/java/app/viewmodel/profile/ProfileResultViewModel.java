/*
 * On the executor, moves the selected mark to a new profile: it deselects the saved profile, then
 * selects the given one, or reselects the active profile when given null. It then broadcasts the
 * list change.
 */
package app.viewmodel.profile;

import app.exec.AppExecutors;
import app.list.callback.ResultCallback;
import app.viewmodel.SourcedLiveData;

import belvotro.equalizerp.data.broadcast.api.ProfileListBroadcastApi;
import belvotro.equalizerp.data.model.ProfileEntity;
import belvotro.equalizerp.data.source.api.ActiveProfileStore;

public class ProfileResultViewModel extends SourcedLiveData<ProfileEntity> implements ResultCallback {

  private final ActiveProfileStore presetStore;
  private final ProfileListBroadcastApi audioController;

  public ProfileResultViewModel(AppExecutors executor, ActiveProfileStore presetStore, ProfileListBroadcastApi audioController) {

    super(executor);
    this.presetStore = presetStore;
    this.audioController = audioController;
  }

  @Override
  public void onResult(ProfileEntity entity) {

    getExecutor().execute(() -> {

      // One transaction, so the selected-profile query never reads the moment between the two
      // writes, when no profile is selected.
      this.presetStore.runInTransaction(() -> {
      ProfileEntity savedEntity = this.presetStore.getSavedProfile();
      // Example: saved A and entity B leave A deselected and B selected. With null, A is
      // deselected and the profile from getActiveProfile is selected instead.
      if (savedEntity != null) {
        savedEntity.deselect();

        this.presetStore.setActiveProfile(savedEntity);
      }

      if (entity != null) {

        entity.select();

        this.presetStore.setActiveProfile(entity);
      } else {

        // The null case is what ProfileRemoveViewModel sends, right after writing a deleted
        // profile as the active one.
        ProfileEntity activeProfile = this.presetStore.getActiveProfile();
        activeProfile.select();

        this.presetStore.setActiveProfile(activeProfile);
      }
      });

      // The broadcast runs after the transaction, so receivers see the finished selection.
      this.audioController.broadcastProfileListUpdate();
    });
  }
}
