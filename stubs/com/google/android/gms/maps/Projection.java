/*
 * Stand-in for Google Play services' maps Projection (the client library needs the Play services
 * app on the device): Web Mercator, 256 dp * 2^zoom wide, with the camera target at the centre of
 * the view less the map's padding (tilt and bearing unused).
 */
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class Projection {
  final double world;
  final double centreX;
  final double centreY;
  final double targetX;
  final double targetY;

  Projection(CameraPosition camera, int width, int height, int[] padding, float density) {
    world = 256 * density * Math.pow(2, camera.zoom);
    centreX = padding[0] + (width - padding[0] - padding[2]) / 2.0;
    centreY = padding[1] + (height - padding[1] - padding[3]) / 2.0;
    targetX = x(camera.target.longitude);
    targetY = y(camera.target.latitude);
  }

  public Point toScreenLocation(LatLng location) {
    double dx = x(location.longitude) - targetX;
    // The copy of the world nearest to the camera target
    dx -= Math.floor(dx + 0.5);
    return new Point((int) Math.round(centreX + dx * world),
        (int) Math.round(centreY + (y(location.latitude) - targetY) * world));
  }

  LatLng at(double px, double py) {
    double y = Math.max(0, Math.min(1, targetY + (py - centreY) / world));
    return new LatLng(latitude(y), (targetX + (px - centreX) / world) * 360 - 180);
  }

  static double x(double longitude) {
    return (longitude + 180) / 360;
  }

  static double y(double latitude) {
    double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude))));
    return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
  }

  static double latitude(double y) {
    return Math.toDegrees(2 * Math.atan(Math.exp((0.5 - y) * 2 * Math.PI)) - Math.PI / 2);
  }
}
