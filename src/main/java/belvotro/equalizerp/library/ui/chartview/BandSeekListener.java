/*
 * Relays a user's drags on one band's seek bar to the chart item listener and refreshes that
 * band's value text.
 */
package belvotro.equalizerp.library.ui.chartview;

import android.widget.SeekBar;

import belvotro.ui.chartview.ChartSeriesItem;

class BandSeekListener implements SeekBar.OnSeekBarChangeListener {

    final EqualizerChartBandView band;
    final ChartSeriesItem.Listener listener;

    BandSeekListener(EqualizerChartBandView band, ChartSeriesItem.Listener listener) {
        this.band = band;
        this.listener = listener;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Ignoring programmatic changes keeps setValue calls on the band from echoing back to the
        // listener as if the user had moved the bar.
        if (fromUser) {
            listener.onValueChanged(progress);
            band.updateValueText();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // do nothing!
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // do nothing!
    }
}
