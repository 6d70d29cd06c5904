package com.garrivia.android.database;

import com.google.gson.reflect.TypeToken;

/**
 * Pool of float arrays tied to one TrailDao; it adds nothing beyond holding that reference.
 */
class FloatArrayPool extends TypeToken<float[]> {
    final TrailDao repository;

    FloatArrayPool(TrailDao r) {
        repository = r;
    }
}
