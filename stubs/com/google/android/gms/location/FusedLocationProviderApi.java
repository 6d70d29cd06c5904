/*
 * Stand-in for Google Play services' FusedLocationProviderApi (the client library needs the Play
 * services app on the device): the last known location.
 */
package com.google.android.gms.location;

import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;

public interface FusedLocationProviderApi {
  Location getLastLocation(GoogleApiClient client);
}
