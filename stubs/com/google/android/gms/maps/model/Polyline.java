/*
 * Stand-in for Google Play services' maps Polyline (the client library needs the Play services app
 * on the device): a line on a GoogleMap (width in screen pixels), kept in its map's list of
 * polylines until remove().
 */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
  private final List<Polyline> owner;
  private final Runnable changed;
  private final List<LatLng> points;
  private final int color;
  private final float zIndex;
  private float width;

  /** Built by GoogleMap, with its list and its redraw request. */
  public Polyline(PolylineOptions options, List<Polyline> owner, Runnable changed) {
    this.owner = owner;
    this.changed = changed;
    points = new ArrayList<>(options.points);
    color = options.color;
    zIndex = options.zIndex;
    width = options.width;
  }

  public void remove() {
    owner.remove(this);
    changed.run();
  }

  public List<LatLng> getPoints() { return new ArrayList<>(points); }

  public int getColor() { return color; }

  public float getZIndex() { return zIndex; }

  public float getWidth() { return width; }

  public void setWidth(float width) {
    this.width = width;
    changed.run();
  }
}
