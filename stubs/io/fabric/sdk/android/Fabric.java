/*
 * Stand-in for Fabric (crash-report service; not served): its kits need no start here.
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    public static void with(Context context, Kit... kits) {
    }
}
