/*
 * Opens the navigation drawer on a toggle click. First it dismisses any showcase overlay still
 * showing and records through the Application that the side-menu showcase was shown.
 */
package com.garrivia.android.ui;

import android.view.View;

import com.garrivia.android.R;
import com.garrivia.android.app.Application;

class DrawerToggleClickListener implements View.OnClickListener {

    final MainActivity activity;

    DrawerToggleClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.showcaseView != null) {
            activity.showcaseView.hide();
            // Once the field is null, later clicks skip the hide and the record.
            activity.showcaseView = null;
            ((Application) activity.getApplication()).markShowcaseShown(R.id.shot_side_menu);
        }
        activity.mDrawerLayout.openDrawer(activity.findViewById(R.id.navigation_drawer));
    }
}
