/*
 * Loads one map segment by type and id from the trail database and decodes its encoded polyline
 * into points. It then shows the segment on the activity's map and stores the result as the
 * selected segment. The caller chooses whether to animate and whether to keep the current
 * selection.
 */
package com.garrivia.android.ui;

import com.garrivia.android.model.MapSegment;
import com.google.maps.android.PolyUtil;

class FlaggedSegmentLoadRunnable implements Runnable {

    final MapActivity activity;
    final int segmentType;
    final int segmentId;
    final boolean animate;
    final boolean keepSelection;

    FlaggedSegmentLoadRunnable(MapActivity activity, int segmentType, int segmentId, boolean animate, boolean keepSelection) {
        this.activity = activity;
        this.segmentType = segmentType;
        this.segmentId = segmentId;
        this.animate = animate;
        this.keepSelection = keepSelection;
    }


    @Override
    public void run() {
        // The id must exist, because the returned segment is used without a null check.
        final MapSegment segment = activity.getTrailDatabase().getMapSegment(segmentType, segmentId);
        activity.selectedSegment = activity.showSegment(activity.googleMap,
                segment,
                PolyUtil.decode(segment.getEncodedPath()),
                animate, keepSelection);
    }
}
