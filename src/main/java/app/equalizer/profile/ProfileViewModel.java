package app.equalizer.profile;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.live.OneShotLiveData;
import app.task.RemoveSessionTask;
import app.task.RefreshSessionsTask;
import app.task.StoreSessionTask;

import belvotro.equalizerp.data.model.SessionEntity;

import java.util.List;

public class ProfileViewModel extends ViewModel {

	private final OneShotLiveData<SessionEntity> profileSignal;

	private final RefreshSessionsTask profileSource;
	private final StoreSessionTask profileStore;
	private final RemoveSessionTask profileApplier;

	public ProfileViewModel(RefreshSessionsTask profileSource, StoreSessionTask profileStore, RemoveSessionTask profileApplier) {
		this.profileSignal = new OneShotLiveData<>();

		this.profileSource = profileSource;
		this.profileStore = profileStore;
		this.profileApplier = profileApplier;

		// Store results are reposted to profileSignal. applyProfile acts only on a value that has
		// already been delivered there.
		profileSignal.addSource(profileStore.getLiveData(), profileSignal::postValue);
		// The list is loaded as soon as the view model is constructed.
		this.profileSource.refresh();
	}

	/* User Events */

	public void updateProfile(SessionEntity entity) {
		this.profileStore.store(entity);
	}

	/* Presenters */

	public OneShotLiveData<SessionEntity> getProfileSignal() {
		return profileSignal;
	}

	public LiveData<List<SessionEntity>> getProfiles() {
		return profileSource.getLiveData();
	}

	public void applyProfile() {
		SessionEntity entity = profileSignal.getValue();
		// Nothing happens until a stored entity has reached profileSignal.
		if (entity != null) {
			profileApplier.remove(entity);
		}
	}
}
