/*
 * Stand-in for Google Play services' maps TileProvider (the client library needs the Play services
 * app on the device): what a tile overlay asks for its tiles.
 */
package com.google.android.gms.maps.model;

public interface TileProvider {
    Tile getTile(int x, int y, int zoom);
}
