package com.garrivia.android.database;

import com.google.b.c.a_2;

/**
 * Pool of float arrays tied to one TrailDao; it adds nothing beyond holding that reference.
 */
class FloatArrayPool extends a_2<float[]> {
    final TrailDao repository;

    FloatArrayPool(TrailDao r) {
        repository = r;
    }
}
