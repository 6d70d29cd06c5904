/*
 * Checks TrailDao's search, list and detail queries against the bundled data imported before each
 * test. rows flattens results into type,id,title,difficulty,location, where type 0 is a route and
 * 1 a trail, so whole result lists compare as strings. Detail tests read expected values from the
 * bundled JSON through BundledData.find and compare them field by field with what getSegment
 * builds. Lists 0, 1 and 2 show up on a Segment as its favorite, ridden and wishlist flags.
 */
package com.garrivia.android.database;

import static com.garrivia.android.BundledData.floats;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import com.garrivia.android.BundledData;
import com.garrivia.android.app.Application;
import com.garrivia.android.model.BasicTrail;
import com.garrivia.android.model.Route;
import com.garrivia.android.model.Section;
import com.garrivia.android.model.Segment;
import com.garrivia.android.model.Trail;
import com.garrivia.android.ui.model.Result;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TrailDaoTest {
    /**
     * Expected rows for route 1, trail 101 and route 2, shared by several tests.
     */
    private static final String LOOP = "0,1,Alder Ridge Loop,4,Alder Ridge, Squamish";
    private static final String TRAVERSE = "1,101,Alder Ridge Traverse,2,Alder Ridge, Squamish";
    private static final String CONNECTOR = "0,2,Valley Connector,2,Brackendale";

    private TrailDao dao;

    @Before
    public void importData() {
        BundledData.load(null);
        // The application's own repository instance, not a new TrailDao.
        dao = ((Application) RuntimeEnvironment.getApplication()).getTrailRepository();
    }

    private static List<String> rows(List<Result> results) {
        List<String> rows = new ArrayList<>();
        for (Result r : results) {
            // A null location is concatenated as the text "null", which the valley search expects.
            rows.add(r.getType() + "," + r.getId() + "," + r.getTitle() + "," + r.getDifficulty() + "," + r.getLocation());
        }
        return rows;
    }

    private static List<Integer> ids(List<BasicTrail> trails) {
        List<Integer> ids = new ArrayList<>();
        for (BasicTrail trail : trails) {
            ids.add(trail.getId());
        }
        return ids;
    }

    private static HashSet<Result> set(int type, int id) {
        // Only id and type are filled in, which is all these tests give to the list calls.
        return new HashSet<>(Collections.singleton(new Result(id, null, -1, null, type)));
    }

    private static String flags(Segment s) {
        return s.isFavorite() + " " + s.isRidden() + " " + s.isWishlist();
    }

    @Test
    public void searchFindsTrailsAndRoutesByTitle() {
        // Matching ignores case ("ridge" finds "Alder Ridge Loop"), titles stay escaped as stored
        // ("&amp;"), and routes come before trails.
        assertEquals(asList(LOOP, TRAVERSE, "1,102,Ridge &amp; Roots,4,Alder Ridge, Squamish",
                "1,302,Ridgeback,5,Granite Bluffs, Britannia Beach"), rows(dao.searchSegments("ridge")));
        assertEquals(0, dao.searchSegments("Quarry").size());
    }

    @Test
    public void searchPlacesARouteWithoutRegionInItsCity() {
        // Route 2 takes its city, Brackendale, as its location, while trail 902 has no location,
        // which shows as "null".
        assertEquals(asList(CONNECTOR, "1,902,Valley Trail,2,null"), rows(dao.searchSegments("valley")));
    }

    @Test
    public void routeListGivesEachRouteItsLocation() {
        assertEquals(asList(LOOP, CONNECTOR), rows(dao.getRouteList()));
    }

    @Test
    public void regionTrailsAreThatRegionsSortedByTitle() {
        List<String> titles = new ArrayList<>();
        // The region id is passed as a string.
        for (BasicTrail trail : dao.getBasicTrailsByRegion("27")) {
            titles.add(trail.getTitle());
        }
        // The five trails of region 27 come back in alphabetical order.
        assertEquals(asList("Cedar Drop", "Creekside Rollers", "Flats Link", "Huckleberry Gaps", "Mossy Bench"), titles);
    }

    @Test
    public void trailDetailsAreThoseOfTheAsset() throws Exception {
        // The JSON object in that asset whose trailid is 102.
        JSONObject json = BundledData.find("fonts/Roboto/12.ttf", "trailid", 102);
        JSONObject track = json.getJSONObject("track");
        JSONObject stats = json.getJSONObject("stats");
        Trail trail = (Trail) dao.getSegment(1, 102);

        assertEquals(track.getString("encodedPath"), trail.getEncodedPath());
        // floats turns the stored string into the float array the Trail should hold unchanged,
        // hence tolerance 0.
        assertArrayEquals(floats(track.getString("distance")), trail.getDistance(), 0f);
        assertArrayEquals(floats(track.getString("altitude")), trail.getAltitude(), 0f);
        String[] keys = {"title", "alias", "description", "biketype", "direction", "physical_rating", "access_info",
                "season", "trailtype", "ttfs", "usage", "closed", "wet_weather"};
        List<String> expected = new ArrayList<>();
        for (String key : keys) {
            expected.add(json.getString(key));
        }
        // closed is compared as text. wet_weather is a boolean on Trail, so it is mapped back to
        // "1" or "0" to compare with the JSON.
        assertEquals(expected, asList(trail.getTitle(), trail.getAlias(), trail.getDescription(), trail.getBikeType(),
                trail.getDirection(), trail.getPhysicalRating(), trail.getAccessInfo(), trail.getSeason(),
                trail.getType(), trail.getTtfs(), trail.getUsage(), trail.isClosed(), trail.isWetWeather() ? "1" : "0"));
        String[] statKeys = {"distance", "alt_change", "alt_climb", "alt_descent", "alt_start", "alt_end", "alt_max",
                "alt_min", "dst_climb", "dst_descent", "dst_flat", "grade", "grade_max", "grade_min"};
        float[] expectedStats = new float[statKeys.length];
        for (int i = 0; i < statKeys.length; i++) {
            // JSON doubles narrowed to float, so the comparison below allows 0.001.
            expectedStats[i] = (float) stats.getDouble(statKeys[i]);
        }
        assertArrayEquals(expectedStats, new float[] {trail.getLength(), trail.getAltChange(), trail.getAltClimb(),
                trail.getAltDescent(), trail.getAltStart(), trail.getAltEnd(), trail.getAltMax(), trail.getAltMin(),
                trail.getDstClimb(), trail.getDstDescent(), trail.getDstFlat(), trail.getGrade(), trail.getGradeMax(),
                trail.getGradeMin()}, 0.001f);
    }

    @Test
    public void routeStatisticsComeFromItsArrays() throws Exception {
        JSONObject json = BundledData.find("fonts/Roboto-Medium.ttf", "id", 1);
        float[] d = floats(json.getString("distance"));
        float[] a = floats(json.getString("altitude"));
        // Recomputes the route statistics from its point arrays. Each step's rise is the altitude
        // difference, and its grade is 100 * rise / run, so 5 m over 50 m gives 10. Climb sums
        // positive rises and descent sums negative ones, so descent is negative. Grade extremes
        // start at 0, so a route that only climbs has gradeMin 0.
        float climb = 0, descent = 0, max = a[0], min = a[0], gradeMax = 0, gradeMin = 0;
        for (int i = 1; i < a.length; i++) {
            float rise = a[i] - a[i - 1];
            float grade = 100 * rise / (d[i] - d[i - 1]);
            climb += Math.max(rise, 0);
            descent += Math.min(rise, 0);
            max = Math.max(max, a[i]);
            min = Math.min(min, a[i]);
            gradeMax = Math.max(gradeMax, grade);
            gradeMin = Math.min(gradeMin, grade);
        }
        Route route = (Route) dao.getSegment(0, 1);
        assertArrayEquals(d, route.getDistance(), 0f);
        // 0.01 allows for summing floats in a different order.
        assertArrayEquals(new float[] {climb, descent, gradeMax, gradeMin, max, min},
                new float[] {route.getAltClimb(), route.getAltDescent(), route.getGradeMax(), route.getGradeMin(),
                        route.getAltMax(), route.getAltMin()}, 0.01f);
        // Route 1 has three sections; route 2's one section brings the table to four.
        assertEquals(3, route.getSections().size());
    }

    @Test
    public void mapSegmentOfARouteHasItsPathAndSections() throws Exception {
        // The map queries run on a database opened here and closed at the end.
        dao.openDatabase(true);
        Route route = (Route) dao.getMapSegment(0, 1);
        assertEquals(BundledData.find("fonts/Roboto-Medium.ttf", "id", 1).getString("encodedPath"), route.getEncodedPath());
        List<String> sections = new ArrayList<>();
        for (Section s : route.getSections()) {
            sections.add(s.getTitle() + " " + s.getStartIndex() + "-" + s.getEndIndex() + " " + ids(s.getTrails()));
        }
        // Each entry is title start-end [trail ids]. Points 6 to 8 lie in no section, while 16
        // both ends one section and starts the next.
        assertEquals(asList("The climb 0-6 [104]", "Ridge traverse 8-16 [101]", "Descent 16-25 [102]"), sections);
        // The section's trails keep the route's order, not the order of their ids.
        Section connector = ((Route) dao.getMapSegment(0, 2)).getSections().get(0);
        assertEquals(asList(903, 902, 901), ids(connector.getTrails()));
        dao.closeDatabase();
    }

    @Test
    public void listsStoreAndRemoveSegments() {
        // One call puts trail 101 and route 1 on list 0.
        assertTrue(dao.insertSegments(0, new HashSet<>(asList(new Result(101, null, -1, null, 1),
                new Result(1, null, -1, null, 0)))));
        assertTrue(dao.insertSegments(1, set(1, 203)));
        assertTrue(dao.insertSegments(2, set(0, 2)));
        // List results put the route before the trail.
        assertEquals(asList(LOOP, TRAVERSE), rows(dao.getSegmentListResults(0)));
        assertEquals(asList("1,203,Cedar Drop,5,Cedar Flats, Brackendale"), rows(dao.getSegmentListResults(1)));
        assertEquals(asList(CONNECTOR), rows(dao.getSegmentListResults(2)));

        assertTrue(dao.removeSegments(0, set(0, 1)));
        assertTrue(dao.removeSegments(1, set(1, 203)));
        assertTrue(dao.removeSegments(2, set(0, 2)));
        // Removing route 1 from list 0 leaves trail 101.
        assertEquals(asList(TRAVERSE), rows(dao.getSegmentListResults(0)));
        assertEquals(0, dao.getSegmentListResults(1).size() + dao.getSegmentListResults(2).size());
    }

    @Test
    public void aListKeepsARouteApartFromTheTrailWithItsId() {
        // Gives route 2 the id 101, the same as trail 101, so only the type tells them apart.
        new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .execSQL("UPDATE route SET _id = 101 WHERE _id = 2");
        assertTrue(dao.insertSegments(2, set(0, 101)));
        // List 2 returns the route, not "Alder Ridge Traverse".
        assertEquals(asList("0,101,Valley Connector,2,Brackendale"), rows(dao.getSegmentListResults(2)));
    }

    @Test
    public void segmentFlagsFollowTheLists() {
        // Trail 102 goes on list 2; route 1 goes on lists 0 and 1.
        dao.updateSegmentList(2, dao.getSegment(1, 102), true);
        Segment route = dao.getSegment(0, 1);
        dao.updateSegmentList(0, route, true);
        dao.updateSegmentList(1, route, true);
        // Each segment is fetched again so its flags reflect the lists as stored now.
        assertEquals("false false true", flags(dao.getSegment(1, 102)));
        assertEquals("true true false", flags(dao.getSegment(0, 1)));

        dao.updateSegmentList(1, route, false);
        // Taking route 1 off list 1 clears only ridden.
        assertEquals("true false false", flags(dao.getSegment(0, 1)));
    }

    @Test(expected = RuntimeException.class)
    public void unknownListTypeThrows() {
        // Only lists 0, 1 and 2 exist.
        dao.getSegmentListResults(3);
    }
}
