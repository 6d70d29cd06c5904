/*
 * Shows the Google Play services error dialog for the code stored under "dialog_error" in the
 * fragment's arguments. On dismissal it tells the MapActivity to reset its resolving-error state.
 */
package com.garrivia.android.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.google.android.gms.common.GooglePlayServicesUtil;

import com.garrivia.android.util.ErrorLogger;

public class PlayServicesErrorDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Get the error code and retrieve the appropriate dialog
        int errorCode = getArguments().getInt("dialog_error");
        // 1001 is the request code that a resolution result returns with to the activity.
        return GooglePlayServicesUtil.getErrorDialog(
                errorCode, getActivity(), 1001);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        try {
            ((MapActivity) getActivity()).resetResolvingError();
        } catch (NullPointerException e) {
            // A null activity is logged here instead of crashing. The log records whether the
            // activity was null and whether the fragment was still added.
            ErrorLogger.logError(MapActivity.TAG, "Activity=null: " + (getActivity() == null) + ", added: " + isAdded(), e);
        }
    }
}
