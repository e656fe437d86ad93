/*
 * Contract for announcing changed balance, band level, auto gain and amplify settings.
 */
package belvotro.equalizerp.data.broadcast.api;

public interface EqualizerBroadcastApi {
  void broadcastBalance(int value);
  void broadcastBandValue(int bandIndex, int value);
  void broadcastAutoGain(boolean autoGain);
  void broadcastAmplify(int value);
}
