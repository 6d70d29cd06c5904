/*
 * Robolectric tests for the saved-segment list screen. Each test loads the bundled data and may
 * insert three favourites through the trail DAO. It then starts the screen for a list type and
 * drives taps, long presses and menu actions. Assertions cover rows, check marks, the contextual
 * action mode's title, DAO contents and the empty state. Helpers read the screen back as plain
 * lists of titles, checked flags and drawable resource ids, so assertions compare simple values.
 * Tests call idle after any action that animates or posts work, so its effects show before the
 * next assertion.
 */
package com.garrivia.android.ui;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrivia.android.BundledData;
import com.garrivia.android.R;
import com.garrivia.android.app.Application;
import com.garrivia.android.database.TrailDao;
import com.garrivia.android.ui.model.Result;
import com.garrivia.android.ui.widget.EmptyState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MySegmentsActivityTest {
    /**
     * Set in importData from the application's trail repository; tests insert favourites and read
     * list contents back through it.
     */
    private TrailDao dao;

    @Before
    public void importData() {
        // Reloads the bundled trail data before every test, so segment ids such as 1, 101 and 103
        // resolve to the titles and area the rows show.
        BundledData.load(null);
        dao = ((Application) RuntimeEnvironment.getApplication()).getTrailRepository();
    }

    /** Favourites: route 1 Alder Ridge Loop, trails 101 Alder Ridge Traverse and 103 Black Slab. */
    private void fillFavorites() {
        // List 0 is the one start(0) titles Favorites. The last argument matches the SEGMENT_TYPE
        // extra the screen returns (1 for trail 103), here 0 for the route and 1 for the trails.
        // Because a HashSet is passed, insertion order carries no meaning; the screen's own order
        // is what the tests assert.
        dao.insertSegments(0, new HashSet<>(asList(new Result(103, null, -1, null, 1),
                new Result(101, null, -1, null, 1), new Result(1, null, -1, null, 0))));
    }

    /**
     * setup drives the activity through create, start and resume; the extra idle lets the list's
     * posted work finish so rows are laid out before callers look them up.
     */
    private static ActivityController<MySegmentsActivity> start(int listType) {
        ActivityController<MySegmentsActivity> controller = Robolectric.buildActivity(MySegmentsActivity.class,
                MySegmentsActivity.createIntent(RuntimeEnvironment.getApplication(), listType)).setup();
        idle();
        return controller;
    }

    /** Runs animations and delayed posts, but well inside the undo snackbar's long duration. */
    private static void idle() {
        // Looks for the snackbar's Undo after deleting, so the snackbar must still be showing when
        // this returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static CheckableItemViewHolder row(MySegmentsActivity activity, int position) {
        // Gives null for a position with no laid-out view holder, so callers pass only positions
        // of rows on screen.
        return (CheckableItemViewHolder) activity.mRecyclerView.findViewHolderForAdapterPosition(position);
    }

    /** The titles of the rows on screen, top to bottom. */
    private static List<String> rows(MySegmentsActivity activity) {
        List<String> titles = new ArrayList<>();
        // Walks the attached children in layout order, so only rows currently laid out are
        // counted; after a deletion, removed rows no longer appear here once idle has run.
        for (int i = 0; i < activity.mRecyclerView.getChildCount(); i++) {
            View child = activity.mRecyclerView.getChildAt(i);
            titles.add(((TextView) child.findViewById(android.R.id.text1)).getText().toString());
        }
        return titles;
    }

    private static List<String> titles(List<Result> results) {
        List<String> titles = new ArrayList<>();
        for (Result result : results) {
            titles.add(result.getTitle());
        }
        return titles;
    }

    private static List<Boolean> checks(MySegmentsActivity activity) {
        List<Boolean> checks = new ArrayList<>();
        // Counts by the activity's items, not by children, so every item must have a laid-out row
        // or row returns null and this throws.
        for (int i = 0; i < activity.items.size(); i++) {
            checks.add(row(activity, i).isChecked());
        }
        return checks;
    }

    /** The options menu as the action bar holds it. */
    private static Menu optionsMenu(Activity activity) {
        // Reads the menu from the Toolbar with id action_bar, so size checks count the items the
        // bar really holds.
        return ((Toolbar) activity.findViewById(R.id.action_bar)).getMenu();
    }

    private static int iconOf(ImageView view) {
        // Robolectric's drawable shadow records the resource id a drawable was created from,
        // letting icons be compared with R.drawable constants.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static View findByText(View view, String text) {
        // Depth-first search returning the first TextView whose text equals the string, or null;
        // used to find the snackbar's message and Undo button anywhere under the decor view.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findByText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void showsTheListOrItsEmptyState() {
        // Per list type 0, 1 and 2: the empty state's icon, title and message resources, in the
        // same order as listTitles.
        int[][] empty = {{R.drawable.ic_favorite_white_48dp, R.string.favorites_empty_title, R.string.favorites_empty_msg},
                {R.drawable.ic_beenhere_white_48dp, R.string.ridden_empty_title, R.string.ridden_empty_msg},
                {R.drawable.ic_bookmark_white_48dp, R.string.wishlist_empty_title, R.string.wishlist_empty_msg}};
        String[] listTitles = {"Favorites", "Ridden", "Wishlist"};
        for (int type = 0; type < 3; type++) {
            MySegmentsActivity activity = start(type).get();
            assertEquals(listTitles[type], activity.getTitle().toString());
            // With no items the empty state is the content frame's first child, and the options
            // menu has no items, so select all isn't offered.
            EmptyState state = (EmptyState) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
            assertEquals(empty[type][0], iconOf((ImageView) state.findViewById(R.id.icon)));
            assertEquals(activity.getString(empty[type][1]), ((TextView) state.findViewById(R.id.title)).getText().toString());
            assertEquals(View.VISIBLE, state.findViewById(R.id.title).getVisibility());
            assertEquals(activity.getString(empty[type][2]), ((TextView) state.findViewById(R.id.message)).getText().toString());
            assertEquals(0, optionsMenu(activity).size());
        }

        fillFavorites();
        MySegmentsActivity activity = start(0).get();
        assertEquals("Favorites", activity.getTitle().toString());
        // Route first, then the trails, although they were inserted from a HashSet.
        assertEquals(asList("Alder Ridge Loop", "Alder Ridge Traverse", "Black Slab"), rows(activity));
        // Difficulty icons in row order: route 1, trail 101, trail 103.
        int[] icons = {R.drawable.ic_difficulty_more_difficult, R.drawable.ic_difficulty_easier,
                R.drawable.ic_difficulty_extremely_difficult};
        for (int i = 0; i < 3; i++) {
            CheckableItemViewHolder row = row(activity, i);
            assertEquals("Alder Ridge, Squamish", row.subtitleView.getText().toString());
            assertEquals(icons[i], iconOf(row.iconView));
            // Only row 0, the route, shows the trailing map icon; trail rows hide it with GONE.
            assertEquals(i == 0 ? View.VISIBLE : View.GONE, row.trailingIconView.getVisibility());
        }
        assertEquals(R.drawable.ic_map_grey600_24dp, iconOf(row(activity, 0).trailingIconView));
        assertNotNull(optionsMenu(activity).findItem(R.id.action_select_all));
    }

    @Test
    public void iconTapOrLongPressChecksItemsAndCountsThem() {
        fillFavorites();
        MySegmentsActivity activity = start(0).get();
        // Kept from before any selection, so the same view is checked when the action mode starts
        // and after it ends.
        View contextBar = activity.findViewById(R.id.action_context_bar);
        // Tapping the icon checks the row and starts the action mode, titled with the checked
        // count, here 1.
        row(activity, 0).iconView.performClick();
        idle();
        assertEquals(View.VISIBLE, contextBar.getVisibility());
        assertEquals("1", activity.actionMode.getTitle().toString());
        // A long press on the content checks too: count 2, rows 0 and 2 checked.
        row(activity, 2).contentView.performLongClick();
        assertEquals("2", activity.actionMode.getTitle().toString());
        assertEquals(asList(true, false, true), checks(activity));
        // Tapping a checked icon unchecks it; unchecking the last one, row 2, ends the action
        // mode, sets actionMode to null and hides the bar.
        row(activity, 0).iconView.performClick();
        assertEquals("1", activity.actionMode.getTitle().toString());
        row(activity, 2).iconView.performClick();
        idle();
        assertNull(activity.actionMode);
        assertEquals(View.GONE, contextBar.getVisibility());
        assertEquals(asList(false, false, false), checks(activity));
    }

    @Test
    public void selectAllFromTheMenuOrTheActionModeChecksEveryItem() {
        fillFavorites();
        MySegmentsActivity activity = start(0).get();
        // Select all from the options menu starts the action mode with all 3 rows checked.
        optionsMenu(activity).performIdentifierAction(R.id.action_select_all, 0);
        assertEquals("3", activity.actionMode.getTitle().toString());
        assertEquals(asList(true, true, true), checks(activity));
        // Clearing the selection ends the action mode and unchecks every row.
        activity.actionMode.getMenu().performIdentifierAction(R.id.action_clear_selection, 0);
        idle();
        assertNull(activity.actionMode);
        assertEquals(asList(false, false, false), checks(activity));
        // With row 1 checked, select all from the action mode's own menu checks the other two, so
        // the title becomes 3.
        row(activity, 1).iconView.performClick();
        activity.actionMode.getMenu().performIdentifierAction(R.id.action_select_all, 0);
        assertEquals("3", activity.actionMode.getTitle().toString());
        assertEquals(asList(true, true, true), checks(activity));
    }

    @Test
    public void deleteOffersUndoWhichPutsTheItemsBack() {
        fillFavorites();
        MySegmentsActivity activity = start(0).get();
        List<String> all = asList("Alder Ridge Loop", "Alder Ridge Traverse", "Black Slab");
        row(activity, 0).iconView.performClick();
        row(activity, 2).iconView.performClick();
        // Deletes rows 0 and 2, the route and Black Slab, from the screen and from list 0 in the
        // DAO, and shows a snackbar counting 2 items.
        activity.actionMode.getMenu().performIdentifierAction(R.id.action_delete, 0);
        idle();
        assertNull(activity.actionMode);
        assertEquals(asList("Alder Ridge Traverse"), rows(activity));
        assertEquals(asList("Alder Ridge Traverse"), titles(dao.getSegmentListResults(0)));
        View decor = activity.getWindow().getDecorView();
        assertNotNull(findByText(decor, "2 items deleted"));
        // Undo restores both in the DAO and on screen at their former positions, and every row
        // comes back unchecked.
        findByText(decor, "Undo").performClick();
        idle();
        assertEquals(all, rows(activity));
        assertEquals(all, titles(dao.getSegmentListResults(0)));
        assertEquals(asList(false, false, false), checks(activity));

        // Deleting every item leaves no rows, the empty state as the container's last child and an
        // empty options menu.
        optionsMenu(activity).performIdentifierAction(R.id.action_select_all, 0);
        activity.actionMode.getMenu().performIdentifierAction(R.id.action_delete, 0);
        idle();
        assertTrue(dao.getSegmentListResults(0).isEmpty());
        assertEquals(0, activity.mRecyclerView.getChildCount());
        View state = activity.mContainer.getChildAt(activity.mContainer.getChildCount() - 1);
        assertTrue(state instanceof EmptyState);
        assertEquals(activity.getString(R.string.favorites_empty_title), ((TextView) state.findViewById(R.id.title)).getText().toString());
        assertEquals(0, optionsMenu(activity).size());
    }

    @Test
    public void itemTapReturnsTheSegmentWhichTheMapSelects() {
        fillFavorites();
        // onFavoritesSelected makes the map start the list for result with request code 0; the map
        // is then paused and stopped as it would be beneath the list.
        ActivityController<MapActivity> mapController = Robolectric.buildActivity(MapActivity.class).setup();
        idle();
        MapActivity map = mapController.get();
        map.onFavoritesSelected();
        ShadowActivity.IntentForResult started = shadowOf(map).getNextStartedActivityForResult();
        assertEquals(0, started.requestCode);
        mapController.pause().stop();
        MySegmentsActivity list = Robolectric.buildActivity(MySegmentsActivity.class, started.intent).setup().get();
        idle();
        // A deletion first: rows moved up still return their own segment.
        row(list, 0).contentView.performLongClick();
        // Deleting row 0, the route, shifts trail 101 to row 0 and trail 103 to row 1.
        list.actionMode.getMenu().performIdentifierAction(R.id.action_delete, 0);
        idle();
        // Tapping row 1 finishes with RESULT_OK and extras for trail 103 with segment type 1, so
        // the tapped position maps to the item now shown there.
        row(list, 1).contentView.performClick();
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        Intent result = shadowOf(list).getResultIntent();
        assertEquals(1, result.getIntExtra("SEGMENT_TYPE", -1));
        assertEquals(103, result.getIntExtra("SEGMENT_ID", -1));
        // Delivering the result and restarting the map leaves segment 103 selected on it.
        shadowOf(map).receiveResult(started.intent, Activity.RESULT_OK, result);
        mapController.restart().resume();
        idle();
        assertEquals(103, map.selectedSegment.getSegment().getId());
    }

    @Test
    public void checkedItemsAndTheActionModeSurviveRecreation() {
        fillFavorites();
        ActivityController<MySegmentsActivity> controller = start(0);
        row(controller.get(), 0).iconView.performClick();
        row(controller.get(), 1).contentView.performLongClick();
        // recreate destroys and rebuilds the activity, so both checks and the action mode must
        // come back from saved state; controller.get() then returns the new instance.
        controller.recreate();
        idle();
        MySegmentsActivity activity = controller.get();
        assertEquals("2", activity.actionMode.getTitle().toString());
        assertEquals(asList(true, true, false), checks(activity));
    }
}
