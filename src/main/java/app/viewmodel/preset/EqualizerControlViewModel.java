/*
 * Turns each equalizer setting change into a broadcast, queued on the executor so the caller
 * returns before it is sent.
 */
package app.viewmodel.preset;

import app.exec.AppExecutors;
import app.viewmodel.ExecutorViewModel;

import belvotro.equalizerp.data.broadcast.api.EqualizerBroadcastApi;

public class EqualizerControlViewModel extends ExecutorViewModel {

  private final EqualizerBroadcastApi equalizer;

  public EqualizerControlViewModel(AppExecutors executor, EqualizerBroadcastApi equalizer) {

    super(executor);
    this.equalizer = equalizer;
  }

  /**
   * Each call queues its own task, and band and level are passed to broadcastBandValue unchecked;
   * the order in which broadcasts go out follows the executor.
   */
  public void setBandLevel(int band, int level) {

    getExecutor().execute(() -> {

      equalizer.broadcastBandValue(band, level);
    });
  }

  public void setAmplify(Integer amplify) {

    getExecutor().execute(() -> {

      equalizer.broadcastAmplify(amplify);
    });
  }

  public void setAutoGain(boolean autoGain) {

    getExecutor().execute(() -> {

      equalizer.broadcastAutoGain(autoGain);
    });
  }

  /**
   * Boxed balance is forwarded unchanged; null is not filtered.
   */
  public void setBalance(Integer balance) {

    getExecutor().execute(() -> {

      equalizer.broadcastBalance(balance);
    });
  }
}
