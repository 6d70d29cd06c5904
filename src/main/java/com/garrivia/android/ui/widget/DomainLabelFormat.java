package com.garrivia.android.ui.widget;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

/**
 * Labels of the elevation profile's distance axis: the distance in metres is shown in kilometres,
 * or in miles when the unit_system preference is imperial, with the given number pattern; for
 * example 2500 gives "2.5" (km) or "1.55" (mi) with "#.##".
 */
class DomainLabelFormat extends Format {

    private final DecimalFormat numberFormat;
    private final boolean unitMetric;

    DomainLabelFormat(ElevationProfile profile, String pattern) {
        this.numberFormat = new DecimalFormat(pattern);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(profile.getContext());
        // Read as RegionStatistics reads it: the string "0" (the default) means metric.
        this.unitMetric = Integer.parseInt(sharedPreferences.getString("unit_system", "0")) == 0;
    }

    @Override
    public StringBuffer format(Object object, StringBuffer buffer, FieldPosition field) {
        double metres = ((Number) object).doubleValue();
        double value = unitMetric ? metres / 1000 : metres * 0.621371 / 1000;
        return numberFormat.format(value, buffer, field);
    }

    /**
     * Labels are only written, never read back.
     */
    @Override
    public Object parseObject(String source, ParsePosition position) {
        return null;
    }
}
