package com.garrivia.android.util;

import com.a.a.h;

/**
 * Sends the message and, when present, the exception to h.a. The tag is not used.
 */
public class ErrorLogger
{
    public static void logError(String tag, String message, Exception exception)
    {
        h.a(message);
        if (exception != null)
        {
            h.a(exception);
        }
    }
}
