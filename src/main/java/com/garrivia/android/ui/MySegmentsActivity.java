/*
 * Shows one of three saved segment lists, chosen by listType from the launching intent, in a
 * RecyclerView, or an empty-state view when that list is empty. Tapping rows toggles membership in
 * selectedItems and drives a contextual action mode whose title is the selection count.
 * deleteItems removes rows from items and from the repository, schedules an empty-state check on
 * the recycler view and offers an undo snackbar; onPause and onResume keep that pending check
 * alive across a pause. The selection survives recreation through onSaveInstanceState and
 * onCreate.
 */
package com.garrivia.android.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garrivia.android.R;
import com.garrivia.android.app.Application;
import com.garrivia.android.ui.model.Result;
import com.garrivia.android.ui.widget.EmptyState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MySegmentsActivity extends BaseActivity {



    /**
     * Rows backing the adapter; adapter positions index straight into this list, so each removal
     * here is paired with a notify call.
     */
    List<Result> items;

    /**
     * Selected rows, matched by Result equality; its size is the count shown as the action mode
     * title.
     */
    Set<Result> selectedItems = new HashSet<>();


    /**
     * Last scheduled empty-state check, kept so onPause can cancel it and onResume can rerun it.
     */
    Runnable pendingDismiss;

    RecyclerView.Adapter<CheckableItemViewHolder> adapter;

    RecyclerView.ItemAnimator itemAnimator;

    /**
     * Undo offer for the latest deletion; dismissed before a new deletion and before any menu
     * action.
     */
    Snackbar undoSnackbar;

    EmptyState emptyState;

    ActionMode actionMode;

    /**
     * 0, 1 or 2, matching the favorites, ridden and wishlist titles and empty states chosen below;
     * any other value throws.
     */
    int listType;

    @InjectView(R.id.container) RelativeLayout mContainer;
    @InjectView(R.id.recycler_view) RecyclerView mRecyclerView;


    /**
     * Maps listType to a title string resource; onCreate passes the intent extra here, so a
     * missing extra (-1) ends in this exception.
     */
    private int titleFor(int type) {
        switch (type) {
            case 0:
                return R.string.segment_list_favorites;
            case 1:
                return R.string.segment_list_ridden;
            case 2:
                return R.string.drawer_item_wishlist;
        }
        throw new RuntimeException("Unknown segment list type: " + type);
    }

    /**
     * listType must be 0, 1 or 2, or onCreate throws when the activity starts.
     */
    public static Intent createIntent(Context context, int listType) {
        Intent intent = new Intent(context, MySegmentsActivity.class);
        intent.putExtra(MySegmentsExtras.segmentListTypeKey, listType);
        return intent;
    }

    void toggleSelection(CheckableItemViewHolder holder) {
        // The adapter position indexes items directly; membership and the row's check mark are
        // flipped together so the two stay in step.
        int position = holder.getAdapterPosition();
        Result item = items.get(position);

        boolean isChecked = !selectedItems.contains(item);

        if (isChecked) {
            selectedItems.add(item);
        } else {
            selectedItems.remove(item);
        }

        holder.setCheckedAnimated(isChecked, true);

        // The action mode starts on the first toggle; when the count falls back to 0 it is
        // finished, otherwise its title shows the count, e.g. "3".
        ensureActionMode();
        int count = selectedItems.size();
        if (count == 0) {
            actionMode.finish();
        } else {
            actionMode.setTitle("" + count);
        }
    }

    private void showUndoSnackbar(final List<Integer> positions, final List<Result> items) {
        // The message is formatted with the number of removed items; the undo listener gets the
        // removed items and their positions in matching order.
        undoSnackbar = Snackbar.make(mContainer, getString(R.string.snackbar_items_deleted, items.size()), Snackbar.LENGTH_LONG)
                .setAction(R.string.snackbar_undo, new UndoDeleteClickListener(this, items, positions));
        undoSnackbar.show();
    }

    void deleteItems(Set<Result> itemsToDelete) {
        // Only one undo offer exists at a time: a newer deletion replaces the older snackbar.
        if (undoSnackbar != null) {
            undoSnackbar.dismiss();
            undoSnackbar = null;
        }

        List<Integer> sortedPositions = indicesOf(itemsToDelete);
        Collections.sort(sortedPositions);

        List<Result> removedItems = new ArrayList<>();
        // Removal runs from the highest position down, so each remove leaves the smaller positions
        // still valid. For positions [1, 3], position 3 goes first, then 1, so removedItems
        // becomes [item3, item1].
        for (int i = sortedPositions.size() - 1; i >= 0; i--) {
            int pos = sortedPositions.get(i);
            adapter.notifyItemRemoved(pos);
            removedItems.add(items.remove(pos));
        }

        // The empty-state check runs halfway through the animator's duration, and onResume runs it
        // again if a pause cancelled it.
        pendingDismiss = new EmptyStateRunnable(this);
        // With a remove duration of 120 ms the check fires after 60 ms.
        mRecyclerView.postDelayed(pendingDismiss, itemAnimator.getRemoveDuration() / 2);

        // Rebuilds the options menu, so select-all disappears once items is empty.
        invalidateOptionsMenu();

        ((Application) getApplication()).getTrailRepository().removeSegments(listType, itemsToDelete);

        // Reversing puts removedItems back in ascending order, e.g. [item1, item3], matching
        // sortedPositions [1, 3] for the undo.
        Collections.reverse(removedItems);
        showUndoSnackbar(sortedPositions, removedItems);
    }

    /**
     * Collects the positions of items found in searchItems, in ascending list order. The loop
     * stops once it has as many positions as searchItems holds, so the whole list is scanned only
     * when some are absent or sit near the end.
     */
    private List<Integer> indicesOf(Set<Result> searchItems) {
        List<Integer> positions = new ArrayList<>();
        for (int i = 0, count = items.size(); i < count; i++) {
            Result item = items.get(i);
            if (searchItems.contains(item)) {
                positions.add(i);
                if (positions.size() == searchItems.size()) {
                    break; // Found every search item
                }
            }
        }
        return positions;
    }

    void setAllChecked(boolean checked) {
        if (checked || !selectedItems.isEmpty()) { // Don't waste time if unchecking with no selection
            // Only rows currently attached to the recycler view are updated; selectedItems is left
            // to the caller, as selectAll shows.
            for (int i = 0, count = mRecyclerView.getChildCount(); i < count; i++) {
                View child = mRecyclerView.getChildAt(i);
                CheckableItemViewHolder vh = (CheckableItemViewHolder) mRecyclerView.getChildViewHolder(child);
                if (checked != vh.isChecked()) { // Only ones whose checked states aren't right
                    vh.setCheckedAnimated(checked, true);
                }
            }
        }
    }

    /**
     * Reuses a running action mode, so repeated calls start at most one.
     */
    private void ensureActionMode() {
        if (this.actionMode == null) {
            this.actionMode = startActionMode(new SegmentsActionModeCallback(this));
        }
    }


    /**
     * Built once for the current listType and cached; later calls return the same view.
     */
    final EmptyState getEmptyState() {
        if (this.emptyState == null) {
            int icon, title, message;
            switch (this.listType) {
                case 0:
                    icon = R.drawable.ic_favorite_white_48dp;
                    title = R.string.favorites_empty_title;
                    message = R.string.favorites_empty_msg;
                    break;
                case 1:
                    icon = R.drawable.ic_beenhere_white_48dp;
                    title = R.string.ridden_empty_title;
                    message = R.string.ridden_empty_msg;
                    break;
                case 2:
                    icon = R.drawable.ic_bookmark_white_48dp;
                    title = R.string.wishlist_empty_title;
                    message = R.string.wishlist_empty_msg;
                    break;
                default:
                    throw new RuntimeException("Unknown segment list type: " + this.listType);
            }
            this.emptyState = new EmptyState(this, icon, title, message);
        }
        return this.emptyState;
    }

    /**
     * Checks the visible rows, then adds every row to selectedItems; actionMode must already be
     * running, as onOptionsItemSelected ensures before calling this.
     */
    final void selectAll() {
        setAllChecked(true);
        selectedItems.addAll(items);
        actionMode.setTitle("" + selectedItems.size());
    }


    @Override protected String getScreenName() {
        switch (this.listType) {
            case 0:
                return getString(R.string.screen_name_favorites);
            case 1:
                return getString(R.string.screen_name_ridden);
            case 2:
                return getString(R.string.screen_name_wishlist);
        }
        throw new RuntimeException("Unknown segment list type: " + this.listType);
    }


    @Override protected void onCreate(Bundle savedInstanceState) {
        // listType is read before super.onCreate, so it is already set for anything the base call
        // reaches; a missing extra gives -1.
        this.listType = getIntent().getIntExtra(MySegmentsExtras.segmentListTypeKey, -1);

        super.onCreate(savedInstanceState);

        setTitle(titleFor(this.listType));

        this.items = ((Application) getApplication()).getTrailRepository().getSegmentListResults(this.listType);
        // With no items the layout is the empty state, so the injected views, the animator and the
        // adapter stay unset.
        if (this.items.isEmpty()) {
            setContentView(getEmptyState());
        } else {
            setContentView(R.layout.generic_list);
            ButterKnife.inject(this);

            mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext()));
            mRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, 0, 0, 0));

            this.itemAnimator = new MySegmentsItemAnimator(this);
            mRecyclerView.setItemAnimator(this.itemAnimator);

            if (savedInstanceState != null) {
                // Restores the selection saved by onSaveInstanceState; a non-empty one reopens the
                // action mode titled with its count.
                this.selectedItems.addAll(savedInstanceState.getParcelableArrayList(MySegmentsExtras.selectedItemsKey));
                if (!this.selectedItems.isEmpty()) {
                    ensureActionMode();
                    this.actionMode.setTitle("" + this.selectedItems.size());
                }
            }

            this.adapter = new ResultsAdapter(this, this, items);
            mRecyclerView.setAdapter(this.adapter);
        }
    }


    @Override public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false when items is empty shows no options menu, so select-all is offered only
        // while rows exist.
        boolean hasItems = !this.items.isEmpty();
        if (hasItems) {
            getMenuInflater().inflate(R.menu.select_all, menu);
            return true;
        }
        return false;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu action ends the undo offer.
        if (this.undoSnackbar != null) {
            this.undoSnackbar.dismiss();
            this.undoSnackbar = null;
        }

        switch (item.getItemId()) {
            // Filter and sort are consumed with no effect.
            case R.id.action_filter:
            case R.id.action_sort:
                return true;
            case R.id.action_select_all:
                ensureActionMode();
                selectAll();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Cancels the delayed empty-state check while paused. onResume runs it straight away instead.
     */
    @Override protected void onPause() {
        super.onPause();
        if (this.pendingDismiss != null) {
            this.mRecyclerView.removeCallbacks(this.pendingDismiss);
        }
    }


    /**
     * Runs the pending empty-state check at once, making up for a delayed run that onPause
     * cancelled.
     */
    @Override protected void onResume() {
        super.onResume();
        if (this.pendingDismiss != null) {
            this.pendingDismiss.run();
        }
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the selection as a parcelable list, which onCreate adds back into selectedItems.
        outState.putParcelableArrayList(MySegmentsExtras.selectedItemsKey, new ArrayList<Result>(selectedItems));
    }


}
