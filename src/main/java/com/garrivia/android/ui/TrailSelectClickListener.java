/*
 * Forwards each click to the map activity's trail selection. The Butter Knife base class drops
 * repeats that arrive too soon.
 */
package com.garrivia.android.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TrailSelectClickListener extends DebouncingOnClickListener {

    final MapActivity$$ViewInjector injector;
    final MapActivity activity;

    TrailSelectClickListener(MapActivity$$ViewInjector injector, MapActivity activity) {
        this.injector = injector;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onTrailSelect();
    }
}
