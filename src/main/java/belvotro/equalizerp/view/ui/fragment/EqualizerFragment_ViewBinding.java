/*
 * Assigns EqualizerFragment's chart, balance bar, amplify bar and auto-gain switch from the
 * inflated layout when ButterKnife.bind runs. unbind nulls all four and the target. Each lookup
 * throws if its id is missing from the layout or the view has a different type. Renaming an id or
 * changing a view class in the layout therefore needs the matching change here.
 */
package belvotro.equalizerp.view.ui.fragment;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import belvotro.equalizerp.free.R;
import belvotro.ui.balanceseekbar.BalanceSeekBar;
import belvotro.ui.chartview.ChartView;

public class EqualizerFragment_ViewBinding implements Unbinder {

	private EqualizerFragment target;

	public EqualizerFragment_ViewBinding(EqualizerFragment target, View source) {
		this.target = target;

		target.mEqualizerChartView = Utils.findRequiredViewAsType(source, R.id.equalizer_chart, "field 'mEqualizerChartView'", ChartView.class);
		target.mBalanceSeekbar = Utils.findRequiredViewAsType(source, R.id.balance_seekbar, "field 'mBalanceSeekbar'", BalanceSeekBar.class);
		target.mAmplifySeekbar = Utils.findRequiredViewAsType(source, R.id.amplify_seekbar, "field 'mAmplifySeekbar'", BalanceSeekBar.class);
		target.mAutoGainSwitcher = Utils.findRequiredViewAsType(source, R.id.auto_gain_switch, "field 'mAutoGainSwitcher'", SwitchCompat.class);
	}

	@Override
	public void unbind() {
		if (target != null) {
			target.mEqualizerChartView = null;
			target.mBalanceSeekbar = null;
			target.mAmplifySeekbar = null;
			target.mAutoGainSwitcher = null;
			// Clearing target makes any further unbind call do nothing.
			target = null;
		}
	}

}
