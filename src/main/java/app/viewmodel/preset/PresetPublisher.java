/*
 * Publishes the bands object given at construction. Each publish sets that same instance again, at
 * once through the base postValue, so it runs on the main thread.
 */
package app.viewmodel.preset;

import app.exec.AppExecutors;
import app.viewmodel.SourcedLiveData;

import belvotro.equalizerp.data.equalizer.EqualizerBands;

public class PresetPublisher extends SourcedLiveData<EqualizerBands> {

  private final EqualizerBands preset;

  public PresetPublisher(AppExecutors executor, EqualizerBands preset) {
    super(executor);
    this.preset = preset;
  }

  public void publish() {
    postValue(preset);
  }
}
