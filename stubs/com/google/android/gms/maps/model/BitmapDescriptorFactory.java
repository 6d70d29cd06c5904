/*
 * Stand-in for Google Play services' maps BitmapDescriptorFactory (the client library needs the
 * Play services app on the device): marker icons from resources.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {
  private BitmapDescriptorFactory() {
  }

  public static BitmapDescriptor fromResource(int resourceId) {
    return new BitmapDescriptor(resourceId);
  }
}
