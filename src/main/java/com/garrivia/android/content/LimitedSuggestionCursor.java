/*
 * Wraps the recent-query cursor so it reports at most two rows, gives every row the history
 * drawable as its icon, and reads columns 6 and 8 as null.
 */
package com.garrivia.android.content;

import android.app.SearchManager;
import android.database.Cursor;
import android.database.CursorWrapper;

import com.garrivia.android.R;

class LimitedSuggestionCursor extends CursorWrapper
{
    LimitedSuggestionCursor(Cursor cursor)
    {
        super(cursor);
    }

    @Override public int getCount()
    {
        // For example, five stored queries report a count of 2, and none still reports 0.
        // MergeCursor sizes this part of the merged result from this count.
        return Math.min(2, super.getCount());
    }

    @Override public String getString(int column)
    {
        if (column != -1 && column == getColumnIndex(SearchManager.SUGGEST_COLUMN_ICON_1))
        {
            return String.valueOf(R.drawable.ic_history_grey600_24dp);
        }
        // Columns at positions 6 and 8 are reported as empty
        else if (column == 6 ||
                 column == 8)
        {
            return null;
        }

        return super.getString(column);
    }
}
