/*
 * Stores the latest equalizer state and hands one shared PresetApplyTask to a scheduler built with
 * executor.delayed(500L). That task later writes the state into the saved profile.
 */
package app.viewmodel.preset;

import app.exec.AppExecutors;
import app.exec.TaskExecutor;
import app.viewmodel.ExecutorViewModel;

import belvotro.equalizerp.data.database.AbstractProfileDao;
import belvotro.equalizerp.data.model.EqualizerProfile;

public class PresetStateViewModel extends ExecutorViewModel {

  final AbstractProfileDao presetHolder;
  private final TaskExecutor scheduler;
  private Runnable applyTask = new PresetApplyTask(this);
  EqualizerProfile state;

  public PresetStateViewModel(AppExecutors executor, AbstractProfileDao presetHolder) {

    super(executor);
    this.presetHolder = presetHolder;
    this.scheduler = executor.delayed(500L);
  }

  public void setState(EqualizerProfile state) {

    this.state = state;
    // The same Runnable is passed every time, and it reads state only when it runs.
    this.scheduler.execute(this.applyTask);
  }

}
