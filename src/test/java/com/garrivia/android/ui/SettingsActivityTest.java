/*
 * Tests the preference screen: the unit-system summary and how other screens use it, clearing
 * search history through a confirmation dialog, and the licenses entry. Each test instance builds
 * and sets up its own SettingsActivity as a field. The shared helper, click, finds a preference
 * row by key in the fragment's ListView, reads the row's summary, performs the click, then idles
 * the main looper so any dialog or started intent is ready to inspect.
 */
package com.garrivia.android.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.provider.SearchRecentSuggestions;
import android.support.v7.app.AlertDialog;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.garrivia.android.BundledData;
import com.garrivia.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private static final String AUTHORITY = "com.garrivia.android.content.RecentSearchQueryProvider";

    private final android.app.Application app = RuntimeEnvironment.getApplication();
    private final ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();

    /** Clicks the key's row of the settings list; the summary the row showed. */
    private String click(String key) {
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) ((PreferenceFragment) settings.get().getFragmentManager()
                .findFragmentById(android.R.id.content)).getView().findViewById(android.R.id.list);
        int p = 0;
        // Rows are searched in order until a preference's key matches the one asked for.
        while (!key.equals(((Preference) list.getItemAtPosition(p)).getKey())) {
            p++;
        }
        // The summary comes from a row view built before the click, so it shows the state before
        // the choice. The first call returns "Metric", and after item 1 is picked the next call
        // returns "Imperial".
        TextView summary = (TextView) list.getAdapter().getView(p, null, list).findViewById(android.R.id.summary);
        list.performItemClick(list.getAdapter().getView(p, null, list), p, list.getItemIdAtPosition(p));
        shadowOf(Looper.getMainLooper()).idle();
        return summary.getText().toString();
    }

    @Test
    public void unitSystemSummaryFollowsTheChoiceThatTheScreensRead() {
        assertEquals("Metric", click("unit_system"));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("Imperial", click("unit_system"));

        BundledData.load(null);
        // A region screen opened after the change shows its total distance in miles.
        RegionActivity region = Robolectric.buildActivity(RegionActivity.class, RegionActivity.newIntent(app, "12")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((TextView) region.findViewById(R.id.total_distance)).getText().toString().endsWith(" mi"));
    }

    private int recentQueries() {
        // This is the provider's standard suggestion path. An empty query argument returns every
        // saved query, just as the empty search in SearchActivityTest returned the saved one.
        Uri uri = Uri.parse("content://" + AUTHORITY + "/" + SearchManager.SUGGEST_URI_PATH_QUERY);
        try (Cursor c = app.getContentResolver().query(uri, null, null, new String[] {""}, null)) {
            return c.getCount();
        }
    }

    /** Clicks "clear search history": its DELETE intent reaches this single-top screen again. */
    private void answerClear(int button, String label) {
        click("clear_search_history");
        // Clicking the entry starts an ACTION_DELETE intent aimed at SettingsActivity itself.
        // Delivering it through newIntent is what brings up the dialog.
        Intent intent = shadowOf(settings.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE + " " + SettingsActivity.class.getName(),
                intent.getAction() + " " + intent.getComponent().getClassName());
        settings.newIntent(intent);
        shadowOf(Looper.getMainLooper()).idle();
        SearchHistoryDialogFragment dialog = (SearchHistoryDialogFragment) settings.get().getSupportFragmentManager()
                .findFragmentByTag("ClearHistoryDialogFragment");
        // The button's label is checked before it is clicked, so the test knows which answer it
        // gives.
        Button answer = ((AlertDialog) dialog.getDialog()).getButton(button);
        assertEquals(label, answer.getText().toString());
        answer.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void clearSearchHistoryAsksFirstAndClearsOnlyOnClear() throws Exception {
        // Mode 1 is DATABASE_MODE_QUERIES, which stores one line per query.
        SearchRecentSuggestions suggestions = new SearchRecentSuggestions(app, AUTHORITY, 1);
        // Saves run on a background thread. The private waitForSave method, called by reflection,
        // makes sure each save is stored before the history is counted.
        Method waitForSave = SearchRecentSuggestions.class.getDeclaredMethod("waitForSave");
        waitForSave.setAccessible(true);
        for (String query : new String[] {"ridge", "cedar"}) {
            suggestions.saveRecentQuery(query, null);
            waitForSave.invoke(suggestions);
        }
        answerClear(AlertDialog.BUTTON_NEGATIVE, app.getString(android.R.string.cancel));
        // Cancel leaves both saved queries, and only Clear removes them.
        assertEquals(2, recentQueries());
        answerClear(AlertDialog.BUTTON_POSITIVE, app.getString(R.string.dialog_clear_search_history_clear));
        assertEquals(0, recentQueries());
    }

    @Test
    public void licensesEntryShowsTheBundledPage() {
        click("licenses");
        Intent intent = shadowOf(settings.get()).getNextStartedActivity();
        LicensesActivity licenses = Robolectric.buildActivity(LicensesActivity.class, intent).setup().get();
        // The licenses screen's web view loads the page bundled in the app's assets.
        assertEquals("file:///android_asset/licenses.html", shadowOf(licenses.webView).getLastLoadedUrl());
    }
}
