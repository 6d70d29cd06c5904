package com.garrivia.android.ui;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrivia.android.BundledData;
import com.garrivia.android.R;
import com.garrivia.android.app.Application;
import com.garrivia.android.ui.model.Result;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/** Each screen opens on the bundled data and shows its content (a tall screen, so all of it is laid out). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2400dp")
public class ScreensTest {
    private final Application app = (Application) RuntimeEnvironment.getApplication();
    private Activity activity;

    @Before
    public void importData() {
        BundledData.load(null);
    }

    /** Opens the screen and returns the texts the user sees on its window. */
    private List<String> open(Class<? extends Activity> type, Intent intent) {
        activity = Robolectric.buildActivity(type, intent.setClass(app, type)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    private static void assertShows(List<String> texts, String... expected) {
        assertTrue(texts.toString(), texts.containsAll(asList(expected)));
    }

    @Test
    public void map() {
        assertShows(open(MapActivity.class, new Intent()), "GarriVia");
        MapActivity map = (MapActivity) activity;
        assertTrue(map.findViewById(R.id.map).isShown());
        assertEquals(11f, map.googleMap.getCameraPosition().zoom, 0f);
    }

    @Test
    public void searchListsMatchesUnderTheirCountOrTheEmptyState() {
        assertShows(open(SearchActivity.class, new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "ridge")),
                "ridge", "4", "results", "Alder Ridge Loop", "Alder Ridge Traverse", "Ridge & Roots", "Ridgeback",
                "Granite Bluffs, Britannia Beach");
        assertShows(open(SearchActivity.class, new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "zzz")),
                "zzz", "No trails or routes match your search.");
    }

    @Test
    public void region() {
        assertShows(open(RegionActivity.class, RegionActivity.newIntent(app, "12")), "Alder Ridge", "The Alders",
                "Total distance", "Alder Ridge Traverse", "Black Slab", "Mill Road Climb", "Ridge & Roots");
    }

    @Test
    public void routes() {
        assertShows(open(RoutesActivity.class, new Intent()), "Routes", "Alder Ridge Loop", "Alder Ridge, Squamish",
                "Valley Connector", "Brackendale");
    }

    @Test
    public void segmentForATrailAndForARoute() {
        Intent trail = new Intent().putExtra(SegmentIntentKeys.SEGMENT_ID_KEY, 103).putExtra(SegmentIntentKeys.SEGMENT_TYPE_KEY, 1);
        assertShows(open(SegmentActivity.class, trail), "Black Slab", "Favorite", "Statistics", "Elevation profile");
        Intent route = new Intent().putExtra(SegmentIntentKeys.SEGMENT_ID_KEY, 1).putExtra(SegmentIntentKeys.SEGMENT_TYPE_KEY, 0);
        assertShows(open(SegmentActivity.class, route), "Alder Ridge Loop", "Statistics", "The climb", "Mill Road Climb",
                "Ridge traverse", "Alder Ridge Traverse", "Descent", "Ridge & Roots");
    }

    @Test
    public void mySegmentsEmptyAndWithItems() {
        String[][] empty = {{"Favorites", "No favorites yet"}, {"Ridden", "Nothing ridden yet"},
                {"Wishlist", "Your wishlist is empty"}};
        for (int type = 0; type < 3; type++) {
            assertShows(open(MySegmentsActivity.class, MySegmentsActivity.createIntent(app, type)), empty[type]);
            app.getTrailRepository().insertSegments(type, new HashSet<>(asList(
                    new Result(103, null, -1, null, 1), new Result(2, null, -1, null, 0))));
            assertShows(open(MySegmentsActivity.class, MySegmentsActivity.createIntent(app, type)), empty[type][0],
                    "Black Slab", "Alder Ridge, Squamish", "Valley Connector", "Brackendale");
        }
    }

    @Test
    public void settingsLicensesAndDebug() {
        assertShows(open(SettingsActivity.class, new Intent()), "Settings", "Units", "Metric", "Trail names on map",
                "Clear search history", "Open source licenses");
        assertShows(open(LicensesActivity.class, new Intent()), "Open source licenses");
        assertEquals("file:///android_asset/licenses.html",
                shadowOf(((LicensesActivity) activity).webView).getLastLoadedUrl());
        assertShows(open(DebugActivity.class, new Intent()), "Example check box", "Notifications",
                "New message notifications", "Data and sync", "Sync frequency");
    }
}
