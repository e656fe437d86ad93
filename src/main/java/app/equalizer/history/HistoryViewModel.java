package app.equalizer.history;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.task.fetch.BandInteractor;
import app.task.fetch.ProfileInteractor;

import belvotro.equalizerp.data.model.AppInfo;

import java.util.List;

public class HistoryViewModel extends ViewModel {

	private final ProfileInteractor historySource;
	private final BandInteractor historyStore;

	public HistoryViewModel(ProfileInteractor historySource, BandInteractor flagUpdateRepository) {
		this.historySource = historySource;
		// reload runs at construction, before historyStore is assigned. getHistory exposes its
		// result.
		historySource.reload();
		this.historyStore = flagUpdateRepository;
	}

	/**
	 * The flag is passed straight to BandInteractor.setEnabled.
	 */
	public void setFlag(boolean flag) {
		historyStore.setEnabled(flag);
	}

	public LiveData<List<AppInfo>> getHistory() {
		return this.historySource.getLiveData();
	}
}
