package com.garrivia.android;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.Signature;

import com.garrivia.android.app.Application;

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
        super.onCreate();
    }
}
