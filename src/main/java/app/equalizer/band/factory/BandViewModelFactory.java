/*
 * Builds band view models through reflection and creates a fresh profile list source and result
 * store on each create call. create gathers executors, the profile DAO and a list broadcaster,
 * then calls the target class's public (ProfileListLiveData, ProfileResultViewModel) constructor,
 * the one BandViewModel declares.
 */
package app.equalizer.band.factory;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.exec.AppExecutors;
import app.viewmodel.profile.ProfileResultViewModel;
import app.list.load.ProfileListLiveData;

import belvotro.equalizerp.data.AppDatabase;
import belvotro.equalizerp.data.broadcast.ProfileListBroadcaster;
import belvotro.equalizerp.data.database.AbstractProfileDao;

import java.lang.reflect.InvocationTargetException;

/**
 * Builds a ProfileListLiveData and a ProfileResultViewModel over the same profileDao.
 */
public class BandViewModelFactory extends ViewModelProvider.NewInstanceFactory {

	private final Context context;

	public BandViewModelFactory(Context context) {
		this.context = context;
	}

	@Override
	public <T extends ViewModel> T create(Class<T> modelClass) {
		try {
			AppExecutors executors = new AppExecutors();
			AbstractProfileDao profileDao = AppDatabase.getInstance(context).profileDao();
			ProfileListBroadcaster broadcaster = new ProfileListBroadcaster(context);
			ProfileListLiveData bandSource = new ProfileListLiveData(executors, profileDao);
			// This ProfileResultViewModel is separate from the one PresetViewModelFactory creates, and each
			// create call builds a new one.
			ProfileResultViewModel bandUpdater = new ProfileResultViewModel(executors, profileDao, broadcaster);
			// getConstructor matches only a public constructor with exactly these two parameter
			// types in this order. Any other signature raises NoSuchMethodException, and an
			// exception thrown inside the constructor, such as one from load, arrives wrapped as
			// InvocationTargetException.
			return modelClass.getConstructor(
					ProfileListLiveData.class,
					ProfileResultViewModel.class)
					.newInstance(bandSource, bandUpdater);
		} catch (InstantiationException | IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
			e.printStackTrace();
			// After printing the trace, creation falls back to NewInstanceFactory, which builds
			// the class through its no-argument constructor.
			return super.create(modelClass);
		}
	}
}
