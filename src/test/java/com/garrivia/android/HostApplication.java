package com.garrivia.android;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.Signature;

import com.garrivia.android.app.Application;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The app's Application as the device runs it: an installed package always carries its signing
 * certificate, which Robolectric leaves out, so this installs one (a test key, whose fingerprint
 * the app doesn't know) before the app starts.
 */
public class HostApplication extends Application {
    public static final Signature TEST_CERTIFICATE = new Signature("3082010a0282010100c0ffee");

    @Override
    public void onCreate() {
        shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName()).signatures =
                new Signature[] {TEST_CERTIFICATE};
        // A click through a ButterKnife listener turns its clicks off until the main looper runs
        // the task it posts; Robolectric drops the pending tasks of the test before, so each start
        // turns them on again, as that task would have.
        try {
            java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
