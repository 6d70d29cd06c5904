/*
 * Formats distances given in meters, and gradients given in percent, as SpannableStrings with a
 * smaller unit suffix. Each public method converts the number, formats it with one of the shared
 * DecimalFormat patterns, and passes the text to styleUnitSuffix with the unit's length.
 */
package com.garrivia.android.util;

import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.ScaleXSpan;

import java.text.DecimalFormat;
import java.text.Format;

public class DistanceFormatter
{
    private static final Format MILES_FORMAT = new DecimalFormat("#,### mi");
    private static final Format MILES_DECIMAL_FORMAT = new DecimalFormat("#,###.# mi");
    private static final Format FEET_FORMAT = new DecimalFormat("#,### ft");
    private static final Format KM_FORMAT = new DecimalFormat("#,### km");
    private static final Format KM_DECIMAL_FORMAT = new DecimalFormat("#,###.# km");
    private static final Format METERS_FORMAT = new DecimalFormat("#,### m");
    private static final Format PERCENT_FORMAT = new DecimalFormat("# %");

    /**
     * Converts meters to miles with one decimal and drops the sign. For example, 5000 becomes
     * 3.106855 and formats as "3.1 mi".
     */
    public static SpannableString formatMiles(float distance)
    {
        float miles = Math.abs(distance) * 0.621371F / 1000.0F;
        return styleUnitSuffix(MILES_DECIMAL_FORMAT.format(miles), 2);
    }

    /**
     * Shows whole miles only, so "5000" gives "3 mi". A non-numeric string makes Float.parseFloat
     * throw NumberFormatException.
     */
    public static SpannableString formatMiles(String distance)
    {
        float miles = Math.abs(Float.parseFloat(distance)) * 0.621371F / 1000.0F;
        return styleUnitSuffix(MILES_FORMAT.format(miles), 2);

    }

    /**
     * Squeezes the character before the unit to 30% width and shrinks the unit to 80% size. For
     * "3.1 mi" the unit starts at index 4, so the space at index 3 is squeezed. The text must end
     * with a space and then unitLength unit characters, as every pattern here does.
     */
    private static SpannableString styleUnitSuffix(String formatted, int unitLength)
    {
        SpannableString spannableString = new SpannableString(formatted);
        int spanStart = formatted.length() - unitLength;
        spannableString.setSpan(new ScaleXSpan(0.3F), spanStart - 1, spanStart, 0);
        spannableString.setSpan(new RelativeSizeSpan(0.8F), spanStart, formatted.length(), 0);
        return spannableString;
    }

    /**
     * For example, 100 meters becomes 328.084 and formats as "328 ft".
     */
    public static SpannableString formatFeet(float distance)
    {
        float feet = Math.abs(distance) * 3.28084F;
        return styleUnitSuffix(FEET_FORMAT.format(feet), 2);
    }

    @Deprecated public static SpannableString formatFeet(String distance)
    {
        return formatFeet(Float.parseFloat(distance));
    }

    /**
     * At 1000 or more in either direction the value is shown in kilometers with one decimal, so
     * 1500 gives "1.5 km". Below that it is shown in whole meters with a one-letter unit, so 800
     * gives "800 m". Unlike the other methods, this one keeps the sign.
     */
    public static SpannableString formatMetric(float distance)
    {
        return Math.abs(distance) >= 1000.0F
                ? styleUnitSuffix(KM_DECIMAL_FORMAT.format(distance / 1000.0F), 2)
                : styleUnitSuffix(METERS_FORMAT.format(distance), 1);
    }

    @Deprecated public static SpannableString formatMetric(String distance)
    {
        return formatMetric(Float.parseFloat(distance));
    }

    public static SpannableString formatKilometers(String distance)
    {
        float kilometers = Math.abs(Float.parseFloat(distance)) / 1000.0F;
        return styleUnitSuffix(KM_FORMAT.format(kilometers), 2);
    }

    /**
     * The % pattern multiplies by 100, so dividing first keeps the number. A gradient of 12
     * becomes 0.12 and formats as "12 %".
     */
    public static SpannableString formatPercent(float gradient)
    {
        return styleUnitSuffix(PERCENT_FORMAT.format(gradient / 100.0F), 1);
    }
}
