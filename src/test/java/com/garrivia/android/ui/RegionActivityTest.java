/*
 * Robolectric tests for the region screen. After loading the bundled data they open regions by id
 * and compare the list header's visible text, the visibility of its dividers and difficulty
 * counts, and the trail rows with expected strings, first in metric and then in imperial units.
 * Helpers from Screens read text and rows and check sharing, the result returned for a tapped
 * trail and that up finishes the screen.
 */
package com.garrivia.android.ui;

import static com.garrivia.android.ui.Screens.rows;
import static com.garrivia.android.ui.Screens.shown;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garrivia.android.BundledData;
import com.garrivia.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class RegionActivityTest {
    @Before
    public void importData() {
        BundledData.load(null);
    }

    private static RegionActivity open(String rid) {
        return Robolectric.buildActivity(RegionActivity.class,
                RegionActivity.newIntent(RuntimeEnvironment.getApplication(), rid)).setup().get();
    }

    private static View header(Activity region) {
        // The header is the recycler's first child.
        return ((RecyclerView) region.findViewById(R.id.recycler_view)).getChildAt(0);
    }

    /** The two dividers ("|" shown, "-" hidden), then each difficulty's count ("-" hidden). */
    private static String marks(Activity region) {
        String marks = "";
        // Order: the two dividers, then counts for access road and each difficulty from easier to
        // proline.
        for (int id : new int[] {R.id.description_divider, R.id.info_divider, R.id.access_road, R.id.easier, R.id.easy,
                R.id.more_difficult, R.id.most_difficult, R.id.extremely_difficult, R.id.proline}) {
            View view = header(region).findViewById(id);
            // A visible TextView adds its shown count, another visible view adds "|", a hidden
            // view adds "-". For region 12, "||11-1-1-" means both dividers, access road 1, easier
            // 1, easy hidden, more difficult 1, most difficult hidden, extremely difficult 1,
            // proline hidden.
            marks += view.getVisibility() != View.VISIBLE ? "-" : view instanceof TextView ? shown(view) : "|";
        }
        return marks;
    }

    @Test
    public void regionScreenShowsTheRegionAndReturnsATappedTrail() {
        RegionActivity region = open("12");

        assertEquals("Alder Ridge", region.getTitle().toString());
        assertEquals("Ridge-top riding right above town. Climb Mill Road, then pick a line down.|Primary trail type|"
                + "All mountain|Shuttle access|Also known as|The Alders|Access|"
                + "Park at the Mill Road gate; the lot fills early on weekends.|Trails|4|Total distance|4.4 km|"
                + "Descent distance|2.8 km|Total descent|541 m|Highest trailhead|565 m|Total vertical|320 m|1|1|1|1",
                shown(header(region)));
        assertEquals("||11-1-1-", marks(region));
        RecyclerView list = region.findViewById(R.id.recycler_view);
        assertEquals(asList("ic_difficulty_easier Alder Ridge Traverse", "ic_difficulty_extremely_difficult Black Slab",
                "ic_difficulty_access_road Mill Road Climb", "ic_difficulty_more_difficult Ridge & Roots"),
                rows(list));

        Screens.assertShares(region, "Alder Ridge", "Check out this riding area: alder-ridge");

        // Child 0 is the header, so child 2 is the second trail, Black Slab, which returns segment
        // type 1 and id 103.
        list.getChildAt(2).performClick();
        Screens.assertReturned(region, 1, 103);
    }

    @Test
    public void headerShowsOnlyWhatTheRegionHasInImperialUnits() {
        // Unit system "1" gives the miles and feet below; commit writes it synchronously before
        // the activity starts and reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("unit_system", "1").commit();

        RegionActivity cedarFlats = open("27");
        assertEquals("Old-growth cedars and creekside flow north of the valley.|Primary trail type|Cross country|"
                + "Trails|5|Total distance|2 mi|Descent distance|1 mi|Total descent|801 ft|"
                + "Highest trailhead|1,050 ft|Total vertical|558 ft|2|1|1|1", shown(header(cedarFlats)));
        // Cedar Flats has no access road, easier or extremely difficult trails, and 2 easy ones.
        assertEquals("||--211-1", marks(cedarFlats));

        RegionActivity graniteBluffs = open("35");
        assertEquals("Also known as|The Quarry|Trails|3|Total distance|2 mi|Descent distance|1 mi|"
                + "Total descent|879 ft|Highest trailhead|1,083 ft|Total vertical|886 ft|1|1|1", shown(header(graniteBluffs)));
        // Without a description, the description divider is hidden and the header text starts at
        // Also known as.
        assertEquals("-|-11-1--", marks(graniteBluffs));

        // Up finishes with RESULT_CANCELED, as no trail was chosen.
        Screens.assertUpFinishes(graniteBluffs);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(graniteBluffs).getResultCode());
    }
}
