/*
 * LiveData holding the full profile list, fed from the DAO's observed profile query once load is
 * called. It uses the executors it receives to build its SourcedLiveData base.
 */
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
     * Follows the DAO's profile list; calling again replaces the earlier subscription.
     */
    public void load() {
        this.addSource(dao.observeAllProfiles());
    }
}
