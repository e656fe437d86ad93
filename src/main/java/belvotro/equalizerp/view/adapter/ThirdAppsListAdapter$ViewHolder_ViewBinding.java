/*
 * Fills the icon, name, package and info button fields of an app row holder by id from the row,
 * and unbind nulls them. A binding can be unbound only once.
 */
package belvotro.equalizerp.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import belvotro.equalizerp.free.R;

public class ThirdAppsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ThirdAppsListAdapter.ViewHolder target;

  public ThirdAppsListAdapter$ViewHolder_ViewBinding(ThirdAppsListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.appIcon = Utils.findRequiredViewAsType(source, R.id.app_icon, "field 'appIcon'", ImageView.class);
    target.appName = Utils.findRequiredViewAsType(source, R.id.app_name, "field 'appName'", TextView.class);
    target.appPackage = Utils.findRequiredViewAsType(source, R.id.app_package, "field 'appPackage'", TextView.class);
    // The typed lookup fails unless the info button id resolves to an AppCompatImageButton.
    target.appInfoBtn = Utils.findRequiredViewAsType(source, R.id.app_info_btn, "field 'appInfoBtn'", AppCompatImageButton.class);
  }

  @Override
  public void unbind() {
    ThirdAppsListAdapter.ViewHolder target = this.target;
    // With target already null from an earlier unbind, this throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appIcon = null;
    target.appName = null;
    target.appPackage = null;
    target.appInfoBtn = null;
  }
}
