/*
 * capitalize upper-cases the first character and throws on an empty string. toSpanned removes
 * [L=http:…] and [/L] tags and escaped iframe elements, then parses the rest as HTML.
 */
package com.garrivia.android.util;

import android.text.Html;
import android.text.Spanned;

public class TextFormatter
{
    public static String capitalize(String text)
    {
        char initial = text.charAt(0);
        return Character.toUpperCase(initial) + text.substring(1);
    }

    public static Spanned toSpanned(String text)
    {
        String sanitized = text.replaceAll("\\[L=http:[^\\]]*\\]|\\[\\/L\\]|(\\\\r\\\\n)*\\&lt;iframe (.*?)(\\&gt;)\\&lt;\\/iframe\\&gt;", "");
        return Html.fromHtml(sanitized);
    }
}
