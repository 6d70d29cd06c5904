package com.garrivia.android.ui;

import android.animation.ValueAnimator;

class ZoomAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final MapActivity activity;
    final int startZoom;
    final int endZoom;
    final com.google.android.gms.maps.c map;

    ZoomAnimatorUpdateListener(MapActivity activity, int startZoom, int endZoom, com.google.android.gms.maps.c map) {
        this.activity = activity;
        this.startZoom = startZoom;
        this.endZoom = endZoom;
        this.map = map;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The fraction runs from 0 to 1, so zoom goes from endZoom to startZoom; from 10 to 15 at
        // half way gives 12.5, cut to 12.
        float zoom = (startZoom - endZoom) * animation.getAnimatedFraction() + endZoom;
        map.a(0, 0, 0, (int) zoom);
    }
}
