package app.equalizer.profile;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.equalizer.common.live.EventLiveData;
import app.equalizer.domain.profile.ProfileApplier;
import app.equalizer.domain.profile.ProfileSource;
import app.equalizer.domain.profile.ProfileStore;

import belvotro.equalizerp.data.model.SessionEntity;

import java.util.List;

public class ProfileViewModel extends ViewModel {

	private final EventLiveData<SessionEntity> profileSignal;

	private final ProfileSource profileSource;
	private final ProfileStore profileStore;
	private final ProfileApplier profileApplier;

	public ProfileViewModel(ProfileSource profileSource, ProfileStore profileStore, ProfileApplier profileApplier) {
		this.profileSignal = new EventLiveData<>();

		this.profileSource = profileSource;
		this.profileStore = profileStore;
		this.profileApplier = profileApplier;

		// Store results are reposted to profileSignal. applyProfile acts only on a value that has
		// already been delivered there.
		profileSignal.addSource(profileStore.getResult(), profileSignal::postValue);
		// The list is loaded as soon as the view model is constructed.
		this.profileSource.refresh();
	}

	/* User Events */

	public void updateProfile(SessionEntity entity) {
		this.profileStore.store(entity);
	}

	/* Presenters */

	public EventLiveData<SessionEntity> getProfileSignal() {
		return profileSignal;
	}

	public LiveData<List<SessionEntity>> getProfiles() {
		return profileSource.getResult();
	}

	public void applyProfile() {
		SessionEntity entity = profileSignal.getValue();
		// Nothing happens until a stored entity has reached profileSignal.
		if (entity != null) {
			profileApplier.remove(entity);
		}
	}
}
