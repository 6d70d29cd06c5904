/*
 * Tests the segment screen for a trail and for a route. The tall h2000dp qualifier lets the lists
 * lay out their rows as child views that can be read. Bundled data is loaded before each test.
 * open builds the screen from the map segment fetched from the trail repository, and lists reopens
 * the three personal-list screens to read what the toggles stored. The assertions compare joined
 * visible text from Screens.shown, icon resource names, chart points checked against the bundled
 * track, and the results of the share and Up actions.
 */
package com.garrivia.android.ui;

import static com.garrivia.android.BundledData.floats;
import static com.garrivia.android.ui.Screens.shown;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;

import com.androidplot.xy.XYPlot;
import com.androidplot.xy.XYSeries;
import com.garrivia.android.BundledData;
import com.garrivia.android.R;
import com.garrivia.android.app.Application;
import com.garrivia.android.ui.widget.ActionButton;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SegmentActivityTest {
    /**
     * The order of this array sets the order of the digits in the string that toggles returns.
     */
    private static final int[] TOGGLES = {R.id.segment_overview_favorite, R.id.segment_overview_ridden,
            R.id.segment_overview_wishlist};
    private Application app;

    @Before
    public void importData() {
        BundledData.load(null);
        app = (Application) RuntimeEnvironment.getApplication();
    }

    /** SegmentActivity for a segment as the map hands it on (its selected MapSegment). */
    private SegmentActivity open(int type, int id) {
        // The repository's database is opened before the segment is fetched from it.
        app.getTrailRepository().openDatabase(true);
        return Robolectric.buildActivity(SegmentActivity.class,
                SegmentActivity.createIntent(app, app.getTrailRepository().getMapSegment(type, id))).setup().get();
    }

    private static String shownIn(Activity segment, int id) {
        return shown(segment.findViewById(id));
    }

    /** Whether each toggle (favourite, ridden, wishlist) is on. */
    private static String toggles(Activity segment) {
        String states = "";
        for (int id : TOGGLES) {
            // For example, "110" means favourite and ridden are on and wishlist is off.
            states += ((ActionButton) segment.findViewById(id)).isChecked() ? "1" : "0";
        }
        return states;
    }

    private static void tap(Activity segment, int toggle) {
        // The click goes to the toggle's inner content view, not to the ActionButton itself.
        segment.findViewById(toggle).findViewById(R.id.content).performClick();
    }

    /** What the lists screens show: the titles of lists 0, 1 and 2. */
    private List<List<String>> lists() {
        List<List<String>> lists = new ArrayList<>();
        for (int type = 0; type < 3; type++) {
            // List types 0, 1 and 2 follow the favourite, ridden and wishlist toggles. Tapping
            // favourite and ridden fills lists 0 and 1, for example.
            Activity screen = Robolectric.buildActivity(MySegmentsActivity.class, MySegmentsActivity.createIntent(app, type)).setup().get();
            RecyclerView list = screen.findViewById(R.id.recycler_view);
            List<String> titles = new ArrayList<>();
            // When a screen has no recycler view, its list of titles stays empty.
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                titles.add(shown(list.getChildAt(i).findViewById(android.R.id.text1)));
            }
            lists.add(titles);
        }
        return lists;
    }

    @Test
    public void trailScreenShowsTheOverviewAndSharesTheTrail() throws Exception {
        // Type 1 means a trail, and 102 is Ridge & Roots.
        SegmentActivity trail = open(1, 102);

        assertEquals("Ridge & Roots", trail.getTitle().toString());
        assertEquals("ic_difficulty_more_difficult", Screens.image(trail.findViewById(R.id.difficulty_image)));
        assertEquals("Intermediate|Trail type|Singletrack|Bike type|All mountain|Usage|Biking only|Direction|Downhill only|"
                + "Physical rating|Hard|Season|April - November|Features|Jump, Drop, Bridge|Wet weather|Rideable when wet",
                shownIn(trail, R.id.segment_overview_details));
        assertEquals("Start altitude|565 m|End altitude|250 m|Lowest point|250 m|Highest point|565 m|Altitude change|-315 m|"
                + "Climbing distance|0 m|Descending distance|1.6 km|Flat distance|0 m|Average grade|-20 %|"
                + "Steepest grade|0 %|Lowest grade|-32 %", shownIn(trail, R.id.segment_overview_statistics));
        assertEquals("000", toggles(trail));

        // Distance and altitude arrays are parsed from the bundled record for trail 102. The chart
        // must plot each pair in the same order.
        JSONObject track = BundledData.find("fonts/Roboto/12.ttf", "trailid", 102).getJSONObject("track");
        float[] distance = floats(track.getString("distance"));
        float[] altitude = floats(track.getString("altitude"));
        XYSeries series = (XYSeries) ((XYPlot) trail.findViewById(R.id.elevation_chart)).getSeriesSet().iterator().next();
        assertEquals(distance.length, series.size());
        for (int i = 0; i < distance.length; i++) {
            // The values are compared as "x/y" text, so both the count and the order of the points
            // must match.
            assertEquals(distance[i] + "/" + altitude[i], series.getX(i) + "/" + series.getY(i));
        }

        Screens.assertShares(trail, "Ridge & Roots", "Check out this trail: ridge-roots");
        Screens.assertUpFinishes(trail);
    }

    @Test
    public void routeScreenShowsSectionsInImperialUnitsAndReturnsATappedTrail() {
        // The value "1" is the Imperial choice, the same entry SettingsActivityTest picks at item
        // 1. It is committed before the screen opens, so the statistics use feet and miles.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("unit_system", "1").commit();
        SegmentActivity route = open(0, 1);

        assertEquals("Alder Ridge Loop", route.getTitle().toString());
        assertEquals("Intermediate|Route type|Loop|Bike type|All mountain, Cross country|Direction|One direction|"
                + "Physical rating|Hard", shownIn(route, R.id.segment_overview_details));
        assertEquals("Start altitude|804 ft|End altitude|820 ft|Lowest point|804 ft|Highest point|1,854 ft|"
                + "Altitude change|16 ft|Climbing distance|0.9 mi|Descending distance|1.1 mi|Flat distance|0.1 mi|"
                + "Average grade|0 %|Steepest grade|33 %|Lowest grade|-32 %", shownIn(route, R.id.segment_overview_statistics));
        RecyclerView list = route.findViewById(R.id.recycler_view);
        // Each stage's colour resource comes before its trail row, so headers and trails
        // alternate.
        assertEquals(asList("stage_1 The climb", "ic_difficulty_access_road Mill Road Climb", "stage_2 Ridge traverse",
                "ic_difficulty_easier Alder Ridge Traverse", "stage_3 Descent", "ic_difficulty_more_difficult Ridge & Roots"),
                Screens.rows(list));

        Screens.assertShares(route, "Alder Ridge Loop", "Check out this route: alder-ridge-loop");

        // Child 4 is Alder Ridge Traverse, so the route screen finishes with type 1 and id 101.
        list.getChildAt(4).performClick();
        Screens.assertReturned(route, 1, 101);
    }

    @Test
    public void overviewTogglesStoreAndRemoveTheSegmentInTheirLists() {
        List<String> traverse = asList("Alder Ridge Traverse");
        List<String> none = asList();
        SegmentActivity first = open(1, 101);
        tap(first, R.id.segment_overview_favorite);
        tap(first, R.id.segment_overview_ridden);
        assertEquals(asList(traverse, traverse, none), lists());

        // Reopening the trail reads the stored state back as "110".
        SegmentActivity again = open(1, 101);
        assertEquals("110", toggles(again));
        tap(again, R.id.segment_overview_wishlist);
        tap(again, R.id.segment_overview_favorite);
        // Turning wishlist on and favourite off moves the trail from list 0 to list 2, while list
        // 1 is kept.
        assertEquals(asList(none, traverse, traverse), lists());
        // A fresh screen shows the same state, so the toggles were persisted rather than held only
        // in the view.
        assertEquals("011", toggles(open(1, 101)));
    }
}
