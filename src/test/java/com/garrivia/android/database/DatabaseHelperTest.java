/*
 * Checks what DatabaseHelper does when the stored database version is older than the current one,
 * which the tests expect to be 8. reopenFromVersion imports the data, puts trail 101 on lists 0, 1
 * and 2, and writes an older version into the file. It then opens the file through a new helper so
 * the upgrade runs, and returns the version plus each named table's row count, for example "8 0 0
 * 1".
 */
package com.garrivia.android.database;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.garrivia.android.BundledData;
import com.garrivia.android.ui.model.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Imports the data, puts a trail on every list, reopens the database as one of that version
     * and gives the version it is then at and the row count of each table.
     */
    private String reopenFromVersion(int version, String... tables) {
        BundledData.load(null);
        TrailDao dao = new TrailDao(app);
        for (int list = 0; list < 3; list++) {
            // Result(101, …, 1) is trail 101. Lists 0, 1 and 2 end up in the favorite, ridden and
            // wishlist tables.
            dao.insertSegments(list, Collections.singleton(new Result(101, null, -1, null, 1)));
        }
        SQLiteDatabase db = new DatabaseHelper(app).getWritableDatabase();
        // Overwrites the stored version, so the next helper sees an older file and takes its
        // upgrade path.
        db.setVersion(version);
        db.close();
        // A new helper reads the lowered version afresh.
        db = new DatabaseHelper(app).getWritableDatabase();
        StringBuilder sb = new StringBuilder().append(db.getVersion());
        for (String table : tables) {
            sb.append(' ').append(DatabaseUtils.queryNumEntries(db, table));
        }
        db.close();
        return sb.toString();
    }

    @Test
    public void versionChangeRebuildsTheCatalogueAndKeepsTheLists() {
        // From version 7, all five catalogue tables are empty afterwards, while each list table
        // keeps its one row.
        assertEquals("8 0 0 0 0 0 1 1 1",
                reopenFromVersion(7, "region", "trail", "route", "section", "city", "favorite", "ridden", "wishlist"));
    }

    @Test
    public void upgradeFromVersionTwoDropsFavoritesAndRidden() {
        // From version 2, the favorite and ridden rows are gone and wishlist keeps its row.
        assertEquals("8 0 0 1", reopenFromVersion(2, "favorite", "ridden", "wishlist"));
    }
}
