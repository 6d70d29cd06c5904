/*
 * Handles the search action item. Expanding it tints the toolbar with the search color and opens
 * the SearchView. Collapsing it restores the primary color, drops focus and clears the query
 * without submitting it.
 */
package com.garrivia.android.ui;

import android.support.v4.view.MenuItemCompat.OnActionExpandListener;
import android.view.MenuItem;

import com.garrivia.android.R;

class SearchMenuItemListener implements OnActionExpandListener {

    final MainActivity activity;

    SearchMenuItemListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        activity.mToolbar.setBackgroundColor(activity.getResources().getColor(R.color.background_search));
        activity.searchView.findViewById(R.id.search_button).performClick();
        // Returning true lets the expansion proceed, and false would block it.
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        activity.mToolbar.setBackgroundColor(activity.getResources().getColor(R.color.primary));
        activity.searchView.clearFocus();
        activity.searchView.setQuery(null, false);
        return true;
    }
}
