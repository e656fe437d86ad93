/*
 * Dialog for naming a profile, used both to create one and to rename the selected one, as chosen
 * by a MODE passed in the arguments. onCreateDialog builds the AlertDialog and binds mProfileName.
 * onStart attaches the name watcher and subscribes to PresetViewModel before asking for
 * editProfile or newProfile, so the observers are in place when the profile arrives. The profile
 * being edited is kept in currentProfile, the OK button is enabled only while its name is
 * non-empty, and OK hands that object to saveProfile.
 */
package belvotro.equalizerp.view.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;

import app.equalizer.preset.PresetViewModel;
import app.equalizer.preset.factory.PresetViewModelFactory;

import belvotro.equalizerp.data.model.ProfileEntity;
import belvotro.equalizerp.free.R;

import java.util.Objects;

public class ProfileEditDialogFragment extends DialogFragment {

	enum MODE {NEW, EDIT}

	/**
	 * Key shared with BottomNavigationFragment for the Serializable MODE argument.
	 */
	static String argumentKey = "argument";

	TextInputEditText mProfileName;

	private PresetViewModel profileViewModel;
	/**
	 * Null until getEditedProfile first emits. updateSaveButton does nothing while it is null.
	 */
	ProfileEntity currentProfile;

	static ProfileEditDialogFragment newInstance(Bundle bundle) {

		ProfileEditDialogFragment fragment = new ProfileEditDialogFragment();
		fragment.setArguments(bundle);

		return fragment;
	}

	@Override
	public void onStart() {
		super.onStart();

		addNameWatcher();
		observeProfile();

		// Without arguments, neither editProfile nor newProfile is requested.
		if (getArguments() != null) {
			MODE mode = (MODE) getArguments().getSerializable(argumentKey);

			// A missing or NEW mode starts a new profile.
			if (mode != null && mode.equals(MODE.EDIT)) {
				getProfileViewModel().editProfile();
			} else {
				getProfileViewModel().newProfile();
			}
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		// The negative button has no listener. AlertDialog dismisses itself on either button by
		// default.
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
				.setTitle(R.string.edit_profile_dialog_title)
				.setPositiveButton(getString(R.string.ok_btn), (dialog, which) -> getProfileViewModel().saveProfile(currentProfile))
				.setNegativeButton(getString(R.string.cancel_btn), null);

		LayoutInflater inflater = (LayoutInflater) Objects.requireNonNull(getActivity()).getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// If getSystemService returns null, the dialog is built without its content view and
		// mProfileName stays unbound.
		if (inflater != null) {

			View view = inflater.inflate(R.layout.profile_edit_dialog_fragment, null);

			builder.setView(view);

			// The content view comes from the builder, not from onCreateView, so binding happens
			// on this inflated view.
			ButterKnife.bind(this, view);
		}

		return builder.create();
	}

	private PresetViewModel getProfileViewModel() {

		if (profileViewModel == null) {
			profileViewModel = ViewModelProviders.of(this, new PresetViewModelFactory(requireContext().getApplicationContext())).get(PresetViewModel.class);
		}

		return profileViewModel;
	}

	private void addNameWatcher() {
		mProfileName.addTextChangedListener(new ProfileNameWatcher(this));
	}

	private void observeProfile() {

		getProfileViewModel().getEditedProfile().observe(this, profile -> {
			mProfileName.setText(profile.getName());
			currentProfile = profile;
			updateSaveButton();
		});

		// getDialog is non-null here because a DialogFragment creates its dialog before onStart,
		// where these observers are registered.
		getProfileViewModel().getEditSignal().observe(this, integer -> getDialog().setTitle(R.string.edit_profile_dialog_title));

		getProfileViewModel().getNewSignal().observe(this, integer -> getDialog().setTitle(R.string.new_profile_dialog_title));

	}

	/**
	 * Reads the positive button from the AlertDialog, which exists by the time onStart has run.
	 * For example, a name of "" disables OK and "Rock" enables it.
	 */
	final void updateSaveButton() {
		if (currentProfile != null) {
			Button updateBtn = ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE);
			updateBtn.setEnabled(!currentProfile.getName().isEmpty());
		}
	}
}
