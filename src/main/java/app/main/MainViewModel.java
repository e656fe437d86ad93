package app.main;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.live.OneShotLiveData;
import app.viewmodel.band.BandEnabledController;
import app.viewmodel.band.BandRangeLoader;
import app.viewmodel.band.BandSaver;
import app.viewmodel.band.BandSelector;
import app.viewmodel.band.BandSyncStore;
import app.viewmodel.band.CurrentPresetLoader;
import app.viewmodel.band.PresetListLoader;
import app.viewmodel.band.VolumeManager;
import belvotro.equalizerp.data.model.ProfileEntity;
import belvotro.equalizerp.data.model.SessionEntity;
import belvotro.equalizerp.data.model2.EqualizerProfile;
import belvotro.equalizerp.data.model2.StringPair;

import java.util.List;

/**
 * Main screen state: preset list, current preset, ranges and one-shot signals for a loaded or
 * empty list.
 */
public class MainViewModel extends ViewModel {

    private final PresetListLoader presetsSource;

    private final BandSaver saveUseCase;
    private final BandSelector selectUseCase;
    private final BandSyncStore updateUseCase;
    private final VolumeManager bandsUseCase;
    private final CurrentPresetLoader currentUseCase;
    private final BandEnabledController enabledUseCase;
    private final BandRangeLoader rangeUseCase;
    /**
     * One-shot Void events; each list update fires at most one of these two, depending on whether
     * the list is empty.
     */
    private final OneShotLiveData<Void> loadingSignal = new OneShotLiveData<>();
    private final OneShotLiveData<Void> emptySignal = new OneShotLiveData<>();

    public MainViewModel(PresetListLoader presetsSource,
                         BandSaver saveUseCase,
                         BandSelector selectUseCase,
                         BandSyncStore updateUseCase,
                         VolumeManager bandsUseCase,
                         CurrentPresetLoader currentUseCase,
                         BandEnabledController enabledUseCase,
                         BandRangeLoader rangeUseCase) {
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
        loadingSignal.addSource(presetsSource.presets(), presets -> {
            if (presets.size() > 0)
                loadingSignal.call();
        });

        // An empty list fires the empty signal instead.
        emptySignal.addSource(presetsSource.presets(), presets -> {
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
        return rangeUseCase.ranges();
    }

    public LiveData<ProfileEntity> getCurrentPreset() {
        return currentUseCase.currentPreset();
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
        return presetsSource.presets();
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
