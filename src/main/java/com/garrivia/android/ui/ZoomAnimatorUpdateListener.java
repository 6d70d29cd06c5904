package com.garrivia.android.ui;

import android.animation.ValueAnimator;

import com.google.android.gms.maps.GoogleMap;

class ZoomAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final MapActivity activity;
    final int startZoom;
    final int endZoom;
    final GoogleMap map;

    ZoomAnimatorUpdateListener(MapActivity activity, int startZoom, int endZoom, GoogleMap map) {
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
        map.setPadding(0, 0, 0, (int) zoom);
    }
}
