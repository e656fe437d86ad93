/*
 * Exposes a profile list for picking and hands the picked profile to a result store. The
 * constructor starts loading on bandSource, getProfiles returns that source's LiveData, and
 * selectProfile passes the entity to bandStore.onResult.
 */
package app.equalizer.band;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.viewmodel.profile.ProfileResultViewModel;
import app.list.load.ProfileListLiveData;

import belvotro.equalizerp.data.model.ProfileEntity;

import java.util.List;

public class BandViewModel extends ViewModel {

	private ProfileListLiveData bandSource;
	private ProfileResultViewModel bandStore;

	/**
	 * Both arguments must be non-null: bandSource is used at once, and bandStore is used on the
	 * first selectProfile.
	 */
	public BandViewModel(ProfileListLiveData bandSource, ProfileResultViewModel eqStore) {
		this.bandSource = bandSource;
		// load runs once, at construction. Later getProfiles calls return the same result LiveData.
		this.bandSource.load();
		this.bandStore = eqStore;
	}

	public void selectProfile(ProfileEntity entity) {
		bandStore.onResult(entity);
	}

	public LiveData<List<ProfileEntity>> getProfiles() {
		return this.bandSource.getLiveData();
	}
}
