/*
 * ButterKnife binding for ThirdPartyAppsDialogFragment. The constructor finds the list and
 * checkbox by id in the inflated view and writes them into the fragment's package-private fields,
 * throwing if either is absent or of another type. unbind clears those fields and the target, so a
 * second call does nothing.
 */
package belvotro.equalizerp.view.ui.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import belvotro.equalizerp.free.R;

public class ThirdPartyAppsDialogFragment_ViewBinding implements Unbinder {

  private ThirdPartyAppsDialogFragment target;

  public ThirdPartyAppsDialogFragment_ViewBinding(ThirdPartyAppsDialogFragment target, View view) {

    this.target = target;

    target.mAppsList = Utils.findRequiredViewAsType(view, R.id.apps_dialog_list, "field 'mAppsList'",
        RecyclerView.class);
    target.mCheckbox = Utils.findRequiredViewAsType(view, R.id.apps_dialog_checkbox, "field 'mCheckbox'",
        AppCompatCheckBox.class);
  }

  @Override
  public void unbind() {
    if (target != null) {
      target.mAppsList = null;
      target.mCheckbox = null;
      target = null;
    }
  }

}
