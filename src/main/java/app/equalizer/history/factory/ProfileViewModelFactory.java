/*
 * Builds view models through a constructor that takes a ProfileInteractor and a BandInteractor.
 * The first interactor is wired to an EqualizerAppLister and the second to a SettingsStore, both
 * made from the stored Context and sharing one AppExecutors. If reflection fails, the stack trace
 * is printed and creation falls back to NewInstanceFactory.
 */
package app.equalizer.history.factory;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.task.fetch.ProfileInteractor;
import app.task.fetch.BandInteractor;
import app.exec.AppExecutors;

import belvotro.equalizerp.data.database.EqualizerAppLister;
import belvotro.equalizerp.data.prefs.SettingsStore;

import java.lang.reflect.InvocationTargetException;

public class ProfileViewModelFactory extends ViewModelProvider.NewInstanceFactory {

	private final Context context;

	public ProfileViewModelFactory(Context context) {
		this.context = context;
	}

	@Override
	public <T extends ViewModel> T create(Class<T> modelClass) {
		try {
			// Fresh executors and stores are built on every create call, so separate view models
			// share none of them.
			AppExecutors appExecutors = new AppExecutors();
			EqualizerAppLister equalizerAppLister = new EqualizerAppLister(context);
			SettingsStore settingsStore = new SettingsStore(context);
			ProfileInteractor profileInteractor = new ProfileInteractor(appExecutors, equalizerAppLister);
			BandInteractor bandInteractor = new BandInteractor(appExecutors, settingsStore);
			return modelClass.getConstructor(ProfileInteractor.class, BandInteractor.class).newInstance(profileInteractor, bandInteractor);
		} catch (InstantiationException | IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
			e.printStackTrace();
		}
		// Reached only after a caught reflection failure; NewInstanceFactory then needs a public
		// no-argument constructor on the requested class.
		return super.create(modelClass);
	}
}
