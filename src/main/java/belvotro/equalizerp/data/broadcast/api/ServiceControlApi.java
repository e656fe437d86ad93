/*
 * Contract for commanding a service to start or stop.
 */
package belvotro.equalizerp.data.broadcast.api;

public interface ServiceControlApi {
  void stopService();
  void startService();
}
