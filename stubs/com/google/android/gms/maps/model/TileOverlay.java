/*
 * Stand-in for Google Play services' maps TileOverlay, kept in its map's list until remove(). The map
 * view keeps no tiles (it asks the provider when it draws), so clearing the cache only redraws.
 */
package com.google.android.gms.maps.model;

import java.util.List;

public final class TileOverlay {
  private final List<TileOverlay> owner;
  private final Runnable changed;
  private final boolean fadeIn;
  private final float zIndex;
  private final boolean visible;

  /** Built by GoogleMap, with its list and its redraw request. */
  public TileOverlay(TileOverlayOptions options, List<TileOverlay> owner, Runnable changed) {
    this.owner = owner;
    this.changed = changed;
    fadeIn = options.fadeIn;
    zIndex = options.zIndex;
    visible = options.visible;
  }

  public void remove() {
    owner.remove(this);
    changed.run();
  }

  public void clearTileCache() { changed.run(); }

  public boolean getFadeIn() { return fadeIn; }

  public float getZIndex() { return zIndex; }

  public boolean isVisible() { return visible; }
}
