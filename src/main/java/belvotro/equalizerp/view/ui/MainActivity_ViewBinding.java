/*
 * Looks up the activity's toolbar, bottom app bar, profiles button and two frame containers by id
 * and stores them in its fields. It also gives the profiles button a click listener that calls
 * onProfileClick. unbind nulls those fields, detaches the listener and throws if called a second
 * time.
 */
package belvotro.equalizerp.view.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.button.MaterialButton;

import belvotro.equalizerp.free.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Kept apart from target.profilesButton so unbind can still remove the listener after the
   * activity's fields are cleared.
   */
  private View profilesButtonView;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.main_toolbar, "field 'toolbar'", Toolbar.class);
    target.bottomAppBar = Utils.findRequiredViewAsType(source, R.id.main_bottom_appbar, "field 'bottomAppBar'", BottomAppBar.class);
    // Found as a plain View first because the same view serves both the field and the click
    // method; castView then checks that it is a MaterialButton.
    view = Utils.findRequiredView(source, R.id.main_profiles_button, "field 'profilesButton' and method 'onProfileClick'");
    target.profilesButton = Utils.castView(view, R.id.main_profiles_button, "field 'profilesButton'", MaterialButton.class);
    profilesButtonView = view;
    view.setOnClickListener(new ProfileClickListener(this, target));
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'adContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.bottomAppBar = null;
    target.profilesButton = null;
    target.fragmentContainer = null;
    target.adContainer = null;

    profilesButtonView.setOnClickListener(null);
    profilesButtonView = null;
  }
}
