package belvotro.ui.balanceseekbar;

import android.widget.SeekBar;

/**
 * Turns raw progress into a centred balance for a BalanceSeekBar.Listener.
 */
class BalanceSeekBarListener implements SeekBar.OnSeekBarChangeListener {

  final BalanceSeekBar seekBar;
  final BalanceSeekBar.Listener listener;

  BalanceSeekBarListener(BalanceSeekBar seekBar, BalanceSeekBar.Listener listener) {
    this.seekBar = seekBar;
    this.listener = listener;
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    // Only changes made by the user are reported
    if (fromUser) {
      // The value comes from the bar's getBalance rather than from progress, so the listener gets a value
      // centred on zero.
      listener.onBalanceChanged(this.seekBar.getBalance());
    }
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {}

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {}
}
