/*
 * Checks the bundled-data import. Before it, the repository reports no trails. BundledData.load
 * calls its listener before returning, and afterwards the tables hold the expected row counts and
 * a bounds query returns the right map trails. The second test shows that a listener set on a
 * finished task is called at once.
 */
package com.garrivia.android.loader;

import static org.junit.Assert.*;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.garrivia.android.BundledData;
import com.garrivia.android.app.Application;
import com.garrivia.android.database.DatabaseHelper;
import com.garrivia.android.database.TrailDao;
import com.garrivia.android.model.MapTrail;
import com.google.maps.android.geometry.Bounds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataLoadTaskTest {
    private final Application app = (Application) RuntimeEnvironment.getApplication();

    @Test
    public void importsTheBundledData() {
        TrailDao dao = app.getTrailRepository();
        assertFalse(dao.hasTrails());
        // An array so the lambda can change it.
        boolean[] completed = {false};
        BundledData.load(result -> completed[0] = true);
        // The listener has already run when load returns, so the import finishes before the next
        // line here.
        assertTrue(completed[0]);
        assertTrue(dao.hasTrails());

        SQLiteDatabase db = new DatabaseHelper(app).getReadableDatabase();
        long[] rows = new long[5];
        String[] tables = {"region", "trail", "city", "route", "section"};
        for (int i = 0; i < tables.length; i++) {
            rows[i] = DatabaseUtils.queryNumEntries(db, tables[i]);
        }
        // 3 regions, 14 trails, 3 cities and 2 routes; the sections are route 1's three plus route
        // 2's one.
        assertArrayEquals(new long[] {3, 14, 3, 2, 4}, rows);
        db.close();

        // Cedar Flats: its four trails and the route trail that leads into it (901), no other.
        dao.openDatabase(true);
        List<String> trails = new ArrayList<>();
        // Bounds takes min x, max x, min y, max y: longitude -123.16 to -123.13, latitude 49.786
        // to 49.797.
        for (MapTrail trail : dao.getTrailsInBounds(new Bounds(-123.16, -123.13, 49.786, 49.797))) {
            trails.add(trail.getId() + (trail.isClosed() ? " closed" : ""));
        }
        // Sorted because the query's order is not asserted.
        trails.sort(null);
        assertEquals(Arrays.asList("201", "202", "203 closed", "204", "901"), trails);
        dao.closeDatabase();
    }

    @Test
    public void listenerSetAfterTheImportIsCalledAtOnce() {
        // load returns the task, which has already finished here.
        DataLoadTask task = BundledData.load(null);
        boolean[] completed = {false};
        task.setListener(result -> completed[0] = true);
        assertTrue(completed[0]);
    }
}
