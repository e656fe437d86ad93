/*
 * Persists the service flag, starts or stops the service to match, and publishes the flag; refresh
 * republishes the stored value.
 */
package app.viewmodel.preset;

import app.exec.AppExecutors;
import app.viewmodel.SourcedLiveData;

import belvotro.equalizerp.data.broadcast.api.ServiceControlApi;
import belvotro.equalizerp.data.settings.ToggleSettings;

public class PresetToggleViewModel extends SourcedLiveData<Boolean> {

  private final ToggleSettings enabledStore;
  private final ServiceControlApi serviceController;

  public PresetToggleViewModel(AppExecutors executor, ServiceControlApi serviceController, ToggleSettings enabledStore) {

    super(executor);
    this.serviceController = serviceController;
    this.enabledStore = enabledStore;
  }

  public void setEnabled(boolean enabled) {

    // The flag is stored before the service call, so it is written even if starting or stopping
    // throws.
    enabledStore.setServiceEnabled(enabled);
    if (enabled) {

      this.serviceController.startService();
    } else {

      this.serviceController.stopService();
    }
    // Sets the value at once through the base postValue, so setEnabled and refresh must run on the
    // main thread.
    postValue(enabled);
  }

  /**
   * Publishes the stored flag, and only ever starts the service, never stops it.
   */
  public void refresh() {
    postValue(enabledStore.isServiceEnabled());

    if (enabledStore.isServiceEnabled()) {

      this.serviceController.startService();
    }
  }
}
