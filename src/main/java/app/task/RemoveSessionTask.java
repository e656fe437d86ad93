package app.task;

import app.exec.AppExecutors;
import app.viewmodel.SourcedLiveData;
import belvotro.equalizerp.data.broadcast.api.SessionCommandApi;
import belvotro.equalizerp.data.model.SessionEntity;

public class RemoveSessionTask extends SourcedLiveData<SessionEntity> {

    private final SessionCommandApi commandApi;

    public RemoveSessionTask(AppExecutors appExecutors, SessionCommandApi commandApi) {
        super(appExecutors);
        this.commandApi = commandApi;
    }

    /**
     * Calls openSession on the entity, then posts that same entity so observers see which session
     * was reopened.
     */
    public void reopen(final SessionEntity session) {
        commandApi.openSession(session);
        postValue(session);
    }
}
