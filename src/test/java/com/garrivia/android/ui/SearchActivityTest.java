/*
 * Tests the search flow: a query submitted from the map's search bar, the results list with its
 * count header and icons, the empty state, a new query replacing the results, and a suggestion
 * picked from the search view. A submitted query yields an ACTION_SEARCH intent aimed at the same
 * singleTop activity, and submit hands it back through newIntent. Each search also saves a recent
 * query on a background thread. awaitSave waits for that save before the test goes on, so one
 * test's writes do not overlap the next step's assertions.
 */
package com.garrivia.android.ui;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.os.Looper;
import android.provider.SearchRecentSuggestions;
import android.support.v4.widget.CursorAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrivia.android.BundledData;
import com.garrivia.android.R;
import com.garrivia.android.model.MapTrail;
import com.garrivia.android.ui.widget.EmptyState;
import com.garrivia.android.util.DifficultyResources;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @Before
    public void setUp() {
        // Loading runs before each test, so every test starts with the same bundled segments.
        BundledData.load(null);
    }

    /** Waits for the recent-query save that a search runs on a thread of its own. */
    private static void awaitSave() throws InterruptedException {
        // The framework's private static semaphore is read by reflection. Taking one permit waits
        // for one finished save, and the 10-second bound makes a save that never happens fail the
        // test instead of hanging it.
        Semaphore writes = ReflectionHelpers.getStaticField(SearchRecentSuggestions.class, "sWritesInProgress");
        assertTrue("no recent query saved", writes.tryAcquire(10, TimeUnit.SECONDS));
    }

    /** Submits the query in the search view; the intent it starts goes back to the (singleTop) activity. */
    private static void submit(ActivityController<? extends SearchToolbarActivity> controller, String query)
            throws Exception {
        SearchToolbarActivity activity = controller.get();
        // Passing true submits the query, which starts an activity that Robolectric records rather
        // than launches.
        activity.searchView.setQuery(query, true);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEARCH, intent.getAction());
        assertEquals(activity.getComponentName(), intent.getComponent());
        // The launch mode is read from the manifest because delivering the intent through
        // newIntent only matches a device when the activity is singleTop.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP,
                activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).launchMode);
        // newIntent reaches the live activity's onNewIntent. Idling the main looper then runs the
        // work it posts, such as rebuilding the results.
        controller.newIntent(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ActivityController<SearchActivity> searchFor(String query) throws Exception {
        // This builds the same intent that a system search would deliver. The activity saves the
        // query when it starts, which is why searchFor waits for that save.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .setAction(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, query);
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class, intent).setup();
        awaitSave();
        return controller;
    }

    /** The shown list as text: the header's count, then each row's title. */
    private static List<String> rows(SearchActivity search) {
        // Idling first lets pending list updates finish before the rows are counted.
        shadowOf(Looper.getMainLooper()).idle();
        // The container holds exactly one child: either the results list or, as the no-match test
        // shows, an EmptyState.
        assertEquals(1, search.mContainer.getChildCount());
        RecyclerView list = (RecyclerView) search.mContainer.getChildAt(0);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Row 0 is the header and is read from R.id.count, while every other row is read from
            // text1. For "slab" the result is ["2", "Black Slab", "Slab Happy"].
            TextView text = list.getChildAt(i).findViewById(i == 0 ? R.id.count : android.R.id.text1);
            rows.add(text.getText().toString());
        }
        return rows;
    }

    /** The drawable resource an image view shows, 0 when it is not visible. */
    private static int icon(View parent, int id) {
        ImageView icon = parent.findViewById(id);
        // Returning 0 for a hidden image lets a test assert that a row shows no second icon.
        return icon.getVisibility() == View.VISIBLE ? shadowOf(icon.getDrawable()).getCreatedFromResId() : 0;
    }

    private static List<String> texts(Cursor cursor) {
        List<String> texts = new ArrayList<>();
        // A fresh cursor sits before the first row, so moveToNext visits every row in order.
        while (cursor.moveToNext()) {
            texts.add(cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1)));
        }
        return texts;
    }

    @Test
    public void queryFromTheMapListsMatchesAndTheTappedRouteIsSelectedOnTheMap() throws Exception {
        ActivityController<MapActivity> mapController = Robolectric.buildActivity(MapActivity.class).setup();
        MapActivity map = mapController.get();
        // The search item is expanded before submitting so the map's search view is ready to take
        // the query.
        map.mToolbar.getMenu().performIdentifierAction(R.id.action_search, 0);
        submit(mapController, "ridge");
        IntentForResult started = shadowOf(map).getNextStartedActivityForResult();
        assertEquals(0, started.requestCode);
        mapController.pause().stop();

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, started.intent).setup().get();
        awaitSave();
        assertEquals(asList("4", "Alder Ridge Loop", "Alder Ridge Traverse", "Ridge & Roots", "Ridgeback"), rows(search));
        assertEquals("ridge", search.searchView.getQuery().toString());
        RecyclerView list = (RecyclerView) search.mContainer.getChildAt(0);
        // Row 1 is the first result, a route, and row 3 is the trail Ridge & Roots. Row 4 is
        // Ridgeback, and its text2 holds the location.
        View route = list.getChildAt(1), trail = list.getChildAt(3);
        assertEquals("Granite Bluffs, Britannia Beach",
                ((TextView) list.getChildAt(4).findViewById(android.R.id.text2)).getText().toString());
        assertEquals(DifficultyResources.getDifficultyIcon(4), icon(route, android.R.id.icon1));
        // Only the route row shows the map icon in icon2. The trail row's icon2 is hidden, so icon
        // returns 0 for it.
        assertEquals(R.drawable.ic_map_grey600_24dp, icon(route, android.R.id.icon2));
        assertEquals(DifficultyResources.getDifficultyIcon(4), icon(trail, android.R.id.icon1));
        assertEquals(0, icon(trail, android.R.id.icon2));

        route.performClick();
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        Intent result = shadowOf(search).getResultIntent();
        assertEquals(0, result.getIntExtra("SEGMENT_TYPE", -1));
        // Tapping the route row returns type 0 with id 1, which the map later shows as Alder Ridge
        // Loop.
        assertEquals(1, result.getIntExtra("SEGMENT_ID", -1));

        // Back on the map: restart, the result, then resume, as the device orders them.
        mapController.restart();
        shadowOf(map).receiveResult(started.intent, Activity.RESULT_OK, result);
        mapController.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, map.selectedSegment.getSegment().getId());
        // Type 0 must give a route segment rather than a MapTrail.
        assertFalse(map.selectedSegment.getSegment() instanceof MapTrail);
        assertEquals("Alder Ridge Loop", ((TextView) map.segmentInfo.findViewById(R.id.segment_info_title)).getText().toString());
        // Handling the result also collapses the map's search item.
        assertFalse(map.mToolbar.getMenu().findItem(R.id.action_search).isActionViewExpanded());
    }

    @Test
    public void noMatchShowsTheEmptyStateAndEachSearchReplacesTheLast() throws Exception {
        ActivityController<SearchActivity> controller = searchFor("slab");
        SearchActivity search = controller.get();
        assertEquals(asList("2", "Black Slab", "Slab Happy"), rows(search));

        // "zzz" matches nothing, so the list is replaced by the empty state. That search still
        // saves a recent query, hence the wait that follows.
        submit(controller, "zzz");
        awaitSave();
        assertEquals(1, search.mContainer.getChildCount());
        EmptyState empty = (EmptyState) search.mContainer.getChildAt(0);
        assertEquals(R.drawable.ic_search_white_48dp, icon(empty, R.id.icon));
        assertEquals(search.getString(R.string.no_results), ((TextView) empty.findViewById(R.id.message)).getText().toString());

        // A later match swaps the empty state back for a list, so there is still exactly one
        // child.
        submit(controller, "lane");
        awaitSave();
        assertEquals(asList("1", "Lichen Lane"), rows(search));
    }

    @Test
    public void suggestionsComeFromTheSearchableProviderAndAChosenOneIsReturned() throws Exception {
        ActivityController<SearchActivity> controller = searchFor("ridge");
        SearchActivity search = controller.get();
        // The suggest authority comes from the activity's searchable metadata, which links the
        // search view to the recent-query provider.
        assertEquals("com.garrivia.android.content.RecentSearchQueryProvider", search.getSystemService(SearchManager.class)
                .getSearchableInfo(search.getComponentName()).getSuggestAuthority());
        // The window manager shows the window (Robolectric's window session leaves it app-invisible,
        // and the suggestions adapter queries only for a visible window).
        search.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        shadowOf(Looper.getMainLooper()).idle();
        // What the text view's filter runs for typed text: the adapter's query, then changeCursor.
        CursorAdapter adapter = search.searchView.getSuggestionsAdapter();
        // Empty text returns only the saved queries, here the "ridge" saved by searchFor. Typed
        // text returns the saved query first, then the matching segment names.
        assertEquals(asList("ridge"), texts(adapter.runQueryOnBackgroundThread("")));
        Cursor cursor = adapter.runQueryOnBackgroundThread("ridge");
        assertEquals(asList("ridge", "Alder Ridge Loop", "Alder Ridge Traverse", "Ridge & Roots", "Ridgeback"), texts(cursor));
        adapter.changeCursor(cursor);

        AutoCompleteTextView text = search.searchView.findViewById(R.id.search_src_text);
        // Position 3 of that cursor is Ridge & Roots (0 ridge, 1 Alder Ridge Loop, 2 Alder Ridge
        // Traverse, 3 Ridge & Roots). It comes back as type 1 with id 102.
        text.getOnItemClickListener().onItemClick(null, null, 3, 3);
        Intent chosen = shadowOf(search).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chosen.getAction());
        assertEquals(search.getComponentName(), chosen.getComponent());
        // The ACTION_VIEW intent is aimed at this same activity. Delivering it makes the screen
        // finish with the chosen segment as its result.
        controller.newIntent(chosen);
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        assertEquals(1, shadowOf(search).getResultIntent().getIntExtra("SEGMENT_TYPE", -1));
        assertEquals(102, shadowOf(search).getResultIntent().getIntExtra("SEGMENT_ID", -1));
    }
}
