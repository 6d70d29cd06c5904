package com.garrivia.android.util;

import com.crashlytics.android.Crashlytics;

/**
 * Sends the message and, when present, the exception to Crashlytics. The tag is not used.
 */
public class ErrorLogger
{
    public static void logError(String tag, String message, Exception exception)
    {
        Crashlytics.log(message);
        if (exception != null)
        {
            Crashlytics.logException(exception);
        }
    }
}
