/*
 * Stand-in for Google Play services' maps TileOverlay (the client library needs the Play services
 * app on the device): what GoogleMap.addTileOverlay hands back; the map keeps the overlay's tile
 * provider and its view asks it for tiles when it draws.
 */
package com.google.android.gms.maps.model;

public final class TileOverlay {
}
