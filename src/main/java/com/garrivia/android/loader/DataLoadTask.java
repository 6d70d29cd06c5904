/*
 * Fills the local database in the background from bundled JSON assets, then tells a listener it
 * has finished. doInBackground passes the asset names to loadData, which parses regions from the
 * first name. Inside one transaction, loadData inserts the regions, each region's trails, one more
 * Trails asset, then the city and route lists. onPostExecute marks the task completed and calls
 * any listener, and setListener calls a late listener at once, so a listener may be attached
 * before or after the task ends.
 */
package com.garrivia.android.loader;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.garrivia.android.database.TrailDao;
import com.garrivia.android.model.Region;
import com.garrivia.android.model.Regions;
import com.garrivia.android.model.Trails;
import com.garrivia.android.util.ErrorLogger;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import android.database.SQLException;
import java.util.List;

import org.apache.commons.io.IOUtils;

public class DataLoadTask extends AsyncTask<String, Void, Void>
{
    private static final String TAG = DataLoadTask.class.getSimpleName();

    private final Context context;
    private LoadCallback listener;
    private boolean completed;

    public DataLoadTask(Context context)
    {
        this.context = context;
    }

    /**
     * Only assetNames[0] is read. A RuntimeException while loading one region's trails is logged
     * and skipped, so the other regions still load. Such an exception anywhere else propagates
     * after the finally block has ended the transaction without marking it successful.
     */
    protected Void loadData(String... assetNames)
    {
        Regions regions = loadAsset(assetNames[0], Regions.class);

        List<Region> regionData = regions.getData();

        TrailDao trailDao = new TrailDao(context);
        try
        {
            trailDao.openDatabase(false);

            trailDao.beginTransaction();

            trailDao.insertRegions(regionData);

            for (Region region : regionData)
            {
                try
                {
                    // The asset name is built from the region's rid, so rid 12 reads
                    // fonts/Roboto/12.ttf. A missing asset makes loadAsset return null, and the
                    // NullPointerException from data.getData() is caught below.
                    Trails data = loadAsset("fonts/Roboto/" + region.getRid() + ".ttf", Trails.class);
                    trailDao.insertTrails(data.getData(), false);
                }
                catch (RuntimeException e)
                {
                    ErrorLogger.logError(TAG, "Failed to load trails for region: " + region.getRid(), e);
                }
            }

            Trails routes = loadAsset("fonts/Roboto/0.ttf", Trails.class);
            trailDao.insertTrails(routes.getData(), false);

            loadFonts(trailDao);

            // This is reached only after every insert has run. The finally block ends the
            // transaction and closes the database on every path.
            trailDao.markTransactionSuccessful();
        }
        catch (SQLException e)
        {
            // This also catches SQLExceptions thrown by the inserts. The method still returns
            // normally, so onPostExecute still reports completion.
            ErrorLogger.logError(TAG, "Unable to open database", e);
        }
        finally
        {
            trailDao.endTransaction();
            trailDao.closeDatabase();
        }

        return null;
    }

    /**
     * Both assets hold lists, so their generic types come from the TypeToken subclasses, since a
     * plain Class object cannot carry the element type.
     */
    private void loadFonts(TrailDao trailDao)
    {
        trailDao.insertCities(loadAsset("fonts/Roboto-Light.ttf", new CityListToken(this).getType()));
        trailDao.insertRoutes(loadAsset("fonts/Roboto-Medium.ttf", new RouteListToken(this).getType()));
    }

    /**
     * A new Gson is built for every asset read, and each one skips the fields ExclusionFilter
     * names.
     */
    private Gson createGson()
    {
        return new GsonBuilder()
                .setExclusionStrategies(new ExclusionFilter(this))
                .create();
    }

    /**
     * Parses one JSON asset into clazz. Returns null when the asset cannot be opened or read, and
     * both streams are closed quietly afterwards.
     */
    public <T> T loadAsset(String assetName, Class<T> clazz)
    {
        InputStream inputStream = null;
        InputStreamReader inputStreamReader = null;
        try
        {
            inputStream = context.getAssets().open(assetName);
            inputStreamReader = new InputStreamReader(inputStream);

            return createGson().fromJson(inputStreamReader, clazz);
        }
        catch (IOException e)
        {
            ErrorLogger.logError(TAG, "Unable to load asset: " + assetName, e);
        }
        finally
        {
            IOUtils.closeQuietly(inputStreamReader);
            IOUtils.closeQuietly(inputStream);
        }
        return null;
    }

    /**
     * Works like the Class overload but takes a reflective Type, so generic lists can be parsed.
     * It also returns null when the asset cannot be opened or read.
     */
    public <T> T loadAsset(String assetName, Type type)
    {
        InputStream inputStream = null;
        InputStreamReader inputStreamReader = null;
        try
        {
            inputStream = context.getAssets().open(assetName);
            inputStreamReader = new InputStreamReader(inputStream);

            return createGson().fromJson(inputStreamReader, type);
        }
        catch (IOException e)
        {
            ErrorLogger.logError(TAG, "Unable to load asset: " + assetName, e);
        }
        finally
        {
            IOUtils.closeQuietly(inputStreamReader);
            IOUtils.closeQuietly(inputStream);
        }
        return null;
    }

    /**
     * If the result was already delivered, a non-null listener is called at once with null.
     * Passing null only detaches the current listener.
     */
    public void setListener(LoadCallback listener)
    {
        this.listener = listener;

        if (completed && this.listener != null)
        {
            this.listener.onComplete(null);
        }
    }

    protected void reportProgress(Void... values)
    {
    }

    /**
     * Runs on the main thread from onPostExecute. completed is set first, so a listener attached
     * afterwards through setListener is still notified.
     */
    protected void deliverResult(Void result)
    {
        completed = true;
        if (listener != null)
        {
            listener.onComplete(result);
        }
    }

    @Override protected void onPreExecute()
    {
    }

    @Override protected Void doInBackground(String... params)
    {
        return loadData(params);
    }

    @Override protected void onProgressUpdate(Void[] values)
    {
        reportProgress(values);
    }

    @Override protected void onPostExecute(Void aVoid)
    {
        deliverResult(aVoid);
    }
}
