package com.garrivia.android;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garrivia.android.loader.DataLoadTask;
import com.garrivia.android.loader.LoadCallback;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.nio.charset.StandardCharsets;

/** The bundled data: imported as FontLoadFragment imports it, and read raw from the assets. */
public final class BundledData {
    private BundledData() {
    }

    /** Runs DataLoadTask on the regions asset, its background work and then the main looper. */
    public static DataLoadTask load(LoadCallback callback) {
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        DataLoadTask task = new DataLoadTask(RuntimeEnvironment.getApplication());
        task.setListener(callback);
        task.execute("fonts/Roboto.ttf");
        background.runAll();
        background.shutdown();
        shadowOf(Looper.getMainLooper()).idle();
        return task;
    }

    /** The item of a JSON asset (a list, or an object with a data list) whose idKey is id. */
    public static JSONObject find(String asset, String idKey, int id) throws Exception {
        String text = IOUtils.toString(RuntimeEnvironment.getApplication().getAssets().open(asset),
                StandardCharsets.UTF_8);
        JSONArray items = text.startsWith("[") ? new JSONArray(text) : new JSONObject(text).getJSONArray("data");
        for (int i = 0; i < items.length(); i++) {
            if (items.getJSONObject(i).getInt(idKey) == id) {
                return items.getJSONObject(i);
            }
        }
        throw new AssertionError(asset + " has no " + idKey + " " + id);
    }

    public static float[] floats(String commaSeparated) {
        String[] parts = commaSeparated.split(",");
        float[] values = new float[parts.length];
        for (int i = 0; i < parts.length; i++) {
            values[i] = Float.parseFloat(parts[i]);
        }
        return values;
    }
}
