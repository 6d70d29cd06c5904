/*
 * Forwards a click on the dialog's negative button to the host fragment's listener, passing the
 * fragment; the dialog and button index go unused.
 */
package com.garrivia.android.ui;

import android.content.DialogInterface;

class NegativeClickListener implements DialogInterface.OnClickListener {

    final SearchHistoryDialogFragment host;

    NegativeClickListener(SearchHistoryDialogFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        host.listener.onDialogNegativeClick(host);
    }
}
