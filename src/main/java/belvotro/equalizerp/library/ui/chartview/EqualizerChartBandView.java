/*
 * One band column of an equalizer chart: it inflates a layout holding a vertical seek bar, a label
 * and a value text, and implements ChartSeriesItem so a chart can drive it. ButterKnife binds the
 * three views during inflation, and every later method relies on those bound views. The value
 * passed in and out is raw seek bar progress; only the displayed text is shifted to be relative to
 * the bar's midpoint.
 */
package belvotro.equalizerp.library.ui.chartview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import app.format.Formatters;

import belvotro.ui.chartview.ChartSeriesItem;
import belvotro.ui.verticalseekbar.VerticalSeekBar;

public class EqualizerChartBandView implements ChartSeriesItem {

    private final Context context;
    private int layoutResId;
    private String label;
    private View rootView;

    VerticalSeekBar mSeekBar;
    TextView mLabelView;
    TextView mValueView;

    public EqualizerChartBandView(Context context, String label, int layoutResId) {
        this.context = context;
        this.layoutResId = layoutResId;
        this.label = label;
        inflate();
    }

    private void inflate() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            // A null parent means the layout root's layout params are not applied until the chart
            // attaches the view.
            rootView = inflater.inflate(layoutResId, null);

            ButterKnife.bind(this, rootView);

            mLabelView.setText(label);

            updateValueText();
        }
    }

    // The displayed value is the offset from the middle of the seek bar.
    final void updateValueText() {
        // Runs through the value view's message queue. max/2 uses integer division, so with max 30
        // or 31 and progress 20 the text is formatGain(20 - 15) = formatGain(5).
        mValueView.post(()
                -> mValueView.setText(Formatters
                .formatGain(mSeekBar.getProgress() - mSeekBar.getMax() / 2)));
    }

    @Override
    public void setListener(Listener listener) {
        // Each call replaces the seek bar's earlier listener with a new wrapper.
        mSeekBar.setOnSeekBarChangeListener(new BandSeekListener(this, listener));
    }

    @Override
    public void setValue(Integer value) {
        // This change reports fromUser as false, so BandSeekListener skips it and the text must be
        // refreshed here.
        mSeekBar.setProgress(value, true);
        updateValueText();
    }

    @Override
    public void setMax(Integer max) {
        // The shown offset depends on max but is refreshed only by setValue and user drags, so set
        // max before the value.
        mSeekBar.setMax(max);
    }

    @Override
    public int getValue() {
        return mSeekBar.getProgress();
    }

    @Override
    public View getView() {
        // Throws when inflation was skipped because no inflater service was available.
        if (rootView != null) {
            return rootView;
        } else {
            throw new IllegalStateException();
        }
    }
}
