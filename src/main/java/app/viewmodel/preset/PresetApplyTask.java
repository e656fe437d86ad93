/*
 * Runnable that copies the owner's current equalizer state into the saved profile and stores that
 * profile as the active one.
 */
package app.viewmodel.preset;

import belvotro.equalizerp.data.model.ProfileEntity;

class PresetApplyTask implements Runnable {

  final PresetStateViewModel owner;

  PresetApplyTask(PresetStateViewModel owner) {
    this.owner = owner;
  }

  @Override
  public void run() {

    ProfileEntity profile = owner.presetHolder.getSavedProfile();

    // owner.state is read when the task runs, not when it was scheduled, so the latest setState
    // wins.
    profile.setProfile(owner.state);

    owner.presetHolder.setActiveProfile(profile);
  }
}
