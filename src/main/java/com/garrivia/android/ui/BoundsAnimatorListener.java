/*
 * When an animation ends, moves the map camera to fit a list of points. It builds bounds that
 * cover each point, turns a 50dp margin into pixels for the current screen, and animates the
 * camera over 500 ms. The activity is used only for its display metrics.
 */
package com.garrivia.android.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.TypedValue;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.List;

class BoundsAnimatorListener extends AnimatorListenerAdapter {

    final MapActivity activity;
    final List<LatLng> points;
    final GoogleMap map;

    BoundsAnimatorListener(MapActivity activity, List<LatLng> points, GoogleMap map) {
        this.activity = activity;
        this.points = points;
        this.map = map;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A null list skips the camera move entirely. An empty list still reaches build(), and the
        // Maps library rejects bounds that include no points.
        if (points != null) {
            LatLngBounds.Builder builder = LatLngBounds.builder();

            int size = points.size();
            for (int i = 0; i < size; i++) {
                builder.include(points.get(i));
            }

            // On a screen with density 3, 50dp becomes 150px of padding around the bounds.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    50, activity.getResources().getDisplayMetrics());

            map.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), padding), 500, null);
        }
    }
}
