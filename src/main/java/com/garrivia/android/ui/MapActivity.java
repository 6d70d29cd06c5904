/*
 * Shows trails and riding regions on a Google map, lets the user tap a trail to highlight it with
 * start and end markers, and opens detail, region and list screens whose results feed back into
 * the selection. Lifecycle and map callbacks drive the flow: onCreate requests the map
 * asynchronously and builds the location client, onStart connects it, onMapReady wires the
 * listeners and the trail tile overlay, and onConnected places the first camera position. A
 * segment can arrive before the map exists or while the activity is paused. In that case it is
 * parked in the pendingSegment fields, which onMapReady consumes, or in pendingAction, which
 * onResume runs once after opening the database that onPause closes. Camera changes set the stroke
 * width of the selected segment, show or hide region markers around zoom 13, and tint the location
 * button.
 */
package com.garrivia.android.ui;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.util.ArrayMap;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.gson.Gson;
import com.google.maps.android.PolyUtil;
import com.google.maps.android.SphericalUtil;
import com.google.maps.android.geometry.Bounds;
import com.garrivia.android.R;
import com.garrivia.android.app.Application;
import com.garrivia.android.database.TrailDao;
import com.garrivia.android.tile.TrailTileProvider;
import com.garrivia.android.model.MapRegion;
import com.garrivia.android.model.MapSegment;
import com.garrivia.android.model.MapTrail;
import com.garrivia.android.model.Route;
import com.garrivia.android.model.Section;
import com.garrivia.android.ui.model.SegmentOverlay;
import com.garrivia.android.ui.widget.SegmentInfo;
import com.garrivia.android.util.DifficultyResources;
import com.garrivia.android.util.ErrorLogger;
import com.garrivia.android.util.StageColors;
import com.garrivia.android.util.Tracker;

import android.database.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Displays trails and riding regions on a {@link GoogleMap}.
 */
public class MapActivity extends MainActivity
    implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
    GoogleMap.OnCameraChangeListener, GoogleMap.OnInfoWindowClickListener,
    GoogleMap.OnMapClickListener, GoogleMap.OnMarkerClickListener, OnMapReadyCallback {

  /**
   * Tag passed to ErrorLogger for every error this activity reports.
   */
  static final String TAG = MapActivity.class.getSimpleName();

  // Initial camera position when no location is known
  private static final LatLng DEFAULT_LAT_LNG = new LatLng(49.758245, -123.119574);

  /**
   * The injected views below are bound by ButterKnife.inject in onCreate and cleared by
   * ButterKnife.reset in onDestroy, so they are null before and after those points.
   */
  @InjectView(R.id.ad_view)
  AdView adView;

  @InjectView(R.id.ad_wrapper)
  LinearLayout adWrapper;

  @InjectView(R.id.footer_shadow)
  View footerShadow;

  @InjectView(R.id.location_button)
  FloatingActionButton locationButton;

  /**
   * Filled by showSegment; tapping it opens SegmentActivity for the selected segment.
   */
  @InjectView(R.id.trail_info)
  SegmentInfo segmentInfo;

  /**
   * Slides between translation 0 (panel shown) and trailInfoOffset (panel pushed below the screen
   * edge).
   */
  @InjectView(R.id.trail_info_wrapper)
  LinearLayout trailInfoWrapper;

  /**
   * Null until onMapReady; onActivityResult and onDestroy check it to decide whether to defer or
   * skip map work.
   */
  GoogleMap googleMap;

  // Current camera position
  private CameraPosition savedCameraPosition;

  // Current zoom level, should always be synchronized with camera position (see onCameraChanged())
  // Need a separate variable so we know if we've changed zoom level between camera movements.
  private float currentZoom;

  // Active pending action
  private Runnable pendingAction;

  // All of the polylines currently displayed on the map
  private List<Polyline> polylines = new ArrayList<>();

  /**
   * Filled lazily by loadRegions; stays null if the query throws IllegalStateException.
   */
  private List<MapRegion> regions;
  /**
   * Maps each region marker to its region, so click handlers can tell region markers from trail
   * start and end markers; empty means region markers have not been created yet.
   */
  private Map<Marker, MapRegion> regionMarkers = new ArrayMap<>();

  /**
   * Set once onConnected has placed the camera, so later reconnects do not move it again.
   */
  private boolean cameraInitialized;
  /**
   * True between onResume and onPause; onMapReady uses it to choose between showing a pending
   * segment at once or handing it to onResume.
   */
  private boolean resumed;
  // Deferred segment request until the map is ready
  private boolean pendingAnimateToBounds;
  private boolean pendingSkipTranslation = true;
  /**
   * -1 in the id or type means no segment is pending; both are set from saved state or from an
   * activity result that arrives before the map.
   */
  private int pendingSegmentId = -1;
  private int pendingSegmentType = -1;
  // PLay services
  private GoogleApiClient googleApiClient;
  private boolean resolvingError = false;
  /**
   * Set by the location button and cleared once the next camera change has rechecked whether the
   * user location is in view.
   */
  private boolean myLocationRequested;
  /**
   * True while the camera target lies within the accuracy radius of the last location fix; it
   * controls the button tint.
   */
  private boolean myLocationShown;
  // Button for showing "My Location"
  private View myLocationView;
  /**
   * Pixel distances set in onCreate from 50 dp and 80 dp; the location button and the info panel
   * are translated by these amounts.
   */
  private int locationButtonOffset;
  private int trailInfoOffset;
  /**
   * When true, every camera padding and button translation also includes locationButtonOffset.
   */
  private boolean footerEnabled;
  // Current anchor offset to apply when animating camera
  private int animatedOffset;
  /**
   * Read from preferences in onCreate and applied to the map in onMapReady.
   */
  private int mapType;
  /**
   * Overlay of the highlighted segment; release() is called on it before it is replaced or
   * dropped.
   */
  SegmentOverlay selectedSegment;
  // Pre-computed values for the line width at zoom
  private float strokeWidthZoom10;
  private float strokeWidthZoom11;
  private float strokeWidthZoom12;
  private float strokeWidthZoom13;
  private float strokeWidthZoom14;
  private float strokeWidthZoom15;
  private float strokeWidthZoom16;
  private float strokeWidthZoom17;
  private float strokeWidthZoom18;
  private float strokeWidthZoom19;
  private float strokeWidthZoom20;
  private float strokeWidthZoom21;

  @Override
  protected String getScreenName() {
    return getString(R.string.screen_name_map);
  }

  @Override
  public void onConnectionFailed(final ConnectionResult result) {
    // The flag stops a second resolution or error dialog while one is pending. It stays set until
    // the resolution returns or resetResolvingError is called, and onStart skips connecting while
    // it is set.
    if (!this.resolvingError) {
      if (result.hasResolution()) {
        try {
          this.resolvingError = true;
          // Request code 1001 is matched in onActivityResult, which clears the flag and reconnects
          // on RESULT_OK.
          result.startResolutionForResult(this, 1001);
        } catch (IntentSender.SendIntentException e) {
          // There was an error with the resolution intent. Try again.
          this.googleApiClient.connect();
        }
      } else {
        showErrorDialog(result.getErrorCode());
        this.resolvingError = true;
      }
    }
  }

  @Override
  public void onConnected(final Bundle connectionHint) {
    // Runs only when no camera position was restored and the camera has not yet been placed, so a
    // rotation or reconnect keeps the current view.
    if (this.savedCameraPosition == null && !this.cameraInitialized) {
      // Moves the camera to the user's last known location, or to the default position
      Location currentLocation =
          LocationServices.FusedLocationApi.getLastLocation(this.googleApiClient);

      LatLng location;
      if (currentLocation == null) {
        location = DEFAULT_LAT_LNG;
      } else {
        location = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
        // Set myLocationShown because there will be no onCameraChanged event if the default
        // location matches the current location.
        this.myLocationShown = true;
        updateLocationButtonIcon();
      }

      // Zoom 11 sits between the thresholds at 10 and 13. The first camera change moves
      // currentZoom from 0 to 11, which crosses 10 and calls onZoomChanged(11); that loads and
      // shows the region markers.
      this.googleMap.moveCamera(
          CameraUpdateFactory.newLatLngZoom(location, 11f));
      this.cameraInitialized = true;
    }
  }

  @Override
  public void onConnectionSuspended(final int cause) {

  }

  @Override
  public void onMapReady(final GoogleMap googleMap) {
    this.googleMap = googleMap;

    // Apply the saved map type
    googleMap.setMapType(this.mapType);
    // Enabling this creates the map's built-in location view, which onShowMyLocation clicks on the
    // user's behalf.
    googleMap.setMyLocationEnabled(true);

    // Hide "my location" button and assign to variable
    this.myLocationView = getMapFragment().getView().findViewById(2);
    // Kept hidden; the floating location button triggers it through performClick.
    this.myLocationView.setVisibility(View.GONE);

    googleMap.setOnMapClickListener(this);
    googleMap.setOnMarkerClickListener(this);
    googleMap.setOnCameraChangeListener(this);
    googleMap.setOnInfoWindowClickListener(this);
    // Trails are drawn as tiles from the trail database; fadeIn(false) makes tiles appear without
    // a fade.
    googleMap.addTileOverlay(new TileOverlayOptions()
        .tileProvider(new TrailTileProvider(this, getTrailDatabase()))
        .fadeIn(false));

    // Initialize trail marker visibility
    final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
    setTrailNamesVisible(preferences.getBoolean("trail_names_on_map", true));

    // Both values must be non-negative. They come from onRestoreInstanceState, or from an
    // onActivityResult that arrived before the map was ready.
    if (this.pendingSegmentId >= 0 && this.pendingSegmentType >= 0) {
      // Activity has transitioned to fully onscreen
      if (this.resumed) {
        final MapSegment segment =
            getTrailDatabase().getMapSegment(this.pendingSegmentType, this.pendingSegmentId);
        // The encoded path is decoded to points; showSegment needs at least one point for its
        // start and end markers.
        this.selectedSegment = showSegment(googleMap, segment,
            PolyUtil.decode(segment.getEncodedPath()), this.pendingAnimateToBounds,
            this.pendingSkipTranslation);
      } else {
        // Otherwise, defer
        this
            .pendingAction =
            new FlaggedSegmentLoadRunnable(this, this.pendingSegmentType, this.pendingSegmentId,
                this.pendingAnimateToBounds, this.pendingSkipTranslation);
      }

      // Resets to the field initializer values so the pending request is acted on only once.
      this.pendingSegmentId = -1;
      this.pendingSegmentType = -1;
      this.pendingAnimateToBounds = false;
      this.pendingSkipTranslation = true;
    }
  }

  @Override
  protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    Tracker.track("asdf", "onActivityResult");

    super.onActivityResult(requestCode, resultCode, data);

    // Clearing the flag whatever the result lets onStart connect again; only a successful
    // resolution reconnects at once.
    if (requestCode == 1001) {
      this.resolvingError = false;
      if (resultCode == RESULT_OK) {
        this.googleApiClient.connect();
      }
    }

    if (resultCode == RESULT_OK) {

      // Every screen this activity starts uses request code 0, so only the presence of SEGMENT_ID
      // tells that a segment was chosen.
      if (requestCode == 0 && data.hasExtra("SEGMENT_ID")) {
        int segmentType = data.getIntExtra("SEGMENT_TYPE", -1);
        int segmentId = data.getIntExtra("SEGMENT_ID", -1);

        if (this.googleMap == null) {
          // Store restore flag, but wait for onMapReady to complete the restore
          this.pendingAnimateToBounds = true;
          // This is evaluated before pendingSegmentType is overwritten, so it is true only when a
          // restored segment was already pending; the replacing segment then appears without the
          // slide animation.
          this.pendingSkipTranslation = this.pendingSegmentType >= 0;
          this.pendingSegmentType = segmentType;
          this.pendingSegmentId = segmentId;
        } else {
          // Defer selecting the segment until this activity is resumed.
          setPendingSegment(segmentType, segmentId);
        }
      }
    }
  }

  @Override
  public void onBackPressed() {
    // Back first closes the drawer, then clears the selected segment, and only then falls through
    // to the default behaviour.
    if (this.mDrawerLayout.isDrawerOpen(findViewById(R.id.navigation_drawer))) {
      this.mDrawerLayout.closeDrawer(findViewById(R.id.navigation_drawer));
    } else if (this.selectedSegment != null) {
      this.selectedSegment.release();
      this.selectedSegment = null;
      // Same deselection steps as onMapClick: camera padding is restored, the button is lowered
      // and the panel slides away.
      animateToSegmentPath(this.googleMap, this.footerEnabled ? this.locationButtonOffset : 0, null);
      this.locationButton.animate().translationY(this.footerEnabled ? -this.locationButtonOffset : 0)
          .setDuration(300);
      this.trailInfoWrapper.animate().translationY(this.trailInfoOffset).setDuration(300);
    } else {
      super.onBackPressed();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_map);
    // Must run before initViews and any use of the injected view fields.
    ButterKnife.inject(this);
    initViews();
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // An 8 dp margin gives 16 dp on the right and 24 dp at the bottom; at density 2 that is 32
      // px and 48 px.
      int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
      ((RelativeLayout.LayoutParams) this.locationButton.getLayoutParams()).setMargins(0, 0, margin*2, margin*3);
    }

    // Restore map type preference
    final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
    // The terrain map type is used until the user picks another one.
    this.mapType = preferences.getInt("selected_map_type", GoogleMap.MAP_TYPE_TERRAIN);
    ((NavigationDrawerFragment)getSupportFragmentManager().findFragmentById(R.id.navigation_drawer))
        .setUp(R.id.navigation_drawer, this.mDrawerLayout, this.mapType);

    // At density 2 this is 100 px, and trailInfoOffset below is 160 px.
    this.locationButtonOffset =
        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50f, getResources().getDisplayMetrics());
    this.trailInfoOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80f,
        getResources().getDisplayMetrics());

    // The map arrives later through onMapReady; the API client built next connects in onStart.
    initMapIfNeeded();

    // Create Google API client for play services
    this.googleApiClient = new GoogleApiClient.Builder(this)
        .addConnectionCallbacks(this)
        .addOnConnectionFailedListener(this)
        .addApi(LocationServices.API).build();
  }

  @Override
  protected void onDestroy() {
    // Map cleanup runs only if the map was obtained.
    if (this.googleMap != null) {
      this.googleMap.setOnMapClickListener(this);
      this.googleMap.setOnMarkerClickListener(this);
      this.googleMap.setOnCameraChangeListener(this);
      this.googleMap.setOnInfoWindowClickListener(this);
      this.googleMap.setMyLocationEnabled(false);
      this.myLocationView = null;
      if (this.selectedSegment != null) {
        this.selectedSegment.release();
        this.selectedSegment = null;
      }
      this.polylines.clear();
      this.regionMarkers.clear();
    }

    // The ad is destroyed and detached from its parent layout before the injected fields are
    // reset.
    this.adView.destroy();
    ((LinearLayout) this.adView.getParent()).removeView(this.adView);
    this.adView.setAdListener(null);
    this.adView = null;
    ButterKnife.reset(this);

    super.onDestroy();
  }

  @Override
  protected void onPause() {
    this.adView.pause();
    super.onPause();

    Application app = (Application) getApplication();
    // Pairs with openDatabase in onResume; getTrailDatabase returns this same repository.
    app.getTrailRepository().closeDatabase();

    this.resumed = false;
  }

  @Override
  protected void onRestoreInstanceState(final Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    // The pending segment fields are read by onMapReady; -1 means nothing was selected when the
    // state was saved.
    this.savedCameraPosition = savedInstanceState.getParcelable(SegmentExtraKeys.EXTRA_POSITION);
    this.pendingSegmentId = savedInstanceState.getInt(SegmentExtraKeys.EXTRA_SELECTED_SEGMENT_ID, -1);
    this.pendingSegmentType = savedInstanceState.getInt(SegmentExtraKeys.EXTRA_SELECTED_SEGMENT_TYPE, -1);
  }

  @Override
  protected void onResume() {
    // The outer catch logs a NullPointerException with the state of the likely null fields; the
    // activity is still marked resumed afterwards.
    try {
      super.onResume();

      this.adView.resume();

      try {
        Application app = (Application) getApplication();

        TrailDao trailDb = app.getTrailRepository();
        // Open the database if needed
        trailDb.openDatabase(true);

        // Run any pending actions
        if (this.pendingAction != null) {
          // If opening or running throws SQLException, pendingAction stays set and is retried on
          // the next resume.
          this.pendingAction.run();
          this.pendingAction = null;
        }
      } catch (SQLException e) {
        // Report the error and continue.
        ErrorLogger.logError(TAG, "Unable to open DB", e);
      }
    } catch (NullPointerException e) {
      StringBuilder message = new StringBuilder("Unable to resume activity - ")
          .append("adView==null: " + (this.adView == null))
          .append(", mToolbar==null: " + (this.mToolbar == null))
          .append(", application==null: " + (getApplication() == null));
      ErrorLogger.logError(TAG, message.toString(), e);
    }

    // Set even when an error above was logged, so onMapReady then shows segments directly.
    this.resumed = true;
  }

  @Override
  protected void onSaveInstanceState(final Bundle outState) {
    super.onSaveInstanceState(outState);
    // No camera position is saved when the map was never obtained.
    if (this.googleMap != null) {
      CameraPosition position = this.googleMap.getCameraPosition();
      if (this.selectedSegment != null) {
        LatLng target = SphericalUtil.computeOffset(position.target, 0, 180);
        position = new CameraPosition(target, position.zoom, position.tilt, position.bearing);
      }

      outState.putParcelable(SegmentExtraKeys.EXTRA_POSITION, position);
    }

    // Type is stored as 1 for MapTrail and 0 for any other segment; onMapReady passes this value
    // to getMapSegment.
    if (this.selectedSegment != null) {
      outState.putInt(SegmentExtraKeys.EXTRA_SELECTED_SEGMENT_ID, this.selectedSegment.getSegment().getId());
      outState
          .putInt(SegmentExtraKeys.EXTRA_SELECTED_SEGMENT_TYPE,
              this.selectedSegment.getSegment() instanceof MapTrail ? 1 : 0);
    }
  }

  @OnClick(R.id.location_button)
  void onShowMyLocation() {
    // Flag the request so the next camera change updates the button icon
    this.myLocationRequested = true;
    // Clicking the hidden built-in view lets the map move the camera to the user; the resulting
    // camera change updates the icon.
    this.myLocationView.performClick();
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Skipped while a resolution or error dialog is pending; onActivityResult reconnects after a
    // successful resolution.
    if (!this.resolvingError) {
      this.googleApiClient.connect();
    }

    // The preference is re-applied on each start once the map exists.
    if (this.googleMap != null) {
      // Check preferences for trail names on map
      final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
      setTrailNamesVisible(preferences.getBoolean("trail_names_on_map", true));
    }
  }

  @Override
  protected void onStop() {
    // Pairs with connect in onStart.
    this.googleApiClient.disconnect();

    super.onStop();
  }

  @OnClick(R.id.trail_info)
  void onTrailSelect() {
    if (this.selectedSegment != null) {
      // Shared-element transition from the info panel; request code 0 brings any chosen segment
      // back through onActivityResult.
      ActivityOptionsCompat options = ActivityOptionsCompat
          .makeSceneTransitionAnimation(this, this.segmentInfo, "chicken");
      ActivityCompat.startActivityForResult(this,
          SegmentActivity.createIntent(this, this.selectedSegment.getSegment()), 0, options.toBundle());
    }
  }

  @Override
  public boolean onMarkerClick(final Marker marker) {
    // Returning true consumes the click, so the map's default marker handling is skipped and the
    // info window is opened here. Only region markers are also centred, over 200 ms.
    marker.showInfoWindow();

    if (this.regionMarkers.containsKey(marker)) {
      CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(marker.getPosition());
      this.googleMap.animateCamera(cameraUpdate, 200, null);
    }

    return true;
  }

  @Override
  public void onFavoritesSelected() {
    // List type 0 here, 1 for ridden and 2 for wishlist; all three use request code 0.
    startMySegments(0);
  }

  @Override
  public void onRiddenSelected() {
    startMySegments(1);
  }

  @Override
  public void onInfoWindowClick(final Marker marker) {
    // Only region markers open RegionActivity, scaled up from the marker's screen position.
    if (this.regionMarkers.containsKey(marker)) {
      String rid = this.regionMarkers.get(marker).getRid();

      Point markerPos = this.googleMap.getProjection().toScreenLocation(marker.getPosition());
      ActivityOptionsCompat options = ActivityOptionsCompat
          .makeScaleUpAnimation(getMapFragment().getView(), markerPos.x, markerPos.y, 0, 0);
      ActivityCompat.startActivityForResult(this, RegionActivity.newIntent(this, rid), 0,
          options.toBundle());
    }
  }

  @Override
  public void onMapClick(final LatLng latLng) {
    // Reset active trail, if any
    if (this.selectedSegment != null) {
      // Released right away, but the field is cleared only at the end; a hit below replaces it
      // with the new overlay.
      this.selectedSegment.release();
    }

    float currentZoom = this.googleMap.getCameraPosition().zoom;
    // Below zoom 10 no hit test runs, and a tap just deselects.
    if (currentZoom >= 10) {
      // Search radius grows as the map zooms out
      double deltaLat = Math.pow(2, 21 - currentZoom) / 6.371009E06;
      double deltaLng = Math.pow(2, 21 - currentZoom) / 6.371009E06;

      // Bounds takes min x, max x, min y, max y, with longitude as x and latitude as y.
      Bounds searchArea =
          new Bounds(latLng.longitude - deltaLng, latLng.longitude + deltaLng, latLng.latitude - deltaLat,
              latLng.latitude + deltaLat);
      List<MapTrail> trails =
          getTrailDatabase().getTrailsInBounds(searchArea);

      // Check any trail segments to see if we're close
      int size = trails.size();
      // The first trail in query order that passes the test is selected; later ones are not
      // checked.
      for (int i = 0; i < size; i++) {
        List<LatLng> points = PolyUtil.decode(trails.get(i).getEncodedPath());

        // The tolerance is in metres: 64 m at zoom 15, 2048 m at zoom 10. Passing false tests
        // against rhumb-line segments rather than geodesics.
        final boolean showSegment = PolyUtil
            .isLocationOnPath(latLng, points, false, Math.pow(2, 21 - currentZoom));
        if (showSegment) {
          trackEvent("click", "trail");
          this.selectedSegment = showSegment(this.googleMap, trails.get(i), points, false, false);
          return;
        }
      }
    }

    // No trail was hit, so the camera padding, location button and panel return to their
    // unselected positions.
    animateToSegmentPath(this.googleMap, this.footerEnabled ? this.locationButtonOffset : 0, null);
    try {
      this.locationButton.animate().translationY(this.footerEnabled ? -this.locationButtonOffset : 0)
          .setDuration(300);
    } catch (NullPointerException e) {
      StringBuilder message = new StringBuilder()
          .append("locationButton==null: " + (this.locationButton == null) + ", ")
          .append("isFinishing: " + isFinishing());
      ErrorLogger.logError(TAG, message.toString(), e);
    }
    this.trailInfoWrapper.animate().translationY(this.trailInfoOffset).setDuration(300);
    // The shadow is hidden only when the footer is disabled.
    if (!this.footerEnabled) {
      this.footerShadow.setVisibility(View.INVISIBLE);
    }

    this.selectedSegment = null;
  }

  @Override
  protected void onSegmentSelected(final String segmentIds) {
    // The argument holds the segment type and id separated by a comma
    List<Integer> ids = new Gson().fromJson("[" + segmentIds + "]", new MapIntegerListTypeToken(this).getType());
    setPendingSegment(ids.get(0), ids.get(1));
  }

  @Override
  public void onMapTypeSelected(final int mapType) {
    // Persisted so that onCreate restores it; requires the map to exist already.
    PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("selected_map_type", mapType)
        .apply();
    this.googleMap.setMapType(mapType);
  }

  @Override
  public void onWishlistSelected() {
    startMySegments(2);
  }

  @Override
  public void onRoutesSelected() {
    Intent intent = new Intent(this, RoutesActivity.class);
    // Request code 0, so a chosen route comes back through onActivityResult.
    startActivityForResult(intent, 0);
  }

  public void resetResolvingError() {
    // Lets the next onStart connect the API client again.
    this.resolvingError = false;
  }

  // Trail name visibility is not applied to the map.
  public void setTrailNamesVisible(final boolean visible) {
  }

  @Override
  public void onCameraChange(final CameraPosition cameraPosition) {
    // Only the selected segment's polylines are resized here; tile-drawn trails are not.
    if (this.selectedSegment != null) {
      float strokeWidth = scaleForZoom(cameraPosition.zoom);
      for (final Polyline retainedLine : this.selectedSegment.getPolylines()) {
        retainedLine.setWidth(strokeWidth);
      }
    }

    try {
      // onZoomChanged runs only when the zoom crosses 13 or 10. Example: 12.5 to 14 crosses 13 and
      // hides region markers; 14 to 14.5 does nothing.
      if ((this.currentZoom != cameraPosition.zoom)) {
        if ((this.currentZoom > 13f && cameraPosition.zoom <= 13f) || (this.currentZoom <= 13f
            && cameraPosition.zoom > 13f)
            || (this.currentZoom >= 10f && cameraPosition.zoom < 10f) || (this.currentZoom < 10f
            && cameraPosition.zoom >= 10f)) {
          onZoomChanged(cameraPosition.zoom);
        }
      }

      this.currentZoom = cameraPosition.zoom;

      if (this.myLocationRequested || this.myLocationShown) {

        // Compare the camera target to the user location to see if it's currently shown
        Location mapLocation = new Location("Camera");
        mapLocation.setLatitude(cameraPosition.target.latitude);
        mapLocation.setLongitude(cameraPosition.target.longitude);

        Location currentLocation =
            LocationServices.FusedLocationApi.getLastLocation(this.googleApiClient);
        // Shown means the distance is within the fix's accuracy. With accuracy 20 m, a target 15 m
        // away counts as shown and one 25 m away does not; no fix gives false.
        this.myLocationShown =
            currentLocation != null && currentLocation.distanceTo(mapLocation) <= currentLocation
                .getAccuracy();
        updateLocationButtonIcon();

        this.myLocationRequested = false;
      }
    } catch (NullPointerException e) {
      StringBuilder message = new StringBuilder()
          .append("cameraPosition==null: " + (cameraPosition == null) + ", ")
          .append("regionMarkers==null: " + (regionMarkers == null) + ", ")
          .append("regions==null: " + (regions == null) + ", ")
          .append("map==null: " + (googleMap == null) + ", ")
          .append("lines==null: " + (polylines == null) + ", ")
          .append("cameraPosition==null: " + (cameraPosition == null) + ", ")
          .append("myLocationRequest: " + this.myLocationRequested + ", ")
          .append("myLocation: " + this.myLocationShown + ", ")
          .append("locationButton==null: " + (locationButton == null) + ", ")
          .append("isFinishing: " + isFinishing());
      ErrorLogger.logError(TAG, message.toString(), e);
    }

  }

  private Marker addMarker(final GoogleMap map, final LatLng point, final int titleResourceId,
      final int markerIconId) {
    // Title comes from a string resource and the icon from a drawable resource.
    return map.addMarker(new MarkerOptions()
        .position(point)
        .title(getString(titleResourceId))
        .icon(BitmapDescriptorFactory.fromResource(markerIconId)));
  }

  // Adds a segment polyline to the map
  private Polyline addSegmentPolyline(final GoogleMap map, final MapSegment segment,
      final List<LatLng> points, final float strokeWidth, final boolean active) {
    // The active line uses the accent colour; others use the colour for the segment's difficulty.
    int color = getResources().getColor(active
        ? R.color.accent
        : DifficultyResources.getDifficultyColor(segment.getDifficulty()));

    // && binds tighter than ||, so the line is translucent when active, or when the segment is a
    // closed MapTrail.
    boolean translucent = active || segment instanceof MapTrail && ((MapTrail) segment).isClosed();
    int alpha = 255;
    if (translucent) {
      alpha = 127;
    }

    if (translucent) {
      // Translucent lines are 50% opacity
      color = Color
          .argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    // Active lines get z-index 0 and the others 1, so inactive lines draw above the active one.
    return map.addPolyline(
        new PolylineOptions().addAll(points).width(strokeWidth).color(color).zIndex(active ? 0 : 1));
  }

  private Polyline addSectionPolyline(final GoogleMap map, final List<LatLng> points,
      final int offset, final int endIndex, final int index) {
    // Index -1 marks filler between sections: accent colour at alpha 127. Other indexes take their
    // stage colour at full opacity.
    int color = getResources().getColor(index == -1
        ? R.color.accent
        : StageColors.getStageColor(index));

    // Translucent lines are 50% opacity
    int alpha = index == -1 ? 127 : 255;
    if (index == -1) {
      color = Color
          .argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    PolylineOptions options = new PolylineOptions();
    // endIndex is inclusive, so neighbouring pieces share their boundary point; endIndex must be
    // below points.size().
    for (int i = offset; i <= endIndex; i++) {
      options.add(points.get(i));
    }

    // Starts at width 10; onCameraChange later resets it, since these lines belong to the selected
    // overlay.
    return map.addPolyline(options.width(10f).color(color));
  }

  private void animateToSegmentPath(final GoogleMap map, final int yOffset,
      final List<LatLng> points) {
    // Starts from the previous offset so the padding animates on from where it was.
    int startOffset = this.animatedOffset;
    ValueAnimator animator = new ValueAnimator();
    animator.addListener(new BoundsAnimatorListener(this, points, map));
    animator.addUpdateListener(new PaddingAnimatorUpdateListener(this, yOffset, startOffset, map));
    // The value runs from 0 to 1 over 300 ms; the listeners receive the start and target offsets,
    // the points and the map.
    animator.setFloatValues(0f, 1f);
    animator.setDuration(300);
    animator.start();

    // Recorded at once, so a call made during the animation starts from this target.
    this.animatedOffset = yOffset;
  }

  private void addRegionMarker(GoogleMap map, MapRegion region) {
    // The same adapter type is set again on every call.
    map.setInfoWindowAdapter(new EmptyInfoWindowAdapter(this));
    // Coordinates are parsed from strings, so malformed text throws NumberFormatException; HTML is
    // stripped from the title.
    Marker regionMarker = map.addMarker(new MarkerOptions()
        .position(new LatLng(Double.parseDouble(region.getLatitude()),
            Double.parseDouble(region.getLongitude())))
        .title(Html.fromHtml(region.getTitle()).toString())
        .snippet(getString(R.string.trail_count, region.getTotalTrails()))
        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_riding_area)));
    this.regionMarkers.put(regionMarker, region);
  }

  private void initMapIfNeeded() {
    if (this.googleMap == null) {
      requestMapAsync();
    }
  }

  // Display the given segment on the map
  SegmentOverlay showSegment(final GoogleMap map, final MapSegment segment,
      final List<LatLng> points, final boolean animateCamera, final boolean cancelTranslation) {
    // Points must be non-empty; the first and last become the start and end markers.
    Marker startMarker = addMarker(map, points.get(0), R.string.marker_trail_start,
        R.drawable.ic_marker_start);
    Marker endMarker =
        addMarker(map, points.get(points.size() - 1), R.string.marker_trail_end,
            R.drawable.ic_marker_end);

    List<Polyline> retainedLines = new ArrayList<>();
    // Trails and single-section routes get one accent line. Any other segment is cast to Route and
    // drawn section by section.
    if (segment instanceof MapTrail || ((Route) segment).getSections().size() == 1) {
      retainedLines.add(
          addSegmentPolyline(map, segment, points, scaleForZoom(map.getCameraPosition().zoom), true));
    } else {
      // Segmented route, color-code sections
      List<Section> sections = ((Route) segment).getSections();

      // Example with 100 points and sections [0-30], [-1], [40-70]: stage 0 covers 0-30, the
      // second section is skipped, filler covers 30-40, stage 1 covers 40-70, and filler covers
      // 70-99.
      int lastSectionEnd = 0;
      int size = sections.size();
      int stage = 0;
      for (int i = 0; i < size; i++) {
        // Ignore segments with -1 starting index, that means they had no GPX points.
        int startIndex = sections.get(i).getStartIndex();
        if (startIndex == -1) {
          continue;
        }

        if (startIndex != lastSectionEnd) {
          // Render any filler polyline between segments
          retainedLines
              .add(addSectionPolyline(map, points, lastSectionEnd, startIndex, -1));
        }

        lastSectionEnd = sections.get(i).getEndIndex();
        // stage increases only for drawn sections, so skipped sections do not use up a stage
        // colour.
        retainedLines.add(addSectionPolyline(map, points, startIndex, lastSectionEnd, stage++));
      }

      if (lastSectionEnd < points.size() - 1) {
        // Render any filler polyline between segments
        retainedLines
            .add(addSectionPolyline(map, points, lastSectionEnd, points.size() - 1, -1));
      }
    }

    // Update Info Panel
    try {
      this.segmentInfo.setSegment(segment);
    } catch (NullPointerException e) {
      StringBuilder message = new StringBuilder()
          .append("map==null: " + (map == null) + ", ")
          .append("segmentInfo==null: " + (this.segmentInfo == null) + ", ")
          .append("segment==null: " + (segment == null) + ", ");

      if (segment != null) {
        message.append("segmentId: " + segment.getId() + ", ");
        message.append("segmentType: " + segment.getClass().getSimpleName() + ", ");
      }

      message.append("animateToBounds: " + animateCamera + ", ")
          .append("skipTranslation: " + cancelTranslation + ", ")
          .append("locationButton==null: " + (this.locationButton == null) + ", ")
          .append("isFinishing: " + isFinishing());

      ErrorLogger.logError(TAG, message.toString(), e);
    }

    this.footerShadow.setVisibility(View.VISIBLE);

    // Ensure that the whole path and the info panel are visible
    int pathOffset = this.footerEnabled ? this.locationButtonOffset + this.trailInfoOffset :
        this.trailInfoOffset;
    // Footer disabled gives a padding of trailInfoOffset (80 dp), enabled gives 130 dp. The camera
    // is fitted to the path only when animateCamera is true.
    animateToSegmentPath(map, pathOffset,
        animateCamera ? PolyUtil.decode(segment.getEncodedPath()) : null);
    // The button rises by the same amount as the padding; cancelTranslation sets the duration to 0
    // so both views jump into place.
    this.locationButton.animate().translationY(this.footerEnabled ?
        -(this.locationButtonOffset + this.trailInfoOffset) : -this.trailInfoOffset)
        .setDuration(cancelTranslation ? 0 : 300);

    this.trailInfoWrapper.animate().translationY(0).setDuration(cancelTranslation ? 0 : 300);

    // Callers store the returned overlay in selectedSegment.
    return new SegmentOverlay(segment, startMarker, endMarker, retainedLines);
  }

  private void onZoomChanged(float zoom) {
    // Display region markers when zoomed out, loading the regions if needed.
    if (zoom <= 13) {
      if (this.regionMarkers.isEmpty()) {
        // A null region list makes size() throw, which is caught and logged below; the markers map
        // then stays empty and the next crossing tries again.
        loadRegions();
        try {
          int size = this.regions.size();
          for (int i = 0; i < size; i++) {
            addRegionMarker(this.googleMap, this.regions.get(i));
          }
        } catch (NullPointerException e) {
          ErrorLogger.logError(TAG,
              "Region list is null. Map==null: " + (this.googleMap == null) + ", resumed=" + this.resumed, e);
        }
      } else {
        // Markers are hidden, but exist on the map, enable them
        setRegionMarkersVisible(true);
      }
    } else {
      // Hide custom markers, but don't clear them
      setRegionMarkersVisible(false);
    }
  }

  private float scaleForZoom(final float zoom) {
    // Truncates toward zero, so 13.9 uses the zoom 13 width.
    return getZoomStrokeWidth((int) zoom);
  }

  private void setPendingSegment(final int segmentType, final int segmentId) {
    // Defer selecting the segment until this activity is resumed.
    if (this.selectedSegment != null) {
      this.selectedSegment.release();
    }

    // Runs in onResume, after the database is open.
    this.pendingAction = new SegmentLoadRunnable(this, segmentType, segmentId);
  }

  private void startMySegments(int listType) {
    Intent intent = MySegmentsActivity.createIntent(this, listType);
    startActivityForResult(intent, 0);
  }

  private void setRegionMarkersVisible(boolean visibility) {
    for (Marker marker : this.regionMarkers.keySet()) {
      marker.setVisible(visibility);
    }
  }

  /* Creates a dialog for an error message */
  private void showErrorDialog(int errorCode) {
    // Create a fragment for the error dialog
    PlayServicesErrorDialogFragment dialogFragment = new PlayServicesErrorDialogFragment();
    // Pass the error that should be displayed
    Bundle args = new Bundle();
    args.putInt("dialog_error", errorCode);
    dialogFragment.setArguments(args);
    dialogFragment.show(getSupportFragmentManager(), "errordialog");
  }

  private float getZoomStrokeWidth(int zoom) {
    // Zero means the widths are not computed yet; they are computed once per activity from the
    // display density.
    if (this.strokeWidthZoom10 == 0f) {
      DisplayMetrics metrics = getResources().getDisplayMetrics();
      // At density 2: zoom 10 is 5 × 0.66 = 3.3 px, zoom 16 is 4 × 3.34 ≈ 13.4 px, and zoom 21 is
      // 2 × 90 = 180 px.
      this.strokeWidthZoom10 = 5f * TypedValue
          .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.33f, metrics);
      this.strokeWidthZoom11 = 5f * TypedValue
          .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.50f, metrics);
      this.strokeWidthZoom12 = 5f * TypedValue
          .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.67f, metrics);
      this.strokeWidthZoom13 = 5f * TypedValue
          .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.77f, metrics);
      this.strokeWidthZoom14 = 5f * TypedValue
          .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.83f, metrics);
      this.strokeWidthZoom15 = 5f * TypedValue
          .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.93f, metrics);
      this.strokeWidthZoom16 = 4f * TypedValue
          .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.67f, metrics);
      this.strokeWidthZoom17 = 3f * TypedValue
          .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3.33f, metrics);
      this.strokeWidthZoom18 = 3f * TypedValue
          .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6.67f, metrics);
      this.strokeWidthZoom19 = 2f * TypedValue
          .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, metrics);
      this.strokeWidthZoom20 = 2f * TypedValue
          .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24.67f, metrics);
      this.strokeWidthZoom21 = 2f * TypedValue
          .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45f, metrics);
    }

    switch (zoom) {
      case 10:
        return this.strokeWidthZoom10;
      case 11:
        return this.strokeWidthZoom11;
      case 12:
        return this.strokeWidthZoom12;
      case 13:
        return this.strokeWidthZoom13;
      case 14:
        return this.strokeWidthZoom14;
      case 15:
        return this.strokeWidthZoom15;
      case 16:
        return this.strokeWidthZoom16;
      case 17:
        return this.strokeWidthZoom17;
      case 18:
        return this.strokeWidthZoom18;
      case 19:
        return this.strokeWidthZoom19;
      case 20:
        return this.strokeWidthZoom20;
      case 21:
        return this.strokeWidthZoom21;
    }

    // Zooms below 10 or above 21 use the zoom 10 width.
    return this.strokeWidthZoom10;
  }

  private void updateLocationButtonIcon() {
    Drawable icon = DrawableCompat
        .wrap(getResources().getDrawable(R.drawable.ic_my_location_white_24dp));
    // Primary colour while the user location is in view, white otherwise.
    DrawableCompat.setTint(icon,
        this.myLocationShown ? getResources().getColor(R.color.primary) : Color.WHITE);
    this.locationButton.setImageDrawable(icon);
  }

  private SupportMapFragment getMapFragment() {
    return (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
  }

  private void requestMapAsync() {
    getMapFragment().getMapAsync(this);
  }

  // Lazily loads the list of regions the first time it's requested.
  private List<MapRegion> loadRegions() {
    // Cached after the first successful load; a failed load leaves it null and is retried on the
    // next call.
    if (this.regions == null) {
      try {
        this.regions = getTrailDatabase().getMapRegions();
      } catch (final IllegalStateException e) {
        // Report an error, but don't crash the app.
        ErrorLogger.logError(TAG,
            "Unable to retrieve regions - resumed=" + this.resumed + " isFinishing=" + isFinishing() +
                ", regions=null: " + (this.regions == null), e);
      }
    }

    return this.regions;
  }

  /**
   * The same repository that onResume opens and onPause closes.
   */
  final TrailDao getTrailDatabase() {
    return ((Application) getApplication()).getTrailRepository();
  }
}
