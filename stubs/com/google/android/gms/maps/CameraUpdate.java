/*
 * Stand-in for Google Play services' maps CameraUpdate (the client library needs the Play services
 * app on the device): a camera move, computed from the map's current camera and view size when the
 * map applies it.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

import java.util.function.Function;

public final class CameraUpdate {
  final Function<GoogleMap, CameraPosition> move;

  CameraUpdate(Function<GoogleMap, CameraPosition> move) {
    this.move = move;
  }
}
