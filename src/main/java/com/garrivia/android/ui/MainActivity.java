/*
 * Base for drawer-based activities with a search action in the toolbar. Subclasses have the drawer
 * and toolbar injected, then call initViews to set up the toolbar and possibly show a one-time
 * showcase. Creating the menu attaches a listener to the search item. Search intents that arrive
 * through onNewIntent are handed to SearchActivity and set searchPending, which onStart uses up on
 * the next start; view intents go to the subclass through onSegmentSelected.
 */
package com.garrivia.android.ui;

import android.content.Intent;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.InjectView;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.ShowcaseView.Builder;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.garrivia.android.R;
import com.garrivia.android.app.Application;
import com.garrivia.android.util.ErrorLogger;

/**
 * The base class for all menu-based activities.
 */
public abstract class MainActivity extends SearchToolbarActivity implements NavigationDrawerCallbacks {
    /** Logging tag. */
    private static final String logTag = MainActivity.class.getSimpleName();

    /** Whether the toolbar's action view has to be collapsed once the activity starts again. */
    private boolean searchPending;

    /** The showcase view on the navigation drawer. */
    ShowcaseView showcaseView;

    /** This activity's drawer layout. */
    @InjectView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;

    /** This activity's main toolbar. */
    @InjectView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Handles a view intent in the sub-class.
     *
     * @param id    The id passed along with the view intent.
     */
    protected abstract void onSegmentSelected(String id);

    /**
     * Setup the showcase view that makes the first-time user aware of the drawer
     * layout.
     */
    private void showShowcaseIfNeeded(Application application) {
        // The showcase is built only while the application reports R.id.shot_side_menu as pending.
        // It targets the toolbar's child at index 1, so that child must exist when this runs.
        if (application.isShowcasePending(R.id.shot_side_menu)) {
            showcaseView = new Builder(this, true)
                    .setTarget(new ViewTarget(mToolbar.getChildAt(1)))
                    .setContentTitle(R.string.showcase_title)
                    .setContentText(R.string.showcase_detail)
                    .setStyle(R.style.ShowcaseView)
                    .singleShot(R.id.shot_side_menu)
                    .setOnClickListener(new SideMenuClickListener(this, application))
                    .build();
        }
    }

    /**
     * Initialize and setup the activity's main toolbar.
     */
    private Toolbar setupToolbar() {
        mToolbar.setTitle(R.string.app_name);
        mToolbar.setTitleTextColor(getResources().getColor(R.color.primary_text_default_material_dark));
        mToolbar.setNavigationIcon(R.drawable.ic_menu_white_24dp);
        return mToolbar;
    }

    /**
     * Sets up the toolbar and, except on the first run, the showcase view.
     */
    protected void initViews() {
        // mToolbar must already be injected, since setupToolbar dereferences it.
        setSupportActionBar(setupToolbar());
        Application application = (Application) getApplication();

        // Do not show the showcase on the first run of the app.
        if (application.isFirstRun()) {
            application.markFirstRunComplete();
        } else {
            showShowcaseIfNeeded(application);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void onBackPressed() {
        MenuItem item = mToolbar.getMenu().findItem(R.id.action_search);

        // Any NullPointerException in this block is logged together with whether item was null,
        // and the back press is then dropped without calling super.
        try {
            if (MenuItemCompat.isActionViewExpanded(item)) {
                MenuItemCompat.collapseActionView(item);
            } else {
                super.onBackPressed();
            }
        } catch (NullPointerException e) {
            ErrorLogger.logError(logTag, "item==null: " + (item == null), e);
        }
    }

    /** {@inheritDoc} */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.search, menu);

        MenuItem menuItem = menu.findItem(R.id.action_search);

        // Attaches SearchMenuItemListener to the search item; onBackPressed and
        // onOptionsItemSelected both look this item up again later.
        MenuItemCompat.setOnActionExpandListener(menuItem, new SearchMenuItemListener(this));
        return true;
    }

    /** {@inheritDoc} */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            Intent searchIntent = new Intent(this, SearchActivity.class);

            searchIntent.setAction(Intent.ACTION_SEARCH);
            searchIntent.putExtras(intent.getExtras());
            startActivityForResult(searchIntent, 0);
            // Marks the search so that onStart deals with it once, when this activity starts
            // again.
            searchPending = true;
        } else if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            mToolbar.collapseActionView();
            // Passes on the intent_extra_data_key extra, which is null when the intent lacks it.
            onSegmentSelected(intent.getStringExtra("intent_extra_data_key"));
        }
    }

    /** {@inheritDoc} */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean returnValue;
        switch (menuItem.getItemId()) {
            case R.id.action_search:
                menuItem.setActionView(getSearchBarView());
                returnValue = true;
                break;
            default:
                returnValue = super.onOptionsItemSelected(menuItem);
        }
        return returnValue;
    }

    /**
     * Toggles the drawer from the toolbar's navigation icon.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // A new listener is installed on every resume, replacing the one set before.
        mToolbar.setNavigationOnClickListener(new DrawerToggleClickListener(this));
    }

    /** {@inheritDoc} */
    @Override
    protected void onStart() {
        super.onStart();

        if (searchPending) {
            mToolbar.collapseActionView();
            // Clearing the flag keeps later starts from repeating the call.
            searchPending = false;
        }
    }
}
