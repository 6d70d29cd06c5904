/*
 * Robolectric tests for the map screen's navigation drawer. Tests start MapActivity, open the
 * drawer with the toolbar's navigation icon, click a row by its item id, then check the intent or
 * dialog that follows and that the drawer closed. Drawing frames of the decor view while advancing
 * the main looper lets the drawer's slide run to its end. Other tests cover whether the store item
 * sends a market-scheme link or a web link, and a showcase over the icon that appears from the
 * second run only and stays gone once dismissed or once the drawer is opened.
 */
package com.garrivia.android.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.garrivia.android.R;
import com.garrivia.android.app.Application;
import com.github.amlcurran.showcaseview.ShowcaseView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NavigationDrawerTest {
    /**
     * Shared by the tests for preferences, the package manager and pending-showcase state.
     */
    private final Application app = (Application) RuntimeEnvironment.getApplication();
    /**
     * The map currently running; start ends it before building another, so one map is alive at a
     * time.
     */
    private ActivityController<MapActivity> running;

    /** Starts the map; the one started before ends first, as on a device. */
    private MapActivity start() {
        if (running != null) {
            running.pause().stop().destroy();
        }
        running = Robolectric.buildActivity(MapActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return running.get();
    }

    /** The toolbar's navigation icon: its image button. */
    private static View icon(MapActivity activity) {
        for (int i = 0; ; i++) {
            // The navigation icon is taken to be the toolbar's first ImageButton child.
            if (activity.mToolbar.getChildAt(i) instanceof ImageButton) {
                return activity.mToolbar.getChildAt(i);
            }
        }
    }

    /** The frames a device draws meanwhile (the drawer slides as it is drawn). */
    private static void frames(MapActivity activity) {
        View decor = activity.getWindow().getDecorView();
        // Drawing needs a bitmap the size of the decor; 40 frames at 16 ms each advance about 640
        // ms of animation.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 40; i++) {
            decor.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** Opens the drawer with the icon, clicks the item's row; the intent it started, if any. */
    private static Intent choose(MapActivity activity, int itemId) {
        icon(activity).performClick();
        frames(activity);
        assertTrue(activity.mDrawerLayout.isDrawerOpen(GravityCompat.START));
        ListView list = ((NavigationDrawerFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.navigation_drawer)).mDrawerListView;
        int position = 0;
        // Finds the position whose item id equals itemId, so tests don't depend on the order of
        // the drawer's rows.
        while (list.getItemIdAtPosition(position) != itemId) {
            position++;
        }
        // performItemClick needs a row view, so one is built from the adapter for that position.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, itemId);
        frames(activity);
        assertFalse(activity.mDrawerLayout.isDrawerOpen(GravityCompat.START));
        // Null when the item started no activity, as for About, which shows a dialog instead.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void itemsStartTheirScreensAndCloseTheDrawer() throws Exception {
        MapActivity activity = start();
        // Pairs of drawer item id and the list type the started MySegmentsActivity receives:
        // favourites 0, wishlist 2, ridden 1.
        int[] lists = {R.id.favorites, 0, R.id.wishlist, 2, R.id.ridden, 1};
        for (int i = 0; i < lists.length; i += 2) {
            Intent intent = choose(activity, lists[i]);
            assertEquals(MySegmentsActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(lists[i + 1], intent.getIntExtra(MySegmentsExtras.segmentListTypeKey, -1));
        }
        assertEquals(RoutesActivity.class.getName(), choose(activity, R.id.routes).getComponent().getClassName());
        assertEquals(SettingsActivity.class.getName(), choose(activity, R.id.settings).getComponent().getClassName());

        // Feedback wraps an email send intent in a chooser; the inner intent is read from
        // EXTRA_INTENT.
        Intent chooser = choose(activity, R.id.feedback);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND + " message/rfc822", send.getAction() + " " + send.getType());
        assertArrayEquals(new String[] {app.getString(R.string.email_admin)}, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(app.getString(R.string.feedback_email_subject), send.getStringExtra(Intent.EXTRA_SUBJECT));

        assertNull(choose(activity, R.id.about));
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        // The About dialog's version lines are formatted from the installed package's versionName
        // and versionCode.
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        assertEquals(app.getString(R.string.version_info_name, info.versionName),
                ((TextView) about.findViewById(R.id.version_name)).getText().toString());
        assertEquals(app.getString(R.string.version_info_code, info.versionCode),
                ((TextView) about.findViewById(R.id.version_code)).getText().toString());
    }

    @Test
    public void storeItemOpensTheStoreAppOnlyWhenOneResolvesMarketLinks() {
        MapActivity activity = start();
        // While nothing resolves market links, the store item opens this web link.
        assertEquals("http://play.google.com/store/apps/details?id=com.garrivia.android",
                choose(activity, R.id.market).getDataString());

        // Registers a store activity with a VIEW filter for the market scheme so the package
        // manager resolves market links; the item then sends a market-scheme intent instead.
        ComponentName store = new ComponentName("com.android.vending", "com.android.vending.AssetBrowserActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(store);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("market");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(store, filter);
        Intent intent = choose(activity, R.id.market);
        assertEquals(Intent.ACTION_VIEW + " market://details?id=com.garrivia.android",
                intent.getAction() + " " + intent.getDataString());
    }

    /** The first run shows no showcase; a later one (the process starts again) shows it. */
    private MapActivity startLaterRun() {
        // A first start shows no showcase and sets FIRST_RUN to false in APP_PREFS.
        assertNull(start().showcaseView);
        assertFalse(app.getSharedPreferences("APP_PREFS", 0).getBoolean("FIRST_RUN", true));
        // Running the application's onCreate again stands for a new process start, after which the
        // next map shows the showcase.
        app.onCreate();
        MapActivity activity = start();
        assertTrue(activity.showcaseView.isShowing());
        return activity;
    }

    private void assertTakenForGood(MapActivity activity, ShowcaseView showcase) {
        // Dismissed means hidden, cleared from the activity, no longer pending in the application
        // and not shown by a fresh start.
        assertFalse(showcase.isShowing());
        assertNull(activity.showcaseView);
        assertFalse(app.isShowcasePending(R.id.shot_side_menu));
        assertNull(start().showcaseView);
    }

    @Test
    public void showcaseFromTheSecondRunPointsAtTheIconUntilDismissed() {
        MapActivity activity = startLaterRun();
        ShowcaseView showcase = activity.showcaseView;
        // Advances the looper before reading positions, so layout and the showcase's placement
        // have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        View icon = icon(activity);
        int[] at = new int[2];
        icon.getLocationInWindow(at);
        // The showcase centre must equal the icon's centre in window coordinates: its left plus
        // half its width, its top plus half its height.
        assertEquals(at[0] + icon.getWidth() / 2, showcase.getShowcaseX());
        assertEquals(at[1] + icon.getHeight() / 2, showcase.getShowcaseY());

        for (int i = 0; i < showcase.getChildCount(); i++) {
            if (showcase.getChildAt(i) instanceof Button) {
                showcase.getChildAt(i).performClick(); // its button dismisses it
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTakenForGood(activity, showcase);
    }

    @Test
    public void openingTheDrawerWithTheIconTakesTheShowcase() {
        MapActivity activity = startLaterRun();
        ShowcaseView showcase = activity.showcaseView;
        // Opening the drawer with the icon dismisses the showcase for good without using its
        // button.
        icon(activity).performClick();
        frames(activity);
        assertTrue(activity.mDrawerLayout.isDrawerOpen(GravityCompat.START));
        assertTakenForGood(activity, showcase);
    }
}
