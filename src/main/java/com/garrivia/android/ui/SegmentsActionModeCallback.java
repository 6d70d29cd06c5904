package com.garrivia.android.ui;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.garrivia.android.R;

class SegmentsActionModeCallback implements ActionMode.Callback {


    final MySegmentsActivity activity;

    SegmentsActionModeCallback(MySegmentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Inflate a menu resource providing context menu items
        mode.getMenuInflater().inflate(R.menu.delete, menu);
        // The clear and select-all items are added to the same menu after delete.
        activity.getMenuInflater().inflate(R.menu.clear_selection, menu);
        activity.getMenuInflater().inflate(R.menu.select_all, menu);
        return true;
    }

    // Called each time the action mode is shown. Always called after onCreateActionMode, but
    // may be called multiple times if the mode is invalidated.
    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false; // Return false if nothing is done
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        boolean ret = true;
        switch (item.getItemId()) {
            case R.id.action_delete:
                // Deletes the selection, then clears it and ends the mode so onDestroyActionMode
                // sees an empty set.
                activity.deleteItems(activity.selectedItems);
                activity.selectedItems.clear();
                mode.finish(); // Action picked, so close the CAB
                break;
            case R.id.action_clear_selection:
                // Ending the mode clears the selection through onDestroyActionMode.
                mode.finish();
                break;
            case R.id.action_select_all:
                // Keeps the mode open so the user can act on the full selection.
                activity.selectAll();
                break;
            default:
                // Unknown items are not consumed.
                ret = false;
                break;
        }
        return ret;
    }

    // Called when the user exits the action mode
    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Resets the mode so a new one can start, and unchecks every row.
        activity.actionMode = null;
        activity.setAllChecked(false);
        activity.selectedItems.clear();
    }
}
