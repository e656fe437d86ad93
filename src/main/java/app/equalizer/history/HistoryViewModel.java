package app.equalizer.history;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.task.fetch.BandInteractor;
import app.task.fetch.ProfileInteractor;

import belvotro.equalizerp.data.model.AppInfo;

import java.util.List;

public class HistoryViewModel extends ViewModel {

	private final ProfileInteractor appsSource;
	private final BandInteractor flagStore;

	public HistoryViewModel(ProfileInteractor appsSource, BandInteractor flagStore) {
		this.appsSource = appsSource;
		// reload runs at construction, before flagStore is assigned. getApps exposes its result.
		appsSource.reload();
		this.flagStore = flagStore;
	}

	/**
	 * The flag is passed straight to BandInteractor.setAppsDialogHidden.
	 */
	public void setAppsDialogHidden(boolean hidden) {
		flagStore.setAppsDialogHidden(hidden);
	}

	public LiveData<List<AppInfo>> getApps() {
		return this.appsSource.getLiveData();
	}
}
