/*
 * Reads and writes the local SQLite store of trails, routes, regions, cities and the three segment
 * lists, and turns cursor rows into model objects. Methods use one of two handles.
 * getTrailsInBounds, getMapSegment, getMapRegions, the transaction methods and the bulk insert
 * methods use the shared database field, which openDatabase must set first. Most other lookups
 * fetch their own handle from the helper and close it before returning. A segment is identified by
 * a type and an id (1 for a trail, 0 for a route), and list membership is stored as (segment_id,
 * segment_type) pairs. Routes own sections whose trail ids are resolved through nested queries,
 * and route statistics are derived from stored distance and altitude arrays.
 */
package com.garrivia.android.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.maps.android.PolyUtil;
import com.google.maps.android.geometry.Bounds;
import com.garrivia.android.model.BasicTrail;
import com.garrivia.android.model.City;
import com.garrivia.android.model.MapRegion;
import com.garrivia.android.model.MapSegment;
import com.garrivia.android.model.MapTrail;
import com.garrivia.android.model.Region;
import com.garrivia.android.model.Route;
import com.garrivia.android.model.Section;
import com.garrivia.android.model.Segment;
import com.garrivia.android.model.Stats;
import com.garrivia.android.model.TfTrail;
import com.garrivia.android.model.Track;
import com.garrivia.android.model.Trail;
import com.garrivia.android.ui.model.Result;
import com.garrivia.android.util.ErrorLogger;
import com.garrivia.android.util.Tracker;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class TrailDao {

    /**
     * Tag passed to ErrorLogger when a query or write fails.
     */
    private static final String TAG = TrailDao.class.getSimpleName();
    
    // Matches trails whose bounding box overlaps the requested bounds
    private static final String BOUNDS_WHERE = "south_west_longitude < ? AND ?" + " < north_east_longitude AND" +
            " south_west_latitude < ? AND ? < north_east_latitude";


    /**
     * Created in the constructor; it supplies both the shared handle and the per-method handles
     * that several lookups open and close themselves.
     */
    private DatabaseHelper dbHelper;
    /**
     * Shared handle that is null until openDatabase assigns it. closeDatabase closes the helper
     * but leaves this reference in place, so openDatabase must run again before any method that
     * relies on it.
     */
    private SQLiteDatabase database;

    /**
     * Projection for toTrail at detail level 0: id, difficulty and title only.
     */
    private String[] basicTrailColumns = {"_id", "difficulty", "title"};
    
    /**
     * Projection read by toMapTrail. Every name that toMapTrail asks for must be listed here,
     * because getColumnIndexOrThrow fails on a column that was not selected.
     */
    private String[] mapTrailColumns = {"_id", "closed", "difficulty", "distance",
	            "encoded_path", "hidden", "rating", "title"};

    /**
     * Summary projection matching toRegion(cursor, false), which reads only id, title, coordinates
     * and trail count.
     */
    private String[] mapRegionColumns = {"_id", "latitude", "longitude", "title",
	    	"total_trails"};
    
    /**
     * Full region projection needed by toRegion(cursor, true). It covers every column that
     * toRegion reads in its full branch.
     */
    private String[] regionColumns = {"_id", "access_info", "aka", "alias", "city",
    		"description", "highest_trailhead", "latitude", "longitude", "primary_trail_type", 
    		"shuttleable", "title", "total_descent", "total_descent_distance", "total_distance",
    		"total_trails", "total_vertical"};

    /**
     * Projection read by toRoute for map display: no stats arrays, but it does include
     * encoded_path.
     */
    private String[] mapRouteColumns = {"_id", "difficulty", "encoded_path",
	            "length", "rating", "title"};

	/**
	 * Projection read by toRouteWithStats. distance and altitude hold comma-separated value lists
	 * that are parsed into arrays there.
	 */
	private String[] routeColumns = {"_id", "alias", "altitude", "bike_type",
			"description", "difficulty", "direction", "distance", "encoded_path",
	            "length", "physical_rating", "rating", "title", "type"};

    /**
     * Projection read by toSection. trails holds a JSON-style int array, and the two index columns
     * may be NULL.
     */
    private String[] sectionColumns = {"_id", "end_index", "route_id",
			"start_index", "title", "trails"};

    /**
     * Projection for toTrail at detail level 1. Adding a field to that constructor call also means
     * adding its column here.
     */
    private String[] trailDetailColumns = {"_id", "access_info", "alias",
    		"altitude_values", "altitude_change", "altitude_min", "altitude_max", "altitude_start", "altitude_end",
			"bike_type", "climb", "closed", "descent", "description", "difficulty", "direction", 
            "distance", "distance_values", "encoded_path", "grade", "grade_max", "grade_min", 
            "distance_climb", "distance_down", "distance_flat",
			"physical_rating", "rating", "rid", "season", "title", "total_checkins",
            "ttfs", "type", "usage", "wet_weather"};

    /**
     * Only builds the helper; no handle is opened until openDatabase or a self-opening method
     * runs.
     */
    public TrailDao(Context context) {
        dbHelper = new DatabaseHelper(context);
    }

	/**
	 * Acts on the shared handle, so openDatabase(false) must have been called. Pair it with
	 * markTransactionSuccessful and endTransaction.
	 */
	public void beginTransaction() {
		database.beginTransaction();
	}

	/**
	 * Closing the helper also closes the shared handle. The tracking call then records whether the
	 * field is null and whether it still reports open.
	 */
	public void closeDatabase() {
		dbHelper.close();
        Tracker.track("asdf", "close : " + (database == null) + " : " + (database == null ? false : database.isOpen()));
	}

	/**
	 * Commits only if markTransactionSuccessful was called after beginTransaction; otherwise
	 * Android rolls the transaction back.
	 */
	public void endTransaction() {
		database.endTransaction();
	}

	public void markTransactionSuccessful() {
		database.setTransactionSuccessful();
	}

	/**
	 * Sets the shared handle used by the bulk inserts, the map queries and the transaction
	 * methods. Pass false before any write.
	 */
	public void openDatabase(boolean readOnly) {
        if (readOnly) {
            database = dbHelper.getReadableDatabase();
        } else {
            database = dbHelper.getWritableDatabase();
        }
        Tracker.track("asdf", "open - readonly=" + readOnly + " : " + (database == null) + " : " + (database == null ? false : database.isOpen()));
	}

	/**
	 * Title search over trails and routes combined by UNION and sorted by title. Each row carries
	 * segment_type 1 for a trail or 0 for a route, which matches the type codes used by getSegment
	 * and the list tables.
	 */
	public List<Result> searchSegments(String query) {
		StringBuilder sb = new StringBuilder();
		
		sb.append("   SELECT s._id AS _id,");
        sb.append("          s.title AS title,");
        sb.append("          difficulty,");
        // With ||, a missing region or city makes the whole trail location NULL. The route branch
        // below instead falls back to the city title when there is no region.
        sb.append("          r.title || ', ' || c.title AS location,");
        sb.append("          1 AS segment_type");
        sb.append("     FROM trail s ");
        sb.append("LEFT JOIN region r");
        sb.append("       ON s.rid = r._id ");
        sb.append("LEFT JOIN city c");
        sb.append("       ON r.city = c._id");
        sb.append("    WHERE s.title LIKE ?");
        sb.append(" UNION ");
		sb.append("   SELECT s._id AS _id,");
        sb.append("          s.title AS title,");
        sb.append("          difficulty,");
        sb.append("          CASE WHEN r.title IS NULL THEN c.title ELSE r.title || ', ' || c.title END AS location,");
        sb.append("          0 AS segment_type");
        sb.append("     FROM route s ");
        sb.append("LEFT JOIN region r");
        sb.append("       ON s.rid = r._id ");
        sb.append("LEFT JOIN city c");
        sb.append("       ON s.city = c._id");
        sb.append("    WHERE s.title LIKE ?");
        sb.append(" ORDER BY title ASC");

        // Wraps the query for a substring match; for example "ridge" becomes "%ridge%" and matches
        // "North Ridge Loop". Any % or _ typed by the user also acts as a wildcard.
        String q = "%" + query + "%";
        // The same pattern is bound twice, once for each UNION branch.
        String[] whereArgs = { q, q };

		// A local handle that shadows the shared field; it is closed at the end of this method.
		SQLiteDatabase database = dbHelper.getReadableDatabase();

		Cursor cursor = database.rawQuery(sb.toString(), whereArgs);
		List<Result> matches = new ArrayList<Result>();
		// On an empty result, moveToFirst leaves isAfterLast true, so the loop is skipped and an
		// empty list is returned.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			int segmentId = getIntColumn(cursor, "_id");
			String segmentName = getStringColumn(cursor, "title");
			String difficulty = getStringColumn(cursor, "difficulty");
			String location = getStringColumn(cursor, "location");
            int segmentType = getIntColumn(cursor, "segment_type");
			// difficulty is read as text and parsed, so a value that is not an integer throws
			// NumberFormatException.
			matches.add(new Result(segmentId, segmentName, Integer.parseInt(difficulty), location, segmentType));
			cursor.moveToNext();
		}

		// Make sure to close the cursor
		cursor.close();
		database.close();
		return matches;
	}

	/**
	 * Finds trails whose stored bounding box overlaps the given bounds, using the shared handle.
	 * It returns an empty list when nothing overlaps and null when any exception occurs.
	 */
	public List<MapTrail> getTrailsInBounds(Bounds bounds) {
		List<MapTrail> trails = null;
		try {
			// Argument order follows BOUNDS_WHERE: two boxes overlap when each one's minimum is
			// below the other's maximum. For example, a trail spanning longitude -122.5 to -122.3
			// against bounds -122.4 to -122.0 passes both -122.5 < -122.0 and -122.4 < -122.3. The
			// column names pair x with longitude and y with latitude.
			String[] whereArgs = { "" + bounds.maxX, "" + bounds.minX,
			        "" + bounds.maxY, "" + bounds.minY };
			Cursor trailCursor = database.query("trail", mapTrailColumns,
					BOUNDS_WHERE, whereArgs, null, null, null);
			trails = new ArrayList<MapTrail>();
			trailCursor.moveToFirst();
			while (!trailCursor.isAfterLast()) {
				MapTrail trail = toMapTrail(trailCursor);
				trails.add(trail);
				trailCursor.moveToNext();
			}
			// Make sure to close the cursor
			trailCursor.close();
		} catch (Exception e) {
			ErrorLogger.logError(TAG, "Unable to find map trails", e);
			// Null rather than an empty list, so callers can tell a failure apart from an area
			// with no trails.
			trails = null;
		}

		return trails;
	}

    /**
     * Loads full detail for one segment. Type 1 reads the trail table; any other value reads the
     * route table and computes route statistics. It then marks membership in the three lists.
     */
    public Segment getSegment(int segmentType, int segmentId) {
        Segment segment = null;
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        String[] whereArgs = { "" + segmentId };
        Cursor detailCursor;
        if (segmentType == 1) {
            detailCursor = database.query("trail", trailDetailColumns, "_id = ?", whereArgs, null, null, null);
        } else {
            detailCursor = database.query("route", routeColumns, "_id = ?", whereArgs, null, null, null);
        }
        // If no row has this id, the cursor has no current row and the column reads in the
        // converters throw.
        detailCursor.moveToFirst();
        if (segmentType == 1) {
            segment = toTrail(detailCursor, 1);
        } else {
            segment = toRouteWithStats(database, detailCursor);
        }
        // Make sure to close the cursor
        detailCursor.close();

        // These lookups reuse the local handle, so they must run before database.close below.
        segment.setFavorite(isInSegmentList(database, "favorite", segmentType, segmentId));
        segment.setRidden(isInSegmentList(database, "ridden", segmentType, segmentId));
        segment.setWishlist(isInSegmentList(database, "wishlist", segmentType, segmentId));

        database.close();
        return segment;
    }

    /**
     * Map-level lookup on the shared handle; the caller must have opened it and is responsible for
     * closing it. Routes still include their sections through toRoute.
     */
    public MapSegment getMapSegment(int segmentType, int segmentId) {
        MapSegment segment = null;
        SQLiteDatabase database = this.database;
        String[] whereArgs = { "" + segmentId };
        Cursor detailCursor;
        if (segmentType == 1) {
            detailCursor = database.query("trail", mapTrailColumns, "_id = ?", whereArgs, null, null, null);
        } else {
            detailCursor = database.query("route", mapRouteColumns, "_id = ?", whereArgs, null, null, null);
        }
        detailCursor.moveToFirst();
        if (segmentType == 1) {
            segment = toMapTrail(detailCursor);
        } else {
            segment = toRoute(database, detailCursor);
        }
        // Make sure to close the cursor
        detailCursor.close();
        return segment;
    }

	/**
	 * Trails of one region at detail level 0, ordered by title. rid is bound as text.
	 */
	public List<BasicTrail> getBasicTrailsByRegion(String rid) {
	    List<BasicTrail> trails = null;
		SQLiteDatabase database = dbHelper.getReadableDatabase();
		String[] whereArgs = { rid };
		Cursor detailCursor = database.query("trail", basicTrailColumns, "rid = ?",
				whereArgs, null, null, "title ASC");
		trails = new ArrayList<BasicTrail>();
		detailCursor.moveToFirst();
		while (!detailCursor.isAfterLast()) {
			BasicTrail trail = toTrail(detailCursor, 0);
			trails.add(trail);
			detailCursor.moveToNext();
		}
		// Make sure to close the cursor
		detailCursor.close();
		database.close();
		return trails;
	}

    /**
     * Full region record. An unknown rid leaves the cursor with no row, so toRegion throws.
     */
    public Region getRegion(String rid) {
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        String[] whereArgs = { rid };
        Cursor detailCursor = database.query("region", regionColumns, "_id = ?",
                whereArgs, null, null, null);
        detailCursor.moveToFirst();
        Region region = toRegion(detailCursor, true);

        // Make sure to close the cursor
        detailCursor.close();
        database.close();
        return region;
    }

	/**
	 * Summary rows for every region, read through the shared handle, so openDatabase must come
	 * first.
	 */
	public List<MapRegion> getMapRegions() {
        Cursor regionCursor = database.query("region", mapRegionColumns,
                null, null, null, null, "title ASC");
        List<MapRegion> regions = new ArrayList<MapRegion>();
        regionCursor.moveToFirst();
        while (!regionCursor.isAfterLast()) {
            MapRegion region = toRegion(regionCursor, false);
            regions.add(region);
            regionCursor.moveToNext();
        }
        // Make sure to close the cursor
        regionCursor.close();
        return regions;
	}

	/**
	 * Counts every row of the trail table and compares the count with zero. The handle fetched
	 * here is not closed by this method.
	 */
	public boolean hasTrails() {
		SQLiteDatabase database = dbHelper.getReadableDatabase();		
		
		Cursor trailCount = database.rawQuery("SELECT * FROM trail", null);
		
		boolean hasTrails = trailCount.getCount() > 0;

        // Make sure to close the cursor
        trailCount.close();
		
		return hasTrails;
	}

	/**
	 * Every route as a Result tagged with type 0. Unlike the search and list queries, difficulty
	 * is read directly as an int.
	 */
	public List<Result> getRouteList() {
        StringBuilder sb = new StringBuilder();

        sb.append("   SELECT s._id,");
        sb.append("          s.title,");
        sb.append("          difficulty,");
        sb.append("          CASE WHEN r.title IS NULL THEN c.title ELSE r.title || ', ' || c.title END AS location");
        sb.append("     FROM route s ");
        sb.append("LEFT JOIN region r");
        sb.append("       ON s.rid = r._id ");
        sb.append("LEFT JOIN city c");
        sb.append("       ON s.city = c._id");
        sb.append(" ORDER BY s.title ASC");
        SQLiteDatabase database = dbHelper.getReadableDatabase();

        Cursor listCursor = database.rawQuery(sb.toString(), null);
        listCursor.moveToFirst();
        List<Result> routes = new ArrayList<Result>();
        while (!listCursor.isAfterLast()) {
        	int segmentId = getIntColumn(listCursor, "_id");
        	String title = getStringColumn(listCursor, "title");
        	int difficulty = getIntColumn(listCursor, "difficulty");
        	String location = getStringColumn(listCursor, "location");
            routes.add(new Result(segmentId, title, difficulty, location, 0));
    		listCursor.moveToNext();
        }
        listCursor.close();
        database.close();
        return routes;
	}

	/**
	 * Rows of one list joined to their trail or route. The inner JOINs drop list entries whose
	 * segment row no longer exists, and UNION removes duplicate rows. segmentListName throws for
	 * an unknown list type before any query runs.
	 */
	public List<Result> getSegmentListResults(int segmentListType) {
        String segmentList = segmentListName(segmentListType);

        StringBuilder sb = new StringBuilder();

        sb.append("   SELECT t._id AS _id,");
        sb.append("          t.title AS title,");
        sb.append("          difficulty,");
        sb.append("          r.title || ', ' || c.title AS location,");
        // segment_type comes from the list table itself, so each row keeps the type it was stored
        // with; each join matches trails (1) or routes (0) only.
        sb.append("          segment_type");
        // A table name cannot be a bound parameter, so it is concatenated; it only ever comes from
        // the fixed names in segmentListName.
        sb.append("     FROM " + segmentList + " l");
        sb.append("     JOIN trail t");
        sb.append("       ON l.segment_id = t._id AND l.segment_type = 1 ");
        sb.append("LEFT JOIN region r");
        sb.append("       ON t.rid = r._id ");
        sb.append("LEFT JOIN city c");
        sb.append("       ON r.city = c._id ");
        sb.append("UNION ");
        sb.append("   SELECT s._id AS _id,");
        sb.append("          s.title AS title,");
        sb.append("          difficulty,");
        sb.append("          CASE WHEN r.title IS NULL THEN c.title ELSE r.title || ', ' || c.title END AS location,");
        sb.append("          segment_type");
        sb.append("     FROM " + segmentList + " l");
        sb.append("     JOIN route s");
        sb.append("       ON l.segment_id = s._id AND l.segment_type = 0 ");
        sb.append("LEFT JOIN region r");
        sb.append("       ON s.rid = r._id ");
        sb.append("LEFT JOIN city c");
        sb.append("       ON s.city = c._id");
        sb.append(" ORDER BY title ASC");

        SQLiteDatabase database = dbHelper.getReadableDatabase();

        Cursor listCursor = database.rawQuery(sb.toString(), null);
        List<Result> results = new ArrayList<Result>();
        listCursor.moveToFirst();
        while (!listCursor.isAfterLast()) {
        	int segmentId = getIntColumn(listCursor, "_id");
        	String title = getStringColumn(listCursor, "title");
        	String difficulty = getStringColumn(listCursor, "difficulty");
        	String location = getStringColumn(listCursor, "location");
            int segmentType = getIntColumn(listCursor, "segment_type");
            results.add(new Result(segmentId, title, Integer.parseInt(difficulty), location, segmentType));
    		listCursor.moveToNext();
        }
        listCursor.close();
        database.close();
        return results;
	}

	/**
	 * Wraps one segment in a single-element set. Only the id and type are filled in, because
	 * insertSegments and removeSegments read nothing else. The type is 1 when the segment is a
	 * Trail and 0 otherwise.
	 */
	public void updateSegmentList(int segmentListType, Segment segment, boolean add) {
		Set<Result> segments = new HashSet<Result>();
		segments.add(new Result(segment.getId(), null, -1, null, segment instanceof Trail ? 1 : 0));
		if (add) {
			insertSegments(segmentListType, segments);
		} else {
			removeSegments(segmentListType, segments);
		}
	}
	
	/**
	 * Adds list entries with multi-row INSERT statements of at most 500 rows each. It opens the
	 * shared handle for writing and always closes it in finally. The batches are not wrapped in a
	 * transaction, so a failure in a later batch leaves the earlier batches stored.
	 */
	public boolean insertSegments(int segmentListType, Set<Result> segments) {
		List<Result> segmentList = new ArrayList<Result>(segments);
		int numSegments = segmentList.size();
		int maxItemsPerBatch = 500;
		// For example, 1201 segments give ceil(1201 / 500) = 3 batches of 500, 500 and 201 rows.
		// An empty set gives 0 batches, so nothing runs and the method returns true.
		int batches = (int) Math.ceil(1.0f * numSegments / maxItemsPerBatch);
        String prefix = "INSERT INTO " + segmentListName(segmentListType) +
        			" (segment_id,segment_type) VALUES (";
        
        boolean insertSuccessful = true;

        try {
			openDatabase(false);
			for (int i = 0; i < batches; i++) {
				int batchStart = i * maxItemsPerBatch;
				// joinResults turns each batch into a string such as "12,1),(34,0"; with the
				// prefix and the closing parenthesis this becomes "VALUES (12,1),(34,0)".
				String where = joinResults("),(", segmentList.subList(batchStart,
						Math.min(numSegments, batchStart + maxItemsPerBatch)),
						"%1$d,%2$d");
				database.execSQL(prefix + where + ")");
			}
		} catch (SQLException e) {
			ErrorLogger.logError(TAG, "Unable to add trails", e);
			insertSuccessful = false;
        } finally {
        	closeDatabase();
        }
		
		return insertSuccessful;
	}

	/**
	 * Deletes list entries with one statement whose WHERE clause ORs one id-and-type condition per
	 * segment. It opens the shared handle for writing and closes it in finally.
	 */
	public boolean removeSegments(int segmentListType, Set<Result> segmentList) {
		boolean removeSuccessful = true;

	    try {
			openDatabase(false);
			String prefix = "DELETE FROM " + segmentListName(segmentListType) +
					" WHERE (";
			// For example, two entries produce "(segment_id = 12 AND segment_type = 1) OR
			// (segment_id = 34 AND segment_type = 0)" once the prefix and the closing parenthesis
			// are added.
			String where = joinResults(") OR (", segmentList, "segment_id = %1$d AND segment_type = %2$d");
			database.execSQL(prefix + where + ")");
		} catch (SQLException e) {
			ErrorLogger.logError(TAG, "Unable to remove trails", e);
			removeSuccessful = false;
		} finally {
        	closeDatabase();
        }
	    
		return removeSuccessful;
	}

	/**
	 * segmentList is used directly as the table name. A null projection selects all columns, but
	 * only the row count is used.
	 */
	private boolean isInSegmentList(SQLiteDatabase database, String segmentList,
			int segmentType, int segmentId) {
		String[] whereArgs = { "" + segmentId, "" + segmentType };
		Cursor cursor = database.query(segmentList, null,
				"segment_id = ? AND segment_type = ?",
				whereArgs, null, null, null);
		boolean segmentInList = cursor.getCount() > 0;
		cursor.close();
		return segmentInList;
	}

	/**
	 * Throws IllegalArgumentException when the column was not part of the query's projection.
	 */
	private int getIntColumn(Cursor cursor, String columnName) {
		return cursor.getInt(cursor.getColumnIndexOrThrow(columnName));
	}

	/**
	 * Returns the default when the column holds SQL NULL. toSection uses -1 for the section
	 * indexes that insertRoutes leaves unset.
	 */
	private int getIntColumnOrDefault(Cursor cursor, String columnName,
			int defaultValue) {
	    int value;
	    
	    int columnIndex = cursor.getColumnIndex(columnName);
	    if (cursor.isNull(columnIndex)) {
	    	value = defaultValue;
	    } else {
	        value = cursor.getInt(columnIndex);
	    }
	    
	    return value;
	}

	private float getFloatColumn(Cursor cursor, String columnName) {
		return cursor.getFloat(cursor.getColumnIndexOrThrow(columnName));
	}

	// Values are stored as a comma-separated list without brackets
	private float[] parseFloatArray(String value) {
		Gson gson = new Gson();
		return gson.fromJson("[" + value + "]", new TypeToken<float[]>() {}.getType());
	}

	private String getStringColumn(Cursor cursor, String columnName) {
		return cursor.getString(cursor.getColumnIndexOrThrow(columnName));
	}

	/**
	 * Loads basic trails for the given ids and returns them in the order of the array. Ids with no
	 * matching row are simply missing from the result.
	 */
	private List<BasicTrail> queryTrailsByIds(SQLiteDatabase database,
			int[] trailIds) {

        StringBuilder sb = new StringBuilder();

        sb.append("  SELECT _id,");
        sb.append("         difficulty,");
        sb.append("         title");
        sb.append("    FROM trail");
        // StringUtils.join writes the ints separated by commas, for example "7,3,9". The values
        // are ints, so only digits and minus signs enter the SQL.
        sb.append("   WHERE _id IN (" + StringUtils.join(trailIds, ',') + ")");
        // Keep the trails in the order of the given ids
        sb.append("ORDER BY CASE _id");
        // For ids [7, 3, 9] this builds CASE _id WHEN 7 THEN 1 WHEN 3 THEN 2 WHEN 9 THEN 3 END. If
        // an id is repeated, its first WHEN decides its position.
        int i = 1;
        for (int trailId : trailIds) {
        	sb.append(" WHEN " + trailId + " THEN " + i++);
        }
        sb.append(" END");
    	
        Cursor detailCursor = database.rawQuery(sb.toString(), null);
        detailCursor.moveToFirst();
		List<BasicTrail> trails = new ArrayList<BasicTrail>();
		while (!detailCursor.isAfterLast()) {
			BasicTrail trail = toTrail(detailCursor, 0);
			trails.add(trail);
			detailCursor.moveToNext();
		}
		detailCursor.close();

		return trails;
	}

	/**
	 * All sections of one route, in the order the table returns them (no ORDER BY). Each section
	 * runs its own trail query on the same handle.
	 */
	private List<Section> querySections(SQLiteDatabase database, int segmentId) {
		List<Section> sections;
		String[] routeQuery = { segmentId + "" };
		Cursor detailCursor = database.query("section", sectionColumns,
				"route_id = ?", routeQuery, null, null, null);
		detailCursor.moveToFirst();
		sections = new ArrayList<Section>();
		while (!detailCursor.isAfterLast()) {
			Section section = toSection(database, detailCursor);
			sections.add(section);
			detailCursor.moveToNext();
		}
		// Make sure to close the cursor
		detailCursor.close();
		return sections;
	}

	/**
	 * The trails column is parsed as a JSON int array; the "[7, 3, 9]" written by Arrays.toString
	 * in insertRoutes is valid input.
	 */
	private Section toSection(SQLiteDatabase database, Cursor detailCursor) {
		String trailString = getStringColumn(detailCursor, "trails");
		int[] trailIds = new Gson().fromJson(trailString, new TypeToken<int[]>() {}.getType());
		return new Section(
					getStringColumn(detailCursor, "title"),
					getIntColumnOrDefault(detailCursor, "start_index", -1),
					getIntColumnOrDefault(detailCursor, "end_index", -1),
					queryTrailsByIds(database, trailIds));
	}

	/**
	 * Route for map display: id, title, difficulty, path, length, rating and sections, with no
	 * elevation statistics.
	 */
	private Route toRoute(SQLiteDatabase database, Cursor routeCursor) {
		int routeId = getIntColumn(routeCursor, "_id");
		List<Section> sections = querySections(database, routeId);
		return new Route(
				routeId,
				getStringColumn(routeCursor, "title"),
				getIntColumn(routeCursor, "difficulty"),
				getStringColumn(routeCursor, "encoded_path"),
				getFloatColumn(routeCursor, "length"),
				getIntColumn(routeCursor, "rating"),
				sections);
	}

	/**
	 * Derives elevation statistics from the cumulative distance and altitude arrays. Both arrays
	 * must be non-empty, and the loop indexes distances with altitudes.length, so distances must
	 * be at least as long. For example, distances [0,100,200] and altitudes [10,15,12] give climb
	 * 5, descent -3, dstClimb 100, dstDown 100, altChange 2, grade 1, max grade 5 and min grade
	 * -3.
	 */
	private Route toRouteWithStats(SQLiteDatabase database, Cursor detailCursor) {
		float[] distances = parseFloatArray(getStringColumn(detailCursor, "distance"));
		float[] altitudes = parseFloatArray(getStringColumn(detailCursor, "altitude"));
		float altStart = altitudes[0];
		float altEnd = altitudes[altitudes.length - 1];
		float altChange = altEnd - altStart;
		float climb = 0, descent = 0, maxAlt = altitudes[0], minAlt = altitudes[0],
				maxGrade = 0, minGrade = 0, dstFlat = 0, dstClimb = 0, dstDown = 0;
		// Overall grade in percent: net altitude change over the last cumulative distance; in the
		// example, 2 / 200 * 100 = 1.
		float grade = altChange / distances[distances.length - 1] * 100;

		// Each step between consecutive points adds its distance to exactly one of climb, down or
		// flat. descent accumulates the negative differences, so it stays at zero or below.
		for (int i = 1, length = altitudes.length; i < length; i++) {
			float dstChange = distances[i] - distances[i-1];
			float altDiff = altitudes[i] - altitudes[i-1];
			if (altDiff > 0) {
				dstClimb += dstChange;
				climb += altDiff;
			} else if (altDiff < 0) {
				dstDown += dstChange;
				descent += altDiff;
			} else {
				dstFlat += dstChange;
			}
			// A zero-length step counts as slope 0, which keeps repeated points from producing an
			// infinite slope.
			float slope = dstChange == 0 ? 0 : altDiff / dstChange;
			minAlt = Float.compare(minAlt, altitudes[i]) > 0 ? altitudes[i] : minAlt;
			maxAlt = Float.compare(maxAlt, altitudes[i]) < 0 ? altitudes[i] : maxAlt;
			// minGrade and maxGrade start at 0, so the reported minimum is never above 0 and the
			// maximum never below 0. Both are multiplied by 100 when passed to the constructor.
			minGrade = Float.compare(minGrade, slope) > 0 ? slope : minGrade;
			maxGrade = Float.compare(maxGrade, slope) < 0 ? slope : maxGrade;
		}

		int segmentId = getIntColumn(detailCursor, "_id");
		List<Section> sections = querySections(database, segmentId);

		return new Route(
					segmentId,
					getStringColumn(detailCursor, "title"),
					getIntColumn(detailCursor, "difficulty"),
					getFloatColumn(detailCursor, "length"),
					getIntColumn(detailCursor, "rating"),
					distances, altitudes,
					getStringColumn(detailCursor, "alias"),
					getStringColumn(detailCursor, "description"),
					getStringColumn(detailCursor, "bike_type"),
					getStringColumn(detailCursor, "direction"),
					getStringColumn(detailCursor, "physical_rating"),
					altChange, climb, descent, altEnd, maxAlt, minAlt,
			        altStart, dstClimb, dstDown, dstFlat, grade, 100 * maxGrade, 100 * minGrade,
					getIntColumn(detailCursor, "type"),
					sections);
	}

	/**
	 * Level 1 needs the trailDetailColumns projection and level 0 needs basicTrailColumns. Level 2
	 * reads the map fields plus total_checkins. Any other level returns null.
	 */
	private Trail toTrail(Cursor cursor, int detailLevel) {
	    Trail trail = null;
	    if (detailLevel == 1) {
	        trail = new Trail(
                    getIntColumn(cursor, "_id"),
                    getStringColumn(cursor, "title"),
                    getIntColumn(cursor, "difficulty"),
                    getStringColumn(cursor, "encoded_path"),
                    getFloatColumn(cursor, "distance"),
                    getIntColumn(cursor, "rating"),
                    getStringColumn(cursor, "closed"),
                    parseFloatArray(getStringColumn(cursor, "distance_values")),
                    parseFloatArray(getStringColumn(cursor, "altitude_values")),
                    getStringColumn(cursor, "alias"),
                    getStringColumn(cursor, "description"),
                    getStringColumn(cursor, "bike_type"),
                    getStringColumn(cursor, "direction"),
                    getStringColumn(cursor, "physical_rating"),
                    getStringColumn(cursor, "access_info"),
                    getStringColumn(cursor, "season"),
                    getStringColumn(cursor, "type"),
                    getStringColumn(cursor, "ttfs"),
                    getStringColumn(cursor, "usage"),
                    getStringColumn(cursor, "wet_weather"),
                    getFloatColumn(cursor, "altitude_change"),
                    getFloatColumn(cursor, "climb"),
                    getFloatColumn(cursor, "descent"),
                    getFloatColumn(cursor, "altitude_end"),
                    getFloatColumn(cursor, "altitude_max"),
                    getFloatColumn(cursor, "altitude_min"),
                    getFloatColumn(cursor, "altitude_start"),
                    getFloatColumn(cursor, "distance_climb"),
                    getFloatColumn(cursor, "distance_down"),
                    getFloatColumn(cursor, "distance_flat"),
                    getFloatColumn(cursor, "grade"),
                    getFloatColumn(cursor, "grade_max"),
                    getFloatColumn(cursor, "grade_min"));
	    } else if (detailLevel == 0) {
            trail = new Trail(
                    getIntColumn(cursor, "_id"),
                    getStringColumn(cursor, "title"),
                    getIntColumn(cursor, "difficulty"));
        } else if (detailLevel == 2) {
            trail = new Trail(
                    getIntColumn(cursor, "_id"),
                    getStringColumn(cursor, "title"),
                    getIntColumn(cursor, "difficulty"),
                    getStringColumn(cursor, "encoded_path"),
                    getFloatColumn(cursor, "distance"),
                    getIntColumn(cursor, "rating"),
                    getStringColumn(cursor, "closed"),
                    getIntColumn(cursor, "total_checkins"));
        }
	    return trail;
	}

    /**
     * With full false, only the five summary columns are read, which matches mapRegionColumns;
     * full needs the regionColumns projection.
     */
    private Region toRegion(Cursor cursor, boolean full) {
    	Region region = new Region();
        region.setRid(getStringColumn(cursor, "_id"));
        region.setTitle(getStringColumn(cursor, "title"));
        region.setLatitude(getStringColumn(cursor, "latitude"));
        region.setLongitude(getStringColumn(cursor, "longitude"));
        region.setTotalTrails(getStringColumn(cursor, "total_trails"));
    	if (full) {
            region.setAccessInfo(getStringColumn(cursor, "access_info"));
            region.setAka(getStringColumn(cursor, "aka"));
            region.setAlias(getStringColumn(cursor, "alias"));
            region.setCity(getIntColumn(cursor, "city"));
            region.setDescription(getStringColumn(cursor, "description"));
            region.setHighestTrailhead(getStringColumn(cursor, "highest_trailhead"));
            region.setPrimaryTrailType(getStringColumn(cursor, "primary_trail_type"));
            region.setShuttle(getStringColumn(cursor, "shuttleable"));
            region.setTotalDescent(getStringColumn(cursor, "total_descent"));
            region.setTotalDescentDistance(getStringColumn(cursor, "total_descent_distance"));
            region.setTotalDistance(getStringColumn(cursor, "total_distance"));
            region.setTotalVertical(getStringColumn(cursor, "total_vertical"));
    	}
    	return region;
    }

	/**
	 * Reads exactly the columns in mapTrailColumns, including the hidden flag that insertTrails
	 * sets for map-only trails.
	 */
	private MapTrail toMapTrail(Cursor trailCursor) {
		return new MapTrail(
				getIntColumn(trailCursor, "_id"),
				getStringColumn(trailCursor, "title"),
				getIntColumn(trailCursor, "difficulty"),
				getStringColumn(trailCursor, "encoded_path"),
				getFloatColumn(trailCursor, "distance"),
				getIntColumn(trailCursor, "rating"),
				getStringColumn(trailCursor, "closed"),
				getStringColumn(trailCursor, "hidden"));
	}

	/**
	 * Formats each Result's id as %1$d and its type as %2$d, with the delimiter between entries.
	 * An empty input gives an empty string. Locale.ROOT keeps the digits ASCII whatever the device
	 * locale is.
	 */
	private String joinResults(CharSequence delimiter, Iterable<Result> results, String format) {
		boolean first = true;
		StringBuilder sb = new StringBuilder();
		for (Result segment : results) {
			if (first) {
				first = false;
			} else {
				sb.append(delimiter);
			}
			sb.append(String.format(Locale.ROOT, format, segment.getId(), segment.getType()));
		}
		return sb.toString();
	}

	/**
	 * The list type codes (0, 1, 2) map to the three table names that getSegment also queries
	 * directly; any other code throws.
	 */
	private String segmentListName(int segmentListType) {
		String segmentList;
        switch (segmentListType) {
            case 0:
                segmentList = "favorite";
                break;
            case 1:
                segmentList = "ridden";
                break;
            case 2:
                segmentList = "wishlist";
                break;
            default:
                throw new RuntimeException("Unknown segment list type: " + segmentListType);
        }
		return segmentList;
	}

    /**
     * Writes one trail row per item through the shared handle, which must be open for writing.
     * SQLiteDatabase.insert signals a failed row by returning -1 rather than throwing, so a bad
     * row does not stop the loop.
     */
    public void insertTrails(List<TfTrail> tfTrails, boolean isMapTrail) {
		for (TfTrail tfTrail : tfTrails) {
			ContentValues values = new ContentValues();
			values.put("_id", tfTrail.getId());
	        values.put("access_info", tfTrail.getAccessInfo());
	        values.put("alias", tfTrail.getAlias());
	        values.put("bike_type", tfTrail.getBiketype());
	        values.put("closed", tfTrail.isClosed());
	        values.put("description", tfTrail.getDescription());
			values.put("difficulty", tfTrail.getDifficulty());
			values.put("direction", tfTrail.getDirection());
	        if (isMapTrail) {
	            values.put("hidden", "1");
	        }
	        // The box is built from the decoded path and stored so that BOUNDS_WHERE can filter
	        // trails by area. A path that decodes to no points makes build() throw
	        // IllegalStateException.
	        LatLngBounds.Builder builder = new LatLngBounds.Builder();
	        List<LatLng> track = PolyUtil.decode(tfTrail.getTrack().getEncodedPath());
			for (int i = 0, length = track.size(); i < length; i++) {
				builder.include(track.get(i));
			}
	        LatLngBounds bounds = builder.build();
			values.put("north_east_latitude", bounds.northeast.latitude);
			values.put("north_east_longitude", bounds.northeast.longitude);
			values.put("south_west_latitude", bounds.southwest.latitude);
			values.put("south_west_longitude", bounds.southwest.longitude);
	        values.put("physical_rating", tfTrail.getPhysicalRating());
	        values.put("rating", tfTrail.getRating());
	        values.put("rid", tfTrail.getRid());
	        values.put("season", tfTrail.getSeason());
	        String title = tfTrail.getTitle();
	        // Two stored titles are expanded before writing: the first is a substring replacement
	        // anywhere in the title, the second applies only to an exact match.
	        if (title.contains("C-Buster")) {
	            title = title.replace("C-Buster", "Cunt Buster");
	        } else if ("Severed D".equals(title)) {
	            title = "Severed Dick";
	        }
	        values.put("title", title);
	        values.put("total_checkins", tfTrail.getTotalCheckins());
	        values.put("ttfs", tfTrail.getTtfs());
	        values.put("type", tfTrail.getTrailtype());
	        values.put("usage", tfTrail.getUsage());
	        // The flag is stored as the text "1" or "0".
	        values.put("wet_weather", tfTrail.isWetWeather() ? "1" : "0");

			Track trackDetails = tfTrail.getTrack();
	        values.put("altitude_values", trackDetails.getAltitude());
	        values.put("distance_values", trackDetails.getDistance());
	        values.put("encoded_path", trackDetails.getEncodedPath());

	        Stats stats = tfTrail.getStats();
	        values.put("altitude_change", stats.getAltChange());
	        values.put("altitude_end", stats.getAltEnd());
	        values.put("altitude_max", stats.getAltMax());
	        values.put("altitude_min", stats.getAltMin());
	        values.put("altitude_start", stats.getAltStart());
	        values.put("climb", stats.getAltClimb());
	        values.put("descent", stats.getAltDescent());
	        values.put("distance", stats.getDistance());
	        values.put("distance_climb", stats.getDstClimb());
	        values.put("distance_down", stats.getDstDescent());
	        values.put("distance_flat", stats.getDstFlat());
	        values.put("grade", stats.getGrade());
	        values.put("grade_max", stats.getGradeMax());
	        values.put("grade_min", stats.getGradeMin());

			database.insert("trail", "null", values);
		}
	}

	/**
	 * Writes id and title only; these rows supply the location text in the search and list
	 * queries.
	 */
	public void insertCities(List<City> cities) {
		for (City city : cities) {
			ContentValues values = new ContentValues();
			values.put("_id", city.getId());
			values.put("title", city.getTitle());
			database.insert("city", "null", values);
		}
	}

	/**
	 * Writes every field that toRegion reads back, through the shared handle.
	 */
	public void insertRegions(List<Region> regions) {
		for (Region region : regions) {
			ContentValues values = new ContentValues();
			values.put("_id", region.getRid());
			values.put("access_info", region.getAccessInfo());
			values.put("alias", region.getAlias());
			values.put("aka", region.getAka());
			values.put("city", region.getCity());
			values.put("description", region.getDescription());
			values.put("highest_trailhead", region.getHighestTrailhead());
			values.put("latitude", region.getLatitude());
			values.put("longitude", region.getLongitude());
			values.put("primary_trail_type", region.getPrimaryTrailType());
			values.put("shuttleable", region.getShuttle());
			values.put("title", region.getTitle());
			values.put("total_descent", region.getTotalDescent());
			values.put("total_descent_distance", region.getTotalDescentDistance());
			values.put("total_distance", region.getTotalDistance());
			values.put("total_trails", region.getTotalTrails());
			values.put("total_vertical", region.getTotalVertical());
			database.insert("region", "null", values);
		}
	}

	/**
	 * Writes each route's sections first and then the route row itself. Neither insert is checked
	 * for failure.
	 */
	public void insertRoutes(List<Route> routes) {
		for (Route route : routes) {
			ContentValues values = new ContentValues();
			values.put("_id", route.getId());
	        values.put("alias", route.getAlias());
	        values.put("altitude", route.getAltitudeString());
            values.put("bike_type", route.getBikeType());
	        values.put("city", route.getCity());
	        values.put("description", route.getDescription());
			values.put("difficulty", route.getDifficulty());
			values.put("direction", route.getDirection());
			values.put("distance", route.getDistanceString());
	        values.put("encoded_path", route.getEncodedPath());
	        values.put("length", route.getLength());
	        values.put("physical_rating", route.getPhysicalRating());
	        values.put("rating", route.getRating());
	        values.put("rid", route.getRegionId());
	        values.put("title", route.getTitle());
	        values.put("type", route.getType());

			for (Section section : route.getSections()) {
				ContentValues sectionValues = new ContentValues();
				sectionValues.put("route_id", route.getId());
		        sectionValues.put("title", section.getTitle());
				// Arrays.toString gives text such as "[7, 3, 9]", which toSection parses back as a
				// JSON array.
				sectionValues.put("trails", Arrays.toString(section.getTrailIds()));
				// Indexes are stored only when the end index is positive; otherwise both stay NULL
				// and are read back as -1.
				if (section.getEndIndex() > 0) {
					sectionValues.put("end_index", section.getEndIndex());
					sectionValues.put("start_index", section.getStartIndex());
				}
				database.insert("section", "null", sectionValues);
			}

			database.insert("route", "null", values);
		}
	}

}
