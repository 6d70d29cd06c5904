/*
 * Renders trail polylines into map tiles on demand. getTile skips zooms under 10 and checks the
 * byte-bounded LRU cache. On a miss it turns the tile coordinates into a latitude/longitude box,
 * asks the repository for trails inside it, draws them on the calling thread's reusable bitmap,
 * encodes that as PNG and caches the result. Tile size and stroke widths are set in
 * density-independent pixels and converted to device pixels once, in the constructor.
 */
package com.garrivia.android.tile;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.DisplayMetrics;
import android.util.LruCache;
import android.util.TypedValue;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileProvider;
import com.google.maps.android.PolyUtil;
import com.google.maps.android.geometry.Bounds;
import com.google.maps.android.geometry.Point;
import com.google.maps.android.projection.SphericalMercatorProjection;
import com.garrivia.android.database.TrailDao;
import com.garrivia.android.model.MapTrail;
import com.garrivia.android.util.DifficultyResources;
import com.garrivia.android.util.ErrorLogger;
import com.garrivia.android.util.Tracker;

import java.io.ByteArrayOutputStream;
import java.util.List;

public class TrailTileProvider implements TileProvider {
    /**
     * A 0×0 tile with no data. It is returned for zooms under 10 and for tiles without trails, and
     * is never cached.
     */
    private static final Tile BLANK_TILE = new Tile(0, 0, new byte[0]);
    /**
     * A world width of 1.0 makes projected x and y fractions of the whole map in [0, 1], with y
     * growing southwards.
     */
    private static final SphericalMercatorProjection PROJECTION = new SphericalMercatorProjection(1.0);

    private final Context context;
    private final TrailDao repository;
    private final LruCache<TileKey, Tile> tileCache;

    private final int tileSize;
    private final int onePixel;

    private final float widthZoom10;
    private final float widthZoom11;
    private final float widthZoom12;
    private final float widthZoom13;
    private final float widthZoom14;
    private final float widthZoom15;
    private final float widthZoom16;
    private final float widthZoom17;
    private final float widthZoom18;
    private final float widthZoom19;
    private final float widthZoom20;
    private final float widthDefault;

    private final ThreadBitmap bitmapPool;


    public TrailTileProvider(Context context, TrailDao repository) {
        this.context = context;
        this.repository = repository;

        final Resources resources = context.getResources();
        final DisplayMetrics metrics = resources.getDisplayMetrics();

        this.onePixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, metrics);
        // At density 2 this is 512 px. The same conversion turns each width below into device
        // pixels; for example, 24.67 dp becomes about 49.3 px.
        this.tileSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 256f, metrics);
        this.bitmapPool = new ThreadBitmap(this, tileSize);

        final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        final int memoryClass = activityManager.getMemoryClass();
        // memoryClass is in megabytes, so a value of 64 gives a 16 MiB cache. With 512 px tiles
        // each entry counts 1,048,576 bytes, which is about 16 tiles.
        final int cacheSize = 1024 * 1024 * memoryClass;

        // a quarter of the app's memory class, in bytes
        tileCache = new TileCache(this, cacheSize / 4);

        this.widthZoom10 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, .33f, metrics);
        this.widthZoom11 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, .50f, metrics);
        this.widthZoom12 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, .67f, metrics);
        this.widthZoom13 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, .77f, metrics);
        this.widthZoom14 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, .83f, metrics);
        this.widthZoom15 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, .93f, metrics);
        this.widthZoom16 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.67f, metrics);
        this.widthZoom17 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3.33f, metrics);
        this.widthZoom18 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6.67f, metrics);
        this.widthZoom19 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12.0f, metrics);
        this.widthZoom20 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24.67f, metrics);
        this.widthDefault = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45.0f, metrics);
    }

    /**
     * Zooms 10 to 20 each have their own width. Only zooms above 20 reach the default, because
     * getTile returns before drawing for zooms below 10.
     */
    private float getStrokeWidth(int zoom) {
        switch (zoom) {
            case 10:
                return widthZoom10;
            case 11:
                return widthZoom11;
            case 12:
                return widthZoom12;
            case 13:
                return widthZoom13;
            case 14:
                return widthZoom14;
            case 15:
                return widthZoom15;
            case 16:
                return widthZoom16;
            case 17:
                return widthZoom17;
            case 18:
                return widthZoom18;
            case 19:
                return widthZoom19;
            case 20:
                return widthZoom20;
            default:
                return widthDefault;
        }
    }

    private Bitmap obtainBitmap() {
        final Bitmap bitmap = bitmapPool.get();
        // The bitmap belongs to the thread and still holds the previous tile's pixels, so it is
        // cleared before drawing.
        bitmap.eraseColor(Color.TRANSPARENT);

        return bitmap;
    }

    private Bitmap drawTrails(int zoom, List<MapTrail> trails, float tileSize, float tileX, float tileY) {
        final Bitmap bitmap = obtainBitmap();

        final Canvas canvas = new Canvas(bitmap);

        final float strokeWidth = getStrokeWidth(zoom);
        // Dashes are 2.5 stroke widths long with gaps of 3, so the pattern scales with zoom like
        // the line itself.
        final DashPathEffect dashPathEffect = new DashPathEffect(new float[]{strokeWidth * 2.5f, strokeWidth * 3f}, 0f);

        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);

        final int trailCount = trails.size();
        final Path polyPath = new Path();
        // The parameter tileSize is the tile's width in projected units and the field is its width
        // in pixels, so scale converts one to the other. At zoom 10 with 512 px tiles, scale = 512
        // × 1024 = 524288, and a point half a tile right of left lands at x = 256.
        final float scale = this.tileSize / tileSize;

        for (int tIndex = 0; tIndex < trailCount; tIndex++) {
            final MapTrail trail = trails.get(tIndex);
            paint.setPathEffect(trail.isClosed() || trail.isHidden() ? dashPathEffect : null);
            paint.setColor(context.getResources().getColor(DifficultyResources.getDifficultyColor(trail.getDifficulty())));
            // setAlpha must follow setColor, which replaces the alpha with the color's own. Closed
            // trails are drawn half transparent (127).
            paint.setAlpha(trail.isClosed() ? 127 : 255);

            final List<LatLng> points = PolyUtil.decode(trail.getEncodedPath());
            final int pointCount = points.size();
            // The encoded path must decode to at least one point for get(0) to succeed.
            // Coordinates outside the tile fall beyond the bitmap and are clipped, so a trail
            // crossing an edge is drawn in parts on neighbouring tiles.
            final Point p1 = PROJECTION.toPoint(points.get(0));

            final float p1x = (float) (p1.x - tileX) * scale;
            final float p1y = (float) (p1.y - tileY) * scale;

            // One Path is shared by all trails, so it is reset before each new trail.
            polyPath.reset();
            polyPath.moveTo(p1x, p1y);

            for (int pIndex = 1; pIndex < pointCount; pIndex++) {
                final Point point = PROJECTION.toPoint(points.get(pIndex));
                polyPath.lineTo((float) (point.x - tileX) * scale, (float) (point.y - tileY) * scale);
            }

            canvas.drawPath(polyPath, paint);
        }

        return bitmap;
    }

    private Tile encodeTile(Bitmap bitmap) {
        final ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG keeps transparency, and its quality argument is ignored. Encoding copies the pixels
        // out, so the thread's bitmap can be reused for the next tile.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);

        final byte[] tileBuffer = stream.toByteArray();
        return new Tile(tileSize, tileSize, tileBuffer);
    }

    @Override
    public Tile getTile(int x, int y, int zoom) {
        if (zoom < 10) {
            return BLANK_TILE;
        }

        final TileKey tileKey = new TileKey(this, x, y, zoom);
        Tile tile = tileCache.get(tileKey);

        if (tile == null) {
            // Each tile spans 1/2^zoom of the unit world. At zoom 10, x = 3 covers 3/1024 to
            // 4/1024.
            final double tlXFrac = 1d / Math.pow(2, zoom);
            final double tlYFrac = 1d / Math.pow(2, zoom);
            final double left = x * tlXFrac;
            final double top = y * tlYFrac;
            final double right = (x + 1) * tlXFrac;
            final double bottom = (y + 1) * tlYFrac;

            // bottom has the larger projected y, so (left, bottom) is the south-west corner and
            // (right, top) the north-east one. Bounds takes min x, max x, min y and max y, here
            // longitudes first and then latitudes.
            final LatLng bl = PROJECTION.toLatLng(new Point(left, bottom));
            final LatLng tr = PROJECTION.toLatLng(new Point(right, top));
            final Bounds tileBounds = new Bounds(bl.longitude, tr.longitude, bl.latitude, tr.latitude);

            final long startTime = System.currentTimeMillis();
            final List<MapTrail> trails = repository.getTrailsInBounds(tileBounds);
            final long trailTime = System.currentTimeMillis();

            // A null list ends the request without caching, so a later request for this tile
            // queries again. An empty list returns the blank tile, which is also not cached.
            if (trails == null) {
                //error occurred
                ErrorLogger.logError("asdf", "Null trails returned", new NullPointerException());
                return null;
            } else if (trails.isEmpty()) {
                //no trails in tile, return blank
                return BLANK_TILE;
            }

            final Bitmap bitmap = drawTrails(zoom, trails, (float) tlXFrac, (float) left, (float) top);

            final long bitmapTime = System.currentTimeMillis();
            tile = encodeTile(bitmap);

            final long tileTime = System.currentTimeMillis();

            Tracker.track("asdf", "Trails: x=" + x + ", y=" + y + ", zoom=" + zoom + ", db=" + (trailTime - startTime) + "ms, bitmap=" + (bitmapTime - trailTime) + "ms, tile= " + (tileTime - bitmapTime) + "ms");

            // Entries are weighed by the uncompressed bitmap size (width × height × 4 bytes), not
            // by the PNG length.
            tileKey.byteCount = bitmap.getByteCount();
            tileCache.put(tileKey, tile);
        }

        return tile;
    }
}
