/*
 * Main equalizer screen. It shows band levels on a chart, balance and amplify seek bars, an
 * auto-gain switch and an action-bar switch for the service, all fed from one lazily created
 * EqualizerViewModel. Band metadata from getBands fills the adapter and sets the control ranges,
 * then calls refresh. getCurrentPreset pushes the stored profile into the controls through
 * applySettings. Each user change is sent as a live setter on the view model and, when a profile
 * is loaded, also copied into equalizerSettings and saved. ButterKnife must bind the four views
 * before setupChart, observeSettings and setupListeners run.
 */
package belvotro.equalizerp.view.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;

import app.equalizer.vm.EqualizerViewModel;
import app.equalizer.vm.factory.EqualizerViewModelFactory;

import belvotro.equalizerp.data.model.EqualizerProfile;
import belvotro.equalizerp.free.R;
import belvotro.equalizerp.library.ui.chartview.adapter.EqualizerChartAdapter;
import belvotro.ui.balanceseekbar.BalanceSeekBar;
import belvotro.ui.chartview.ChartView;

public class EqualizerFragment extends Fragment {

	ChartView               mEqualizerChartView;
	BalanceSeekBar          mBalanceSeekbar;
	BalanceSeekBar          mAmplifySeekbar;
	SwitchCompat            mAutoGainSwitcher;

	private EqualizerViewModel      equalizerViewModel;
	private SwitchCompat            serviceSwitch;
	private EqualizerChartAdapter   bandAdapter;
	/**
	 * Profile last received from getCurrentPreset. It stays null until the first non-null preset
	 * arrives, and while it is null, user edits are applied live but not saved.
	 */
	private EqualizerProfile        equalizerSettings;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.euqalizer_fragment, container, false);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

		inflater.inflate(R.menu.main, menu);

		MenuItem serviceSwitcher = menu.findItem(R.id.action_service_switch);

		// The switch lives inside the menu item's action view, so it is looked up there rather
		// than in the fragment layout.
		serviceSwitch = serviceSwitcher.getActionView().findViewById(R.id.actionbar_switch);

		// setChecked fires the change listener below whenever the state actually changes, so a
		// value from the view model is written back through setServiceEnabled.
		getEqualizerViewModel().isServiceEnabled().observe(this, enabled -> serviceSwitch.setChecked(enabled));

		serviceSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> getEqualizerViewModel().setServiceEnabled(isChecked));
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ButterKnife.bind(this, view);

		setupChart();
		observeSettings();
		setupListeners();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without this call onCreateOptionsMenu is never invoked, and serviceSwitch is never
		// created.
		setHasOptionsMenu(true);
	}

	private void setupChart() {

		bandAdapter = new EqualizerChartAdapter(getActivity(), R.layout.include_equalizer_band_view);

		mEqualizerChartView.setAdapter(bandAdapter);

		getEqualizerViewModel().getBands().observe(getViewLifecycleOwner(), bandState -> {

			bandAdapter.addItems(bandState.getBandFrequencies());

			// Each maximum is doubled before it is set, so a control's range is twice the reported
			// limit. For example, a max gain of 1500 gives a chart max of 3000.
			mEqualizerChartView.setMax(bandState.getMaxGain() * 2);
			mBalanceSeekbar.setMax(bandState.getMaxBalance() * 2);
			mAmplifySeekbar.setMax(bandState.getMaxAmplify() * 2);

			// Runs only after the adapter items and all three ranges have been set in this
			// callback.
			getEqualizerViewModel().refresh();
		});
	}

	private void observeSettings() {

		getEqualizerViewModel().getCurrentPreset().observe(getViewLifecycleOwner(), presetBand -> {
			// Null presets are ignored, leaving the controls and equalizerSettings unchanged.
			if (presetBand != null) {
				equalizerSettings = presetBand.getProfile();
				applySettings(equalizerSettings);
			}
		});
	}

	private void setupListeners() {

		// Each listener follows the same pattern. It applies the value live first, then, if a
		// profile is loaded, writes the value into that same object and saves it. The profile is
		// changed in place, so the saved object is the one the preset observer delivered.
		mEqualizerChartView.setListener((position, level) -> {
			getEqualizerViewModel().setBandLevel(position, level);

			if (equalizerSettings != null) {
				equalizerSettings.setBand(position, level);
				getEqualizerViewModel().saveSettings(equalizerSettings);
			}
		});

		mBalanceSeekbar.setBalanceListener(balance -> {

			getEqualizerViewModel().setBalance(balance);

			if (equalizerSettings != null) {
				equalizerSettings.setBalance(balance);
				getEqualizerViewModel().saveSettings(equalizerSettings);
			}
		});

		mAmplifySeekbar.setBalanceListener(amplify -> {

			getEqualizerViewModel().setAmplify(amplify);

			if (equalizerSettings != null) {
				equalizerSettings.setAmplify(amplify);
				getEqualizerViewModel().saveSettings(equalizerSettings);
			}
		});

		mAutoGainSwitcher.setOnCheckedChangeListener((buttonView, isChecked) -> {

			getEqualizerViewModel().setAutoGain(isChecked);

			if (equalizerSettings != null) {
				equalizerSettings.setAutoGain(isChecked);
				getEqualizerViewModel().saveSettings(equalizerSettings);
			}
		});
	}

	private EqualizerViewModel getEqualizerViewModel() {
		if (equalizerViewModel == null) {
			equalizerViewModel = ViewModelProviders.of(this, new EqualizerViewModelFactory(requireContext().getApplicationContext())).get(EqualizerViewModel.class);
		}
		return equalizerViewModel;
	}

	private void applySettings(EqualizerProfile profile) {
		mEqualizerChartView.setSeries(profile.getBands());

		mBalanceSeekbar.setBalance(profile.getBalance());
		mAmplifySeekbar.setBalance(profile.getAmplify());
		// setChecked fires the auto-gain listener when the state changes, so loading a profile can
		// call setAutoGain and saveSettings with the loaded value.
		mAutoGainSwitcher.setChecked(profile.isAutoGain());
	}
}
