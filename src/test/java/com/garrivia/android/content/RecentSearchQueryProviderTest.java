/*
 * Checks that the search-suggestion provider answers with recent searches first and then matching
 * trails and routes. setUp imports the bundled data, registers the provider under AUTHORITY and
 * saves three recent queries, waiting after each save so the rows exist before any query runs.
 * suggest then reads the provider's suggestion URI and turns each row into text1|text2|icon|extra
 * data. Three queries are saved, but both tests expect only two recent rows back.
 */
package com.garrivia.android.content;

import static android.app.SearchManager.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.SearchRecentSuggestions;

import com.garrivia.android.BundledData;
import com.garrivia.android.util.DifficultyResources;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecentSearchQueryProviderTest {
    /**
     * The provider is registered under this authority, SearchRecentSuggestions writes to it, and
     * suggest builds its query URI from it, so all three must agree.
     */
    private static final String AUTHORITY = "com.garrivia.android.content.RecentSearchQueryProvider";
    /**
     * All three queries contain "ridge". Only two come back, so a recent row is checked for being
     * one of these, not for being a particular one.
     */
    private static final List<String> RECENT = asList("ridge", "alder ridge", "ridge loop");

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        BundledData.load(null);
        // Lets content resolver queries for AUTHORITY reach this provider instance.
        Robolectric.buildContentProvider(RecentSearchQueryProvider.class).create(AUTHORITY);
        // Mode 1 is SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES: only the query line is
        // stored, with no second line.
        SearchRecentSuggestions suggestions = new SearchRecentSuggestions(app, AUTHORITY, 1);
        // saveRecentQuery writes on a thread of its own; waitForSave (hidden) waits for it.
        Method waitForSave = SearchRecentSuggestions.class.getDeclaredMethod("waitForSave");
        // waitForSave is not public, so reflection must make it callable.
        waitForSave.setAccessible(true);
        for (String query : RECENT) {
            suggestions.saveRecentQuery(query, null);
            // Waiting before the next save makes every row exist by the time setUp returns;
            // otherwise a test could query before a background write lands.
            waitForSave.invoke(suggestions);
        }
    }

    private static String column(Cursor c, String name) {
        int index = c.getColumnIndex(name);
        // An absent column gives "-", so it shows up in the row string instead of calling
        // getString with index -1.
        return index < 0 ? "-" : c.getString(index);
    }

    /** The suggestion rows as the search view's adapter reads them: getCount, then each position. */
    private List<String> suggest(String query) {
        Uri uri = Uri.parse("content://" + AUTHORITY + "/" + SUGGEST_URI_PATH_QUERY);
        List<String> rows = new ArrayList<>();
        // The typed text goes in as the single selection argument.
        try (Cursor c = app.getContentResolver().query(uri, null, null, new String[] {query}, null)) {
            // Stops at getCount or at the first failed move, whichever comes first.
            for (int i = 0; i < c.getCount() && c.moveToPosition(i); i++) {
                rows.add(column(c, SUGGEST_COLUMN_TEXT_1) + "|" + column(c, SUGGEST_COLUMN_TEXT_2) + "|"
                        + column(c, SUGGEST_COLUMN_ICON_1) + "|" + column(c, SUGGEST_COLUMN_INTENT_EXTRA_DATA));
            }
        }
        return rows;
    }

    @Test
    public void twoRecentQueriesThenMatchesFiveRowsAtMost() {
        List<String> rows = suggest("ridge");
        // Two recent rows plus three catalogue rows. TrailDao finds four "ridge" segments, so 2 +
        // 4 = 6 is cut to 5 and Ridgeback drops off.
        assertEquals(5, rows.size());
        for (String recent : rows.subList(0, 2)) {
            assertTrue(recent, RECENT.contains(recent.split("\\|")[0]));
        }
        // The last column is type,id as in TrailDao results: "0,1" is route 1, "1,101" is trail
        // 101.
        String place = "|Alder Ridge, Squamish|";
        assertEquals(asList("Alder Ridge Loop" + place + DifficultyResources.getDifficultyIcon(4) + "|0,1",
                "Alder Ridge Traverse" + place + DifficultyResources.getDifficultyIcon(2) + "|1,101",
                "Ridge & Roots" + place + DifficultyResources.getDifficultyIcon(4) + "|1,102"), rows.subList(2, 5));
    }

    @Test
    public void emptyQueryGivesRecentQueriesOnly() {
        List<String> rows = suggest("");
        // Empty text gives recent queries only, and still just two of the three saved.
        assertEquals(2, rows.size());
        for (String recent : rows) {
            assertTrue(recent, RECENT.contains(recent.split("\\|")[0]));
        }
    }
}
