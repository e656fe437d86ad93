/*
 * Shows the app's main menu as a bottom sheet and routes each menu choice to another dialog, an
 * external page, the consent flow or a profile deletion. onViewCreated binds mNavigationView
 * through ButterKnife before setupNavigation and observeProfileEvents use it, so that order must
 * hold. The PresetViewModel is created lazily on first use and cached for this fragment. Its
 * deleted-profile and error streams show snackbars on the activity's content view and then close
 * the sheet. Most branches dismiss the sheet themselves, but delete leaves it open until one of
 * those observers reacts.
 */
package belvotro.equalizerp.view.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;

import app.consent.ConsentManager;
import app.equalizer.preset.PresetViewModel;
import app.equalizer.preset.factory.PresetViewModelFactory;

import belvotro.equalizerp.free.R;

public class BottomNavigationFragment extends BottomSheetDialogFragment {

	/**
	 * Set by ButterKnife.bind in onViewCreated, so it is null until then.
	 */
	NavigationView mNavigationView;

	private PresetViewModel profileViewModel;

	public static BottomNavigationFragment newInstance() {
		return new BottomNavigationFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.bottom_menu_fragment, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ButterKnife.bind(this, view);

		setupNavigation();
		observeProfileEvents();
	}

	@Override
	public int getTheme() {
		return R.style.AppTheme_BottomSheetDialogTheme;
	}

	/**
	 * Builds the view model on first call, giving the factory the application context rather than
	 * the activity. Later calls return the cached instance.
	 */
	private PresetViewModel getProfileViewModel() {
		if (profileViewModel == null) {
			profileViewModel = ViewModelProviders.of(this, new PresetViewModelFactory(requireContext().getApplicationContext())).get(PresetViewModel.class);
		}

		return profileViewModel;
	}

	private void setupNavigation() {

		ConsentManager consentManager = new ConsentManager(getActivity());

		// The consent entry stays visible only when ConsentManager reports an under-age user.
		// Otherwise it is hidden before the listener is attached.
		if (!consentManager.isUnderAge()) mNavigationView.getMenu().findItem(R.id.action_data_consent).setVisible(false);

		mNavigationView.setNavigationItemSelectedListener(item -> {
			switch (item.getItemId()) {
				case R.id.action_audio_session:
					// getFragmentManager is null when the fragment is detached. In that case the
					// tap does nothing and the sheet stays open.
					if (getFragmentManager() != null) {
						SessionDialogFragment.newInstance().show(getFragmentManager(), "session_dialog");
						dismiss();
					}
					break;

				case R.id.action_create:
				case R.id.action_rename:
					// Both items open the same dialog. Only action_rename selects EDIT, and
					// action_create gives NEW.
					ProfileEditDialogFragment.MODE mode = item.getItemId() == R.id.action_rename
							? ProfileEditDialogFragment.MODE.EDIT
							: ProfileEditDialogFragment.MODE.NEW;
					openProfileEditDialog(mode);
					break;

				// The sheet is not dismissed here. It closes when getDeletedProfile or getErrors
				// emits in observeProfileEvents.
				case R.id.action_delete:
					getProfileViewModel().deleteProfile();
					break;

				case R.id.action_tc:
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.iubenda.com/privacy-policy/YOUR_POLICY_ID/full-legal")));
					dismiss();
					break;

				case R.id.action_remove_ad:
					try {
						// The store app URI is tried first. If no activity can handle it,
						// startActivity throws and the web address is opened instead.
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=belvotro.equalizerp.pro")));
					} catch (Exception e) {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=belvotro.equalizerp.pro")));
					}
					dismiss();
					break;

				case R.id.action_data_consent:
					// The completion callback is empty, so nothing here reacts to the consent
					// result.
					new ConsentManager(getActivity()).requestConsent(() -> {
					});
					dismiss();
					break;

				default:
					break;
			}
			// Returning true marks every item as handled, including unknown ids that fall to
			// default.
			return true;
		});
	}

	private void observeProfileEvents() {

		// Both observers use this sheet's view lifecycle, so they go when the sheet is dismissed.
		getProfileViewModel().getDeletedProfile().observe(getViewLifecycleOwner(), it -> {
			// The snackbar is attached to the activity's content view, not to this sheet, so it
			// stays visible after dismiss below.
			Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), R.string.notification_profile_deleted, Snackbar.LENGTH_LONG);
			// Undo restores the deleted profile.
			snackbar.setAction(R.string.action_undo, view -> getProfileViewModel().undoDelete());
			snackbar.show();
			dismiss();
		});

		getProfileViewModel().getErrors().observe(getViewLifecycleOwner(), error -> {
			Snackbar.make(getActivity().findViewById(android.R.id.content), R.string.profile_delete_error, Snackbar.LENGTH_LONG).show();
			dismiss();
		});
	}

	/**
	 * Dismisses this sheet first, then passes the mode as a Serializable argument that
	 * ProfileEditDialogFragment reads in onStart. If the fragment manager is null, nothing
	 * happens.
	 */
	private void openProfileEditDialog(ProfileEditDialogFragment.MODE mode) {

		if (getFragmentManager() != null) {

			dismiss();

			Bundle bundle = new Bundle();
			bundle.putSerializable(ProfileEditDialogFragment.argumentKey, mode);

			ProfileEditDialogFragment.newInstance(bundle).show(getFragmentManager(), "profile_edit_dialog");
		}
	}

}
