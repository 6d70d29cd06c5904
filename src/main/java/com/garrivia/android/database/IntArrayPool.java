package com.garrivia.android.database;

import com.google.b.c.a_2;

/**
 * Pool of int arrays tied to one TrailDao; it adds nothing beyond holding that reference.
 */
class IntArrayPool extends a_2<int[]> {
    final TrailDao repository;
    
    IntArrayPool(TrailDao r) {
        repository = r;
    }
}
