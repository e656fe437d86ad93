package belvotro.equalizerp.library.ui.chartview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import belvotro.equalizerp.free.R;
import belvotro.ui.verticalseekbar.VerticalSeekBar;

public class EqualizerChartBandView_ViewBinding implements Unbinder {

    private EqualizerChartBandView target;

    /**
     * Sets the band view's seek bar, label and value fields from the inflated source view. The
     * band view uses them as soon as this returns.
     */
    public EqualizerChartBandView_ViewBinding(EqualizerChartBandView target, View source) {
        this.target = target;

        target.mSeekBar = Utils.b(source, R.id.seekbar, "field 'mSeekBar'", VerticalSeekBar.class);
        target.mLabelView = Utils.b(source, R.id.label, "field 'mLabelView'", TextView.class);
        target.mValueView = Utils.b(source, R.id.value, "field 'mValueView'", TextView.class);
    }
}
