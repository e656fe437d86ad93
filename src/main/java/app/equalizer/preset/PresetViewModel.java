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

	private final OneShotLiveData<Void> clearSignal;
	private final OneShotLiveData<Void> applySignal;
	private final OneShotLiveData<ProfileEntity> selectedPreset;

	private final ProfileResetViewModel presetStore;
	private final ProfileApplyViewModel bandStore;
	private final ProfileRemoveViewModel eqStore;
	private final ProfileSaveViewModel applier;

	public PresetViewModel(ProfileResetViewModel presetStore, ProfileApplyViewModel bandStore, ProfileRemoveViewModel eqStore, ProfileSaveViewModel applier) {
		this.clearSignal = new OneShotLiveData<>();
		this.applySignal = new OneShotLiveData<>();
		this.selectedPreset = new OneShotLiveData<>();

		this.presetStore = presetStore;
		this.bandStore = bandStore;
		this.eqStore = eqStore;
		this.applier = applier;

		// Every eqStore result is reposted into selectedPreset. postValue delivers later on the
		// main thread, so getValue can briefly still return the previous preset.
		selectedPreset.addSource(eqStore.getLiveData(), selectedPreset::postValue);
	}

	/* User Events */

	public void selectPreset(ProfileEntity entity) {
		bandStore.apply(entity);
	}

	public void clearSelection() {
		clearSignal.call();
		presetStore.reset();
	}

	/**
	 * The outcome reaches selectedPreset through the source added in the constructor, and failures
	 * reach getErrors.
	 */
	public void refreshBands() {
		eqStore.remove();
	}

	public void applySelected() {
		applySignal.call();
		presetStore.load();
	}

	/* Presentation Layer */

	public LiveData<ProfileEntity> getPresets() {
		return presetStore.getLiveData();
	}

	public OneShotLiveData<ProfileEntity> getSelectedPreset() {
		return selectedPreset;
	}

	public LiveData<ProfileRemoveViewModel.Exception> getErrors() {
		return eqStore.getErrors();
	}

	public OneShotLiveData<Void> getApplySignal() {
		return applySignal;
	}

	public OneShotLiveData<Void> getClearSignal() {
		return clearSignal;
	}

	public void applyCurrent() {
		// Saves the last preset delivered to selectedPreset. Nothing is saved before one arrives.
		ProfileEntity entity = selectedPreset.getValue();
		if (entity != null) applier.save(entity);
	}
}
