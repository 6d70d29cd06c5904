/*
 * Stand-in for Google Play services' maps PolylineOptions (the client library needs the Play
 * services app on the device): what a polyline is added with (defaults as in the maps API: width 10
 * px, black, z-index 0).
 */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {
  final List<LatLng> points = new ArrayList<>();
  float width = 10f;
  int color = 0xff000000;
  float zIndex;

  public PolylineOptions add(LatLng point) { points.add(point); return this; }

  public PolylineOptions addAll(Iterable<LatLng> points) {
    for (LatLng point : points) {
      this.points.add(point);
    }
    return this;
  }

  public PolylineOptions width(float width) { this.width = width; return this; }

  public PolylineOptions color(int color) { this.color = color; return this; }

  public PolylineOptions zIndex(float zIndex) { this.zIndex = zIndex; return this; }
}
