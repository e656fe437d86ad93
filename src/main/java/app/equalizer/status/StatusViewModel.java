package app.equalizer.status;

import androidx.lifecycle.ViewModel;

import app.live.OneShotLiveData;
import app.task.fetch.ProfileInteractor;
import app.viewmodel.toggle.ToggleViewModel;

/**
 * Turns a dialog that is not hidden into an app list reload, and a non-empty reload result into
 * refreshSignal.
 */
public class StatusViewModel extends ViewModel {

	private final OneShotLiveData<Void> refreshSignal;

	private final ToggleViewModel dialogHiddenFlag;
	private final ProfileInteractor appsSource;

	public StatusViewModel(ToggleViewModel dialogHiddenFlag, ProfileInteractor appsSource) {
		this.refreshSignal = new OneShotLiveData<>();

		this.dialogHiddenFlag = dialogHiddenFlag;
		this.appsSource = appsSource;

		// Loading starts as soon as the view model is constructed.
		observeSources();
	}

	private void observeSources() {
		dialogHiddenFlag.load();
		// While the dialog is not hidden, reload the app list; signal once it is not empty
		refreshSignal.addSource(dialogHiddenFlag.getLiveData(), hidden -> {
			if (!hidden) {
				appsSource.reload();
			}
		});
		refreshSignal.addSource(appsSource.getLiveData(), appEntities -> {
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
