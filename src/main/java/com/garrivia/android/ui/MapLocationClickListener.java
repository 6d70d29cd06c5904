/*
 * Forwards each click to the map activity's show-my-location action. The Butter Knife base class
 * drops clicks that arrive before the previous one has been reset.
 */
package com.garrivia.android.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MapLocationClickListener extends DebouncingOnClickListener {

    final MapActivity$$ViewInjector injector;
    final MapActivity activity;

    MapLocationClickListener(MapActivity$$ViewInjector injector, MapActivity activity) {
        this.injector = injector;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onShowMyLocation();
    }
}
