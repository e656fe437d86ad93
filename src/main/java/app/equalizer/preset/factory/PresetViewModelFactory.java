package app.equalizer.preset.factory;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.exec.AppExecutors;
import app.equalizer.domain.preset.edit.BandStore;
import app.equalizer.domain.preset.edit.BandUpdater;
import app.equalizer.domain.preset.edit.PresetDeleter;
import app.equalizer.domain.preset.edit.PresetManager;
import app.equalizer.domain.preset.edit.PresetSaver;

import belvotro.equalizerp.data.AppDatabase;
import belvotro.equalizerp.data.broadcast.ProfileListBroadcaster;
import belvotro.equalizerp.data.database.AbstractProfileDao;

import java.lang.reflect.InvocationTargetException;

/**
 * Wires the preset view model's collaborators around one shared profileDao.
 */
public class PresetViewModelFactory extends ViewModelProvider.NewInstanceFactory {

	private final Context context;

	public PresetViewModelFactory(Context context) {
		this.context = context;
	}

	@Override
	public <T extends ViewModel> T create(Class<T> modelClass) {
		try {
			AppExecutors executors = new AppExecutors();
			AbstractProfileDao profileDao = AppDatabase.getInstance(context).profileDao();
			ProfileListBroadcaster profileListBroadcaster = new ProfileListBroadcaster(context);
			PresetManager presetManager = new PresetManager(executors, profileDao);
			// This single BandUpdater is shared by BandStore, PresetDeleter and PresetSaver. All
			// three therefore work through the same instance and broadcaster.
			BandUpdater repository = new BandUpdater(executors, profileDao, profileListBroadcaster);
			BandStore bandStore = new BandStore(executors, profileDao, profileListBroadcaster, repository);
			PresetDeleter presetDeleter = new PresetDeleter(executors, profileDao, repository);
			PresetSaver presetSaver = new PresetSaver(executors, profileDao, repository);
			// The parameter order must match the target's public constructor: manager, band store,
			// deleter, saver.
			return (T) modelClass.getConstructor(
					PresetManager.class,
					BandStore.class,
					PresetDeleter.class,
					PresetSaver.class)
					.newInstance(
							presetManager,
							bandStore,
							presetDeleter,
							presetSaver);
		} catch (InstantiationException | IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
			e.printStackTrace();
			// If reflection fails, the no-argument constructor is tried instead.
			return super.create(modelClass);
		}
	}
}
