package app.equalizer.band;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.equalizer.domain.preset.edit.BandUpdater;
import app.equalizer.domain.preset.list.BandSource;

import belvotro.equalizerp.data.model.ProfileEntity;

import java.util.List;

public class BandViewModel extends ViewModel {

	private BandSource bandSource;
	private BandUpdater bandStore;

	public BandViewModel(BandSource bandSource, BandUpdater eqStore) {
		this.bandSource = bandSource;
		// load runs once, at construction. Later getBands calls return the same result LiveData.
		this.bandSource.load();
		this.bandStore = eqStore;
	}

	public void updateBand(ProfileEntity entity) {
		bandStore.update(entity);
	}

	public LiveData<List<ProfileEntity>> getBands() {
		return this.bandSource.getResult();
	}
}
