/*
 * Stand-in for Google Play services' maps MarkerOptions (the client library needs the Play services
 * app on the device): what a marker is added with.
 */
package com.google.android.gms.maps.model;

public final class MarkerOptions {
  LatLng position;
  String title;
  String snippet;
  private BitmapDescriptor icon;

  public MarkerOptions position(LatLng position) { this.position = position; return this; }

  public MarkerOptions title(String title) { this.title = title; return this; }

  public MarkerOptions snippet(String snippet) { this.snippet = snippet; return this; }

  public MarkerOptions icon(BitmapDescriptor icon) { this.icon = icon; return this; }

  /** Null for the default marker. */
  public BitmapDescriptor getIcon() { return icon; }
}
