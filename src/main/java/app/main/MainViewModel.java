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
 * Main screen state: preset list, current preset, ranges and one-shot signals for a loaded or
 * empty list.
 */
public class MainViewModel extends ViewModel {

    private final SessionListViewModel presetsSource;

    private final BandSaveViewModel saveUseCase;
    private final BandSelectViewModel selectUseCase;
    private final EffectRegistry updateUseCase;
    private final VolumeViewModel bandsUseCase;
    private final ActiveProfileViewModel currentUseCase;
    private final BandToggleViewModel enabledUseCase;
    private final BandLabelViewModel rangeUseCase;
    /**
     * One-shot Void events; each list update fires at most one of these two, depending on whether
     * the list is empty.
     */
    private final OneShotLiveData<Void> loadingSignal = new OneShotLiveData<>();
    private final OneShotLiveData<Void> emptySignal = new OneShotLiveData<>();

    public MainViewModel(SessionListViewModel presetsSource,
                         BandSaveViewModel saveUseCase,
                         BandSelectViewModel selectUseCase,
                         EffectRegistry updateUseCase,
                         VolumeViewModel bandsUseCase,
                         ActiveProfileViewModel currentUseCase,
                         BandToggleViewModel enabledUseCase,
                         BandLabelViewModel rangeUseCase) {
        this.presetsSource = presetsSource;
        this.saveUseCase = saveUseCase;
        this.selectUseCase = selectUseCase;
        this.updateUseCase = updateUseCase;
        this.bandsUseCase = bandsUseCase;
        this.currentUseCase = currentUseCase;
        this.enabledUseCase = enabledUseCase;
        this.rangeUseCase = rangeUseCase;

        // Loading starts before the signals subscribe; as mediators they only receive list updates
        // while they have active observers.
        presetsSource.load();

        observeAll();

        // A non-empty list fires the loading signal.
        loadingSignal.addSource(presetsSource.getLiveData(), presets -> {
            if (presets.size() > 0)
                loadingSignal.call();
        });

        // An empty list fires the empty signal instead.
        emptySignal.addSource(presetsSource.getLiveData(), presets -> {
            if (presets.size() == 0)
                emptySignal.call();
        });
    }

    public OneShotLiveData<Void> getEmptySignal() {
        return emptySignal;
    }

    public OneShotLiveData<Void> getLoadingSignal() {
        return loadingSignal;
    }

    public LiveData<StringPair> getEnabledState() {
        return rangeUseCase.getLiveData();
    }

    public LiveData<ProfileEntity> getCurrentPreset() {
        return currentUseCase.getLiveData();
    }

    public void renamePreset(Integer presetId, String name) {
        saveUseCase.saveBand(presetId, name);
    }

    public void selectPreset(Integer id) {
        selectUseCase.selectBand(id);
    }

    public void saveSettings(EqualizerProfile state) {
        updateUseCase.setState(state);
    }

    public void reset() {
        rangeUseCase.load();
    }

    public LiveData<List<SessionEntity>> getPresets() {
        return presetsSource.getLiveData();
    }

    public void observeAll() {
        currentUseCase.load();
    }

    /**
     * Each toggle reloads the preset list after changing the enabled flag.
     */
    public void enableEqualizer() {
        enabledUseCase.setEnabled(true);
        presetsSource.load();
    }

    public void disableEqualizer() {
        enabledUseCase.setEnabled(false);
        presetsSource.load();
    }

    public void refresh() {
        presetsSource.load();
    }

    /**
     * Volume is saved before the session sync and restored after it; keep this order so the sync
     * stays bracketed.
     */
    public void saveBands(List<SessionEntity> bands) {
        bandsUseCase.saveVolume();
        updateUseCase.syncSessions(bands);
        bandsUseCase.restoreVolume();
    }
}
