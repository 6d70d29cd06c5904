package com.garrivia.android.loader;

import com.google.gson.reflect.TypeToken;
import com.garrivia.android.model.City;

import java.util.List;

/**
 * Carries the generic type List<City>, so Gson can build a typed city list. The loader reference
 * is only stored.
 */
class CityListToken extends TypeToken<List<City>>
{
    final DataLoadTask loader;

    CityListToken(DataLoadTask loader)
    {
        this.loader = loader;
    }
}
