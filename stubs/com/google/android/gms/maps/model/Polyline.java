/*
 * Stand-in for Google Play services' maps Polyline.
 */
package com.google.android.gms.maps.model;

public final class Polyline {
    public void remove() {
    }
}
