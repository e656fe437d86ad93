package app.equalizer.status;

import androidx.lifecycle.ViewModel;

import app.equalizer.common.live.EventLiveData;
import app.task.fetch.ProfileInteractor;
import app.equalizer.domain.status.PlaybackRepository;

/**
 * Turns an equalizer-disabled state into an app list reload, and a non-empty reload result into
 * refreshSignal.
 */
public class StatusViewModel extends ViewModel {

	private final EventLiveData<Void> refreshSignal;

	private final PlaybackRepository equalizerRepository;
	private final ProfileInteractor equalizerStatusRepository;

	public StatusViewModel(PlaybackRepository equalizerRepository, ProfileInteractor equalizerStatusRepository) {
		this.refreshSignal = new EventLiveData<>();

		this.equalizerRepository = equalizerRepository;
		this.equalizerStatusRepository = equalizerStatusRepository;

		// Loading starts as soon as the view model is constructed.
		observeSources();
	}

	private void observeSources() {
		equalizerRepository.load();
		// When the equalizer is off, reload the app list; signal once it is not empty
		refreshSignal.addSource(equalizerRepository.getResult(), isEnabled -> {
			if (!isEnabled) {
				equalizerStatusRepository.reload();
			}
		});
		refreshSignal.addSource(equalizerStatusRepository.getResult(), appEntities -> {
			// An empty result leaves refreshSignal untouched.
			if (appEntities.size() > 0) {
				refreshSignal.clearValue();
			}
		});
	}

	public EventLiveData<Void> getRefreshSignal() {
		return refreshSignal;
	}
}
