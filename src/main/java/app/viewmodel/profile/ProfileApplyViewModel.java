/*
 * On the executor, makes a profile the active one, hands it to the ResultCallback, and broadcasts
 * that the profile list changed.
 */
package app.viewmodel.profile;

import app.exec.AppExecutors;
import app.list.callback.ResultCallback;
import app.viewmodel.ExecutorViewModel;

import belvotro.equalizerp.data.broadcast.api.ProfileListBroadcastApi;
import belvotro.equalizerp.data.model.ProfileEntity;
import belvotro.equalizerp.data.source.api.ActiveProfileStore;

public class ProfileApplyViewModel extends ExecutorViewModel {

  private final ActiveProfileStore equalizerStore;
  private final ProfileListBroadcastApi audioController;
  private final ResultCallback profileStore;

  public ProfileApplyViewModel(AppExecutors executor, ActiveProfileStore equalizerStore, ProfileListBroadcastApi audioController, ResultCallback profileStore) {

    super(executor);
    this.equalizerStore = equalizerStore;
    this.audioController = audioController;
    this.profileStore = profileStore;
  }

  public void apply(ProfileEntity profile) {

    getExecutor().execute(() -> {

      // The steps run in this order within one task: store write, then callback, then broadcast.
      equalizerStore.setActiveProfile(profile);

      this.profileStore.onResult(profile);

      // The callback may broadcast as well, since ProfileResultViewModel sends its own list update
      // after its transaction.
      this.audioController.broadcastProfileListUpdate();
    });
  }
}
