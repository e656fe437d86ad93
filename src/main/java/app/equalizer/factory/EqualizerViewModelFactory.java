/*
 * Builds the equalizer view model by reflection from eight collaborators created fresh on each
 * create call, all sharing one AppExecutors. Session collaborators share the session DAO, and
 * profile collaborators share the profile DAO. SettingsStore feeds both SessionListViewModel and
 * BandToggleViewModel, and AppListLoader, built over the session DAO, feeds BandLabelViewModel.
 */
package app.equalizer.factory;

import android.content.Context;
import android.media.AudioManager;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.exec.AppExecutors;
import app.viewmodel.band.BandSaveViewModel;
import app.viewmodel.band.BandSelectViewModel;
import app.viewmodel.band.BandLabelViewModel;
import app.viewmodel.band.EffectRegistry;
import app.viewmodel.band.SessionListViewModel;
import app.viewmodel.band.ActiveProfileViewModel;
import app.viewmodel.band.BandToggleViewModel;
import app.viewmodel.band.VolumeViewModel;

import belvotro.equalizerp.data.AppDatabase;
import belvotro.equalizerp.data.database.AbstractProfileDao;
import belvotro.equalizerp.data.database.AppListLoader;
import belvotro.equalizerp.data.database.SessionDaoBase;
import belvotro.equalizerp.data.equalizer.EqualizerBands;
import belvotro.equalizerp.data.prefs.SettingsStore;

import java.lang.reflect.InvocationTargetException;

public class EqualizerViewModelFactory extends ViewModelProvider.NewInstanceFactory {

	private final Context context;

	public EqualizerViewModelFactory(Context context) {
		this.context = context;
	}

	@Override
	public <T extends ViewModel> T create(Class<T> modelClass) {
		try {
			AppExecutors executors = new AppExecutors();
			SessionDaoBase sessionDao = AppDatabase.getInstance(context).sessionDao();
			AbstractProfileDao profileDao = AppDatabase.getInstance(context).profileDao();
			AppListLoader appListLoader = new AppListLoader(context, sessionDao);
			// EqualizerBands reaches the view model only through EffectRegistry.
			EqualizerBands equalizerBands = new EqualizerBands();
			SettingsStore settings = new SettingsStore(context);
			SessionListViewModel presetLoader = new SessionListViewModel(executors, sessionDao, settings);
			BandSaveViewModel bandSaver = new BandSaveViewModel(executors, sessionDao);
			BandSelectViewModel bandSelector = new BandSelectViewModel(executors, sessionDao);
			EffectRegistry equalizerStateSync = new EffectRegistry(executors, equalizerBands);
			// getSystemService returns Object, so the cast is required. This AudioManager goes
			// only to VolumeViewModel.
			AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
			VolumeViewModel volumeController = new VolumeViewModel(executors, audioManager);
			ActiveProfileViewModel profileLoader = new ActiveProfileViewModel(executors, profileDao);
			BandToggleViewModel toggleController = new BandToggleViewModel(executors, settings);
			BandLabelViewModel equalizerStateLoader = new BandLabelViewModel(executors, profileDao, appListLoader);
			// The class list fixes which constructor is found, and the argument list below must
			// follow the same order. If the classes are reordered without the arguments,
			// newInstance gets values of the wrong types and throws IllegalArgumentException,
			// which this catch does not handle.
			return modelClass.getConstructor(
					SessionListViewModel.class,
					BandSaveViewModel.class,
					BandSelectViewModel.class,
					EffectRegistry.class,
					VolumeViewModel.class,
					ActiveProfileViewModel.class,
					BandToggleViewModel.class,
					BandLabelViewModel.class)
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
			// On any of the four caught reflection failures, creation falls back to the parent's
			// no-argument construction.
			return super.create(modelClass);
		}
	}
}
