/*
 * Stand-in for Google Play services' maps BitmapDescriptor (the client library needs the Play
 * services app on the device): names the image of a marker icon (here a drawable resource, loaded
 * by the map view when it draws the marker).
 */
package com.google.android.gms.maps.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class BitmapDescriptor {
  private final int resourceId;

  BitmapDescriptor(int resourceId) {
    this.resourceId = resourceId;
  }

  /** Not maps API (the real class hands a wrapped bitmap to the renderer): loads the image. */
  public Drawable load(Context context) {
    return context.getResources().getDrawable(resourceId, context.getTheme());
  }
}
