/*
 * Sends implicit broadcasts that announce a changed equalizer setting. There is one action string
 * per setting, and each value travels under its own extra key. Every method builds a fresh Intent
 * with no target component and sends it through the stored Context. Any registered receiver that
 * filters on the action gets it, and it must read the exact extra keys used here.
 */
package belvotro.equalizerp.data.broadcast;

import android.content.Context;
import android.content.Intent;

import belvotro.equalizerp.data.broadcast.api.EqualizerBroadcastApi;

public class EqualizerBroadcaster implements EqualizerBroadcastApi {

  private final Context context;

  public EqualizerBroadcaster(Context context) {
    this.context = context;
  }

  @Override
  public void broadcastBalance(int value) {
    // No component or package is set, so delivery depends only on receivers matching this action
    // string.
    Intent intent = new Intent();
    intent.setAction("profile.list.update.balance");
    intent.putExtra("param.profile.list.balance", value);
    context.sendBroadcast(intent);
  }

  @Override
  public void broadcastBandValue(int bandIndex, int value) {
    Intent intent = new Intent();
    intent.setAction("profile.list.update.band.value");
    // The band index and its value travel as two separate int extras, so a receiver needs both
    // keys to change the right band.
    intent.putExtra("param.profile.list.band.index", bandIndex);
    intent.putExtra("param.profile.list.band.value", value);
    context.sendBroadcast(intent);
  }

  @Override
  public void broadcastAutoGain(boolean autoGain) {
    Intent intent = new Intent();
    intent.setAction("profile.list.update.auto_gain.value");
    intent.putExtra("param.profile.list.auto.gain.value", autoGain);
    context.sendBroadcast(intent);
  }

  @Override
  public void broadcastAmplify(int value) {
    Intent intent = new Intent();
    intent.setAction("profile.list.update.amplify");
    intent.putExtra("param.profile.list.amplify", value);
    context.sendBroadcast(intent);
  }
}
