package com.garrivia.android.database;

import com.google.gson.reflect.TypeToken;

/**
 * Pool of int arrays tied to one TrailDao; it adds nothing beyond holding that reference.
 */
class IntArrayPool extends TypeToken<int[]> {
    final TrailDao repository;
    
    IntArrayPool(TrailDao r) {
        repository = r;
    }
}
