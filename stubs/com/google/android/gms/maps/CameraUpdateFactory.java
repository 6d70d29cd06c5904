/*
 * Stand-in for Google Play services' maps CameraUpdateFactory (the client library needs the Play
 * services app on the device): moves to a point, a point and zoom, or the largest zoom at which
 * bounds fit in the map view.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
  private CameraUpdateFactory() {
  }

  public static CameraUpdate newLatLng(LatLng latLng) {
    return new CameraUpdate(map -> new CameraPosition(latLng, map.camera.zoom, map.camera.tilt, map.camera.bearing));
  }

  public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
    return new CameraUpdate(map -> new CameraPosition(latLng, zoom, map.camera.tilt, map.camera.bearing));
  }

  public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
    return new CameraUpdate(map -> {
      if (map.width() == 0 || map.height() == 0) {
        throw new IllegalStateException("Map size can't be 0.");
      }
      double west = Projection.x(bounds.southwest.longitude);
      double east = Projection.x(bounds.northeast.longitude);
      double north = Projection.y(bounds.northeast.latitude);
      double south = Projection.y(bounds.southwest.latitude);
      int[] p = map.padding;
      double fitWidth = Math.max(1, map.width() - p[0] - p[2] - 2 * padding);
      double fitHeight = Math.max(1, map.height() - p[1] - p[3] - 2 * padding);
      double scale = Math.min(fitWidth / (east - west), fitHeight / (south - north)) / (256 * map.density);
      LatLng centre = new LatLng(Projection.latitude((north + south) / 2), (west + east) / 2 * 360 - 180);
      return new CameraPosition(centre, (float) (Math.log(scale) / Math.log(2)), 0, 0);
    });
  }
}
