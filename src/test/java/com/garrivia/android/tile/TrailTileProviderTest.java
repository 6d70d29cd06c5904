/*
 * Checks that TrailTileProvider draws trails from TrailDao into map tiles. setUp imports the data,
 * opens the repository's database and builds the provider on it. strongestPixel decodes a tile's
 * PNG bytes and picks the most opaque pixel, whose colour and alpha the tests compare.
 */
package com.garrivia.android.tile;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.garrivia.android.BundledData;
import com.garrivia.android.app.Application;
import com.garrivia.android.database.TrailDao;
import com.garrivia.android.util.DifficultyResources;
import com.google.android.gms.maps.model.Tile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TrailTileProviderTest {
    private final Application app = (Application) RuntimeEnvironment.getApplication();
    private TrailTileProvider provider;

    @Before
    public void setUp() {
        BundledData.load(null);
        TrailDao dao = app.getTrailRepository();
        dao.openDatabase(true);
        provider = new TrailTileProvider(app, dao);
    }

    /** The most opaque pixel of the tile's PNG: the middle of a drawn line. */
    private static int strongestPixel(Tile tile) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(tile.data, 0, tile.data.length);
        // Starting from 0, a fully transparent tile gives 0.
        int strongest = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int pixel = bitmap.getPixel(x, y);
                // The strict > keeps the earliest pixel among equally opaque ones.
                strongest = Color.alpha(pixel) > Color.alpha(strongest) ? pixel : strongest;
            }
        }
        return strongest;
    }

    @Test
    public void drawsATrailInItsDifficultyColourAndCachesTheTile() {
        // Zoom 17 tile 20706,44588 holds part of Black Slab (103, difficulty 6) and nothing else.
        Tile tile = provider.getTile(20706, 44588, 17);
        // The line is drawn in the colour resource for difficulty 6.
        assertEquals(app.getColor(DifficultyResources.getDifficultyColor(6)), strongestPixel(tile));
        // A second request returns the same Tile object, not a new rendering.
        assertSame(tile, provider.getTile(20706, 44588, 17));
    }

    @Test
    public void closedTrailIsDrawnHalfTransparent() {
        // Zoom 17 tile 20704,44570 holds part of Cedar Drop (203, closed) and nothing else.
        assertEquals(127, Color.alpha(strongestPixel(provider.getTile(20704, 44570, 17))));
    }

    @Test
    public void blankTileBelowZoomTenAndWhereNoTrailIs() {
        Tile blank = provider.getTile(80, 174, 9);
        // Below zoom 10 the tile has no bytes at all.
        assertEquals(0, blank.data.length);
        // Zoom 15 tile 5170,11146 lies west of every trail.
        assertSame(blank, provider.getTile(5170, 11146, 15));
    }
}
