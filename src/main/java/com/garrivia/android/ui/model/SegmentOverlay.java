package com.garrivia.android.ui.model;

import com.google.android.gms.maps.model.e;
import com.google.android.gms.maps.model.f;
import com.garrivia.android.model.MapSegment;

import java.util.List;

/**
 * Encapsulates the Overlays view elements a segment on the map UI.
 */
public class SegmentOverlay {

	private final MapSegment segment;

	private e polyline;
	private e marker;
	private List<f> polylines;

	public SegmentOverlay(MapSegment segment, e polyline, e marker, List<f> polylines) {
		this.segment = segment;
		this.polyline = polyline;
		this.marker = marker;
		this.polylines = polylines;
	}

	public List<f> getPolylines() {
		return polylines;
	}

	public MapSegment getSegment() {
		return segment;
	}

	/**
	 * Calls a() on the single polyline, on the marker and on every list element, then drops all
	 * references. A second call throws NullPointerException because the fields are null by then.
	 */
	public void release() {
		polyline.a();
		marker.a();
		for(f polyline : polylines) {
			polyline.a();
		}
		polyline = null;
		marker = null;
		polylines = null;
	}
}
