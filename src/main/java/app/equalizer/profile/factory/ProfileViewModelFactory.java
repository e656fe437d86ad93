/*
 * Creates the session-list view model by reflection from three tasks built fresh on each create
 * call. The refresh task reads through AppListLoader over the session DAO, while the store and
 * remove tasks receive only the executors and the command sender. The lookup order
 * (RefreshSessionsTask, StoreSessionTask, RemoveSessionTask) matches ProfileViewModel's
 * constructor.
 */
package app.equalizer.profile.factory;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.exec.AppExecutors;
import app.task.RemoveSessionTask;
import app.task.RefreshSessionsTask;
import app.task.StoreSessionTask;

import belvotro.equalizerp.data.AppDatabase;
import belvotro.equalizerp.data.broadcast.SessionCommandSender;
import belvotro.equalizerp.data.database.AppListLoader;
import belvotro.equalizerp.data.database.SessionDaoBase;

import java.lang.reflect.InvocationTargetException;

public class ProfileViewModelFactory extends ViewModelProvider.NewInstanceFactory {

	private final Context context;

	public ProfileViewModelFactory(Context context) {
		this.context = context;
	}

	@Override
	public <T extends ViewModel> T create(Class<T> modelClass) {
		try {
			AppExecutors executors = new AppExecutors();
			SessionDaoBase sessionDaoBase = AppDatabase.getInstance(context).sessionDao();
			AppListLoader appListLoader = new AppListLoader(context, sessionDaoBase);
			// StoreSessionTask and RemoveSessionTask share this one sender.
			SessionCommandSender sessionCommandSender = new SessionCommandSender(context);
			StoreSessionTask profileStore = new StoreSessionTask(executors, sessionCommandSender);
			RemoveSessionTask profileApplier = new RemoveSessionTask(executors, sessionCommandSender);
			RefreshSessionsTask profileSource = new RefreshSessionsTask(executors, appListLoader);
			// ProfileViewModel receives StoreSessionTask as profileStore, whose results feed
			// deletedSession. It receives RemoveSessionTask as profileApplier, which undoDelete
			// calls to reopen a session. Swapping these two arguments with their types changes the
			// constructor lookup.
			return modelClass.getConstructor(
					RefreshSessionsTask.class,
					StoreSessionTask.class,
					RemoveSessionTask.class)
					.newInstance(
							profileSource,
							profileStore,
							profileApplier);
		} catch (InstantiationException | IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
			e.printStackTrace();
			// Any caught reflection failure is printed, and the parent factory then builds the
			// class without arguments.
			return super.create(modelClass);
		}
	}
}
