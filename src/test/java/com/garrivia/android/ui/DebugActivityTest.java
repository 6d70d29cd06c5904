/*
 * Checks that DebugActivity shows DebugFragment with its preference rows. After the activity is
 * set up and the main looper has run, each list position is built through the adapter, and its
 * visible title and summary are compared with the expected rows.
 */
package com.garrivia.android.ui;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceFragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {
    private static String text(View row, int id) {
        TextView view = (TextView) row.findViewById(id);
        // A missing or hidden view gives "", so a row without a visible summary ends in "|".
        return view == null || view.getVisibility() != View.VISIBLE ? "" : view.getText().toString();
    }

    @Test
    public void showsTheGeneralNotificationAndDataSyncPreferencesWithTheirSummaries() {
        DebugActivity activity = Robolectric.buildActivity(DebugActivity.class).setup().get();
        // Runs pending main-looper work so the fragment and its list are in place.
        shadowOf(Looper.getMainLooper()).idle();
        PreferenceFragment fragment = (PreferenceFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(fragment instanceof DebugFragment);
        ListView list = (ListView) fragment.getView().findViewById(android.R.id.list);
        List<String> rows = new ArrayList<>();
        for (int p = 0; p < list.getCount(); p++) {
            // Builds each row from the adapter, including rows that would be off screen.
            View row = list.getAdapter().getView(p, null, list);
            rows.add(text(row, android.R.id.title) + "|" + text(row, android.R.id.summary));
        }
        // Category rows such as "Notifications" have no summary; list preferences show their
        // chosen entry, such as "3 hours".
        assertEquals(asList("Example check box|An example check box setting", "Example text|Rider", "Example list|Never",
                "Notifications|", "New message notifications|", "Ringtone|content://settings/system/notification_sound",
                "Vibrate|", "Data and sync|", "Sync frequency|3 hours", "System sync settings|"), rows);
    }
}
