package app.task.fetch;

import app.exec.AppExecutors;
import app.viewmodel.ExecutorViewModel;
import belvotro.equalizerp.data.prefs.SettingsStore;
import belvotro.equalizerp.data.settings.ToggleSettings;

public class BandInteractor extends ExecutorViewModel {

    private ToggleSettings settings;

    public BandInteractor(AppExecutors appExecutors, SettingsStore settingsStore) {
        super(appExecutors);
        // SettingsStore is held only through its ToggleSettings view.
        this.settings = settingsStore;
    }

    /**
     * The flag write is handed to the inherited executor rather than run inline.
     */
    public void setAppsDialogHidden(boolean hidden) {
        getExecutor().execute(() -> settings.setAppsDialogHidden(hidden));
    }
}
