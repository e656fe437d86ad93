/*
 * Fills the status image and name fields of a profile row holder by looking each view up by id in
 * the row, and unbind later sets both fields back to null.
 */
package belvotro.equalizerp.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import belvotro.equalizerp.free.R;

public class ProfileListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProfileListAdapter.ViewHolder target;

  public ProfileListAdapter$ViewHolder_ViewBinding(ProfileListAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type, so the row
    // layout must hold both views.
    target.profileStatusImage = Utils.findRequiredViewAsType(source, R.id.profile_status_image, "field 'profileStatusImage'", ImageView.class);
    target.profileName = Utils.findRequiredViewAsType(source, R.id.profile_name, "field 'profileName'", TextView.class);
  }

  @Override
  public void unbind() {
    ProfileListAdapter.ViewHolder target = this.target;
    // Clearing target before the fields means a second unbind throws here instead of touching the
    // holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileStatusImage = null;
    target.profileName = null;
  }
}
