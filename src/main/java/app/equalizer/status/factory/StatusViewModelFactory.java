/*
 * Creates the status view model by reflection. Each create call builds a dialog-hidden flag over
 * SettingsStore and an app list source over EqualizerAppLister, both sharing one AppExecutors.
 */
package app.equalizer.status.factory;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.exec.AppExecutors;
import app.task.fetch.ProfileInteractor;
import app.viewmodel.toggle.ToggleViewModel;

import belvotro.equalizerp.data.database.EqualizerAppLister;
import belvotro.equalizerp.data.prefs.SettingsStore;

import java.lang.reflect.InvocationTargetException;

/**
 * Supplies ToggleViewModel and ProfileInteractor, in that order, to the target view model's
 * public constructor.
 */
public class StatusViewModelFactory extends ViewModelProvider.NewInstanceFactory {

	private final Context context;

	public StatusViewModelFactory(Context context) {
		this.context = context;
	}

	@Override
	public <T extends ViewModel> T create(Class<T> modelClass) {
		try {
			AppExecutors executors = new AppExecutors();
			SettingsStore settings = new SettingsStore(context);
			EqualizerAppLister equalizerAppLister = new EqualizerAppLister(context);
			ToggleViewModel dialogHiddenFlag = new ToggleViewModel(executors, settings);
			ProfileInteractor profileInteractor = new ProfileInteractor(executors, equalizerAppLister);
			// StatusViewModel calls load on the flag while it is being constructed, so an
			// exception there arrives as InvocationTargetException and goes to the fallback below.
			return modelClass.getConstructor(ToggleViewModel.class, ProfileInteractor.class).newInstance(dialogHiddenFlag, profileInteractor);
		} catch (InstantiationException | IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
			e.printStackTrace();
			// The parent factory retries with the class's no-argument constructor.
			return super.create(modelClass);
		}
	}

}
