/*
 * Stand-in for Google Play services' maps TileOverlayOptions: what a tile overlay is added with.
 */
package com.google.android.gms.maps.model;

public final class TileOverlayOptions {
  private TileProvider tileProvider;
  boolean fadeIn = true;
  float zIndex;
  boolean visible = true;

  public TileOverlayOptions tileProvider(TileProvider tileProvider) { this.tileProvider = tileProvider; return this; }

  public TileOverlayOptions fadeIn(boolean fadeIn) { this.fadeIn = fadeIn; return this; }

  public TileOverlayOptions zIndex(float zIndex) { this.zIndex = zIndex; return this; }

  public TileOverlayOptions visible(boolean visible) { this.visible = visible; return this; }

  public TileProvider getTileProvider() { return tileProvider; }
}
