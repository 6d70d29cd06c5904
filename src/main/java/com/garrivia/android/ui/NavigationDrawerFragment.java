/*
 * Builds the navigation drawer: onCreateView inflates the list, attaches its click listener and
 * adapter, fills drawerItems with ten rows in a fixed order and sizes listHeight from the screen.
 * setUp must come after onCreateView, since it checks a map-type row in mDrawerListView and stores
 * the DrawerLayout that selectItem later closes and posts to. selectItem clears checks, closes the
 * drawer and queues a DrawerSelectionAction for the chosen id and position. DrawerItemView renders
 * one row and shows its checked state with a bold label and a swapped icon.
 */
package com.garrivia.android.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.android.gms.maps.GoogleMap;
import com.garrivia.android.R;

import java.util.ArrayList;
import java.util.List;

public class NavigationDrawerFragment extends android.support.v4.app.Fragment {

    /**
     * Host activity, cast in onAttach and cleared in onDetach.
     */
    NavigationDrawerCallbacks callbacks;

    /**
     * Rows in display order; the map-type positions 4 and 5 used in setUp and selectItem rely on
     * this order.
     */
    List<DrawerItem> drawerItems = new ArrayList<>();

    /**
     * Pixels left for the list, recomputed on view creation and on configuration change.
     */
    int listHeight;

    private android.support.v4.widget.DrawerLayout drawerLayout;

    private View fragmentContainerView;

    private int drawerMode;

    @InjectView(android.R.id.list) ListView mDrawerListView;


    private int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name; getIdentifier returns 0
        // when it is absent, leaving the height at 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    // Screen height left over below the status bar and the drawer's fixed-size parts, never negative
    private void updateListHeight() {
        // Subtracts the status bar, 145 dp, 48 dp per row and 1 dp. At 1920 px high and density 3,
        // with a 72 px status bar and ten rows: 1920 - 72 - 435 - 1440 - 3 = -30, which the max
        // below clamps to 0.
        this.listHeight = getResources().getDisplayMetrics().heightPixels -
                getStatusBarHeight() -
                dpToPx(145) -
                this.drawerItems.size() * dpToPx(48) -
                dpToPx(1);

        this.listHeight = Math.max(0, this.listHeight);
    }

    /**
     * A secondaryIconId of -1 means no secondary icon; DrawerItemView.bind hides icon2 for it.
     */
    private void addItem(int id,
                         int iconId,
                         int labelId,
                         int secondaryIconId,
                         boolean hasDivider) {
        this.drawerItems.add(new DrawerItem(this, id, iconId, labelId, secondaryIconId, hasDivider));
    }

    void selectItem(int position, long id) {
        // Two item ids clear the check at a fixed position; any other clears the clicked one
        if (id == R.id.satellite) {
            // Clicking satellite (position 4) clears terrain at position 5, and clicking terrain
            // clears satellite at 4, leaving the clicked map type's own check alone.
            mDrawerListView.setItemChecked(5, false);
        } else if (id == R.id.terrain) {
            mDrawerListView.setItemChecked(4, false);
        } else {
            mDrawerListView.setItemChecked(position, false);
        }

        if (this.drawerLayout != null) {
            this.drawerLayout.closeDrawer(fragmentContainerView);
        }

        // Posting runs the action on the UI thread after this method returns.
        DrawerSelectionAction task = new DrawerSelectionAction(this, id, position);
        this.drawerLayout.post(task);
    }


    private int dpToPx(int dp) {
        // Converts with the display density and truncates; 48 dp at density 1.5 gives 72 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        // Binds mDrawerListView from the inflated root, which the listener and adapter setup below
        // need.
        ButterKnife.inject(this, root);

        mDrawerListView.setOnItemClickListener(new DrawerItemClickListener(this));
        mDrawerListView.setAdapter(new DrawerAdapter(this, getActivity()));

        // Call order fixes list positions: favorites 0, wishlist 1, ridden 2, routes 3, satellite
        // 4, terrain 5, settings 6, market 7, feedback 8, about 9.
        addItem(R.id.favorites,
                R.drawable.ic_favorite_grey600_24dp,
                R.string.drawer_item_favorites,
                -1,
                false);

        addItem(R.id.wishlist,
                R.drawable.ic_bookmark_grey600_24dp,
                R.string.drawer_item_wishlist,
                -1,
                false);

        addItem(R.id.ridden,
                R.drawable.ic_beenhere_grey600_24dp,
                R.string.drawer_item_ridden,
                -1,
                false);

        addItem(R.id.routes,
                R.drawable.ic_map_grey600_24dp,
                R.string.drawer_item_routes,
                -1,
                false);

        // This row and settings are the two rows with a visible divider.
        addItem(R.id.satellite,
                R.drawable.ic_satellite_grey600_24dp,
                R.string.drawer_item_satellite,
                -1,
                true);

        addItem(R.id.terrain,
                R.drawable.ic_terrain_grey600_24dp,
                R.string.drawer_item_terrain,
                -1,
                false);

        addItem(R.id.settings,
                R.drawable.ic_settings_grey600_24dp,
                R.string.drawer_item_settings,
                -1,
                true);

        // Only the market row has a secondary icon.
        addItem(R.id.market,
                R.drawable.ic_shop_grey600_24dp,
                R.string.drawer_item_market,
                R.drawable.ic_exit_to_app_grey600_24dp,
                false);

        addItem(R.id.feedback,
                R.drawable.ic_feedback_grey600_24dp,
                R.string.drawer_item_feedback,
                -1,
                false);

        addItem(R.id.about,
                R.drawable.ic_info_grey600_24dp,
                R.string.drawer_item_about,
                -1,
                false);

        // Measured after all ten rows exist, since the height subtracts 48 dp per row.
        updateListHeight();

        return root;
    }


    /**
     * The satellite map type checks position 4 and the terrain map type position 5. Any other mode
     * leaves every item unchecked.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout, int mode) {
        // Needs getActivity(), so the fragment must be attached; fragmentId names the container
        // view that selectItem closes.
        this.fragmentContainerView = getActivity().findViewById(fragmentId);
        this.drawerLayout = drawerLayout;
        this.drawerMode = mode;

        drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);

        int modePosition = -1;
        switch (this.drawerMode) {
            case GoogleMap.MAP_TYPE_SATELLITE:
                modePosition = 4;
                break;
            case GoogleMap.MAP_TYPE_TERRAIN:
                modePosition = 5;
                break;
        }
        if (modePosition >= 0) {
            mDrawerListView.setItemChecked(modePosition, true);
        }
    }


    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement NavigationDrawerCallbacks, or this cast throws
        // ClassCastException.
        callbacks = (NavigationDrawerCallbacks) activity;
    }


    @Override public void onDetach() {
        super.onDetach();
        callbacks = null;
    }


    @Override public void onDestroyView() {
        // Clears the injected list view before the view hierarchy is destroyed.
        ButterKnife.reset(this);
        super.onDestroyView();
    }


    @Override public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Display height changes with rotation, so the list height is recomputed.
        updateListHeight();
    }

    /**
     * One drawer row: a FrameLayout holding the inflated drawer_item layout, implementing
     * Checkable so the list view can set and read its checked state.
     */
    static class DrawerItemView extends FrameLayout implements Checkable {

        @InjectView(R.id.divider) View divider;
        @InjectView(android.R.id.icon1) ImageView icon1;
        @InjectView(android.R.id.icon2) ImageView icon2;
        @InjectView(android.R.id.text1) TextView label;
        @InjectView(android.R.id.selectedIcon) ImageView selectedIcon;

        final NavigationDrawerFragment fragment;
        private boolean checked;

        public DrawerItemView(NavigationDrawerFragment drawerFragment, Context context) {
            super(context);
            this.fragment = drawerFragment;
            View.inflate(context, R.layout.drawer_item, this);
            // Injection needs the inflated children, so it follows inflate.
            ButterKnife.inject(this);
        }

        public void bind(DrawerItem item) {
            // icon1 and selectedIcon get the same image; setChecked decides which one is visible.
            this.divider.setVisibility(item.hasDivider() ? View.VISIBLE : View.GONE);
            this.icon1.setImageResource(item.getIconId());
            this.selectedIcon.setImageResource(item.getIconId());
            this.label.setText(item.getLabelId());
            // With -1, icon2 is hidden and its image is left unchanged.
            boolean hasIcon2 = item.secondaryIconId != -1;
            icon2.setVisibility(hasIcon2 ? View.VISIBLE : View.GONE);
            if (hasIcon2) {
                this.icon2.setImageResource(item.getSecondaryIconId());
            }
        }

        @Override
        public boolean isChecked() {
            return this.checked;
        }

        @Override
        public void setChecked(boolean checked) {
            this.checked = checked;
            // setActivated lets state-based drawables follow the check; INVISIBLE rather than GONE
            // keeps both icons' space, so the label does not shift when the check flips.
            setActivated(checked);
            this.icon1.setVisibility(checked ? INVISIBLE : VISIBLE);
            this.selectedIcon.setVisibility(checked ? VISIBLE : INVISIBLE);

            Typeface tf = checked ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT;
            label.setTypeface(tf);
        }

        @Override
        public void toggle() {
            setChecked(!this.checked);
        }
    }
}
