/*
 * Stand-in for Fabric (the SDK that starts Crashlytics is not published as a Maven package): its
 * kits need no start here.
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    public static void with(Context context, Kit... kits) {
    }
}
