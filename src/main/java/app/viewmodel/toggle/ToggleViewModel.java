/*
 * Reads the apps-dialog flag on the executor and publishes it through the base setValue, which
 * posts to the main thread. Nothing is published until load runs.
 */
package app.viewmodel.toggle;

import app.exec.AppExecutors;
import app.viewmodel.SourcedLiveData;

import belvotro.equalizerp.data.settings.ToggleSettings;

/**
 * Publishes whether the other equalizer apps dialog is hidden.
 */
public class ToggleViewModel extends SourcedLiveData<Boolean> {

  private final ToggleSettings state;

  public ToggleViewModel(AppExecutors executor, ToggleSettings state) {

    super(executor);
    this.state = state;
  }

  public void load() {

    getExecutor().execute(() -> {

      setValue(this.state.isAppsDialogHidden());
    });
  }
}
