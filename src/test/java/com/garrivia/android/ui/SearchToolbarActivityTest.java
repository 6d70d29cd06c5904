/*
 * Checks the map's toolbar search item. Performing it expands the search bar, turns the toolbar to
 * background_search and focuses the query field. Back then collapses the bar, clears the typed
 * text and restores the primary colour, all without finishing the map.
 */
package com.garrivia.android.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MenuItem;

import com.garrivia.android.BundledData;
import com.garrivia.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchToolbarActivityTest {
    @Test
    public void searchItemExpandsTheSearchBarAndBackCollapsesIt() {
        BundledData.load(null);
        MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
        MenuItem item = map.mToolbar.getMenu().findItem(R.id.action_search);
        // A tap on the toolbar item: onOptionsItemSelected sets the search bar, then the item expands.
        assertTrue(map.mToolbar.getMenu().performIdentifierAction(R.id.action_search, 0));
        // Idling runs the posted expand and focus work before the state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(item.isActionViewExpanded());
        assertSame(map.getSearchBarView(), item.getActionView());
        assertEquals(map.getResources().getColor(R.color.background_search), ((ColorDrawable) map.mToolbar.getBackground()).getColor());
        assertTrue(map.searchView.findViewById(R.id.search_src_text).hasFocus());

        // Passing false only types the query and does not submit it, so the test can check that
        // Back clears the text.
        map.searchView.setQuery("ridge", false);
        map.onBackPressed();
        assertFalse(item.isActionViewExpanded());
        // The Back press is used up by collapsing the search bar, so the map stays open.
        assertFalse(map.isFinishing());
        assertEquals(map.getResources().getColor(R.color.primary), ((ColorDrawable) map.mToolbar.getBackground()).getColor());
        assertEquals("", map.searchView.getQuery().toString());
    }
}
