package com.garrivia.android.ui.widget;

import com.androidplot.xy.XYSeries;

/**
 * Elevation profile points for the plot: x is the distance and y the altitude, both in metres as
 * the segment stores them. Starting at firstIndex, only every sampleFreq-th point is used, and
 * the last point is always kept so that adjacent pieces meet. For the rise animation the
 * altitudes can be scaled between a base altitude (fraction 0) and their real value (fraction
 * 1, the default).
 */
class ElevationSeries implements XYSeries {

    private final float[] distance;
    private final float[] altitude;
    private final int firstIndex;
    private final int sampleFreq;
    private final int size;

    private float base;
    private float fraction = 1;

    ElevationSeries(float[] distance, float[] altitude, int firstIndex, int sampleFreq) {
        this.distance = distance;
        this.altitude = altitude;
        this.firstIndex = firstIndex;
        this.sampleFreq = sampleFreq;
        // For example, 10 points from index 0 with sampleFreq 4 use indexes 0, 4, 8 and 9.
        int last = distance.length - 1;
        this.size = last < firstIndex ? 0 : (last - firstIndex + sampleFreq - 1) / sampleFreq + 1;
    }

    private int pointIndex(int index) {
        return Math.min(firstIndex + index * sampleFreq, distance.length - 1);
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public Number getX(int index) {
        return distance[pointIndex(index)];
    }

    @Override
    public Number getY(int index) {
        return base + (altitude[pointIndex(index)] - base) * fraction;
    }

    @Override
    public String getTitle() {
        return null;
    }

    /**
     * The lowest altitude among the points this series shows.
     */
    float getLowestAltitude() {
        float lowest = Float.MAX_VALUE;
        for (int i = 0; i < size; i++) {
            lowest = Math.min(lowest, altitude[pointIndex(i)]);
        }
        return lowest;
    }

    void setRise(float base, float fraction) {
        this.base = base;
        this.fraction = fraction;
    }
}
