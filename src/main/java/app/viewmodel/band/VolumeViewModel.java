/*
 * Remembers the music stream volume in saveVolume and writes it back in restoreVolume. A
 * savedVolume of -1 means nothing is saved yet, so restoring does nothing.
 */
package app.viewmodel.band;

import android.media.AudioManager;

import app.exec.AppExecutors;
import app.viewmodel.ExecutorViewModel;

public class VolumeViewModel extends ExecutorViewModel {

  private final AudioManager audioManager;
  private int savedVolume = -1;

  public VolumeViewModel(AppExecutors executor, AudioManager audioManager) {

    super(executor);
    this.audioManager = audioManager;
  }

  public void restoreVolume() {

    if (audioManager != null && savedVolume >= 0) {

      // Flag 0 asks for no volume UI or sound. The saved value is kept, so later restores apply it
      // again.
      audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
    }
  }

  public void saveVolume() {

    if (audioManager != null) {

      savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }
  }
}
