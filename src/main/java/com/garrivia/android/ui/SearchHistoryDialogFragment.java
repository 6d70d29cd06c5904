package com.garrivia.android.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.garrivia.android.R;

/**
 * Confirmation dialog for clearing the search history; the host activity must implement
 * SearchHistoryDialogListener, or the cast fails on attach.
 */
public class SearchHistoryDialogFragment extends DialogFragment {
	SearchHistoryDialogListener listener;

	@Override
	public void onAttach(Activity activity){
		super.onAttach(activity);
		this.listener = (SearchHistoryDialogListener) activity;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Use the Builder class for convenient dialog construction
		android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this.getActivity());
		builder.setTitle(R.string.dialog_title_clear_search_history);
		builder.setMessage(R.string.dialog_message_clear_search_history)
			.setPositiveButton(R.string.dialog_clear_search_history_clear, new PositiveClickListener(this))
			.setNegativeButton(android.R.string.cancel, new NegativeClickListener(this));

		// Create the AlertDialog object and return it
		return builder.create();
	}
}
