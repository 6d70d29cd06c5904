/*
 * Gives each thread its own reusable size-by-size ARGB_8888 bitmap, created on that thread's first
 * get. Parallel tile rendering therefore neither shares nor reallocates a pixel buffer.
 */
package com.garrivia.android.tile;

import android.graphics.Bitmap;

class ThreadBitmap extends ThreadLocal<Bitmap> {
    final TrailTileProvider provider;
    private final int size;

    public ThreadBitmap(TrailTileProvider p, int size) {
        provider = p;
        this.size = size;
    }

    protected Bitmap createBitmap() {
        return Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
    }

    @Override
    protected Bitmap initialValue() {
        return createBitmap();
    }
}
