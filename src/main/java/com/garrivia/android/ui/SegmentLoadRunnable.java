/*
 * Loads a segment by type and id from the trail database and decodes its path. It shows the
 * segment on the activity's map, always animated and without keeping the prior selection, and
 * stores the result as the selected segment.
 */
package com.garrivia.android.ui;

import com.garrivia.android.model.MapSegment;
import com.google.maps.android.PolyUtil;

class SegmentLoadRunnable implements Runnable {

    final MapActivity activity;
    final int segmentType;
    final int segmentId;

    SegmentLoadRunnable(MapActivity activity, int segmentType, int segmentId) {
        this.activity = activity;
        this.segmentType = segmentType;
        this.segmentId = segmentId;
    }

    @Override
    public void run() {
        // The segment must exist, because a null result would throw at getEncodedPath.
        final MapSegment segment = activity.getTrailDatabase().getMapSegment(segmentType, segmentId);
        activity.selectedSegment = activity.showSegment(activity.googleMap,
                segment,
                PolyUtil.decode(segment.getEncodedPath()),
                true, false);
    }
}
