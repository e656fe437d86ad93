/*
 * Bottom sheet listing saved profiles. Tapping one passes it to BandViewModel.selectProfile and
 * closes the sheet. ButterKnife binds the list in onViewCreated. setupList then builds the
 * adapter, subscribes it to getProfiles and attaches it to the RecyclerView. The view model is
 * created on first use and cached for this fragment.
 */
package belvotro.equalizerp.view.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.equalizer.band.BandViewModel;
import app.equalizer.band.factory.BandViewModelFactory;

import belvotro.equalizerp.free.R;
import belvotro.equalizerp.view.adapter.ProfileListAdapter;

import java.util.Objects;

public class ProfileDialogFragment extends BottomSheetDialogFragment {

	RecyclerView mProfileList;

	private BandViewModel profileListViewModel;
	private ProfileListAdapter adapter;

	public static ProfileDialogFragment newInstance() {
		return new ProfileDialogFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.profile_dialog_fragment, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ButterKnife.bind(this, view);

		setupList();
	}

	@Override
	public int getTheme() {
		return R.style.AppTheme_BottomSheetDialogTheme;
	}

	private void setupList() {

		// requireNonNull throws at once if the fragment has no activity at this point.
		adapter = new ProfileListAdapter(Objects.requireNonNull(getActivity()), profile -> {
			getProfileListViewModel().selectProfile(profile);
			dismiss();
		});

		// Observed with the fragment itself as lifecycle owner. Each emission is handed to the
		// adapter through setProfiles.
		getProfileListViewModel().getProfiles().observe(this, profiles -> adapter.setProfiles(profiles));

		mProfileList.setLayoutManager(new LinearLayoutManager(getActivity()));
		// Tells the RecyclerView that adapter changes do not change its own size, so it can skip
		// relayout for them.
		mProfileList.setHasFixedSize(true);
		mProfileList.setAdapter(adapter);
	}

	private BandViewModel getProfileListViewModel() {
		if (profileListViewModel == null) {
			profileListViewModel = ViewModelProviders.of(this, new BandViewModelFactory(requireContext().getApplicationContext())).get(BandViewModel.class);
		}

		return profileListViewModel;
	}

}
