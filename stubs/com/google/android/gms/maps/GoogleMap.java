/*
 * Stand-in for Google Play services' GoogleMap (the client library needs the Play services app on
 * the device): the map's state, drawn by SupportMapFragment's view. Camera updates apply at once
 * (zoom 2 to 21) and are reported to the camera change listener.
 */
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.*;

import java.util.*;

public final class GoogleMap {
  public static final int MAP_TYPE_NORMAL = 1;
  public static final int MAP_TYPE_SATELLITE = 2;
  public static final int MAP_TYPE_TERRAIN = 3;

  public interface OnCameraChangeListener { void onCameraChange(CameraPosition position); }

  public interface OnMapClickListener { void onMapClick(LatLng point); }

  public interface OnMarkerClickListener { boolean onMarkerClick(Marker marker); }

  public interface OnInfoWindowClickListener { void onInfoWindowClick(Marker marker); }

  public interface InfoWindowAdapter {
    View getInfoWindow(Marker marker);

    View getInfoContents(Marker marker);
  }

  /** A camera animation's callback; the app passes none, so it has no members here. */
  public interface CancelableCallback { }

  final float density;
  View surface;
  CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
  final int[] padding = new int[4];
  private int mapType = MAP_TYPE_NORMAL;
  private boolean myLocationEnabled;
  final List<Marker> markers = new ArrayList<>();
  final Map<Marker, BitmapDescriptor> icons = new HashMap<>();
  final List<Polyline> polylines = new ArrayList<>();
  final List<TileOverlay> tileOverlays = new ArrayList<>();
  final Map<TileOverlay, TileProvider> tileProviders = new HashMap<>();
  InfoWindowAdapter infoWindowAdapter;
  OnCameraChangeListener onCameraChangeListener;
  OnMapClickListener onMapClickListener;
  OnMarkerClickListener onMarkerClickListener;
  OnInfoWindowClickListener onInfoWindowClickListener;

  GoogleMap(float density) {
    this.density = density;
  }

  int width() { return surface == null ? 0 : surface.getWidth(); }

  int height() { return surface == null ? 0 : surface.getHeight(); }

  void redraw() {
    if (surface != null) {
      surface.invalidate();
    }
  }

  public CameraPosition getCameraPosition() { return camera; }

  public void moveCamera(CameraUpdate update) {
    CameraPosition next = update.move.apply(this);
    camera = new CameraPosition(next.target, Math.max(2f, Math.min(21f, next.zoom)), next.tilt, next.bearing);
    redraw();
    if (onCameraChangeListener != null) {
      onCameraChangeListener.onCameraChange(camera);
    }
  }

  /**
   * The duration is ignored and the callback is never used, where the real map animates over the
   * given time and reports the end or a cancel to the callback.
   */
  public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
    moveCamera(update);
  }

  public Projection getProjection() { return new Projection(camera, width(), height(), padding, density); }

  public void setPadding(int left, int top, int right, int bottom) {
    padding[0] = left;
    padding[1] = top;
    padding[2] = right;
    padding[3] = bottom;
    redraw();
  }

  public int getMapType() { return mapType; }

  public void setMapType(int type) {
    mapType = type;
    redraw();
  }

  public boolean isMyLocationEnabled() { return myLocationEnabled; }

  /**
   * No location permission is checked here, unlike the real map, which throws a SecurityException
   * when the app lacks it.
   */
  public void setMyLocationEnabled(boolean enabled) {
    myLocationEnabled = enabled;
    if (surface != null) {
      surface.findViewById(2).setVisibility(enabled ? View.VISIBLE : View.GONE);
    }
  }

  public Marker addMarker(MarkerOptions options) {
    Marker marker = new Marker(options, markers, this::redraw);
    markers.add(marker);
    icons.put(marker, options.getIcon());
    redraw();
    return marker;
  }

  public Polyline addPolyline(PolylineOptions options) {
    Polyline polyline = new Polyline(options, polylines, this::redraw);
    polylines.add(polyline);
    redraw();
    return polyline;
  }

  public TileOverlay addTileOverlay(TileOverlayOptions options) {
    TileOverlay overlay = new TileOverlay();
    tileOverlays.add(overlay);
    tileProviders.put(overlay, options.getTileProvider());
    redraw();
    return overlay;
  }

  public void setInfoWindowAdapter(InfoWindowAdapter adapter) { infoWindowAdapter = adapter; }

  public void setOnCameraChangeListener(OnCameraChangeListener listener) { onCameraChangeListener = listener; }

  public void setOnMapClickListener(OnMapClickListener listener) { onMapClickListener = listener; }

  public void setOnMarkerClickListener(OnMarkerClickListener listener) { onMarkerClickListener = listener; }

  public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) { onInfoWindowClickListener = listener; }
}
