package com.garrivia.android.loader;

import com.google.gson.reflect.TypeToken;
import com.garrivia.android.model.Route;

import java.util.List;

/**
 * Carries the generic type List<Route>, so Gson can build a typed route list. The loader reference
 * is only stored.
 */
class RouteListToken extends TypeToken<List<Route>>
{
    final DataLoadTask loader;

    RouteListToken(DataLoadTask loader)
    {
        this.loader = loader;
    }
}
