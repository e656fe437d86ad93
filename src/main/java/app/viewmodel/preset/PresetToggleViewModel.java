package app.viewmodel.preset;

import app.exec.AppExecutors;
import app.viewmodel.SourcedLiveData;

import belvotro.equalizerp.data.broadcast.api.ServiceControlApi;
import belvotro.equalizerp.data.settings.ToggleSettings;

/**
 * Keeps the stored flag, the running service and the published value in step.
 */
public class PresetToggleViewModel extends SourcedLiveData<Boolean> {

  private final ToggleSettings enabledStore;
  private final ServiceControlApi audioController;

  public PresetToggleViewModel(AppExecutors executor, ServiceControlApi audioController, ToggleSettings enabledStore) {

    super(executor);
    this.audioController = audioController;
    this.enabledStore = enabledStore;
  }

  /**
   * The setting is stored before the service starts or stops. postValue sets synchronously, so
   * call on the main thread.
   */
  public void setEnabled(boolean enabled) {

    enabledStore.setEnabled(enabled);
    if (enabled) {

      this.audioController.startService();
    } else {

      this.audioController.stopService();
    }
    postValue(enabled);
  }

  /**
   * Publishes isVisible, not isEnabled, and only ever starts the service, never stops it.
   */
  public void refresh() {
    postValue(enabledStore.isVisible());

    if (enabledStore.isVisible()) {

      this.audioController.startService();
    }
  }
}
