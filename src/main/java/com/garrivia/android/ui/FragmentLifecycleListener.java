package com.garrivia.android.ui;

import android.support.v4.app.DialogFragment;

/**
 * Callbacks a host receives when the user confirms or cancels the dialog fragment.
 */
public interface FragmentLifecycleListener {
    void onFragmentAttached(DialogFragment fragment);

    void onFragmentDetached(DialogFragment fragment);
}
