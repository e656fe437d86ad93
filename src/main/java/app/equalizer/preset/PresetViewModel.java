package app.equalizer.preset;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.equalizer.common.live.EventLiveData;
import app.equalizer.domain.preset.edit.BandStore;
import app.equalizer.domain.preset.edit.PresetDeleter;
import app.equalizer.domain.preset.edit.PresetManager;
import app.equalizer.domain.preset.edit.PresetSaver;

import belvotro.equalizerp.data.model.ProfileEntity;

/**
 * Exposes preset data and one-shot signals, and routes user actions to the four preset
 * collaborators.
 */
public class PresetViewModel extends ViewModel {

	private final EventLiveData<Void> clearSignal;
	private final EventLiveData<Void> applySignal;
	private final EventLiveData<ProfileEntity> selectedPreset;

	private final PresetManager presetStore;
	private final BandStore bandStore;
	private final PresetDeleter eqStore;
	private final PresetSaver applier;

	public PresetViewModel(PresetManager presetStore, BandStore bandStore, PresetDeleter eqStore, PresetSaver applier) {
		this.clearSignal = new EventLiveData<>();
		this.applySignal = new EventLiveData<>();
		this.selectedPreset = new EventLiveData<>();

		this.presetStore = presetStore;
		this.bandStore = bandStore;
		this.eqStore = eqStore;
		this.applier = applier;

		// Every eqStore result is reposted into selectedPreset. postValue delivers later on the
		// main thread, so getValue can briefly still return the previous preset.
		selectedPreset.addSource(eqStore.getResult(), selectedPreset::postValue);
	}

	/* User Events */

	public void selectPreset(ProfileEntity entity) {
		bandStore.apply(entity);
	}

	public void clearSelection() {
		clearSignal.clearValue();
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
		applySignal.clearValue();
		presetStore.load();
	}

	/* Presentation Layer */

	public LiveData<ProfileEntity> getPresets() {
		return presetStore.getResult();
	}

	public EventLiveData<ProfileEntity> getSelectedPreset() {
		return selectedPreset;
	}

	public LiveData<PresetDeleter.Exception> getErrors() {
		return eqStore.getErrors();
	}

	public EventLiveData<Void> getApplySignal() {
		return applySignal;
	}

	public EventLiveData<Void> getClearSignal() {
		return clearSignal;
	}

	public void applyCurrent() {
		// Saves the last preset delivered to selectedPreset. Nothing is saved before one arrives.
		ProfileEntity entity = selectedPreset.getValue();
		if (entity != null) applier.save(entity);
	}
}
