package belvotro.equalizerp.view.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Puts the typed name into the dialog's current profile, then enables or disables OK.
 */
class ProfileNameWatcher implements TextWatcher {

	final ProfileEditDialogFragment fragment;

	ProfileNameWatcher(ProfileEditDialogFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The text is set once before the first profile arrives; that change has no profile to name.
		if (fragment.currentProfile != null) {
			fragment.currentProfile.setName(s.toString());
		}
		fragment.updateSaveButton();
	}
}
