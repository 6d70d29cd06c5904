package com.garrivia.android.ui;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type token for List<Integer>. Gson reads the generic type from this subclass's superclass.
 */
class MapIntegerListTypeToken extends TypeToken<List<Integer>> {

    final MapActivity activity;

    MapIntegerListTypeToken(MapActivity activity) {
        this.activity = activity;
    }
}
