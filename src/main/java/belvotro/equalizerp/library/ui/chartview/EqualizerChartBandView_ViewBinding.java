/*
 * ButterKnife binding for EqualizerChartBandView: the constructor finds the seek bar, label and
 * value views by id in the inflated layout and assigns them to the band's package-private fields,
 * and unbind clears them again.
 */
package belvotro.equalizerp.library.ui.chartview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import belvotro.equalizerp.free.R;
import belvotro.ui.verticalseekbar.VerticalSeekBar;

public class EqualizerChartBandView_ViewBinding implements Unbinder {

    private EqualizerChartBandView target;

    public EqualizerChartBandView_ViewBinding(EqualizerChartBandView target, View source) {
        this.target = target;

        // Each lookup throws with the quoted field name if its id is missing or the view has
        // another type, so a layout lacking any of these three ids cannot be bound.
        target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekBar'", VerticalSeekBar.class);
        target.mLabelView = Utils.findRequiredViewAsType(source, R.id.label, "field 'mLabelView'", TextView.class);
        target.mValueView = Utils.findRequiredViewAsType(source, R.id.value, "field 'mValueView'", TextView.class);
    }

    @Override
    public void unbind() {
        EqualizerChartBandView target = this.target;
        // A second unbind fails. Nulling the fields drops the band view's references to its views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSeekBar = null;
        target.mLabelView = null;
        target.mValueView = null;
    }
}
