/*
 * LRU cache of rendered tiles whose capacity is counted in bytes. Each entry weighs the byteCount
 * its key carried when it was put, so that field must be set before put.
 */
package com.garrivia.android.tile;

import android.util.LruCache;

import com.google.android.gms.maps.model.Tile;

class TileCache extends LruCache<TileKey, Tile> {
    final TrailTileProvider provider;

    TileCache(TrailTileProvider p, int maxSize) {
        super(maxSize);

        provider = p;
    }

    @Override
    protected int sizeOf(TileKey key, Tile value) {
        return key.byteCount;
    }
}
