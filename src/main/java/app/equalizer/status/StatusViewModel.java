package app.equalizer.status;

import androidx.lifecycle.ViewModel;

import app.live.OneShotLiveData;
import app.task.fetch.ProfileInteractor;
import app.viewmodel.toggle.ToggleViewModel;

/**
 * Turns an equalizer-disabled state into an app list reload, and a non-empty reload result into
 * refreshSignal.
 */
public class StatusViewModel extends ViewModel {

	private final OneShotLiveData<Void> refreshSignal;

	private final ToggleViewModel equalizerRepository;
	private final ProfileInteractor equalizerStatusRepository;

	public StatusViewModel(ToggleViewModel equalizerRepository, ProfileInteractor equalizerStatusRepository) {
		this.refreshSignal = new OneShotLiveData<>();

		this.equalizerRepository = equalizerRepository;
		this.equalizerStatusRepository = equalizerStatusRepository;

		// Loading starts as soon as the view model is constructed.
		observeSources();
	}

	private void observeSources() {
		equalizerRepository.load();
		// When the equalizer is off, reload the app list; signal once it is not empty
		refreshSignal.addSource(equalizerRepository.getLiveData(), isEnabled -> {
			if (!isEnabled) {
				equalizerStatusRepository.reload();
			}
		});
		refreshSignal.addSource(equalizerStatusRepository.getLiveData(), appEntities -> {
			// An empty result leaves refreshSignal untouched.
			if (appEntities.size() > 0) {
				refreshSignal.call();
			}
		});
	}

	public OneShotLiveData<Void> getRefreshSignal() {
		return refreshSignal;
	}
}
