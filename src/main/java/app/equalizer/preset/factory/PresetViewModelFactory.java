/*
 * Creates the preset view model by reflection. Each create call builds four profile collaborators
 * over one profile DAO and one AppExecutors. ProfileResetViewModel stands apart, while the apply,
 * remove and save collaborators are built on the shared result store, and ProfileApplyViewModel
 * also takes the broadcaster directly.
 */
package app.equalizer.preset.factory;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.exec.AppExecutors;
import app.viewmodel.profile.ProfileApplyViewModel;
import app.viewmodel.profile.ProfileResultViewModel;
import app.viewmodel.profile.ProfileRemoveViewModel;
import app.viewmodel.profile.ProfileResetViewModel;
import app.viewmodel.profile.ProfileSaveViewModel;

import belvotro.equalizerp.data.AppDatabase;
import belvotro.equalizerp.data.broadcast.ProfileListBroadcaster;
import belvotro.equalizerp.data.database.AbstractProfileDao;

import java.lang.reflect.InvocationTargetException;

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
			ProfileResetViewModel presetManager = new ProfileResetViewModel(executors, profileDao);
			// This single ProfileResultViewModel is shared by ProfileApplyViewModel, ProfileRemoveViewModel and ProfileSaveViewModel. All
			// three therefore work through the same instance and broadcaster.
			ProfileResultViewModel repository = new ProfileResultViewModel(executors, profileDao, profileListBroadcaster);
			ProfileApplyViewModel bandStore = new ProfileApplyViewModel(executors, profileDao, profileListBroadcaster, repository);
			ProfileRemoveViewModel presetDeleter = new ProfileRemoveViewModel(executors, profileDao, repository);
			ProfileSaveViewModel presetSaver = new ProfileSaveViewModel(executors, profileDao, repository);
			// PresetViewModel receives these as presetStore, bandStore, eqStore and applier. So
			// eqStore is the remover whose results fill deletedProfile, and applier is the saver
			// that undoDelete calls.
			return modelClass.getConstructor(
					ProfileResetViewModel.class,
					ProfileApplyViewModel.class,
					ProfileRemoveViewModel.class,
					ProfileSaveViewModel.class)
					.newInstance(
							presetManager,
							bandStore,
							presetDeleter,
							presetSaver);
		} catch (InstantiationException | IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
			e.printStackTrace();
			// Reflection failures are printed and handed to the parent factory's no-argument
			// construction.
			return super.create(modelClass);
		}
	}
}
