/*
 * Each test builds SplashActivity and checks where it leads. startImport swaps the AsyncTask
 * executor for a PausedExecutorService. That holds the import while the loading text is checked
 * and no activity has started yet. It then runs the held work and idles the main looper so the
 * completion step finishes the splash. LaterRun sets FIRST_RUN to false, so the same import shows
 * the updating message instead.
 */
package com.garrivia.android.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.garrivia.android.BundledData;
import com.garrivia.android.HostApplication;
import com.garrivia.android.R;
import com.garrivia.android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The first start imports the bundled data and opens the map; a later start goes straight to the map. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Application app = (Application) RuntimeEnvironment.getApplication();

    /** A later process start: an earlier run marked the first run complete. */
    public static class LaterRun extends HostApplication {
        @Override
        public void onCreate() {
            // The flag is committed before super.onCreate runs, so it is already in place while
            // the application is created.
            getSharedPreferences("APP_PREFS", MODE_PRIVATE).edit().putBoolean("FIRST_RUN", false).commit();
            super.onCreate();
        }
    }

    /** Starts the splash with the import's background work held, checks its text, then lets the import run. */
    private Intent startImport(int message) {
        PausedExecutorService background = new PausedExecutorService();
        // The override applies to AsyncTasks run from here on, including the splash's import.
        ShadowPausedAsyncTask.overrideExecutor(background);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(app.getString(message), ((TextView) splash.findViewById(R.id.loading_msg)).getText().toString());
        // While the import is held, the splash has not moved on yet.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // runAll runs the held background work. Idling the main looper then runs the steps it
        // posts back, which finish the splash and start the next screen.
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(app.getTrailRepository().hasTrails());
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstStartShowsLoadingImportsTheDataAndOpensTheMap() {
        // With no stored preferences, the default application reports a first run.
        assertTrue(app.isFirstRun());
        Intent next = startImport(R.string.loading);
        assertEquals(MapActivity.class.getName(), next.getComponent().getClassName());

        MapActivity map = Robolectric.buildActivity(MapActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.app_name), map.mToolbar.getTitle().toString());
    }

    @Test
    @Config(application = LaterRun.class)
    public void laterRunWithoutDataShowsUpdating() {
        assertFalse(app.isFirstRun());
        // No data was loaded, so even a later run imports the data and only the message differs.
        assertEquals(MapActivity.class.getName(), startImport(R.string.updating).getComponent().getClassName());
    }

    @Test
    public void startWithDataOpensTheMapAtOnce() {
        BundledData.load(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With data already present, the splash shows no loading message and adds no
        // FontLoadFragment before it opens the map.
        assertNull(splash.findViewById(R.id.loading_msg));
        assertNull(splash.getFragmentManager().findFragmentByTag(FontLoadFragment.TAG));
        assertTrue(splash.isFinishing());
        assertEquals(MapActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
