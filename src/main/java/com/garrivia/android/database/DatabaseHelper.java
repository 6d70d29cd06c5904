/*
 * Defines the SQLite schema of GarriVia.db: content tables for regions, trails, routes, route
 * sections and cities; user lists (favorite, ridden, wishlist) keyed by segment id and type; and a
 * bounding-box index on trail. Any version change, up or down, drops the content tables and
 * rebuilds them through onCreate, so their data has to be loaded again afterwards. The user lists
 * survive because they are created only if missing.
 */
package com.garrivia.android.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "GarriVia.db";
    /**
     * When this number differs from the one stored in the device's database, the next open calls
     * onUpgrade or onDowngrade.
     */
    private static final int DATABASE_VERSION = 8;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE region " +
                "(_id INTEGER PRIMARY KEY," +
                "access_info TEXT," +
                "aka TEXT," +
                "alias TEXT," +
                "city TEXT," +
                "description TEXT," +
                "highest_trailhead TEXT," +
                "latitude TEXT," +
                "longitude TEXT," +
                "primary_trail_type TEXT," +
                "shuttleable TEXT," +
                "title TEXT," +
                "total_descent TEXT," +
                "total_descent_distance TEXT," +
                "total_distance TEXT," +
                "total_trails TEXT," +
                "total_vertical TEXT )");

        db.execSQL("CREATE TABLE trail " +
                "(_id INTEGER PRIMARY KEY," +
                "access_info TEXT," +
                "alias TEXT," +
                "altitude_change REAL," +
                "altitude_end REAL," +
                "altitude_max REAL," +
                "altitude_min REAL," +
                "altitude_start REAL," +
                "altitude_values TEXT," +
                "bike_type TEXT," +
                "city TEXT," +
                "climb REAL," +
                "closed TEXT," +
                "descent REAL," +
                "description TEXT," +
                "difficulty INTEGER," +
                "direction TEXT," +
                "distance REAL," +
                "distance_climb REAL," +
                "distance_down REAL," +
                "distance_flat REAL," +
                "distance_values TEXT," +
                "encoded_path TEXT," +
                "grade REAL," +
                "grade_max REAL," +
                "grade_min REAL," +
                "hidden TEXT," +
                "north_east_latitude REAL," +
                "north_east_longitude REAL," +
                "south_west_latitude REAL," +
                "south_west_longitude REAL," +
                "physical_rating TEXT," +
                "rating INTEGER," +
                "rid TEXT," +
                "season TEXT," +
                "title TEXT," +
                "total_checkins INTEGER," +
                "ttfs TEXT," +
                "type TEXT," +
                "usage TEXT," +
                "wet_weather TEXT )");

        db.execSQL("CREATE TABLE route " +
                "(_id INTEGER PRIMARY KEY," +
                "alias INTEGER," +
                "altitude TEXT," +
                "bike_type TEXT," +
                "city INTEGER," +
                "encoded_path INTEGER," +
                "description TEXT," +
                "difficulty INTEGER," +
                "direction TEXT," +
                "distance TEXT," +
                "length REAL," +
                "physical_rating TEXT," +
                "rating INTEGER," +
                "rid INTEGER," +
                "title TEXT," +
                "type INTEGER )");

        // route_id refers to route._id. start_index and end_index are plain integers with no
        // constraint between them.
        db.execSQL("CREATE TABLE section " +
                "(_id INTEGER PRIMARY KEY," +
                "end_index INTEGER," +
                "route_id INTEGER," +
                "start_index INTEGER," +
                "title TEXT," +
                "trails TEXT," +
                "FOREIGN KEY(route_id) REFERENCES route(_id) )");

        db.execSQL("CREATE TABLE city " +
                "(_id INTEGER PRIMARY KEY," +
                "title TEXT )");

        // IF NOT EXISTS lets onCreate run again from onUpgrade on a database that still holds this
        // table, keeping its rows; ridden and wishlist below work the same way.
        db.execSQL("CREATE TABLE IF NOT EXISTS favorite " +
                "(_id INTEGER PRIMARY KEY," +
                "segment_id INTEGER NOT NULL," +
                "segment_type INTEGER NOT NULL)");

        db.execSQL("CREATE TABLE IF NOT EXISTS ridden " +
                "(_id INTEGER PRIMARY KEY," +
                "segment_id INTEGER NOT NULL," +
                "segment_type INTEGER NOT NULL)");

        db.execSQL("CREATE TABLE IF NOT EXISTS wishlist " +
                "(_id INTEGER PRIMARY KEY," +
                "segment_id INTEGER NOT NULL," +
                "segment_type INTEGER NOT NULL)");

        // Covers the four bounding-box columns, so queries that filter trails by viewport bounds
        // can use an index instead of scanning the table.
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_bounds ON trail(south_west_longitude,north_east_longitude,south_west_latitude,north_east_latitude)");
    }

    @Override
    public void onDowngrade(SQLiteDatabase db,
                            int oldVersion,
                            int newVersion) {
        // Reuses the upgrade path. SQLiteOpenHelper's default onDowngrade throws, so without this
        // a database written by a newer schema version could not be opened.
        onUpgrade(db, oldVersion, newVersion);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db,
                          int oldVersion,
                          int newVersion) {

        // The content tables are dropped whatever versions are involved.
        db.execSQL("DROP TABLE IF EXISTS region");
        db.execSQL("DROP TABLE IF EXISTS trail");
        db.execSQL("DROP TABLE IF EXISTS route");
        db.execSQL("DROP TABLE IF EXISTS section");
        db.execSQL("DROP TABLE IF EXISTS city");

        // Only databases at version 2 or earlier lose bookmark, favorite and ridden; wishlist is
        // never dropped. Upgrading from 2 to 8 therefore recreates empty favorite and ridden
        // tables, whereas upgrading from 5 to 8 keeps their rows.
        if (oldVersion <= 2) {
            db.execSQL("DROP TABLE IF EXISTS bookmark");
            db.execSQL("DROP TABLE IF EXISTS favorite");
            db.execSQL("DROP TABLE IF EXISTS ridden");
        }

        // Recreates the dropped tables and leaves any kept user tables as they are.
        onCreate(db);
    }
}
