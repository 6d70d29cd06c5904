package com.garrivia.android.ui;

import android.content.DialogInterface;

class PositiveClickListener implements DialogInterface.OnClickListener {

    final SearchHistoryDialogFragment host;

    PositiveClickListener(SearchHistoryDialogFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The listener is set when the fragment attaches, before the dialog is shown.
        host.listener.onDialogPositiveClick(host);
    }
}
