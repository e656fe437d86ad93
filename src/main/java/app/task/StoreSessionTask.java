package app.task;

import app.exec.AppExecutors;
import app.viewmodel.SourcedLiveData;
import belvotro.equalizerp.data.broadcast.api.SessionCommandApi;
import belvotro.equalizerp.data.model.SessionEntity;

public class StoreSessionTask extends SourcedLiveData<SessionEntity> {

    private final SessionCommandApi commandApi;

    public StoreSessionTask(AppExecutors appExecutors,
                            SessionCommandApi commandApi) {
        super(appExecutors);
        this.commandApi = commandApi;
    }

    /**
     * Closes the session through the command API first, then posts that same entity so observers
     * learn which one was closed.
     */
    public void close(final SessionEntity session) {
        commandApi.closeSession(session);
        postValue(session);
    }
}
