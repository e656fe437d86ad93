/*
 * Connects BottomNavigationFragment's mNavigationView to the view with id navigation_view when
 * ButterKnife.bind is called. unbind clears that field and its own target reference.
 */
package belvotro.equalizerp.view.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;

import belvotro.equalizerp.free.R;

public class BottomNavigationFragment_ViewBinding implements Unbinder {

	private BottomNavigationFragment target;

	public BottomNavigationFragment_ViewBinding(BottomNavigationFragment target, View source) {
		this.target = target;

		// Throws if the layout has no navigation_view or that view is not a NavigationView, so the
		// id and the layout must stay in step.
		target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'mNavigationView'", NavigationView.class);
	}

	@Override
	public void unbind() {
		if (target != null) {
			target.mNavigationView = null;
			target = null;
		}
	}

}
