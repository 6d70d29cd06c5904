/*
 * Info window adapter that supplies no custom view, so the Maps library shows its default window
 * for a marker.
 */
package com.garrivia.android.ui;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

class EmptyInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

    final MapActivity activity;

    EmptyInfoWindowAdapter(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Returning null here makes the map ask getInfoContents next.
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
