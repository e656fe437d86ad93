/*
 * Writes the service-enabled flag straight to ToggleSettings on the caller thread, without using
 * the executor and without starting or stopping the service.
 */
package app.viewmodel.band;

import app.exec.AppExecutors;
import app.viewmodel.ExecutorViewModel;

import belvotro.equalizerp.data.settings.ToggleSettings;

public class BandToggleViewModel  extends ExecutorViewModel{

  private final ToggleSettings state;

  public BandToggleViewModel(AppExecutors executor, ToggleSettings state){

    super(executor);

    this.state = state;
  }

  public void setEnabled(boolean checked){

    this.state.setServiceEnabled(checked);
  }
}
