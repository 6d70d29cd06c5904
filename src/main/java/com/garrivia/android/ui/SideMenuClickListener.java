/*
 * Click handler for the side-menu showcase. It hides the overlay, clears the activity's reference
 * to it, and records in the Application that this showcase was shown.
 */
package com.garrivia.android.ui;

import android.view.View;

import com.garrivia.android.R;
import com.garrivia.android.app.Application;

class SideMenuClickListener implements View.OnClickListener {

    final MainActivity activity;
    final Application application;

    SideMenuClickListener(MainActivity activity, Application application) {
        this.activity = activity;
        this.application = application;
    }

    @Override
    public void onClick(View v) {
        // There is no null check, so showcaseView must still be set when this runs.
        activity.showcaseView.hide();
        activity.showcaseView = null;
        application.markShowcaseShown(R.id.shot_side_menu);
    }
}
