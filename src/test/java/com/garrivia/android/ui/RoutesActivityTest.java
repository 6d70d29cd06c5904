/*
 * Drives the map's routes entry under Robolectric from start to finish. The map starts the routes
 * screen for a result with request code 0. The routes list is read through Screens.rows, and a
 * tapped row ends that screen with segment type 0 and id 2. That result is then fed back to the
 * map, which must show the route as its selected segment.
 */
package com.garrivia.android.ui;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.garrivia.android.BundledData;
import com.garrivia.android.R;
import com.garrivia.android.model.Route;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class RoutesActivityTest {
    @Test
    public void drawerRoutesListsEveryRouteAndTheTappedOneIsSelectedOnTheMap() {
        // Every test must load the bundled data first, because both the map and the routes list
        // read it.
        BundledData.load(null);
        ActivityController<MapActivity> mapScreen = Robolectric.buildActivity(MapActivity.class).setup();
        MapActivity map = mapScreen.get();

        map.onRoutesSelected();
        // Robolectric records the intent instead of launching it, so the test builds the routes
        // screen from it by hand.
        ShadowActivity.IntentForResult started = shadowOf(map).getNextStartedActivityForResult();
        assertEquals(0, started.requestCode);
        // The map is paused and stopped before the routes screen opens, as it would be when
        // covered on a device.
        mapScreen.pause().stop();
        RoutesActivity routes = Robolectric.buildActivity(RoutesActivity.class, started.intent).setup().get();
        RecyclerView list = routes.findViewById(R.id.recycler_view);
        assertEquals(asList("ic_difficulty_more_difficult Alder Ridge, Squamish|Alder Ridge Loop",
                "ic_difficulty_easier Brackendale|Valley Connector"), Screens.rows(list));

        // Child 1 is the second row, Valley Connector, so the expected result is type 0 with id 2.
        list.getChildAt(1).performClick();
        Screens.assertReturned(routes, 0, 2);

        // The order is restart, then the result, then resume, which matches what a device does
        // when the map returns to the front.
        mapScreen.restart();
        shadowOf(map).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(routes).getResultIntent());
        mapScreen.resume();
        assertTrue(map.selectedSegment.getSegment() instanceof Route);
        assertEquals(2, map.selectedSegment.getSegment().getId());
    }
}
