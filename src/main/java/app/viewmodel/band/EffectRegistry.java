/*
 * Keeps one AudioEffect per audio session id, creating effects for newly opened sessions and
 * destroying those whose sessions are gone. New effects get whatever profile setState last stored,
 * which is null before the first call. setState also reapplies a new profile to every effect
 * already held.
 */
package app.viewmodel.band;

import android.util.Log;

import androidx.collection.ArrayMap;

import app.exec.AppExecutors;
import app.viewmodel.ExecutorViewModel;

import belvotro.equalizerp.data.effect.EffectFactory;
import belvotro.equalizerp.data.effect.api.AudioEffect;
import belvotro.equalizerp.data.equalizer.EqualizerBands;
import belvotro.equalizerp.data.model.SessionEntity;
import belvotro.equalizerp.data.model.EqualizerProfile;

import java.util.ArrayList;
import java.util.List;

public class EffectRegistry extends ExecutorViewModel {

  /**
   * Keyed by audio session id.
   */
  private final ArrayMap<Integer, AudioEffect> sessions = new ArrayMap<>();

  private final EqualizerBands store;

  private EqualizerProfile state;

  public EffectRegistry(AppExecutors executor, EqualizerBands store) {

    super(executor);

    this.store = store;
  }

  public void setState(EqualizerProfile state) {
    this.state = state;

    for (AudioEffect effect : sessions.values()) {

      effect.apply(this.state);
    }
  }

  public void syncSessions(List<SessionEntity> openSessions) {

    List<Integer> activeSessions = new ArrayList<>();

    for (SessionEntity session : openSessions) {

      // Only ids without an entry get a new effect; existing ones keep the profile applied through
      // setState.
      if (sessions.get(session.getSessionId()) == null) {
        try {
          sessions.put(session.getSessionId(), EffectFactory.create(
              session.getSessionId(),
              this.state,
              this.store
          ));
        } catch (RuntimeException ignore) {

          // A creation failure is logged and the id stays without an entry, so the next sync tries
          // again.
          Log.e("eq", "proccess_error");
        }
      }
      // Added even after a failed creation, so the id is not treated as closed below.
      activeSessions.add(session.getSessionId());
    }
    // Example: entries for 1 and 2 with open sessions 2 and 3 create an effect for 3, then destroy
    // and drop 1.
    List<Integer> intruders = new ArrayList<>(sessions.keySet());
    intruders.removeAll(activeSessions);
    for (Integer intruder : intruders) {
      AudioEffect effect = sessions.get(intruder);
      if (effect != null) {
        effect.destroy();
      }
    }
    sessions.removeAll(intruders);
  }
}
