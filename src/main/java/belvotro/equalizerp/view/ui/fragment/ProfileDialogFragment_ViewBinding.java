/*
 * Wires ProfileDialogFragment's mProfileList to the profile_dialog_list RecyclerView on
 * ButterKnife.bind and clears it on unbind. The lookup throws if that id is absent or the view is
 * not a RecyclerView.
 */
package belvotro.equalizerp.view.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import belvotro.equalizerp.free.R;

public class ProfileDialogFragment_ViewBinding implements Unbinder {

	private ProfileDialogFragment target;

	public ProfileDialogFragment_ViewBinding(ProfileDialogFragment target, View source) {
		this.target = target;

		target.mProfileList = Utils.findRequiredViewAsType(source, R.id.profile_dialog_list, "field 'mProfileList'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		if (target != null) {
			target.mProfileList = null;
			target = null;
		}
	}

}
