/*
 * Undoes a delete on the segments screen. It removes the empty-state view if present, forgets the
 * undo snackbar, and puts each deleted result back at its recorded position with an insert notice.
 * It then refreshes the options menu and reinserts the segments into the repository for the
 * current list type.
 */
package com.garrivia.android.ui;

import android.view.View;

import com.garrivia.android.app.Application;
import com.garrivia.android.ui.model.Result;

import java.util.HashSet;
import java.util.List;

class UndoDeleteClickListener implements View.OnClickListener {

    final MySegmentsActivity activity;
    final List<Result> selectedSegments;
    final List<Integer> positions;

    UndoDeleteClickListener(MySegmentsActivity activity, List<Result> selectedSegments, List<Integer> positions) {
        this.activity = activity;
        this.selectedSegments = selectedSegments;
        this.positions = positions;
    }

    @Override
    public void onClick(View v) {
        if (activity.emptyState != null) {
            activity.mContainer.removeView(activity.emptyState);
        }

        activity.undoSnackbar = null;

        // Positions pair with results by index and are applied in order, so they must ascend. For
        // example, restoring X at 1 and then Y at 3 turns [a, b] back into [a, X, b, Y].
        for (int i = 0, size = selectedSegments.size(); i < size; i++) {
            activity.items.add(positions.get(i), selectedSegments.get(i));
            activity.adapter.notifyItemInserted(positions.get(i));
        }

        //noinspection deprecation
        activity.invalidateOptionsMenu();

        Application application = (Application) activity.getApplication();
        // The HashSet drops duplicates and order, so the repository learns which segments came
        // back but not where they sit.
        application.getTrailRepository().insertSegments(activity.listType, new HashSet<>(selectedSegments));
    }
}
