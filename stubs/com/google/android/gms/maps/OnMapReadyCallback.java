/*
 * Stand-in for Google Play services' maps OnMapReadyCallback (the client library needs the Play
 * services app on the device): receives the map from getMapAsync.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
  void onMapReady(GoogleMap googleMap);
}
