/*
 * Drives MapActivity on a Robolectric Google map by moving the camera and dispatching taps on the
 * map fragment's view. What the map shows is read either as pixels from pictureOf or through
 * Drawn, a canvas that records texts, path count and icon anchors. Each test calls start, which
 * sets up the activity, runs the looper for a second and keeps the activity, its map and its map
 * view. Expected positions come from the map's projection, so they follow the current camera. The
 * tests cover trail tiles, region markers, selecting trails and routes, saved state, map type and
 * the location button.
 */
package com.garrivia.android.ui;

import static com.google.android.gms.maps.CameraUpdateFactory.newLatLng;
import static com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garrivia.android.BundledData;
import com.garrivia.android.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;
import com.google.maps.android.PolyUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapActivityTest {
    /**
     * Where the camera starts when no location fix exists.
     */
    private static final LatLng DEFAULT = new LatLng(49.758245, -123.119574);
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Converts expected dp sizes into pixels.
     */
    private final float dp = app.getResources().getDisplayMetrics().density;
    private ActivityController<MapActivity> controller;
    private MapActivity activity;
    private GoogleMap map;
    private View mapView;

    @Before
    public void setUp() {
        // Imported before start so the map has trails and regions to show.
        BundledData.load(null);
    }

    private void start() {
        controller = Robolectric.buildActivity(MapActivity.class).setup();
        idle();
        activity = controller.get();
        map = activity.googleMap;
        mapView = activity.getSupportFragmentManager().findFragmentById(R.id.map).getView();
    }

    /** Runs the main looper, animations included, for a second. */
    private static void idle() {
        // A second of looper time lets camera animations and posted work finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private Point onScreen(LatLng point) {
        return map.getProjection().toScreenLocation(point);
    }

    private void tap(float x, float y) {
        mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down and an up at the same point form a tap; idle then lets the click handling run.
        mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private static List<LatLng> blackSlab() throws Exception {
        return PolyUtil.decode(BundledData.find("fonts/Roboto/12.ttf", "trailid", 103)
                .getJSONObject("track").getString("encodedPath"));
    }

    /** At zoom 15, taps 10 px (about 30 m) beside a point of Black Slab (103). */
    private List<LatLng> tapBlackSlab() throws Exception {
        List<LatLng> path = blackSlab();
        // Centres point 4 of the path at zoom 15.
        map.moveCamera(newLatLngZoom(path.get(4), 15));
        Point near = onScreen(path.get(4));
        tap(near.x, near.y + 10);
        return path;
    }

    private static LatLng region(int rid) throws Exception {
        // Each coordinate comes from its own lookup of region rid.
        return new LatLng(BundledData.find("fonts/Roboto.ttf", "rid", rid).getDouble("latitude"),
                BundledData.find("fonts/Roboto.ttf", "rid", rid).getDouble("longitude"));
    }

    private static Bitmap pictureOf(View view) {
        // ARGB_8888 keeps the alpha, so colours compare exactly.
        Bitmap picture = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(picture));
        return picture;
    }

    /** What the map view draws: its texts, lines and icons (by their bottom centre). */
    private final class Drawn extends Canvas {
        final List<String> texts = new ArrayList<>();
        final List<Bitmap> icons = new ArrayList<>();
        final List<Point> anchors = new ArrayList<>();
        int lines;

        Drawn() {
            // Draws the map view in the constructor, so each new Drawn is a fresh snapshot.
            super(Bitmap.createBitmap(mapView.getWidth(), mapView.getHeight(), Bitmap.Config.ARGB_8888));
            mapView.draw(this);
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            texts.add(text);
        }

        @Override
        public void drawPath(Path path, Paint paint) {
            lines++;
        }

        @Override
        public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
            icons.add(bitmap);
            anchors.add(new Point(dst.centerX(), dst.bottom));
        }

        List<Point> anchorsOf(int drawable) {
            // sameAs compares pixels, so only icons drawn from this drawable match.
            Bitmap icon = ((BitmapDrawable) app.getDrawable(drawable)).getBitmap();
            List<Point> points = new ArrayList<>();
            for (int i = 0; i < icons.size(); i++) {
                if (icons.get(i).sameAs(icon)) {
                    points.add(anchors.get(i));
                }
            }
            return points;
        }
    }

    private static boolean shows(Bitmap picture, int colour) {
        int[] pixels = new int[picture.getWidth() * picture.getHeight()];
        picture.getPixels(pixels, 0, picture.getWidth(), 0, 0, picture.getWidth(), picture.getHeight());
        // An exact colour match, so anti-aliased edges don't count, but a line's middle does.
        return IntStream.of(pixels).anyMatch(pixel -> pixel == colour);
    }

    @Test
    public void trailTileOverlayDrawsTrailsFromZoomTenAndReusesItsTiles() throws Exception {
        start();
        // Black Slab has difficulty 6, which gives this colour.
        int red = app.getColor(R.color.difficulty_extremely_difficult);
        LatLng onBlackSlab = blackSlab().get(4);
        map.moveCamera(newLatLngZoom(onBlackSlab, 17));
        Point centre = onScreen(onBlackSlab);
        assertEquals(red, pictureOf(mapView).getPixel(centre.x, centre.y));

        // At 9.9, just below zoom 10, no trail tile is drawn, so no red pixel appears anywhere.
        map.moveCamera(newLatLngZoom(onBlackSlab, 9.9f));
        assertFalse(shows(pictureOf(mapView), red));

        // Paused, the map has closed the database: the tile shown before comes from the cache.
        map.moveCamera(newLatLngZoom(onBlackSlab, 17));
        // The paused map reuses the tile already shown rather than reading the database.
        controller.pause();
        assertEquals(red, pictureOf(mapView).getPixel(centre.x, centre.y));
    }

    @Test
    public void regionMarkersShowUpToZoomThirteenAndOpenTheirRegion() throws Exception {
        start();
        // At the start zoom of 11, each of the three regions has a marker whose tip is on the
        // region's point.
        List<Point> regions = List.of(onScreen(region(12)), onScreen(region(27)), onScreen(region(35)));
        assertEquals(regions, new Drawn().anchorsOf(R.drawable.ic_marker_riding_area));
        // Markers are hidden at 13.5 and shown again at 13.
        map.moveCamera(newLatLngZoom(DEFAULT, 13.5f));
        assertTrue(new Drawn().anchorsOf(R.drawable.ic_marker_riding_area).isEmpty());
        map.moveCamera(newLatLngZoom(DEFAULT, 13));
        assertEquals(3, new Drawn().anchorsOf(R.drawable.ic_marker_riding_area).size());

        Point marker = onScreen(region(27));
        // 10 px above the tip lands on the marker icon itself.
        tap(marker.x, marker.y - 10);
        assertEquals(region(27), map.getCameraPosition().target);
        List<String> texts = new Drawn().texts;
        // Five trails, as region 27's trail list in TrailDaoTest shows.
        assertTrue(texts.toString(), texts.contains("Cedar Flats") && texts.contains("5 trails"));

        marker = onScreen(region(27));
        // 60 px above the tip lands on the opened info window, which opens RegionActivity with the
        // id as a string.
        tap(marker.x, marker.y - 60);
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RegionActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("27", started.getStringExtra(RegionIntentKeys.REGION_ID_KEY));
    }

    @Test
    public void tappingNearATrailSelectsItAndTappingAwayOrBackDeselects() throws Exception {
        start();
        List<LatLng> path = tapBlackSlab();
        assertEquals(103, activity.selectedSegment.getSegment().getId());
        Polyline line = activity.selectedSegment.getPolylines().get(0);
        assertEquals(path, line.getPoints());
        assertEquals(0x7f00b8d4, line.getColor());
        // At zoom 15 the width is 4.65 dp. The same Polyline is checked again after the zoom
        // change, so its width follows the camera: 9.99 dp at zoom 17.
        assertEquals(5 * 0.93f * dp, line.getWidth(), 0.01f);
        Drawn drawn = new Drawn();
        // The selection's polyline is the only path drawn.
        assertEquals(1, drawn.lines);
        // Start and end markers sit on the first and last points.
        assertEquals(List.of(onScreen(path.get(0))), drawn.anchorsOf(R.drawable.ic_marker_start));
        assertEquals(List.of(onScreen(path.get(path.size() - 1))), drawn.anchorsOf(R.drawable.ic_marker_end));
        assertEquals("Black Slab", text(R.id.segment_info_title));
        assertEquals("Extremely difficult", text(R.id.segment_info_difficulty));
        assertEquals("993 m", text(R.id.segment_info_length));
        // Selecting lifts the location button by 80 dp and slides the info panel into view;
        // deselecting reverses both.
        assertEquals(-80 * dp, activity.locationButton.getTranslationY(), 0.5f);
        assertEquals(0, activity.trailInfoWrapper.getTranslationY(), 0.5f);
        map.moveCamera(newLatLngZoom(path.get(4), 17));
        assertEquals(3 * 3.33f * dp, line.getWidth(), 0.01f);

        // A tap in the corner, far from any trail, deselects.
        tap(10, 10);
        assertDeselected();
        tapBlackSlab();
        assertNotNull(activity.selectedSegment);
        // Back clears the selection instead of leaving the activity.
        activity.onBackPressed();
        idle();
        assertDeselected();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void assertDeselected() {
        assertNull(activity.selectedSegment);
        Drawn drawn = new Drawn(); // no start and end markers (and no region markers above zoom 13), no lines
        assertEquals(0, drawn.icons.size() + drawn.lines);
        assertEquals(0, activity.locationButton.getTranslationY(), 0.5f);
        assertEquals(80 * dp, activity.trailInfoWrapper.getTranslationY(), 0.5f);
    }

    @Test
    public void infoPanelOpensTheSelectedTrail() throws Exception {
        start();
        tapBlackSlab();
        activity.segmentInfo.performClick();
        idle(); // ButterKnife takes clicks again once the main looper runs
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SegmentActivity.class.getName(), started.intent.getComponent().getClassName());
        // Request code 0, trail 103, type 1 (trail).
        assertEquals(0, started.requestCode);
        assertEquals(103, started.intent.getIntExtra(SegmentIntentKeys.SEGMENT_ID_KEY, -1));
        assertEquals(1, started.intent.getIntExtra(SegmentIntentKeys.SEGMENT_TYPE_KEY, -1));
    }

    private ListView drawerList() {
        // Reads the drawer fragment's list field directly.
        return ((NavigationDrawerFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.navigation_drawer)).mDrawerListView;
    }

    private void clickDrawerRow(int position) {
        ListView list = drawerList();
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        idle();
    }

    @Test
    public void routeReturnedByAnotherScreenIsSelectedOnResumeInStageColoursAndFillersFramedAndOpensFromThePanel() {
        start();
        // Drawer row 3 starts another screen for a result.
        clickDrawerRow(3);
        Intent routes = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The result arrives while the activity is stopped; the selection is not made until
        // resume.
        controller.pause().stop();
        shadowOf(activity).receiveResult(routes, Activity.RESULT_OK,
                new Intent().putExtra("SEGMENT_TYPE", 0).putExtra("SEGMENT_ID", 1));
        assertNull(activity.selectedSegment);
        controller.restart().resume();
        idle();

        assertEquals(1, activity.selectedSegment.getSegment().getId());
        List<LatLng> path = PolyUtil.decode(activity.selectedSegment.getSegment().getEncodedPath());
        int accent = app.getColor(R.color.accent);
        // The accent colour at alpha 127, used for parts of the route that lie outside any
        // section.
        int filler = Color.argb(127, Color.red(accent), Color.green(accent), Color.blue(accent));
        int[] colors = {app.getColor(R.color.stage_1), filler, app.getColor(R.color.stage_2),
                app.getColor(R.color.stage_3), filler};
        // Sections span 0-6, 8-16 and 16-25; fillers cover 6-8 and 25-27. Line i runs from ends[i]
        // to ends[i + 1] inclusive, so neighbouring lines share their joining point.
        int[] ends = {0, 6, 8, 16, 25, 27};
        List<Polyline> lines = activity.selectedSegment.getPolylines();
        assertEquals(5, lines.size());
        for (int i = 0; i < 5; i++) {
            assertEquals(colors[i], lines.get(i).getColor());
            assertEquals(path.subList(ends[i], ends[i + 1] + 1), lines.get(i).getPoints());
        }
        // The camera frames the whole route: every point is on screen and the zoom is above 13.
        for (LatLng point : path) {
            Point p = onScreen(point);
            assertTrue(p.x >= 0 && p.x < mapView.getWidth() && p.y >= 0 && p.y < mapView.getHeight());
        }
        assertTrue(map.getCameraPosition().zoom > 13);
        // The panel opens SegmentActivity for route 1, type 0.
        activity.segmentInfo.performClick();
        idle();
        Intent segment = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(1, segment.getIntExtra(SegmentIntentKeys.SEGMENT_ID_KEY, -1));
        assertEquals(0, segment.getIntExtra(SegmentIntentKeys.SEGMENT_TYPE_KEY, -1));
    }

    @Test
    public void savedStateKeepsTheCameraAndTheSelection() throws Exception {
        start();
        tapBlackSlab();
        // recreate builds a new activity, so the fields are read again from the controller.
        controller.recreate();
        idle();
        activity = controller.get();
        map = activity.googleMap;
        assertEquals(blackSlab().get(4), map.getCameraPosition().target);
        // Camera target, zoom 15 and selection all survive the recreate.
        assertEquals(15, map.getCameraPosition().zoom, 0);
        assertEquals(103, activity.selectedSegment.getSegment().getId());
        assertEquals("Black Slab", text(R.id.segment_info_title));
    }

    @Test
    public void drawerSwitchesMapTypeAndTheNextStartKeepsIt() {
        start();
        assertEquals(GoogleMap.MAP_TYPE_TERRAIN, map.getMapType());
        // Row 5 toggles between normal and terrain; row 4 picks satellite.
        clickDrawerRow(5);
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, map.getMapType());
        clickDrawerRow(5);
        assertEquals(GoogleMap.MAP_TYPE_TERRAIN, map.getMapType());
        clickDrawerRow(4);
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.getMapType());
        // 2 is GoogleMap.MAP_TYPE_SATELLITE, stored in default preferences.
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(app).getInt("selected_map_type", -1));

        // A full teardown; the next start reads the stored type and checks drawer row 4.
        controller.pause().stop().destroy();
        start();
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.getMapType());
        assertTrue(drawerList().isItemChecked(4));
        assertFalse(drawerList().isItemChecked(5));
    }

    private int locationIconColour() {
        View button = activity.locationButton;
        return pictureOf(button).getPixel(button.getWidth() / 2, button.getHeight() / 2); // icon's centre dot
    }

    @Test
    public void locationButtonShowsTheLastKnownLocationAndIsTintedWhileItIsOnScreen() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(49.7);
        fix.setLongitude(-123.15);
        fix.setAccuracy(20);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // With GPS enabled and a last fix set before start, the camera starts on that fix at zoom
        // 11.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        LatLng here = new LatLng(49.7, -123.15);
        start();
        assertEquals(here, map.getCameraPosition().target);
        assertEquals(11, map.getCameraPosition().zoom, 0);
        // The icon is tinted primary while the location is on screen and turns white once the
        // camera moves away; clicking the button brings both back.
        assertEquals(app.getColor(R.color.primary), locationIconColour());

        map.moveCamera(newLatLng(DEFAULT));
        assertEquals(Color.WHITE, locationIconColour());
        activity.locationButton.performClick();
        idle();
        assertEquals(here, map.getCameraPosition().target);
        assertEquals(app.getColor(R.color.primary), locationIconColour());
    }

    @Test
    public void withoutALocationTheCameraStartsAtTheDefaultPosition() {
        start();
        // Without a fix, the camera starts at DEFAULT, also at zoom 11.
        assertEquals(DEFAULT, map.getCameraPosition().target);
        assertEquals(11, map.getCameraPosition().zoom, 0);
    }
}
