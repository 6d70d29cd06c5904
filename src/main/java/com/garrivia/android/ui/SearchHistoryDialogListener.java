package com.garrivia.android.ui;

import android.support.v4.app.DialogFragment;

/**
 * Hosts of the search history dialog implement this to receive its positive and negative button
 * clicks, each with the dialog fragment.
 */
public interface SearchHistoryDialogListener {
    void onDialogPositiveClick(DialogFragment fragment);

    void onDialogNegativeClick(DialogFragment fragment);
}
