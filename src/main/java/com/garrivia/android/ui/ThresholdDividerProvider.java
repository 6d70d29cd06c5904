package com.garrivia.android.ui;

/**
 * Draws a divider only at positions at or above the threshold; with threshold 2, positions 0 and 1
 * get none. Every divider starts at the same offset.
 */
class ThresholdDividerProvider implements DividerProvider {

    final int threshold;
    final int dividerStart;

    ThresholdDividerProvider(int threshold, int dividerStart) {
        this.threshold = threshold;
        this.dividerStart = dividerStart;
    }

    @Override
    public boolean shouldDrawDivider(int position) {
        return position >= threshold;
    }

    @Override
    public int getDividerStart(int position) {
        return dividerStart;
    }
}
