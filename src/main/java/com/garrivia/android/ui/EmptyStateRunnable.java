/*
 * Waits for running item animations to finish before the empty-state check, then clears the
 * activity's pending-dismiss reference.
 */
package com.garrivia.android.ui;

class EmptyStateRunnable implements Runnable {

    final MySegmentsActivity activity;

    EmptyStateRunnable(MySegmentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.itemAnimator.isRunning(new EmptyViewCallback(this));
        // Cleared at once, possibly before the callback has run.
        activity.pendingDismiss = null;
    }
}
