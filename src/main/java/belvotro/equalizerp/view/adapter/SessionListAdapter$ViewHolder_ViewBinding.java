/*
 * Fills the five view fields of a session row holder (icon, app name, package, last access date
 * and delete button) by looking each up by id in the row, and nulls them again in unbind.
 */
package belvotro.equalizerp.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import belvotro.equalizerp.free.R;

public class SessionListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SessionListAdapter.ViewHolder target;

  public SessionListAdapter$ViewHolder_ViewBinding(SessionListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.appIcon = Utils.findRequiredViewAsType(source, R.id.session_app_icon, "field 'appIcon'", ImageView.class);
    target.appName = Utils.findRequiredViewAsType(source, R.id.session_app_name, "field 'appName'", TextView.class);
    target.appPackage = Utils.findRequiredViewAsType(source, R.id.session_app_package, "field 'appPackage'", TextView.class);
    target.appAccessDate = Utils.findRequiredViewAsType(source, R.id.session_app_access_date, "field 'appAccessDate'", TextView.class);
    // The typed lookup fails unless this id resolves to an AppCompatImageButton in the row layout.
    target.appDeleteBtn = Utils.findRequiredViewAsType(source, R.id.session_delete_btn, "field 'appDeleteBtn'", AppCompatImageButton.class);
  }

  @Override
  public void unbind() {
    SessionListAdapter.ViewHolder target = this.target;
    // Target is cleared before the fields, so a second unbind throws here rather than clearing a
    // holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appIcon = null;
    target.appName = null;
    target.appPackage = null;
    target.appAccessDate = null;
    target.appDeleteBtn = null;
  }
}
