package com.garrivia.android.ui;

import android.view.View;

class EmptyInfoWindowAdapter implements com.google.android.gms.maps.j {

    final MapActivity activity;

    EmptyInfoWindowAdapter(MapActivity activity) {
        this.activity = activity;
    }

    /**
     * Both methods return null, so the map uses its default info window and contents.
     */
    @Override
    public View a(com.google.android.gms.maps.model.e marker) {
        return null;
    }

    @Override
    public View b(com.google.android.gms.maps.model.e marker) {
        return null;
    }
}
