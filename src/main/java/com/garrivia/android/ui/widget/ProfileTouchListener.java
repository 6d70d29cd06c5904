package com.garrivia.android.ui.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of the elevation plot: while a finger is on the plot its cursor follows it (the
 * plot labels the cursor with the distance and altitude there) and the list around the profile
 * does not take the gesture over; on release the cursor is moved off the plot.
 */
class ProfileTouchListener implements View.OnTouchListener {

    final ElevationProfile profile;

    ProfileTouchListener(ElevationProfile profile) {
        this.profile = profile;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                v.getParent().requestDisallowInterceptTouchEvent(true);
                profile.plot.setCursorPosition(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                v.getParent().requestDisallowInterceptTouchEvent(false);
                profile.plot.setCursorPosition(-1, -1);
                break;
            default:
                return false;
        }
        profile.plot.redraw();
        return true;
    }
}
