/*
 * Stand-in for Google Play services' maps TileOverlayOptions (the client library needs the Play
 * services app on the device): what a tile overlay is added with.
 */
package com.google.android.gms.maps.model;

public final class TileOverlayOptions {
  private TileProvider tileProvider;

  public TileOverlayOptions tileProvider(TileProvider tileProvider) { this.tileProvider = tileProvider; return this; }

  /** The map view draws each tile at once, so there is no fade-in to turn off. */
  public TileOverlayOptions fadeIn(boolean fadeIn) { return this; }

  public TileProvider getTileProvider() { return tileProvider; }
}
