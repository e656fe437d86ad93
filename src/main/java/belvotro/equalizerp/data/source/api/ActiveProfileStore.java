/*
 * Contract for setting and reading the active profile directly or as LiveData, reading a saved
 * profile, and running a group of writes together.
 */
package belvotro.equalizerp.data.source.api;

import androidx.lifecycle.LiveData;

import belvotro.equalizerp.data.model.ProfileEntity;

public interface ActiveProfileStore {
  void setActiveProfile(ProfileEntity profile);
  ProfileEntity getActiveProfile();
  LiveData<ProfileEntity> observeActiveProfile();
  ProfileEntity getSavedProfile();
  void runInTransaction(Runnable writes);
}
