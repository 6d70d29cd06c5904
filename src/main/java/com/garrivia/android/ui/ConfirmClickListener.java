package com.garrivia.android.ui;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {

    final SearchHistoryDialogFragment host;

    ConfirmClickListener(SearchHistoryDialogFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The positive button reports detach to the host's listener; listener must be set before
        // the dialog is shown.
        host.listener.onFragmentDetached(host);
    }
}
