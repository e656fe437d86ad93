/*
 * Service-side view model that keeps the session list, current preset and notification text
 * available as LiveData, and forwards session, effect and volume actions to injected controllers.
 * Construction loads the session list and the current preset, then derives two one-shot signals
 * from that list, so each list emission fires exactly one of them. The enable, disable and refresh
 * calls all reload the same session list, which in turn drives those signals again.
 */
package app.main;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.live.OneShotLiveData;
import app.viewmodel.band.BandToggleViewModel;
import app.viewmodel.band.BandLabelViewModel;
import app.viewmodel.band.BandSaveViewModel;
import app.viewmodel.band.BandSelectViewModel;
import app.viewmodel.band.EffectRegistry;
import app.viewmodel.band.ActiveProfileViewModel;
import app.viewmodel.band.SessionListViewModel;
import app.viewmodel.band.VolumeViewModel;
import belvotro.equalizerp.data.model.ProfileEntity;
import belvotro.equalizerp.data.model.SessionEntity;
import belvotro.equalizerp.data.model.EqualizerProfile;
import belvotro.equalizerp.data.model.StringPair;

import java.util.List;

/**
 * Service state: session list, current preset, notification text and one-shot signals for a
 * non-empty or empty session list.
 */
public class MainViewModel extends ViewModel {

    private final SessionListViewModel sessionsSource;

    private final BandSaveViewModel sessionSaveUseCase;
    private final BandSelectViewModel sessionDeleteUseCase;
    private final EffectRegistry effectsUseCase;
    private final VolumeViewModel volumeUseCase;
    private final ActiveProfileViewModel currentUseCase;
    private final BandToggleViewModel enabledUseCase;
    private final BandLabelViewModel notificationTextUseCase;
    private final OneShotLiveData<Void> loadingSignal = new OneShotLiveData<>();
    private final OneShotLiveData<Void> emptySignal = new OneShotLiveData<>();

    public MainViewModel(SessionListViewModel sessionsSource,
                         BandSaveViewModel sessionSaveUseCase,
                         BandSelectViewModel sessionDeleteUseCase,
                         EffectRegistry effectsUseCase,
                         VolumeViewModel volumeUseCase,
                         ActiveProfileViewModel currentUseCase,
                         BandToggleViewModel enabledUseCase,
                         BandLabelViewModel notificationTextUseCase) {
        this.sessionsSource = sessionsSource;
        this.sessionSaveUseCase = sessionSaveUseCase;
        this.sessionDeleteUseCase = sessionDeleteUseCase;
        this.effectsUseCase = effectsUseCase;
        this.volumeUseCase = volumeUseCase;
        this.currentUseCase = currentUseCase;
        this.enabledUseCase = enabledUseCase;
        this.notificationTextUseCase = notificationTextUseCase;

        // Loading happens before the signals are wired. MediatorLiveData only follows its sources
        // while the signal has an active observer, so the current list still reaches a signal once
        // the UI observes it.
        sessionsSource.load();

        loadCurrentPreset();

        // Each session list must be non-null here because size is read directly. call stores null
        // and marks it pending for the next observer.
        loadingSignal.addSource(sessionsSource.getLiveData(), sessions -> {
            if (sessions.size() > 0)
                loadingSignal.call();
        });

        emptySignal.addSource(sessionsSource.getLiveData(), sessions -> {
            if (sessions.size() == 0)
                emptySignal.call();
        });
    }

    public OneShotLiveData<Void> getEmptySignal() {
        return emptySignal;
    }

    public OneShotLiveData<Void> getLoadingSignal() {
        return loadingSignal;
    }

    public LiveData<StringPair> getNotificationText() {
        return notificationTextUseCase.getLiveData();
    }

    public LiveData<ProfileEntity> getCurrentPreset() {
        return currentUseCase.getLiveData();
    }

    /**
     * Opening and closing a session pass straight to their controllers without reloading the
     * session list.
     */
    public void openSession(Integer sessionId, String packageId) {
        sessionSaveUseCase.saveSession(sessionId, packageId);
    }

    public void closeSession(Integer sessionId) {
        sessionDeleteUseCase.deleteSession(sessionId);
    }

    public void saveSettings(EqualizerProfile state) {
        effectsUseCase.setState(state);
    }

    public void loadNotificationText() {
        notificationTextUseCase.load();
    }

    public LiveData<List<SessionEntity>> getSessions() {
        return sessionsSource.getLiveData();
    }

    public void loadCurrentPreset() {
        currentUseCase.load();
    }

    /**
     * Each toggle reloads the session list after changing the enabled flag.
     */
    public void enableEqualizer() {
        enabledUseCase.setEnabled(true);
        sessionsSource.load();
    }

    public void disableEqualizer() {
        enabledUseCase.setEnabled(false);
        sessionsSource.load();
    }

    public void refresh() {
        sessionsSource.load();
    }

    /**
     * The volume is saved before effects are synced to the given sessions and restored afterwards,
     * so the sync must stay between these two calls.
     */
    public void applyToSessions(List<SessionEntity> sessions) {
        volumeUseCase.saveVolume();
        effectsUseCase.syncSessions(sessions);
        volumeUseCase.restoreVolume();
    }
}
