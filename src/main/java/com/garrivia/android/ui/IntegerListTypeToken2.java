package com.garrivia.android.ui;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Captures the generic type List<Integer> so it survives at runtime for deserialisation.
 */
class IntegerListTypeToken2 extends TypeToken<List<Integer>> {

    final MapActivity activity;

    IntegerListTypeToken2(MapActivity activity) {
        this.activity = activity;
    }
}
