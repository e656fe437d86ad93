/*
 * On the executor, builds one label pair from the saved profile's name and the app labels of all
 * stored sessions, and posts it to observers.
 */
package app.viewmodel.band;

import app.exec.AppExecutors;
import app.viewmodel.SourcedLiveData;

import belvotro.equalizerp.data.model.ProfileEntity;
import belvotro.equalizerp.data.model.SessionEntity;
import belvotro.equalizerp.data.model.StringPair;
import belvotro.equalizerp.data.source.api.ActiveProfileStore;
import belvotro.equalizerp.data.source.api.SessionLister;

import java.util.List;

public class BandLabelViewModel extends SourcedLiveData<StringPair> {

  private final ActiveProfileStore presetStore;
  private final SessionLister state;

  public BandLabelViewModel(AppExecutors executor, ActiveProfileStore presetStore, SessionLister state) {

    super(executor);

    this.presetStore = presetStore;
    this.state = state;
  }

  public void load() {

    getExecutor().execute(() -> {

      ProfileEntity profile = this.presetStore.getSavedProfile();

      List<SessionEntity> sessionList = state.getAllSessions();
      final StringBuilder builder = new StringBuilder();
      sessionList.forEach((SessionEntity session)->{

        // The separator goes before every label but the first, so labels "A" and "B" give "A, B"
        // and an empty session list gives "".
        if(builder.length() > 0){

          builder.append(", ");
        }
        builder.append(session.getApp().getLabel());
      });

      // The pair holds the joined labels first and the profile name second; a saved profile must
      // exist at this point.
      setValue(new StringPair(builder.toString(), profile.getName()));
    });
  }
}
