/*
 * Builds view models by wiring a fresh set of controllers around the profile DAO, a broadcaster, a
 * foreground service controller and settings storage, all bound to the stored context. The
 * requested class is created by reflection through a five-argument constructor. If that fails, the
 * error is printed and the framework's default creation is used instead.
 */
package app.equalizer.vm.factory;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.exec.AppExecutors;
import app.viewmodel.preset.PresetToggleViewModel;
import app.viewmodel.preset.EqualizerControlViewModel;
import app.viewmodel.preset.PresetLoader;
import app.viewmodel.preset.PresetPublisher;
import app.viewmodel.preset.PresetStateViewModel;
import belvotro.equalizerp.data.AppDatabase;
import belvotro.equalizerp.data.broadcast.EqualizerBroadcaster;
import belvotro.equalizerp.data.broadcast.ForegroundServiceController;
import belvotro.equalizerp.data.database.AbstractProfileDao;
import belvotro.equalizerp.data.equalizer.EqualizerBands;
import belvotro.equalizerp.data.prefs.SettingsStore;

import java.lang.reflect.InvocationTargetException;

public class EqualizerViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private final Context appContext;

    public EqualizerViewModelFactory(Context appContext) {
        this.appContext = appContext;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        try {
            // Every create call builds new executors and controllers, so view models made by this
            // factory share no controller instances. Only the DAO is obtained through
            // AppDatabase.getInstance rather than being constructed here.
            AppExecutors appExecutors = new AppExecutors();

            AbstractProfileDao profileDao = AppDatabase.getInstance(appContext).profileDao();

            EqualizerBands equalizerBands = new EqualizerBands();

            EqualizerBroadcaster equalizerBroadcaster = new EqualizerBroadcaster(appContext);
            ForegroundServiceController serviceController = new ForegroundServiceController(appContext);
            SettingsStore preferences = new SettingsStore(appContext);

            PresetLoader listUseCase = new PresetLoader(appExecutors, profileDao);
            PresetPublisher presetUseCase = new PresetPublisher(appExecutors, equalizerBands);
            EqualizerControlViewModel bandUseCase = new EqualizerControlViewModel(appExecutors, equalizerBroadcaster);
            PresetStateViewModel saveUseCase = new PresetStateViewModel(appExecutors, profileDao);
            PresetToggleViewModel toggleUseCase = new PresetToggleViewModel(appExecutors, serviceController, preferences);

            // The parameter types must match the target constructor exactly and in this order. A
            // class without such a constructor throws NoSuchMethodException, which is caught and
            // falls through to super.create.
            return modelClass
                    .getConstructor(PresetPublisher.class,
                            PresetLoader.class,
                            EqualizerControlViewModel.class,
                            PresetStateViewModel.class,
                            PresetToggleViewModel.class)
                    .newInstance(
                            presetUseCase,
                            listUseCase,
                            bandUseCase,
                            saveUseCase,
                            toggleUseCase);
        } catch (InstantiationException | IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            e.printStackTrace();
        }
        // Reached only after a reflection failure, since a successful call returns above; the
        // default factory then calls a no-argument constructor.
        return super.create(modelClass);
    }
}
