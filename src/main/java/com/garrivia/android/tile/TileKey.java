/*
 * Identifies a map tile by x, y and zoom. equals and hashCode ignore owner and byteCount, so a
 * fresh lookup key with byteCount 0 finds the entry stored under the key that carries its real
 * size.
 */
package com.garrivia.android.tile;

public class TileKey {
    final TrailTileProvider owner;
    public final int x;
    public final int y;
    public final int zoom;
    public int byteCount;

    public TileKey(TrailTileProvider owner, int x, int y, int zoom) {
        this.owner = owner;
        this.x = x;
        this.y = y;
        this.zoom = zoom;
    }

    @Override
    public boolean equals(Object object) {
        boolean result = false;

        if (object instanceof TileKey) {
            TileKey key = (TileKey) object;
            result = key.x == this.x && key.y == this.y && key.zoom == this.zoom;
        }

        return result;
    }

    @Override
    public int hashCode() {
        // For (1, 2, 3): 23·31+1 = 714, then 714·31+2 = 22136, then 22136·31+3 = 686219.
        int result = 23;
        result = 31 * result + x;
        result = 31 * result + y;
        result = 31 * result + zoom;

        return result;
    }
}
