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

	private Marker startMarker;
	private Marker endMarker;
	private List<Polyline> polylines;

	public SegmentOverlay(MapSegment segment, Marker startMarker, Marker endMarker, List<Polyline> polylines) {
		this.segment = segment;
		this.startMarker = startMarker;
		this.endMarker = endMarker;
		this.polylines = polylines;
	}

	public List<Polyline> getPolylines() {
		return polylines;
	}

	public MapSegment getSegment() {
		return segment;
	}

	/**
	 * Calls remove() on the start and end markers and on every polyline, then drops all
	 * references. A second call throws NullPointerException because the fields are null by then.
	 */
	public void release() {
		startMarker.remove();
		endMarker.remove();
		for(Polyline polyline : polylines) {
			polyline.remove();
		}
		startMarker = null;
		endMarker = null;
		polylines = null;
	}
}
