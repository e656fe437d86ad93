/*
 * Sets SessionDialogFragment's session list and empty-state layout from session_dialog_list and
 * session_empty_list when ButterKnife.bind runs in onCreateDialog. unbind nulls both and the
 * target. Each lookup throws if its id is missing or the view has another type, so those ids and
 * view classes must match the layout.
 */
package belvotro.equalizerp.view.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import belvotro.equalizerp.free.R;

public class SessionDialogFragment_ViewBinding implements Unbinder {

	private SessionDialogFragment target;

	public SessionDialogFragment_ViewBinding(SessionDialogFragment target, View source) {
		this.target = target;

		target.mSessionList = Utils.findRequiredViewAsType(source, R.id.session_dialog_list, "field 'mSessionList'", RecyclerView.class);
		target.mSessionEmptyList = Utils.findRequiredViewAsType(source, R.id.session_empty_list, "field 'mSessionEmptyList'", LinearLayout.class);
	}

	@Override
	public void unbind() {
		if (target != null) {
			target.mSessionList = null;
			target.mSessionEmptyList = null;
			target = null;
		}
	}

}
