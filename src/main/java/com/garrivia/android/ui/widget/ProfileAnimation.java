package com.garrivia.android.ui.widget;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.androidplot.xy.XYPlot;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the elevation profile rise: over the animation every added series grows from the lowest
 * altitude of all of them up to its real altitudes, and the plot is redrawn on each step. The
 * view itself is not transformed. With a duration of 0 the full profile shows at once.
 */
class ProfileAnimation extends Animation {

    private final XYPlot plot;
    private final List<ElevationSeries> series = new ArrayList<ElevationSeries>();
    private float base = Float.MAX_VALUE;

    ProfileAnimation(XYPlot plot) {
        this.plot = plot;
    }

    void addSeries(ElevationSeries elevationSeries) {
        series.add(elevationSeries);
        base = Math.min(base, elevationSeries.getLowestAltitude());
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        for (ElevationSeries elevationSeries : series) {
            elevationSeries.setRise(base, interpolatedTime);
        }
        plot.redraw();
    }
}
