/*
 * On the executor, marks the saved profile deleted, writes it back, and lets the ResultCallback
 * reselect. Failures go to the separate errors LiveData.
 */
package app.viewmodel.profile;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.exec.AppExecutors;
import app.list.callback.ResultCallback;
import app.viewmodel.SourcedLiveData;

import belvotro.equalizerp.data.model.ProfileEntity;
import belvotro.equalizerp.data.source.api.ActiveProfileStore;

public class ProfileRemoveViewModel extends SourcedLiveData<ProfileEntity> {

  private ActiveProfileStore presetStore;
  private final ResultCallback profileStore;
  private MutableLiveData<Exception> errors = new MutableLiveData<>();

  public ProfileRemoveViewModel(AppExecutors executor, ActiveProfileStore presetStore, ResultCallback profileStore) {

    super(executor);

    this.presetStore = presetStore;
    this.profileStore = profileStore;
  }

  public LiveData<Exception> getErrors() {
    return errors;
  }

  public void remove() {

    getExecutor().execute(() -> {

      try {
        // With no active profile there is nothing to remove; the thrown Exception is the nested
        // type below and ends up in errors.
        if (this.presetStore.getActiveProfile() == null) {
          throw new Exception("Profile can not be removed");
        }

        ProfileEntity profile = this.presetStore.getSavedProfile();
        profile.markDeleted();

        presetStore.setActiveProfile(profile);

        // Null passes no particular profile; ProfileResultViewModel then selects whatever
        // getActiveProfile returns.
        profileStore.onResult(null);

        setValue(profile);
      } catch (Exception error) {

        // Inside this class, Exception names the nested type, so only that type is caught here;
        // runtime exceptions from the store escape the task.
        errors.postValue(error);
      }
    });
  }

  /**
   * Shadows java.lang.Exception for the rest of this class.
   */
  public static class Exception extends java.lang.Exception {

    Exception(String text) {
      super(text);
    }
  }
}
