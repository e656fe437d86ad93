/*
 * Screen model for the equalizer that hands each UI action to one of five injected controllers and
 * exposes their LiveData. Band level, amplify, auto-gain and balance changes all go to one band
 * controller, saves go to the state controller, and the service switch and its state share the
 * toggle controller. Creating it calls publish on the preset publisher and refresh on the toggle
 * controller. The preset loader behind getCurrentPreset is only told to load when refresh is
 * called.
 */
package app.equalizer.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.viewmodel.preset.PresetToggleViewModel;
import app.viewmodel.preset.EqualizerControlViewModel;
import app.viewmodel.preset.PresetLoader;
import app.viewmodel.preset.PresetPublisher;
import app.viewmodel.preset.PresetStateViewModel;
import belvotro.equalizerp.data.equalizer.EqualizerBands;
import belvotro.equalizerp.data.model.ProfileEntity;
import belvotro.equalizerp.data.model.EqualizerProfile;

public class EqualizerViewModel extends ViewModel {

    private final PresetPublisher presetUseCase;
    private final PresetLoader listUseCase;
    private final EqualizerControlViewModel bandUseCase;
    private final PresetStateViewModel saveUseCase;
    private final PresetToggleViewModel toggleUseCase;

    public EqualizerViewModel(PresetPublisher presetUseCase,
                              PresetLoader listUseCase,
                              EqualizerControlViewModel bandUseCase,
                              PresetStateViewModel saveUseCase,
                              PresetToggleViewModel toggleUseCase) {
        this.presetUseCase = presetUseCase;
        this.listUseCase = listUseCase;
        this.bandUseCase = bandUseCase;
        this.saveUseCase = saveUseCase;
        this.toggleUseCase = toggleUseCase;

        // These two calls run once per instance, at construction, before any UI has observed the
        // exposed LiveData.
        presetUseCase.publish();
        toggleUseCase.refresh();
    }

    public LiveData<EqualizerBands> getBands() {
        return presetUseCase.getLiveData();
    }

    public void setBandLevel(int band, int level) {
        bandUseCase.setBandLevel(band, level);
    }

    /**
     * Saving goes to a separate controller from the band changes, so band edits and profile saves
     * do not share state here.
     */
    public void saveSettings(EqualizerProfile state) {
        saveUseCase.setState(state);
    }

    public void setAmplify(Integer amplify) {
        bandUseCase.setAmplify(amplify);
    }

    public void setAutoGain(boolean autoGain) {
        bandUseCase.setAutoGain(autoGain);
    }

    public LiveData<ProfileEntity> getCurrentPreset() {
        return listUseCase.getLiveData();
    }

    public void setBalance(Integer balance) {
        bandUseCase.setBalance(balance);
    }

    public LiveData<Boolean> isServiceEnabled() {
        return toggleUseCase.getLiveData();
    }

    /**
     * Routes to the service toggle controller, the same one whose state isServiceEnabled exposes.
     */
    public void setServiceEnabled(boolean enabled) {
        toggleUseCase.setEnabled(enabled);
    }

    /**
     * Only the preset loader is reloaded here; band and toggle state are not requested again.
     */
    public void refresh() {
        listUseCase.load();
    }
}
