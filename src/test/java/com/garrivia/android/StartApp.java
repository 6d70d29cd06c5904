/*
 * A single test method walks the app's screens in sequence, with one intent per step. It resolves
 * the intent to an activity class, builds that activity and moves the previous one through the
 * lifecycle, and lets the main looper settle. It then saves the window to a numbered PNG, drains
 * the shared paused executor, and takes the next activity the screen started. The helper save
 * draws a view into a bitmap. The executor field is shared by both steps, so the AsyncTask work
 * the app queues runs only when start asks for it.
 */
package com.garrivia.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as a device does (not a test; kept out of the suite by its name): the Application,
 * the manifest's launcher activity, then each activity that the shown one starts, built from its
 * intent, until a screen starts no other. Background work and the main looper run until quiet
 * before a screen is pictured; each screen is saved as target/screens/NN-Activity.png.
 * Run: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class StartApp {
    private final PausedExecutorService background = new PausedExecutorService();

    @Test
    public void start() throws Exception {
        // Sends AsyncTask work to the paused executor, so it runs only at the runAll calls below.
        ShadowPausedAsyncTask.overrideExecutor(background);
        android.app.Application app = RuntimeEnvironment.getApplication();
        File dir = new File("target/screens");
        dir.mkdirs();
        // Deletes the screens of the previous run, so every numbered file comes from this run.
        for (File old : dir.listFiles()) {
            old.delete();
        }
        System.out.println("Application: " + app.getClass().getName());

        // The intent a launcher sends, limited to this package, so resolving it picks the
        // manifest's launcher activity.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        List<String> reached = new ArrayList<>();
        ActivityController<? extends Activity> shown = null;
        while (intent != null) {
            ActivityInfo target = app.getPackageManager().resolveActivity(intent, 0).activityInfo;
            // Makes the intent explicit, so the built activity receives the same component a
            // device would start.
            intent.setClassName(target.packageName, target.name);
            ActivityController<? extends Activity> next =
                    Robolectric.buildActivity(Class.forName(target.name).asSubclass(Activity.class), intent);
            // Keeps the device order: the old screen pauses, the new one is created, started and
            // resumed, then the old one stops and is destroyed only if it called finish.
            if (shown != null) {
                shown.pause();
            }
            next.setup();
            if (shown != null) {
                shown.stop();
                if (shown.get().isFinishing()) {
                    shown.destroy();
                }
            }
            shown = next;
            Activity activity = next.get();
            // Runs posted main-thread work such as layout, so the decor view has its final size
            // and content before it is drawn.
            shadowOf(Looper.getMainLooper()).idle();

            // The number is the order in which screens were reached, padded to two digits; a
            // MapActivity reached third is saved as 03-MapActivity.png.
            String name = String.format("%02d-%s.png", reached.size() + 1, activity.getClass().getSimpleName());
            save(activity.getWindow().getDecorView(), new File(dir, name));
            reached.add(activity.getClass().getSimpleName());
            System.out.println("Screen " + reached.size() + ": " + activity.getClass().getName() + " -> target/screens/" + name);

            // Tasks that finish can post more work, so background and main-looper passes alternate
            // until a pass runs nothing; runs of 2, then 1, then 0 tasks end after two printed
            // passes.
            for (int ran; (ran = background.runAll()) > 0; ) {
                System.out.println("  background tasks run: " + ran);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // This is null when the screen started no activity, which ends the walk.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        System.out.println("Screens reached: " + String.join(" -> ", reached));
    }

    private static void save(View view, File file) throws Exception {
        // The bitmap takes the view's laid-out size; a width or height of 0 makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
