package com.garrivia.android.ui;

import java.util.List;

/**
 * Captures the generic type List<Integer> so it survives at runtime for deserialisation.
 */
class IntegerListTypeToken2 extends com.google.b.c.a_2<List<Integer>> {

    final MapActivity activity;

    IntegerListTypeToken2(MapActivity activity) {
        this.activity = activity;
    }
}
