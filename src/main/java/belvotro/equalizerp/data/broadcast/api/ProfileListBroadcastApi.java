/*
 * Contract for signalling that the profile list has changed.
 */
package belvotro.equalizerp.data.broadcast.api;

public interface ProfileListBroadcastApi {
  void broadcastProfileListUpdate();
}
