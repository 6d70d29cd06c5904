/*
 * Shows the Google API availability error dialog for a status passed in through newInstance. If
 * the user cancels, it finishes the host activity. Before the view is torn down, it detaches the
 * dialog's dismiss message.
 */
package com.garrivia.android.ui;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.google.android.gms.common.GoogleApiAvailability;

public class StatusErrorDialogFragment extends DialogFragment {
    /**
     * Arguments key, namespaced by this class's name.
     */
    static final String EXTRA_STATUS = StatusErrorDialogFragment.class.getName() + ".STATUS";

    public static StatusErrorDialogFragment newInstance(int status) {
        StatusErrorDialogFragment fragment = new StatusErrorDialogFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_STATUS, status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // The fragment may already be detached when the cancel arrives, so the activity is checked
        // first.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Request code 0 is handed to any resolution activity that the dialog starts.
        return GoogleApiAvailability.getInstance().getErrorDialog(getActivity(), getArguments().getInt(EXTRA_STATUS), 0);
    }

    @Override
    public void onDestroyView() {
        if (getDialog() != null) {
            // After this, tearing down the view can no longer send a dismiss through the dialog's
            // stored message.
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }
}
