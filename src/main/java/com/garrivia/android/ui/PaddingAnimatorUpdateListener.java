package com.garrivia.android.ui;

import android.animation.ValueAnimator;

import com.google.android.gms.maps.GoogleMap;

class PaddingAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final MapActivity activity;
    final int endOffset;
    final int startOffset;
    final GoogleMap map;

    PaddingAnimatorUpdateListener(MapActivity activity, int endOffset, int startOffset, GoogleMap map) {
        this.activity = activity;
        this.endOffset = endOffset;
        this.startOffset = startOffset;
        this.map = map;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The fraction runs from 0 to 1, so the bottom padding goes from startOffset to endOffset;
        // from 10 to 15 at half way gives 12.5, cut to 12.
        float offset = (endOffset - startOffset) * animation.getAnimatedFraction() + startOffset;
        map.setPadding(0, 0, 0, (int) offset);
    }
}
