/*
 * Dialog listing audio sessions. Tapping a session deletes it through ProfileViewModel and closes
 * the dialog, after which a snackbar on the activity offers undo. onCreateDialog inflates the
 * layout and binds both views. onStart registers the deletion observer and calls setupList, and
 * onStop removes the observer again. The list and an empty-state layout swap visibility depending
 * on whether any sessions exist.
 */
package belvotro.equalizerp.view.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;

import app.equalizer.profile.factory.ProfileViewModelFactory;
import app.equalizer.profile.ProfileViewModel;

import belvotro.equalizerp.free.R;
import belvotro.equalizerp.view.adapter.SessionListAdapter;

import java.util.Objects;

public class SessionDialogFragment extends DialogFragment {

	RecyclerView    mSessionList;
	LinearLayout    mSessionEmptyList;

	private ProfileViewModel sessionViewModel;
	private SessionListAdapter adapter;


	public static SessionDialogFragment newInstance() {
		return new SessionDialogFragment();
	}

	@Override
	public void onStart() {
		super.onStart();

		// Uses the activity's lifecycle, so the observer outlives dismiss; onStop removes it again.
		getSessionViewModel().getDeletedSession().observe(Objects.requireNonNull(getActivity()), it -> {
			// The snackbar sits on the activity's content view, so it stays visible after dismiss
			// closes this dialog.
			Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), R.string.session_delete_confirmation, Snackbar.LENGTH_LONG);
			snackbar.setAction(R.string.action_undo, view -> getSessionViewModel().undoDelete());
			snackbar.show();
			dismiss();
		});

		setupList();
	}

	@Override
	public void onStop() {
		// Removes every observer that the activity owns on this LiveData, not only the one added
		// in onStart.
		getSessionViewModel().getDeletedSession().removeObservers(Objects.requireNonNull(getActivity()));
		super.onStop();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
				.setTitle(R.string.audio_sessions_dialog_title);

		LayoutInflater inflater = (LayoutInflater) Objects.requireNonNull(getActivity()).getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if (inflater != null) {

			View view = inflater.inflate(R.layout.session_dialog_fragment, null);

			builder.setView(view);

			// The builder supplies the content view here, so ButterKnife binds against this
			// inflated view.
			ButterKnife.bind(this, view);

		}
		return builder.create();
	}

	private ProfileViewModel getSessionViewModel() {
		if (sessionViewModel == null) {
			sessionViewModel = ViewModelProviders.of(this, new ProfileViewModelFactory(requireContext().getApplicationContext())).get(ProfileViewModel.class);
		}

		return sessionViewModel;
	}

	private void setupList() {

		// The click deletes immediately. Undo is offered only afterwards, through the
		// getDeletedSession snackbar.
		adapter = new SessionListAdapter(Objects.requireNonNull(getActivity()), session -> {
			getSessionViewModel().deleteSession(session);
			dismiss();
		});

		getSessionViewModel().getSessions().observe(this, sessions -> {

			adapter.setSessions(sessions);

			// An empty list hides the RecyclerView and shows mSessionEmptyList. One or more
			// entries reverse that.
			if(sessions.size() > 0){
				mSessionList.setVisibility(View.VISIBLE);
				mSessionEmptyList.setVisibility(View.GONE);
			} else {
				mSessionList.setVisibility(View.GONE);
				mSessionEmptyList.setVisibility(View.VISIBLE);
			}
		});

		mSessionList.setLayoutManager(new LinearLayoutManager(getActivity()));
		mSessionList.setHasFixedSize(true);
		mSessionList.setAdapter(adapter);
	}
}
