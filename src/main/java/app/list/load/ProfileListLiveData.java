package app.list.load;

import app.exec.AppExecutors;
import app.viewmodel.SourcedLiveData;
import belvotro.equalizerp.data.database.AbstractProfileDao;
import belvotro.equalizerp.data.model.ProfileEntity;

import java.util.List;

public class ProfileListLiveData extends SourcedLiveData<List<ProfileEntity>> {

    private AbstractProfileDao dao;

    public ProfileListLiveData(AppExecutors appExecutors, AbstractProfileDao dao) {
        super(appExecutors);
        this.dao = dao;
    }

    /**
     * Runs the DAO call on the calling thread and publishes its result with setValue.
     */
    public void load() {
        this.setValue(dao.observeAllProfiles());
    }
}
