/*
 * Runs when the RecyclerView's item animations finish. Only if the activity's item list is empty
 * does it add the empty-state view to the container, filling it in both directions.
 */
package com.garrivia.android.ui;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

class EmptyViewCallback implements RecyclerView.ItemAnimator.ItemAnimatorFinishedListener{

    final EmptyStateRunnable parent;

    EmptyViewCallback(EmptyStateRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationsFinished() {
        // Checked when the animations finish, not when queued, so items restored in between
        // prevent the empty view.
        if (parent.activity.items.isEmpty()) {
            parent.activity.mContainer.addView(parent.activity.getEmptyState(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
