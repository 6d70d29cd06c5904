package com.garrivia.android.ui;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

    final SearchHistoryDialogFragment host;

    CancelClickListener(SearchHistoryDialogFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The negative button reports attach, the mirror of the confirm button.
        host.listener.onFragmentAttached(host);
    }
}
