/*
 * Stand-in for Google Play services' maps SupportMapFragment (the client library needs the Play
 * services app on the device): its view shows its GoogleMap; it keeps the camera in the saved state
 * and hands the map to getMapAsync callbacks on the main looper.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.*;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.*;
import android.support.v4.app.Fragment;
import android.view.*;
import android.widget.*;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.*;

import java.util.*;

public class SupportMapFragment extends Fragment {
  private static final String CAMERA = "com.google.android.gms.maps.CameraPosition";

  private GoogleMap map;
  private final List<OnMapReadyCallback> callbacks = new ArrayList<>();

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    if (map == null) {
      map = new GoogleMap(inflater.getContext().getResources().getDisplayMetrics().density);
      if (savedInstanceState != null && savedInstanceState.getParcelable(CAMERA) != null) {
        map.camera = savedInstanceState.getParcelable(CAMERA);
      }
    }
    map.surface = new MapSurface(inflater.getContext(), map);
    deliverMap();
    return map.surface;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    if (map != null) {
      outState.putParcelable(CAMERA, map.camera);
    }
  }

  /**
   * Any thread may call this here, while the real fragment throws an IllegalStateException when it
   * is called off the main thread.
   */
  public void getMapAsync(OnMapReadyCallback callback) {
    callbacks.add(callback);
    deliverMap();
  }

  private void deliverMap() {
    if (map != null && !callbacks.isEmpty()) {
      new Handler(Looper.getMainLooper()).post(() -> {
        while (map != null && !callbacks.isEmpty()) {
          callbacks.remove(0).onMapReady(map);
        }
      });
    }
  }

  /**
   * The map view: a background by map type (no base map), tiles, polylines, markers, the shown info
   * window; a tap is an info window, marker or map click; a "my location" control (view id 2).
   */
  static final class MapSurface extends FrameLayout {
    private static final int[] BACKGROUNDS = {0, 0xfff2efe9, 0xff3b4a33, 0xffe8e6d8};

    private final GoogleMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp = getResources().getDisplayMetrics().density;
    private final GoogleApiClient locationClient;

    MapSurface(Context context, GoogleMap map) {
      super(context);
      this.map = map;
      setWillNotDraw(false);
      ImageView myLocation = new ImageView(context);
      myLocation.setId(2);
      myLocation.setImageResource(android.R.drawable.ic_menu_mylocation);
      myLocation.setVisibility(map.isMyLocationEnabled() ? VISIBLE : GONE);
      myLocation.setOnClickListener(v -> showMyLocation());
      addView(myLocation, new LayoutParams((int) (48 * dp), (int) (48 * dp), Gravity.TOP | Gravity.END));
      locationClient = new GoogleApiClient.Builder(context).addApi(LocationServices.API).build();
      locationClient.connect();
    }

    /** Centres on the fused provider's last known location, if there is one. */
    private void showMyLocation() {
      Location last = locationClient.isConnected() ? LocationServices.FusedLocationApi.getLastLocation(locationClient) : null;
      if (map.isMyLocationEnabled() && last != null) {
        map.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(last.getLatitude(), last.getLongitude())), 1000, null);
      }
    }

    /**
     * Only a lifted finger is handled, as a tap, so a drag also ends in a tap and there is no
     * panning or pinch zoom, which the real map allows by default.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
      if (event.getActionMasked() == MotionEvent.ACTION_UP) {
        tap(event.getX(), event.getY());
      }
      return true;
    }

    private void tap(float x, float y) {
      Projection projection = map.getProjection();
      List<Marker> markers = new ArrayList<>(map.markers);
      // The marker drawn last is on top. Unless its listener consumes the click, the map shows
      // the marker's info window and centres on it.
      for (int i = markers.size() - 1; i >= 0; i--) {
        Marker marker = markers.get(i);
        if (marker.isInfoWindowShown() && infoWindowRect(marker, projection).contains(x, y)) {
          if (map.onInfoWindowClickListener != null) {
            map.onInfoWindowClickListener.onInfoWindowClick(marker);
          }
          return;
        } else if (marker.isVisible() && markerRect(marker, projection).contains(x, y)) {
          if (map.onMarkerClickListener == null || !map.onMarkerClickListener.onMarkerClick(marker)) {
            marker.showInfoWindow();
            map.animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()), 250, null);
          }
          return;
        }
      }
      for (Marker marker : markers) {
        marker.hideInfoWindow();
      }
      if (map.onMapClickListener != null) {
        map.onMapClickListener.onMapClick(projection.at(x, y));
      }
    }

    private Drawable icon(Marker marker) {
      BitmapDescriptor descriptor = map.icons.get(marker);
      return descriptor == null ? null : descriptor.load(getContext());
    }

    /** The icon's box with its bottom centre on the marker's position (a 16 dp dot by default). */
    private RectF markerRect(Marker marker, Projection projection) {
      Point point = projection.toScreenLocation(marker.getPosition());
      Drawable icon = icon(marker);
      float width = icon != null && icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : 16 * dp;
      float height = icon != null && icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : 16 * dp;
      return new RectF(point.x - width / 2, point.y - height, point.x + width / 2, point.y);
    }

    /** The info window's box, 160 by 52 dp, just above the marker's icon. */
    private RectF infoWindowRect(Marker marker, Projection projection) {
      RectF icon = markerRect(marker, projection);
      return new RectF(icon.centerX() - 80 * dp, icon.top - 52 * dp, icon.centerX() + 80 * dp, icon.top);
    }

    @Override
    protected void onDraw(Canvas canvas) {
      if (map.getMapType() > 0 && map.getMapType() < BACKGROUNDS.length) {
        canvas.drawColor(BACKGROUNDS[map.getMapType()]);
      }
      Projection projection = map.getProjection();
      drawTiles(canvas, projection);
      paint.setStyle(Paint.Style.STROKE);
      paint.setStrokeCap(Paint.Cap.ROUND);
      List<Polyline> polylines = new ArrayList<>(map.polylines);
      polylines.sort(Comparator.comparingDouble(Polyline::getZIndex));
      for (Polyline polyline : polylines) {
        Path path = new Path();
        for (LatLng point : polyline.getPoints()) {
          Point p = projection.toScreenLocation(point);
          if (path.isEmpty()) {
            path.moveTo(p.x, p.y);
          } else {
            path.lineTo(p.x, p.y);
          }
        }
        paint.setColor(polyline.getColor());
        paint.setStrokeWidth(polyline.getWidth());
        canvas.drawPath(path, paint);
      }
      paint.setStyle(Paint.Style.FILL);
      paint.setTextSize(14 * dp);
      for (Marker marker : map.markers) {
        RectF box = markerRect(marker, projection);
        Drawable icon = icon(marker);
        if (marker.isVisible() && icon != null) {
          icon.setBounds((int) box.left, (int) box.top, (int) box.right, (int) box.bottom);
          icon.draw(canvas);
        } else if (marker.isVisible()) {
          paint.setColor(0xffe53935);
          canvas.drawCircle(box.centerX(), box.centerY(), box.width() / 2, paint);
        }
        if (marker.isInfoWindowShown()) {
          drawInfoWindow(canvas, marker, infoWindowRect(marker, projection));
        }
      }
    }

    /** The info window adapter's view, or the default window with the title and snippet. */
    private void drawInfoWindow(Canvas canvas, Marker marker, RectF box) {
      GoogleMap.InfoWindowAdapter adapter = map.infoWindowAdapter;
      View view = adapter == null ? null : adapter.getInfoWindow(marker);
      // A view from getInfoContents fills the whole box with no default frame around it, unlike
      // the real map, which puts the contents inside its standard window.
      view = view != null || adapter == null ? view : adapter.getInfoContents(marker);
      canvas.translate(box.left, box.top);
      if (view != null) {
        view.measure(MeasureSpec.makeMeasureSpec((int) box.width(), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec((int) box.height(), MeasureSpec.EXACTLY));
        view.layout(0, 0, (int) box.width(), (int) box.height());
        view.draw(canvas);
      } else {
        paint.setColor(0xffffffff);
        canvas.drawRect(0, 0, box.width(), box.height(), paint);
        paint.setColor(0xff202020);
        canvas.drawText(marker.getTitle() == null ? "" : marker.getTitle(), 8 * dp, 22 * dp, paint);
        canvas.drawText(marker.getSnippet() == null ? "" : marker.getSnippet(), 8 * dp, 42 * dp, paint);
      }
      canvas.translate(-box.left, -box.top);
    }

    /** Each overlay's tiles at the zoom's whole level, scaled to the camera's zoom. */
    private void drawTiles(Canvas canvas, Projection projection) {
      int zoom = (int) Math.floor(map.getCameraPosition().zoom);
      int count = 1 << zoom;
      double size = projection.world / count;
      double left = projection.targetX * projection.world - projection.centreX;
      double top = projection.targetY * projection.world - projection.centreY;
      for (TileOverlay overlay : map.tileOverlays) {
        for (int y = Math.max(0, (int) Math.floor(top / size)); y <= Math.min(count - 1, (top + getHeight()) / size); y++) {
          for (int x = (int) Math.floor(left / size); x <= (left + getWidth()) / size; x++) {
            // getTile is called on the main thread during every draw and each tile is decoded
            // again with no cache, where the real map calls the provider on background threads.
            Tile tile = map.tileProviders.get(overlay).getTile(Math.floorMod(x, count), y, zoom);
            Bitmap bitmap = tile == null || tile.data == null ? null : BitmapFactory.decodeByteArray(tile.data, 0, tile.data.length);
            if (bitmap != null) {
              RectF box = new RectF((float) (x * size - left), (float) (y * size - top), 0, 0);
              box.right = box.left + (float) size;
              box.bottom = box.top + (float) size;
              canvas.drawBitmap(bitmap, null, box, paint);
            }
          }
        }
      }
    }
  }
}
