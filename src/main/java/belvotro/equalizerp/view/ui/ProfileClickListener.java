/*
 * Forwards a profiles button click, with the clicked view, to MainActivity.onProfileClick through
 * ButterKnife's debouncing listener, which drops repeated rapid clicks.
 */
package belvotro.equalizerp.view.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProfileClickListener extends DebouncingOnClickListener {
  final MainActivity_ViewBinding binding;

  final MainActivity activity;

  ProfileClickListener(MainActivity_ViewBinding binding, MainActivity target) {
    this.binding = binding;
    this.activity = target;
  }

  @Override
  public void doClick(View p0) {
    activity.onProfileClick(p0);
  }
}
