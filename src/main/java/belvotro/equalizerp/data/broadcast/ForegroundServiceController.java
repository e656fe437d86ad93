/*
 * Starts and stops ForegroundService by sending it explicit intents whose action strings name the
 * command, so the service itself decides how to act.
 */
package belvotro.equalizerp.data.broadcast;

import android.content.Context;
import android.content.Intent;

import belvotro.equalizerp.data.broadcast.api.ServiceControlApi;
import belvotro.equalizerp.service.ForegroundService;

public class ForegroundServiceController implements ServiceControlApi {

  private final Context context;

  public ForegroundServiceController(Context context) {
    this.context = context;
  }

  @Override
  public void stopService() {
    Intent intent = new Intent(context, ForegroundService.class);
    intent.setAction("command.stop.service");
    // Stopping goes through startService rather than stopService, so the service receives the stop
    // command and handles its own shutdown.
    context.startService(intent);
  }

  @Override
  public void startService() {
    Intent intent = new Intent(context, ForegroundService.class);
    intent.setAction("command.start.service");
    // Android requires a service started with startForegroundService to call startForeground
    // promptly.
    context.startForegroundService(intent);
  }
}
