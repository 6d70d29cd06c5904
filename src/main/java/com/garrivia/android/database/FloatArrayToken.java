package com.garrivia.android.database;

import com.google.gson.reflect.TypeToken;

/**
 * Carries the float[] type for Gson, tied to one TrailDao; it adds nothing beyond holding that
 * reference.
 */
class FloatArrayToken extends TypeToken<float[]> {
    final TrailDao repository;

    FloatArrayToken(TrailDao r) {
        repository = r;
    }
}
