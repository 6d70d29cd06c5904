/*
 * Serves search suggestions by joining at most two recent queries kept by the platform's
 * recent-suggestions provider with trails and routes whose titles contain the typed text. The
 * recent-query cursor is built first, and its row count decides how many database rows may follow.
 * Database rows pass through HtmlSuggestionCursor, recent rows pass through
 * LimitedSuggestionCursor, and both are stacked in one MergeCursor.
 */
package com.garrivia.android.content;

import android.content.SearchRecentSuggestionsProvider;
import android.database.Cursor;
import android.database.MergeCursor;
import android.net.Uri;
import android.text.TextUtils;

import com.garrivia.android.database.DatabaseHelper;

public class RecentSearchQueryProvider extends SearchRecentSuggestionsProvider
{
    private DatabaseHelper dbHelper;

    public RecentSearchQueryProvider()
    {
        // Sets the authority and mode the base provider uses for its own table of saved queries.
        // DATABASE_MODE_QUERIES stores only the query text, with no second line.
        setupSuggestions("com.garrivia.android.content.RecentSearchQueryProvider", DATABASE_MODE_QUERIES);
    }

    @Override public boolean onCreate()
    {
        // The helper is created before the base class sets up its own database, and query needs it
        // to be non-null.
        dbHelper = new DatabaseHelper(getContext());
        return super.onCreate();
    }

    @Override public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
    {
        Cursor cursor = new LimitedSuggestionCursor(super.query(uri, projection, selection, selectionArgs, sortOrder));

        // Only typed text adds database matches. With empty text the result holds only the
        // recent-query rows.
        if (!TextUtils.isEmpty(selectionArgs[0]))
        {
            // Both halves of the UNION return the same nine columns in the same order, which UNION
            // requires. suggest_icon_1 carries the raw difficulty, which HtmlSuggestionCursor
            // later turns into an icon. The extra data is '1,' plus the id for trails and '0,'
            // plus the id for routes, marking which table the id came from. Route text_2 falls
            // back to the city title alone when there is no region.
            StringBuilder selectSuggestions = new StringBuilder()
                    .append("   SELECT 0 AS suggest_format,")
                    .append("          difficulty AS suggest_icon_1,")
                    .append("          t.title AS suggest_text_1,")
                    .append("          '' AS suggest_intent_query,")
                    .append("          t._id,")
                    .append("          'android.intent.action.VIEW' AS suggest_intent_action,")
                    .append("          r.title || ', ' || c.title AS suggest_text_2,")
                    .append("          '1,'|| t._id AS suggest_intent_extra_data,")
                    .append("          '' AS suggest_icon_2")
                    .append("     FROM trail t ")
                    .append("LEFT JOIN region r")
                    .append("       ON t.rid = r._id ")
                    .append("LEFT JOIN city c")
                    .append("       ON r.city = c._id")

                    .append("    WHERE t.title LIKE ?")
                    .append(" UNION ")
                    .append("   SELECT 0 AS suggest_format,")
                    .append("          difficulty AS suggest_icon_1,")
                    .append("          s.title AS suggest_text_1,")
                    .append("          '' AS suggest_intent_query,")
                    .append("          s._id,")
                    .append("          'android.intent.action.VIEW' AS suggest_intent_action,")
                    .append("          CASE WHEN r.title IS NULL THEN c.title ELSE r.title || ', ' || c.title END AS suggest_text_2,")
                    .append("          '0,' || s._id AS suggest_intent_extra_data,")
                    .append("          '2130837635' AS suggest_icon_2")
                    .append("     FROM route s ")
                    .append("LEFT JOIN region r")
                    .append("       ON s.rid = r._id ")
                    .append("LEFT JOIN city c")
                    .append("       ON s.city = c._id")

                    .append("    WHERE s.title LIKE ?")
                    .append(" ORDER BY suggest_text_1 ASC")
                    .append("    LIMIT ?");

            // The cursor still holds only the limited recent rows here, so this is 3 with two
            // recent queries and 5 with none, and the merged result never goes past five rows.
            String limit = String.valueOf(5 - cursor.getCount());
            // Surrounding the text with % lets LIKE match it anywhere in the title, so "ridge"
            // matches "North Ridge Trail". Any % or _ in the typed text also acts as a wildcard,
            // and the same value fills both title placeholders.
            String select = '%' + selectionArgs[0] + '%';
            Cursor sugCursor = dbHelper.getReadableDatabase().rawQuery(selectSuggestions.toString(), new String[]{select, select, limit});
            // Ties the result to the request URI, so observers of that URI are told when it
            // changes.
            sugCursor.setNotificationUri(getContext().getContentResolver(), uri);
            // The merged cursor lists the recent rows first, then the database matches.
            cursor = new MergeCursor(new Cursor[]{cursor, new HtmlSuggestionCursor(sugCursor)});
        }

        return cursor;
    }
}
