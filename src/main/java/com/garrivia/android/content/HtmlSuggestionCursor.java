/*
 * Wraps a search-suggestion cursor so the icon column, which holds a numeric difficulty, reads as
 * the drawable id chosen by DifficultyResources. The two text columns come back with their HTML
 * markup turned into plain text, and every other column passes through unchanged.
 */
package com.garrivia.android.content;

import android.app.SearchManager;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.text.Html;

import com.garrivia.android.util.DifficultyResources;

class HtmlSuggestionCursor extends CursorWrapper
{
    HtmlSuggestionCursor(Cursor cursor)
    {
        super(cursor);
    }

    @Override public String getString(int column)
    {
        // The -1 check is needed because getColumnIndex returns -1 for a missing column, which
        // would otherwise match a requested column of -1.
        if ((column != -1) && (column == getColumnIndex(SearchManager.SUGGEST_COLUMN_ICON_1)))
        {
            return String.valueOf(DifficultyResources.getDifficultyIcon(super.getInt(column)));
        }
        else if ((column != -1) &&
                 ((column == getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1)) ||
                  (column == getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_2))))
        {
            String htmlString = super.getString(column);
            //noinspection deprecation
            return (htmlString == null) ? null : Html.fromHtml(htmlString).toString();
        }

        return super.getString(column);
    }
}
