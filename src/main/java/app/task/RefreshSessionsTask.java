/*
 * LiveData of all sessions. refresh queries the session lister through the inherited executor and
 * publishes the returned list as the new value, querying again on every call.
 */
package app.task;

import app.exec.AppExecutors;
import app.viewmodel.SourcedLiveData;
import belvotro.equalizerp.data.model.SessionEntity;
import belvotro.equalizerp.data.source.api.SessionLister;

import java.util.List;

public class RefreshSessionsTask extends SourcedLiveData<List<SessionEntity>> {

    private final SessionLister sessionLister;

    public RefreshSessionsTask(AppExecutors appExecutors, SessionLister sessionLister) {
        super(appExecutors);
        this.sessionLister = sessionLister;
    }

    public void refresh() {
        getExecutor().execute(() -> setValue(sessionLister.getAllSessions()));
    }
}
