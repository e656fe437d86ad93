/*
 * Forwards session open and close events to ForegroundService as explicit commands, each carrying
 * the session's id and package id from a SessionEntity.
 */
package belvotro.equalizerp.data.broadcast;

import android.content.Context;
import android.content.Intent;

import belvotro.equalizerp.data.broadcast.api.SessionCommandApi;
import belvotro.equalizerp.data.model.SessionEntity;
import belvotro.equalizerp.service.ForegroundService;

public class SessionCommandSender implements SessionCommandApi {

  private final Context context;

  public SessionCommandSender(Context context) {
    this.context = context;
  }

  /**
   * Both commands share this helper so their extra keys stay identical. It calls getters on
   * session directly, so a null session throws here.
   */
  private Intent createIntent(SessionEntity session, String action) {
    Intent intent = new Intent(context, ForegroundService.class);
    intent.setAction(action);
    intent.putExtra("param.session.id", session.getSessionId());
    intent.putExtra("param.package.id", session.getPackageId());
    return intent;
  }

  @Override
  public void openSession(SessionEntity session) {
    // Both commands use startForegroundService, so they can reach the service even when it is not
    // yet running.
    context.startForegroundService(createIntent(session, "command.session.open"));
  }

  @Override
  public void closeSession(SessionEntity session) {
    context.startForegroundService(createIntent(session, "command.session.close"));
  }
}
