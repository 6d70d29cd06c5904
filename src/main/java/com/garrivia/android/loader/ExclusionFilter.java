/*
 * Tells Gson, while DataLoadTask parses assets, to ignore any field named links, maintainers,
 * overlays or files in any class. It never skips a whole class, and the stored loader is not read.
 */
package com.garrivia.android.loader;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

class ExclusionFilter implements ExclusionStrategy
{
    final DataLoadTask loader;

    ExclusionFilter(DataLoadTask loader)
    {
        this.loader = loader;
    }

    // Fields with these names are skipped when parsing
    @Override public boolean shouldSkipField(FieldAttributes f)
    {
        return "links".equals(f.getName()) ||
               "maintainers".equals(f.getName()) ||
               "overlays".equals(f.getName()) ||
               "files".equals(f.getName());
    }

    @Override public boolean shouldSkipClass(Class<?> c)
    {
        return false;
    }
}
