/*
 * Offers a static track method whose empty body makes every call do nothing.
 */
package com.garrivia.android.util;

public class Tracker
{
    public static void track(String category, String action)
    {
    }
}
