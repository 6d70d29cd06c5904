package com.garrivia.android.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.s;

import com.garrivia.android.util.ErrorLogger;

public class PlayServicesErrorDialogFragment extends s {

    @Override
    public Dialog c(Bundle savedInstanceState) {
        // Get the error code and retrieve the appropriate dialog
        int errorCode = g().getInt("dialog_error");
        return com.google.android.gms.common.e.a(
                errorCode, h(), 1001);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        try {
            ((MapActivity) h()).resetResolvingError();
        } catch (NullPointerException e) {
            ErrorLogger.logError(MapActivity.TAG, "Activity=null: " + (h() == null) + ", added: " + l(), e);
        }
    }
}
