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

	private final OneShotLiveData<SessionEntity> deletedSession;

	private final RefreshSessionsTask profileSource;
	private final StoreSessionTask profileStore;
	private final RemoveSessionTask profileApplier;

	public ProfileViewModel(RefreshSessionsTask profileSource, StoreSessionTask profileStore, RemoveSessionTask profileApplier) {
		this.deletedSession = new OneShotLiveData<>();

		this.profileSource = profileSource;
		this.profileStore = profileStore;
		this.profileApplier = profileApplier;

		// Store results are reposted to deletedSession. undoDelete acts only on a value that has
		// already been delivered there.
		deletedSession.addSource(profileStore.getLiveData(), deletedSession::postValue);
		// The list is loaded as soon as the view model is constructed.
		this.profileSource.refresh();
	}

	/* User Events */

	public void deleteSession(SessionEntity entity) {
		this.profileStore.close(entity);
	}

	/* Presenters */

	public OneShotLiveData<SessionEntity> getDeletedSession() {
		return deletedSession;
	}

	public LiveData<List<SessionEntity>> getSessions() {
		return profileSource.getLiveData();
	}

	public void undoDelete() {
		SessionEntity entity = deletedSession.getValue();
		// Nothing happens until a stored entity has reached deletedSession.
		if (entity != null) {
			profileApplier.reopen(entity);
		}
	}
}
