/*
 * Stand-in for Google Play services' maps Marker (the client library needs the Play services app on
 * the device): a marker on a GoogleMap. It stays in its map's list of markers until remove(); at
 * most one marker of a map shows its info window.
 */
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {
  private final List<Marker> owner;
  private final Runnable changed;
  private final MarkerOptions options;
  private boolean visible = true;
  private boolean infoWindowShown;

  /** Built by GoogleMap, with its list and its redraw request. */
  public Marker(MarkerOptions options, List<Marker> owner, Runnable changed) {
    this.options = options;
    this.owner = owner;
    this.changed = changed;
  }

  public void remove() {
    infoWindowShown = false;
    owner.remove(this);
    changed.run();
  }

  public LatLng getPosition() { return options.position; }

  public String getTitle() { return options.title; }

  public String getSnippet() { return options.snippet; }

  public boolean isVisible() { return visible; }

  public void setVisible(boolean visible) {
    this.visible = visible;
    infoWindowShown &= visible;
    changed.run();
  }

  public void showInfoWindow() {
    for (Marker marker : owner) {
      marker.infoWindowShown = false;
    }
    infoWindowShown = visible && owner.contains(this);
    changed.run();
  }

  public void hideInfoWindow() {
    infoWindowShown = false;
    changed.run();
  }

  public boolean isInfoWindowShown() { return infoWindowShown; }
}
