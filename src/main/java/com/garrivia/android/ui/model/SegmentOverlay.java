package com.garrivia.android.ui.model;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.garrivia.android.model.MapSegment;

import java.util.List;

/**
 * Encapsulates the Overlays view elements a segment on the map UI.
 */
public class SegmentOverlay {

	private final MapSegment segment;

	private Marker polyline;
	private Marker marker;
	private List<Polyline> polylines;

	public SegmentOverlay(MapSegment segment, Marker polyline, Marker marker, List<Polyline> polylines) {
		this.segment = segment;
		this.polyline = polyline;
		this.marker = marker;
		this.polylines = polylines;
	}

	public List<Polyline> getPolylines() {
		return polylines;
	}

	public MapSegment getSegment() {
		return segment;
	}

	/**
	 * Calls remove() on the single polyline, on the marker and on every list element, then drops all
	 * references. A second call throws NullPointerException because the fields are null by then.
	 */
	public void release() {
		polyline.remove();
		marker.remove();
		for(Polyline polyline : polylines) {
			polyline.remove();
		}
		polyline = null;
		marker = null;
		polylines = null;
	}
}
