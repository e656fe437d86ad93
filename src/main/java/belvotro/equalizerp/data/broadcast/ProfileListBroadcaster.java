/*
 * Signals that the profile list changed by sending an action-only implicit broadcast through the
 * stored Context.
 */
package belvotro.equalizerp.data.broadcast;

import android.content.Context;
import android.content.Intent;

import belvotro.equalizerp.data.broadcast.api.ProfileListBroadcastApi;

public class ProfileListBroadcaster implements ProfileListBroadcastApi {

  private final Context context;

  public ProfileListBroadcaster(Context context) {
    this.context = context;
  }

  @Override
  public void broadcastProfileListUpdate() {
    Intent intent = new Intent();
    // No extras are attached, so receivers learn only that something changed and must reload the
    // list themselves.
    intent.setAction("profile.list.update");
    context.sendBroadcast(intent);
  }
}
