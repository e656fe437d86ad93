package app.equalizer.factory;

import android.content.Context;
import android.media.AudioManager;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.exec.AppExecutors;
import app.equalizer.domain.equalizer.main.BandSaver;
import app.equalizer.domain.equalizer.main.BandSelector;
import app.equalizer.domain.equalizer.main.EqualizerStateLoader;
import app.equalizer.domain.equalizer.main.EqualizerStateSync;
import app.equalizer.domain.equalizer.main.PresetLoader;
import app.equalizer.domain.equalizer.main.ProfileLoader;
import app.equalizer.domain.equalizer.main.ToggleController;
import app.equalizer.domain.equalizer.main.VolumeController;

import belvotro.equalizerp.data.AppDatabase;
import belvotro.equalizerp.data.database.AbstractProfileDao;
import belvotro.equalizerp.data.database.AppListLoader;
import belvotro.equalizerp.data.database.SessionDaoBase;
import belvotro.equalizerp.data.equalizer.EqualizerBands;
import belvotro.equalizerp.data.prefs.SettingsStore;

import java.lang.reflect.InvocationTargetException;

/**
 * Builds every collaborator the target view model needs and passes them by reflection to its
 * public eight-argument constructor.
 */
public class EqualizerViewModelFactory extends ViewModelProvider.NewInstanceFactory {

	private final Context context;

	public EqualizerViewModelFactory(Context context) {
		this.context = context;
	}

	@Override
	public <T extends ViewModel> T create(Class<T> modelClass) {
		try {
			// Each create call makes new executors, loaders and controllers, so view models built
			// by this factory share only what AppDatabase.getInstance returns.
			AppExecutors executors = new AppExecutors();
			SessionDaoBase sessionDao = AppDatabase.getInstance(context).sessionDao();
			AbstractProfileDao profileDao = AppDatabase.getInstance(context).profileDao();
			AppListLoader appListLoader = new AppListLoader(context, sessionDao);
			EqualizerBands equalizerBands = new EqualizerBands();
			SettingsStore settings = new SettingsStore(context);
			PresetLoader presetLoader = new PresetLoader(executors, sessionDao, settings);
			BandSaver bandSaver = new BandSaver(executors, sessionDao);
			BandSelector bandSelector = new BandSelector(executors, sessionDao);
			EqualizerStateSync equalizerStateSync = new EqualizerStateSync(executors, equalizerBands);
			// The same Context supplies the database, the settings store and the audio system
			// service.
			AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
			VolumeController volumeController = new VolumeController(executors, audioManager);
			ProfileLoader profileLoader = new ProfileLoader(executors, profileDao);
			ToggleController toggleController = new ToggleController(executors, settings);
			EqualizerStateLoader equalizerStateLoader = new EqualizerStateLoader(executors, profileDao, appListLoader);
			// getConstructor finds only public constructors, and these parameter types must match
			// the target's exactly and in this order.
			return (T) modelClass.getConstructor(
					PresetLoader.class,
					BandSaver.class,
					BandSelector.class,
					EqualizerStateSync.class,
					VolumeController.class,
					ProfileLoader.class,
					ToggleController.class,
					EqualizerStateLoader.class)
					.newInstance(
							presetLoader,
							bandSaver,
							bandSelector,
							equalizerStateSync,
							volumeController,
							profileLoader,
							toggleController,
							equalizerStateLoader);
		} catch (InstantiationException | IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
			e.printStackTrace();
			// On any reflection failure, NewInstanceFactory tries the no-argument constructor
			// instead.
			return super.create(modelClass);
		}
	}
}
