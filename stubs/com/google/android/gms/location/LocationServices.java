/*
 * Stand-in for Google Play services' LocationServices (the client library needs the Play services
 * app on the device): the fused provider answers with the newest last known location of the enabled
 * android.location providers, or null.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.common.api.Api;

public class LocationServices {
  public static final Api<Api.ApiOptions.NoOptions> API = new Api<>();

  public static final FusedLocationProviderApi FusedLocationApi = client -> {
    if (!client.isConnected()) {
      throw new IllegalStateException("GoogleApiClient is not connected yet.");
    }
    LocationManager manager = (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
    Location best = null;
    for (String provider : manager.getProviders(true)) {
      Location location = manager.getLastKnownLocation(provider);
      if (location != null && (best == null || location.getTime() > best.getTime())) {
        best = location;
      }
    }
    return best;
  };

  private LocationServices() {
  }
}
