package com.garrivia.android.database;

import com.google.gson.reflect.TypeToken;

/**
 * Carries the int[] type for Gson, tied to one TrailDao; it adds nothing beyond holding that
 * reference.
 */
class IntArrayToken extends TypeToken<int[]> {
    final TrailDao repository;
    
    IntArrayToken(TrailDao r) {
        repository = r;
    }
}
