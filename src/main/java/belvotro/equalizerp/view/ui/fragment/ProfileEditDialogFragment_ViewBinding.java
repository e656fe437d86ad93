/*
 * Fills ProfileEditDialogFragment's mProfileName with the TextInputEditText whose id is
 * profile_name_edit when ButterKnife.bind is called from onCreateDialog. unbind clears it along
 * with the target. A missing or wrongly typed view throws during binding.
 */
package belvotro.equalizerp.view.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;

import belvotro.equalizerp.free.R;

public class ProfileEditDialogFragment_ViewBinding implements Unbinder {

	private ProfileEditDialogFragment target;

	public ProfileEditDialogFragment_ViewBinding(ProfileEditDialogFragment target, View source) {
		this.target = target;

		target.mProfileName = Utils.findRequiredViewAsType(source, R.id.profile_name_edit, "field 'mProfileName'", TextInputEditText.class);
	}

	@Override
	public void unbind() {
		if (target != null) {
			target.mProfileName = null;
			target = null;
		}
	}

}
