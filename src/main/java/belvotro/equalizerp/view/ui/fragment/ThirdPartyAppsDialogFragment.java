/*
 * Shows a dialog listing apps from HistoryViewModel: tapping an entry opens that app's system
 * details screen, and OK stores the checkbox state through setAppsDialogHidden. onCreateDialog
 * inflates the layout and binds mAppsList and mCheckbox with ButterKnife. onStart then builds the
 * adapter, subscribes it to the view model's app list and attaches it to the RecyclerView. That
 * order matters because setupAppsList dereferences mAppsList, which only the binding sets.
 */
package belvotro.equalizerp.view.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.equalizer.history.HistoryViewModel;

import app.equalizer.history.factory.ProfileViewModelFactory;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import belvotro.equalizerp.free.R;
import belvotro.equalizerp.view.adapter.ThirdAppsListAdapter;

import java.util.Objects;

public class ThirdPartyAppsDialogFragment extends DialogFragment {

  private HistoryViewModel viewModel;
  private ThirdAppsListAdapter adapter;

  RecyclerView mAppsList;

  AppCompatCheckBox mCheckbox;


  public static ThirdPartyAppsDialogFragment newInstance() {
    return new ThirdPartyAppsDialogFragment();
  }

  /**
   * Created on first use and cached in the field; the factory is given the application context
   * rather than the activity.
   */
  private HistoryViewModel getViewModel() {
    if(viewModel == null) {
      viewModel = ViewModelProviders.of(this, new ProfileViewModelFactory(requireContext().getApplicationContext()))
          .get(HistoryViewModel.class);
    }
    return viewModel;
  }

  private void setupAppsList() {

    // Clicking an app opens its system settings page
    adapter = new ThirdAppsListAdapter(Objects.requireNonNull(getActivity()), (app) -> {
      // The "package:" URI names the app whose details page this settings action opens, and
      // FLAG_ACTIVITY_NEW_TASK starts it in a task of its own.
      Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.setData(Uri.parse("package:" + app.getPackageName()));
      getActivity().startActivity(intent);
    });

    // Each new app list replaces the adapter's rows, so the list follows the view model while
    // this fragment is registered.
    getViewModel().getApps().observe(this, list -> {
      adapter.setApps(list);
    });


    // A vertical list; setHasFixedSize tells the RecyclerView that adapter changes do not alter
    // its own size.
    mAppsList.setLayoutManager(new LinearLayoutManager(getActivity()));
    mAppsList.setHasFixedSize(true);
    mAppsList.setAdapter(adapter);

  }

  @Override
  public void onStart() {
    super.onStart();
    setupAppsList();
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {

    AlertDialog.Builder builder = new AlertDialog.Builder(Objects.requireNonNull(getActivity()))
        .setTitle(R.string.third_party_apps_dialog_title)
        .setPositiveButton(getString(R.string.ok_btn), (dialog, which) -> {
          // Runs only when OK is pressed, so closing the dialog any other way leaves the stored
          // flag as it was.
          getViewModel().setAppsDialogHidden(mCheckbox.isChecked());
        });

    LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Without an inflater the dialog has no content view and mAppsList and mCheckbox stay null
    // when onStart runs.
    if (inflater != null) {
      View view = inflater.inflate(R.layout.third_apps_dialog_fragment, null);
      builder.setView(view);

      ButterKnife.bind(this, view);
    }

    return builder.create();
  }
}
