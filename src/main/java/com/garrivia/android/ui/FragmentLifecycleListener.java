package com.garrivia.android.ui;

import android.support.v4.app.s;

/**
 * Callbacks a host receives when the user confirms or cancels the dialog fragment.
 */
public interface FragmentLifecycleListener {
    void onFragmentAttached(s fragment);

    void onFragmentDetached(s fragment);
}
