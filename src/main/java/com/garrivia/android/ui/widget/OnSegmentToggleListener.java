package com.garrivia.android.ui.widget;

/**
 * Told by SegmentOverview when one of its list toggles changes: the list type (favorite 0,
 * ridden 1, wishlist 2) and whether the segment is now in that list.
 */
public interface OnSegmentToggleListener {
    void onSegmentToggled(int segmentListType, boolean state);
}
