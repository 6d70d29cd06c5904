/*
 * Stand-in for Google Play services' maps Marker.
 */
package com.google.android.gms.maps.model;

public final class Marker {
    public void remove() {
    }
}
