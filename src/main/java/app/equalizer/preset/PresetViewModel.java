package app.equalizer.preset;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.live.OneShotLiveData;
import app.viewmodel.profile.ProfileApplyViewModel;
import app.viewmodel.profile.ProfileRemoveViewModel;
import app.viewmodel.profile.ProfileResetViewModel;
import app.viewmodel.profile.ProfileSaveViewModel;

import belvotro.equalizerp.data.model.ProfileEntity;

/**
 * Exposes preset data and one-shot signals, and routes user actions to the four preset
 * collaborators.
 */
public class PresetViewModel extends ViewModel {

	private final OneShotLiveData<Void> newSignal;
	private final OneShotLiveData<Void> editSignal;
	private final OneShotLiveData<ProfileEntity> deletedProfile;

	private final ProfileResetViewModel presetStore;
	private final ProfileApplyViewModel bandStore;
	private final ProfileRemoveViewModel eqStore;
	private final ProfileSaveViewModel applier;

	public PresetViewModel(ProfileResetViewModel presetStore, ProfileApplyViewModel bandStore, ProfileRemoveViewModel eqStore, ProfileSaveViewModel applier) {
		this.newSignal = new OneShotLiveData<>();
		this.editSignal = new OneShotLiveData<>();
		this.deletedProfile = new OneShotLiveData<>();

		this.presetStore = presetStore;
		this.bandStore = bandStore;
		this.eqStore = eqStore;
		this.applier = applier;

		// Every eqStore result is reposted into deletedProfile. postValue delivers later on the
		// main thread, so getValue can briefly still return the previous preset.
		deletedProfile.addSource(eqStore.getLiveData(), deletedProfile::postValue);
	}

	/* User Events */

	public void saveProfile(ProfileEntity entity) {
		bandStore.apply(entity);
	}

	public void newProfile() {
		newSignal.call();
		presetStore.reset();
	}

	/**
	 * The outcome reaches deletedProfile through the source added in the constructor, and failures
	 * reach getErrors.
	 */
	public void deleteProfile() {
		eqStore.remove();
	}

	public void editProfile() {
		editSignal.call();
		presetStore.load();
	}

	/* Presentation Layer */

	public LiveData<ProfileEntity> getEditedProfile() {
		return presetStore.getLiveData();
	}

	public OneShotLiveData<ProfileEntity> getDeletedProfile() {
		return deletedProfile;
	}

	public LiveData<ProfileRemoveViewModel.Exception> getErrors() {
		return eqStore.getErrors();
	}

	public OneShotLiveData<Void> getEditSignal() {
		return editSignal;
	}

	public OneShotLiveData<Void> getNewSignal() {
		return newSignal;
	}

	public void undoDelete() {
		// Saves the last preset delivered to deletedProfile. Nothing is saved before one arrives.
		ProfileEntity entity = deletedProfile.getValue();
		if (entity != null) applier.save(entity);
	}
}
