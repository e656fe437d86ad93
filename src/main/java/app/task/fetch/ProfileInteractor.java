/*
 * LiveData of the apps reported by the equalizer app source. Each reload runs the query through
 * the inherited executor and publishes the returned list as the value.
 */
package app.task.fetch;

import app.exec.AppExecutors;
import app.viewmodel.SourcedLiveData;
import belvotro.equalizerp.data.model.AppInfo;
import belvotro.equalizerp.data.source.api.EqualizerAppSource;

import java.util.List;

public class ProfileInteractor extends SourcedLiveData<List<AppInfo>> {

    private EqualizerAppSource source;

    public ProfileInteractor(AppExecutors appExecutors,
                             EqualizerAppSource source) {
        super(appExecutors);
        this.source = source;
    }

    public void reload() {
        getExecutor().execute(() -> setValue(source.getEqualizerApps()));
    }
}
